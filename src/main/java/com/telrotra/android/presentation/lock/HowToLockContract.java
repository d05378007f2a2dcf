/*
 * Groups the view and presenter interfaces for starting a ride from a scooter code: the presenter
 * takes the code, and the view gets either the started CurrentRide or one of several error and
 * blocking outcomes.
 */
package com.telrotra.android.presentation.lock;

import com.telrotra.android.data.entity.moto.CurrentRide;
import com.telrotra.android.presentation.base.BaseView;

class HowToLockContract {

    interface UnlockView extends BaseView {

        void scooterError(String title, String message, String cta);

        void scooterMalfunction(String message);

        void scooterNetworkError(String message);

        void needToUploadLicense(String message);

        void needToCheckTerms(String title, String content, String cta);

        void rideStarted(CurrentRide currentRide);
    }

    interface UnlockPresenter {

        void startRide(String scooterCode);

    }

}
