/*
 * Presenter that turns a Facebook or Google sign-in result into a backend account check, saves
 * what the later registration or login steps need in UserPreferencesHelper, and logs known users
 * in. A check builds a User from the provider data and runs CheckUser keyed by email. Its observer
 * saves the temp id, email and token, then calls view().userExists, passing true for a known
 * account. The view then calls loginUser, which rebuilds a User from the saved token and email, so
 * a check must finish first. Every entry point and callback returns early when view() is null.
 */
package com.telrotra.android.presentation.registration;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telrotra.android.R;
import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.exception.DefaultErrorBundle;
import com.telrotra.android.common.exception.ErrorMessageFactory;
import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.common.helpers.socialAccounts.SocialAccount;
import com.telrotra.android.common.utils.AppUtils;
import com.telrotra.android.common.utils.LogUtils;
import com.telrotra.android.data.entity.error.MessageError;
import com.telrotra.android.data.entity.user.User;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.domain.interactor.DefaultObserver;
import com.telrotra.android.domain.interactor.user.CheckUser;
import com.telrotra.android.domain.interactor.user.LoginUser;
import com.telrotra.android.presentation.base.BasePresenter;

import java.util.HashMap;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

@PerActivity
public class SocialSignUpPresenter extends BasePresenter<SocialSignUpContract.View>
        implements SocialSignUpContract.Presenter {

    private static final String TAG = SocialSignUpPresenter.class.getSimpleName();

    private final CheckUser checkUserUseCase;
    private final LoginUser loginUserUseCase;
    private final UserPreferencesHelper preferencesHelper;
    private final AnalyticsHelper analyticsHelper;

    @Inject
    SocialSignUpPresenter(CheckUser checkUserUseCase, LoginUser loginUser,
                          UserPreferencesHelper userPreferencesHelper, AnalyticsHelper analyticsHelper) {
        this.checkUserUseCase = checkUserUseCase;
        this.loginUserUseCase = loginUser;
        this.preferencesHelper = userPreferencesHelper;
        this.analyticsHelper = analyticsHelper;
    }

    @Override
    public void checkIfFacebookAccountExists(final JSONObject object, final AccessToken loginResult) {
        // With no view there is nothing to report to, so no request is sent.
        if (view() == null) return;

        // A null profile ends as userNotFound without a network call.
        if (object == null) {
            view().userNotFound();
        } else {
            view().showLoading();
            CheckIfFacebookAccountExistsObserver getUserObserver = new CheckIfFacebookAccountExistsObserver();

            User user = new User();
            // When the profile is non-null, loginResult must be non-null too.
            user.setFacebookToken(loginResult.getToken());
            // All four keys are required; getString throws if one is missing, and that path only
            // hides the loader and sends no request.
            try {
                user.setFacebookId(object.getString("id"));
                user.setEmail(object.getString("email"));
                user.setFirstName(object.getString("first_name"));
                user.setLastName(object.getString("last_name"));
            } catch (JSONException e) {
                view().hideLoading();
                e.printStackTrace();
                return;
            }

            // The observer keeps the built User so onSuccess can save its fields once the response
            // arrives.
            getUserObserver.setRequest(user);
            // Existence is looked up by email alone.
            checkUserUseCase.execute(user.getEmail(), getUserObserver);
        }
    }

    @Override
    public void checkIfGoogleAccountExists(GoogleSignInAccount account) {
        if (view() == null) return;

        view().showLoading();
        CheckIfGoogleAccountExistsObserver getUserObserver = new CheckIfGoogleAccountExistsObserver();

        User user = new User();
        // No fields are checked here; any of these getters may return null and the value is stored
        // as is.
        user.setGoogleToken(account.getIdToken());
        user.setEmail(account.getEmail());
        user.setFirstName(account.getGivenName());
        user.setLastName(account.getFamilyName());

        getUserObserver.setRequest(user);
        checkUserUseCase.execute(user.getEmail(), getUserObserver);
    }

    @Override
    public void loginUser(SocialAccount account) {
        if (view() == null) return;

        view().showLoading();
        LoginUserObserver getUserObserver = new LoginUserObserver();
        getUserObserver.setRequest(account);

        // Both branches read the token and email saved by an earlier successful existence check;
        // any other enum value sends no request.
        switch (account) {
            case FACEBOOK:
                loginUserUseCase.execute(new User(SocialAccount.FACEBOOK,
                        preferencesHelper.getRegisterFacebookToken(),
                        preferencesHelper.getRegisterEmail()), getUserObserver);
                break;
            case GOOGLE:
                loginUserUseCase.execute(new User(SocialAccount.GOOGLE,
                        preferencesHelper.getRegisterGoogleToken(),
                        preferencesHelper.getRegisterEmail()), getUserObserver);
                break;
            default:
                break;
        }
    }

    @Override
    public void detachView() {
        // Clears pending check-user work before the base class drops the view.
        checkUserUseCase.clear();
        super.detachView();
    }

    /**
     * Handles the CheckUser response for Facebook: it reads exists and id from the body, saves the
     * temp id, email and provider data, then tells the view whether to log in or continue
     * registering.
     */
    private class CheckIfFacebookAccountExistsObserver extends DefaultObserver<Response<JsonObject>> {
        @Override
        public void onSuccess(Response<JsonObject> response) {
            if (view() == null) return;

            view().hideLoading();

            // An empty body is treated as a new account, and nothing is saved in this case.
            if (response.body() == null) {
                view().userExists(SocialAccount.FACEBOOK, false);
            } else {
                // A non-empty body must contain exists.
                boolean exists = response.body().get("exists").getAsBoolean();
                JsonElement id = response.body().get("id");

                // A missing id still overwrites the stored temp id with null, so an id from an
                // earlier check is not kept.
                if (id != null) {
                    preferencesHelper.saveRegisterTempId(id.getAsString());
                } else {
                    preferencesHelper.saveRegisterTempId(null);
                }

                User user = (User) getRequest();
                // Without the request User the view is not told anything; the loader is already
                // hidden.
                if (user == null) return;

                preferencesHelper.saveRegisterEmail(user.getEmail());

                // A known account needs only the token for loginUser; a new one also keeps the
                // names and Facebook id for later registration steps.
                if (exists) {
                    // Save user data
                    preferencesHelper.saveRegisterFacebookToken(user.getFacebookToken());

                    view().userExists(SocialAccount.FACEBOOK, true);
                    LogUtils.debugLog("User", "User exists, try to login.");
                } else {
                    // Save user data
                    preferencesHelper.saveRegisterFirstName(user.getFirstName());
                    preferencesHelper.saveRegisterLastName(user.getLastName());
                    preferencesHelper.saveRegisterFacebookId(user.getFacebookId());
                    preferencesHelper.saveRegisterFacebookToken(user.getFacebookToken());

                    view().userExists(SocialAccount.FACEBOOK, false);
                    LogUtils.debugLog("User", "User doesn't exists, continue with the registration.");
                }
            }
        }

        @Override
        public void onError(Throwable errorBundle) {
            if (view() == null) return;
            view().hideLoading();

            // Turns the failure into a user-facing message using the view's context.
            view().showError(ErrorMessageFactory.getMessage(view().context(),
                    new DefaultErrorBundle((Exception) errorBundle).getException()));
        }
    }

    /**
     * Google version of the check; it saves the Google token and, for a new account, the names,
     * but no provider id.
     */
    private class CheckIfGoogleAccountExistsObserver extends DefaultObserver<Response<JsonObject>> {
        @Override
        public void onSuccess(Response<JsonObject> response) {
            if (view() == null) return;

            view().hideLoading();

            if (response.body() == null) {
                view().userExists(SocialAccount.GOOGLE, false);
            } else {
                boolean exists = response.body().get("exists").getAsBoolean();
                JsonElement id = response.body().get("id");

                if (id != null) {
                    preferencesHelper.saveRegisterTempId(id.getAsString());
                } else {
                    preferencesHelper.saveRegisterTempId(null);
                }

                User user = (User) getRequest();
                if (user == null) return;

                preferencesHelper.saveRegisterEmail(user.getEmail());

                if (exists) {
                    // Save user data
                    preferencesHelper.saveRegisterGoogleToken(user.getGoogleToken());

                    view().userExists(SocialAccount.GOOGLE, true);
                    LogUtils.debugLog("User", "User exists, try to login.");
                } else {
                    // Save user data
                    preferencesHelper.saveRegisterFirstName(user.getFirstName());
                    preferencesHelper.saveRegisterLastName(user.getLastName());
                    preferencesHelper.saveRegisterGoogleToken(user.getGoogleToken());

                    view().userExists(SocialAccount.GOOGLE, false);
                    LogUtils.debugLog("User", "User doesn't exists, continue with the registration.");
                }
            }
        }

        @Override
        public void onError(Throwable errorBundle) {
            if (view() == null) return;
            view().hideLoading();

            view().showError(ErrorMessageFactory.getMessage(view().context(),
                    new DefaultErrorBundle((Exception) errorBundle).getException()));
        }
    }

    /**
     * Handles the login response; the request holds the SocialAccount chosen in loginUser.
     */
    private class LoginUserObserver extends DefaultObserver<Response<JsonObject>> {
        @Override
        public void onSuccess(Response<JsonObject> response) {
            if (view() == null) return;

            view().hideLoading();
            if (getRequest() != null) {
                SocialAccount type = (SocialAccount) getRequest();

                HashMap<String, Object> map = new HashMap<>();
                // The analytics property is the provider in lower case, so FACEBOOK gives
                // facebook; the event is sent for every response, before success is known.
                map.put("account", type.name().toLowerCase());
                analyticsHelper.trackMixpanelEvent("Social Login", map);

                LogUtils.debugLog(TAG, type.name());
            }

            MessageError messageError = null;
            try {
                // Reads key and message from an error body when there is one; any parse failure
                // leaves messageError null.
                if (response.errorBody() != null) {
                    JSONObject jsonObject = new JSONObject(response.errorBody().string());
                    messageError = MessageError.create(jsonObject.getString("key"), jsonObject.getString("message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Success needs both a 2xx status and a body; token and refreshToken are saved before
            // the view moves on. Otherwise the server's message is shown, or failing that the
            // offline text.
            if (response.isSuccessful() && response.body() != null) {
                preferencesHelper.saveAccessToken(response.body().get("token").getAsString());
                preferencesHelper.saveRefreshToken(response.body().get("refreshToken").getAsString());
                view().userLoggedIn();
            } else if (messageError != null) {
                view().showError(messageError.message());
            } else {
                view().showError(view().context().getString(R.string.offline));
            }
        }

        @Override
        public void onError(Throwable exception) {
            if (view() == null) return;

            view().hideLoading();

            // Maps the failure to a key, which is then looked up as a string resource name to get
            // a localized message.
            String mKey = ErrorMessageFactory.getKey(new DefaultErrorBundle((Exception) exception).getException());

            String message = null;
            try {
                message = AppUtils.getStringResourceByName(view().context(), mKey);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Falls back to the factory's message when no resource matched.
            if (message != null) {
                view().showError(message);
            } else {
                view().showError(ErrorMessageFactory.getMessage(view().context(),
                        new DefaultErrorBundle((Exception) exception).getException()));
            }

            // An unverified key also sends the user to phone verification, after the error has
            // been shown.
            if ("unverified".equalsIgnoreCase(mKey)) {
                view().userUnverified();
            }
        }
    }

}
