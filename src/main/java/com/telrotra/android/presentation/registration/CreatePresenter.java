/*
 * Drives the sign-up and phone verification screens: creates an account, logs in with credentials
 * saved during registration, submits a verification code, resends a phone verification, and on the
 * verify-phone layout enables the next button as the typed number becomes valid. Each action
 * checks the view is attached, shows loading and hands an observer to a use case; the observer
 * hides loading and reports back to the view. detachView clears all five use cases so pending work
 * stops reporting. A successful login stores access and refresh tokens in preferences.
 */
package com.telrotra.android.presentation.registration;

import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;
import com.telrotra.android.R;
import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.exception.DefaultErrorBundle;
import com.telrotra.android.common.exception.ErrorMessageFactory;
import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.common.helpers.socialAccounts.SocialAccount;
import com.telrotra.android.common.utils.LogUtils;
import com.telrotra.android.common.utils.VerificationUtils;
import com.telrotra.android.data.entity.error.MessageError;
import com.telrotra.android.data.entity.user.User;
import com.telrotra.android.data.entity.user.UserCreatedResponse;
import com.telrotra.android.data.entity.user.UserPhone;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.domain.interactor.DefaultObserver;
import com.telrotra.android.domain.interactor.user.CreateUser;
import com.telrotra.android.domain.interactor.user.LoginUser;
import com.telrotra.android.domain.interactor.user.LoginUserWithFirebaseAuth;
import com.telrotra.android.domain.interactor.user.ResendPhoneNumber;
import com.telrotra.android.domain.interactor.user.VerifyPhoneNumber;
import com.telrotra.android.presentation.base.BasePresenter;

import java.util.HashMap;

import javax.inject.Inject;

import org.json.JSONObject;

import retrofit2.Response;

@PerActivity
public class CreatePresenter extends BasePresenter<VerifyContract.View> implements VerifyContract.CreatePresenter {
  private static final String TAG = SocialSignUpPresenter.class.getSimpleName();

  private final CreateUser createUserUseCase;
  private final LoginUser loginUserUseCase;
  private final VerifyPhoneNumber verifyPhoneNumberUseCase;
  private final ResendPhoneNumber resendPhoneNumberUseCase;
  private final LoginUserWithFirebaseAuth loginUserWithFirebaseAuth;
  private final UserPreferencesHelper preferencesHelper;
  private final AnalyticsHelper analyticsHelper;

  /**
   * Written by the phone number stream in attachView and read through isPhoneNumberValid.
   */
  private boolean phoneNumberValid = false;

  @Inject
  CreatePresenter(CreateUser createUserUseCase, LoginUser loginUserUseCase, VerifyPhoneNumber verifyPhoneNumberUseCase,
                  ResendPhoneNumber resendPhoneNumberUseCase, LoginUserWithFirebaseAuth loginUserWithFirebaseAuth,
                  UserPreferencesHelper preferencesHelper, AnalyticsHelper analyticsHelper) {
    this.createUserUseCase = createUserUseCase;
    this.loginUserUseCase = loginUserUseCase;
    this.verifyPhoneNumberUseCase = verifyPhoneNumberUseCase;
    this.resendPhoneNumberUseCase = resendPhoneNumberUseCase;
    this.loginUserWithFirebaseAuth = loginUserWithFirebaseAuth;
    this.preferencesHelper = preferencesHelper;
    this.analyticsHelper = analyticsHelper;
  }

  @Override
  public void attachView(VerifyContract.View view) {
    super.attachView(view);

    // Only the verify-phone layout subscribes; on other layouts phoneNumberValid stays false.
    if ("VERIFY_PHONE_LAYOUT".equals(view().fragmentType())) {
      view().phoneNumberChanges().subscribe(new DefaultObserver<CharSequence>() {
        @Override
        public void onSuccess(CharSequence phoneNumber) {
          // Both the utility check and more than six characters are needed: "1234567" passes the
          // length test, "123456" fails it.
          phoneNumberValid = VerificationUtils.isPhoneNumberValid(phoneNumber.toString()) && phoneNumber.length() > 6;
          view().enableNextButton(phoneNumberValid);
        }
      });
    }
  }

  @Override
  public void detachView() {
    super.detachView();
    // Clearing each use case stops work still in flight from calling back into the detached view.
    createUserUseCase.clear();
    loginUserUseCase.clear();
    verifyPhoneNumberUseCase.clear();
    resendPhoneNumberUseCase.clear();
    loginUserWithFirebaseAuth.clear();
  }

  boolean isPhoneNumberValid() {
    return phoneNumberValid;
  }

  @Override
  public void createUser(User user) {
    checkViewAttached();
    view().showLoading();
    if (user.getEmail() == null || user.getEmail() == null || user.getPhone() == null) {
      view().signUpError();
    } else {
      final CreateUserObserver observer = new CreateUserObserver();
      // The user rides on the observer so onSuccess can read the email back, since the response
      // only supplies the temporary id.
      observer.setRequest(user);
      createUserUseCase.execute(user, observer);
    }
  }

  @Override
  public void loginUser() {
    checkViewAttached();
    view().showLoading();

    String email = preferencesHelper.getRegisterEmail();
    String password = preferencesHelper.getRegisterPassword();
    String facebookToken = preferencesHelper.getRegisterFacebookToken();
    String googleToken = preferencesHelper.getRegisterGoogleToken();
    String registerFlow = preferencesHelper.getRegisterFlow();

    LoginUserObserver observer = new LoginUserObserver();

    // The saved register flow picks the login: null means email and password with no request set
    // on the observer, FACEBOOK and GOOGLE send the stored token with the email, and SKIP logs in
    // with the stored Firebase token.
    if (registerFlow == null) {
      loginUserUseCase.execute(new User(email, password), observer);
    } else if (registerFlow.equals(SocialAccount.FACEBOOK.name())) {
      observer.setRequest(SocialAccount.FACEBOOK);
      loginUserUseCase.execute(new User(SocialAccount.FACEBOOK, facebookToken, email), observer);
    } else if (registerFlow.equals(SocialAccount.GOOGLE.name())) {
      observer.setRequest(SocialAccount.GOOGLE);
      loginUserUseCase.execute(new User(SocialAccount.GOOGLE, googleToken, email), observer);
    } else if (registerFlow.equals(SocialAccount.SKIP.name())) {
      observer.setRequest(SocialAccount.SKIP);
      loginUserWithFirebaseAuth.execute(preferencesHelper.getRegisterSkipToken(), observer);
    }
  }

  @Override
  public void verifyPhoneNumber(String code) {
    checkViewAttached();
    view().showLoading();
    verifyPhoneNumberUseCase.execute(code, new VerifyPhoneObserver());
  }

  @Override
  public void resendPhoneNumber(UserPhone userPhone) {
    checkViewAttached();
    view().showLoading();
    resendPhoneNumberUseCase.execute(userPhone, new ResendPhoneObserver());
  }

  private class CreateUserObserver extends DefaultObserver<Response<UserCreatedResponse>> {

    @Override
    protected void onSuccess(Response<UserCreatedResponse> response) {
      view().hideLoading();
      view().userCreated(((User) getRequest()).getEmail(), response.body().getResult().getTemporaryId());
    }

    @Override
    public void onError(Throwable e) {
      view().hideLoading();
      // The failure is turned into a user-facing message by ErrorMessageFactory.
      view().showError(ErrorMessageFactory.getMessage(view().context(),
              new DefaultErrorBundle((Exception) e).getException()));
    }
  }

  private class LoginUserObserver extends DefaultObserver<Response<JsonObject>> {

    @Override
    public void onError(Throwable e) {
      view().hideLoading();
      view().showError(ErrorMessageFactory.getMessage(view().context(),
              new DefaultErrorBundle((Exception) e).getException()));
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSuccess(Response<JsonObject> jsonObjectResponse) {
      view().hideLoading();

      // The request is the SocialAccount used; with none set, as in the email and password flow,
      // the event recorded is "Skip Login".
      if (getRequest() != null) {
        final SocialAccount account = (SocialAccount)getRequest();
        final HashMap<String, Object> eventValues = new HashMap<>();
        eventValues.put("account", account.name().toLowerCase());
        analyticsHelper.trackMixpanelEvent("Social Login", eventValues);
        LogUtils.debugLog(TAG, account.name());
      } else {
        analyticsHelper.trackMixpanelEvent("Skip Login", null);
      }

      MessageError error = null;
      // The error body is read as JSON with "key" and "message"; any parse failure is printed and
      // leaves error null.
      try {
        if(jsonObjectResponse.errorBody() != null) {
          JSONObject jObjError = new JSONObject(jsonObjectResponse.errorBody().string());
          error = MessageError.create(jObjError.getString("key"), jObjError.getString("message"));
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

      // Outcome order: a successful response with a body saves tokens; otherwise a parsed server
      // message is shown; otherwise the offline string. For example, a failed response whose error
      // body has message "Wrong password" shows "Wrong password".
      if (jsonObjectResponse.isSuccessful() && jsonObjectResponse.body() != null) {
        if (getRequest() != null) {
          final SocialAccount account = (SocialAccount) getRequest();
          // For the SKIP flow the Firebase session is signed out once the backend has answered
          // successfully.
          if (SocialAccount.SKIP.name().equals(account.name())) {
            FirebaseAuth.getInstance().signOut();
          }
        }
        preferencesHelper.saveAccessToken(jsonObjectResponse.body().get("token").getAsString());
        preferencesHelper.saveRefreshToken(jsonObjectResponse.body().get("refreshToken").getAsString());

        // Loading is shown again while the view moves on after login.
        view().showLoading();
        view().userLoggedIn();
      } else if (error != null) {
        view().showError(error.message());
      } else {
        view().showError(view().context().getString(R.string.offline));
      }
    }
  }

  private class VerifyPhoneObserver extends DefaultObserver<Response<JsonObject>> {
    @Override
    public void onSuccess(Response<JsonObject> jsonObjectResponse) {
      view().hideLoading();
      // Success is only logged here; the view is told nothing beyond hiding loading.
      LogUtils.debugLog("", jsonObjectResponse.message() + " " + jsonObjectResponse.code() + " " + jsonObjectResponse.body());
    }

    @Override
    public void onError(Throwable e) {
      view().hideLoading();
      view().showError(ErrorMessageFactory.getMessage(view().context(),
              new DefaultErrorBundle((Exception) e).getException()));
    }

  }

  private class ResendPhoneObserver extends DefaultObserver<Response<JsonObject>> {

    @Override
    public void onSuccess(Response<JsonObject> response) {
      view().hideLoading();
      // The view is told the verification was sent again.
      view().phoneNumberResent();
    }

    @Override
    public void onError(Throwable e) {
      view().hideLoading();
      view().showError(ErrorMessageFactory.getMessage(view().context(),
              new DefaultErrorBundle((Exception) e).getException()));
    }
  }

}
