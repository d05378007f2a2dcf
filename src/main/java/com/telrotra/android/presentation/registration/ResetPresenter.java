/*
 * Drives the reset-password page. attachView subscribes to the view's email changes to keep
 * emailValid, the Next button and the error display in step; checkEmail shows the error for the
 * latest state; resetPassword sends the current email to the ResetPassword use case. detachView
 * disposes the subscription and clears the use case, so attachView must come first and calls that
 * touch the view belong between the two.
 */
package com.telrotra.android.presentation.registration;

import com.google.gson.JsonObject;
import com.telrotra.android.R;
import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.exception.DefaultErrorBundle;
import com.telrotra.android.common.exception.ErrorMessageFactory;
import com.telrotra.android.common.utils.VerificationUtils;
import com.telrotra.android.domain.interactor.DefaultObserver;
import com.telrotra.android.domain.interactor.user.ResetPassword;
import com.telrotra.android.presentation.base.BasePresenter;

import javax.inject.Inject;

import retrofit2.Response;

@PerActivity
public class ResetPresenter extends BasePresenter<SignUpContract.View>
    implements SignUpContract.EmailPresenter {

  private final ResetPassword resetPasswordUseCase;

  /**
   * Starts as true, so checkEmail passes before any email event arrives.
   */
  private boolean emailValid = true;

  private DefaultObserver<CharSequence> emailObserver;

  @Inject
  ResetPresenter(ResetPassword resetPassword) {
    this.resetPasswordUseCase = resetPassword;
  }

  @Override public void attachView(SignUpContract.View view) {
    super.attachView(view);

    emailObserver = view().emailChanges().subscribeWith(new DefaultObserver<CharSequence>() {
      @Override
      public void onSuccess(CharSequence charSequence) {
        // Each emission re-validates the whole text; invalid text disables Next and shows the
        // error.
        emailValid = VerificationUtils.isEmailValid(String.valueOf(charSequence));
        view().enableNextButton(emailValid);
        view().handleEmailError(!emailValid);
      }
    });
  }

  @Override
  public void detachView() {
    if (emailObserver != null) {
      emailObserver.dispose();
      emailObserver = null;
    }
    super.detachView();
    resetPasswordUseCase.clear();
  }

  @Override
  public boolean checkEmail() {
    checkViewAttached();

    // Turns error display on first, so that the following handleEmailError call can show the
    // current state.
    view().enableEmailError(true);
    view().handleEmailError(!emailValid);

    return emailValid;
  }

  /**
   * Reset needs no existence check; this only satisfies EmailPresenter.
   */
  @Override
  public void checkIfUserExists(String s) {
    // Just ignore this.
  }

  public void resetPassword() {
    checkViewAttached();

    view().showLoading();
    // blockingFirst waits on the calling thread for the first emission of emailChanges and sends
    // its text as the address.
    resetPasswordUseCase.execute(view().emailChanges().blockingFirst().toString(),
        new ResetPasswordObserver());
  }

  private class ResetPasswordObserver extends DefaultObserver<Response<JsonObject>> {

    @Override
    public void onSuccess(Response<JsonObject> jsonObjectResponse) {
      view().hideLoading();

      // A successful response reports the reset, and a 400 shows the email error; any other
      // failing code only hides the loading indicator.
      if (jsonObjectResponse.isSuccessful()) {
        view().passwordReset();
      }

      if (jsonObjectResponse.code() == 400) {
        view().showError(view().context().getString(R.string.email_error));
      }
    }

    @Override
    public void onError(Throwable e) {
      view().hideLoading();
      // Wraps the throwable in a DefaultErrorBundle and turns it into a user message through
      // ErrorMessageFactory.
      view().showError(
          ErrorMessageFactory.getMessage(view().context(), new DefaultErrorBundle((Exception) e).getException()));
    }
  }

  public boolean isEmailValid() {
    return emailValid;
  }
}
