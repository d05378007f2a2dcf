/*
 * Pairs a view interface, which is told whether pairing with a code failed or succeeded, with a
 * presenter interface that starts pairing from that code.
 */
package com.telrotra.android.presentation.myTelrotra;

import com.telrotra.android.presentation.base.BaseView;

public class MyTelrotraContract {

    interface View extends BaseView {
        void myTelrotraError(int errorTitle, String errorMessage);
        void myTelrotraConnected();
    }

    interface Presenter {
        void pairMyTelrotra(String pairingCode);
    }
}
