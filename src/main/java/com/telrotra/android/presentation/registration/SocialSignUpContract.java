/*
 * Contract between the social sign-up page and its presenter. The presenter takes provider results
 * and login requests and answers through the four View callbacks.
 */
package com.telrotra.android.presentation.registration;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.telrotra.android.common.helpers.socialAccounts.SocialAccount;
import com.telrotra.android.presentation.base.BaseView;

import org.json.JSONObject;

public class SocialSignUpContract {

    interface View extends BaseView {

        /**
         * The fragment treats the second argument as a sign-in flag: true logs in now, false
         * continues registration.
         */
        void userExists(SocialAccount type, boolean exists);

        void userNotFound();

        void userUnverified();

        void userLoggedIn();

    }

    interface Presenter {

        void checkIfFacebookAccountExists(JSONObject object, AccessToken loginResult);

        void checkIfGoogleAccountExists(GoogleSignInAccount account);

        void loginUser(SocialAccount account);

    }
}
