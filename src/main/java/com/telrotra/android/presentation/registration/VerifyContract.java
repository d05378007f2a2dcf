/*
 * Contract for the phone verification step of registration. The View gives the presenter the code
 * and phone-number input as Observables and receives results. VerifyPresenter and CreatePresenter
 * are two presenter roles that share this same View.
 */
package com.telrotra.android.presentation.registration;

import com.telrotra.android.data.entity.user.User;
import com.telrotra.android.data.entity.user.UserPhone;
import com.telrotra.android.presentation.base.BaseView;

import io.reactivex.Observable;

public class VerifyContract {

    interface View extends BaseView {

        String fragmentType();

        void userValid();

        /**
         * Presenters receive the fields' text as change streams instead of reading widgets;
         * enableNextButton is the matching output.
         */
        Observable<CharSequence> tempCodeChanges();

        Observable<CharSequence> phoneNumberChanges();

        void enableNextButton(boolean enable);

        void signUpError();

        /**
         * Carries a user id and device id, the same pair reverifyUser takes.
         */
        void userCreated(String userId, String deviceId);

        void userLoggedIn();

        void phoneNumberResent();
    }

    interface VerifyPresenter {

        void resendPhoneCode();

        void verifyPhoneNumber(String code);

        void reverifyUser(String userId, String deviceId);

    }

    interface CreatePresenter {

        void createUser(User user);

        void loginUser();

        /**
         * Both presenter roles declare verifyPhoneNumber taking the code as a string.
         */
        void verifyPhoneNumber(String code);

        void resendPhoneNumber(UserPhone userPhone);
    }
}
