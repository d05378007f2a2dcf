/*
 * Groups the MVP contract for the sign-up pages. One View interface serves the email, password and
 * confirm screens, exposing their text as observables and receiving error, button and result
 * callbacks. Separate presenter roles cover the email, password and login steps, and all
 * interfaces are package-private.
 */
package com.telrotra.android.presentation.registration;

import com.telrotra.android.presentation.base.BaseView;

import io.reactivex.Observable;

public class SignUpContract {

  interface View extends BaseView {

    /**
     * Emits the email text; ResetPresenter both subscribes to it and reads its first value when
     * submitting.
     */
    Observable<CharSequence> emailChanges();

    void enableEmailError(boolean enable);

    void handleEmailError(boolean hasError);

    Observable<CharSequence> passwordChanges();

    void enablePasswordError(boolean enable);

    void userExists();

    void passwordReset();

    void handlePasswordError(boolean hasError);

    Observable<CharSequence> confirmChanges();

    void handleConfirmError(boolean hasError);

    /**
     * Called with the validity result after each email change.
     */
    void enableNextButton(boolean enable);

    void userDoesNotExist();

    void userLoggedIn();

    void userNeedsReverification();

    void userUnverified();
  }

  interface EmailPresenter {
    boolean checkEmail();

    void checkIfUserExists(String email);
  }

  interface PassPresenter {
    boolean checkPassword();

    Observable<Boolean> isValidPassword();
  }

  interface LoginPresenter {
    boolean checkFields();

    Observable<Boolean> checkValidityLogin();

    void loginUser();
  }
}
