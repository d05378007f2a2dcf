/*
 * Declares the scooter screen's contract. The view reports the locked, unlocked, waiting and
 * address states, and the presenter accepts lock and unlock requests by code and address lookups
 * by coordinate.
 */
package com.telrotra.android.presentation.myTelrotra;

import com.telrotra.android.presentation.base.BaseView;
import com.mapbox.mapboxsdk.geometry.LatLng;

public class MyTelrotraScooterContract {

    interface View extends BaseView {
        void scooterLocked();
        void scooterUnlocked();
        void lockingButtonWaitingState();
        void myTelrotraError(int errorMessageId, String errorMessage);
        void showAddress(String address, String country);
    }

    interface Presenter {
        void lockMyTelrotra(String code);
        void unlockMyTelrotra(String code);
        void getAddress(LatLng latLng);
    }
}
