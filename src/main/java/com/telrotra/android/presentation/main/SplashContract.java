/*
 * Pairs the splash screen's view callbacks with the single presenter action that turns a signed-in
 * Firebase user into an app login.
 */
package com.telrotra.android.presentation.main;

import com.google.firebase.auth.FirebaseUser;
import com.telrotra.android.presentation.base.BaseView;

class SplashContract {
    interface View extends BaseView {
        void userLoggedIn();
        void userUnverified();
    }

    interface Presenter {
        void tryLoginWithFirebaseAuth(FirebaseUser firebaseUser);
    }
}
