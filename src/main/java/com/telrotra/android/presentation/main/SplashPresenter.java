/*
 * Exchanges a signed-in Firebase user for the app's own access and refresh tokens through the
 * LoginUserWithFirebaseAuth use case and routes the outcome to the splash view. A private observer
 * receives the result: success stores both tokens, logs an analytics event and reports
 * userLoggedIn, while failure inspects an HTTP error body to tell apart an unverified account, a
 * known error key and anything else. The observer re-checks the view on each callback, and
 * detachView clears the use case.
 */
package com.telrotra.android.presentation.main;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.JsonObject;
import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.exception.DefaultErrorBundle;
import com.telrotra.android.common.exception.ErrorMessageFactory;
import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.common.helpers.socialAccounts.SocialAccount;
import com.telrotra.android.common.utils.AppUtils;
import com.telrotra.android.data.entity.error.MessageError;
import com.telrotra.android.data.entity.error.MessageWithUserIdError;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.data.repository.remote.APIService;
import com.telrotra.android.domain.interactor.DefaultObserver;
import com.telrotra.android.domain.interactor.user.LoginUserWithFirebaseAuth;
import com.telrotra.android.presentation.base.BasePresenter;
import com.telrotra.android.presentation.base.BaseView;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.HttpException;
import retrofit2.Response;

@PerActivity
public class SplashPresenter extends BasePresenter<SplashContract.View> implements SplashContract.Presenter {

    private final LoginUserWithFirebaseAuth loginUserWithFirebaseAuthUseCase;
    private final UserPreferencesHelper preferencesHelper;
    private final AnalyticsHelper analyticsHelper;

    @Inject
    SplashPresenter(
            LoginUserWithFirebaseAuth loginUserWithFirebaseAuthUseCase,
            UserPreferencesHelper preferencesHelper,
            AnalyticsHelper analyticsHelper) {
        this.loginUserWithFirebaseAuthUseCase = loginUserWithFirebaseAuthUseCase;
        this.preferencesHelper = preferencesHelper;
        this.analyticsHelper = analyticsHelper;
    }

    @Override
    public void tryLoginWithFirebaseAuth(FirebaseUser firebaseUser) {
        checkViewAttached();
        // A fresh observer per call; it reaches the view through view(), which may have become
        // null by the time the result arrives.
        loginUserWithFirebaseAuthUseCase.execute(firebaseUser, new LoginUserObserver());
    }


    @Override
    public void detachView() {
        super.detachView();
        // Runs the base detach first, then clear() on the use case that tryLoginWithFirebaseAuth
        // started.
        loginUserWithFirebaseAuthUseCase.clear();
    }


    private class LoginUserObserver extends DefaultObserver<Response<JsonObject>> {

        @Override
        public void onSuccess(Response<JsonObject> response) {
            // Signs out of Firebase before storing the app tokens; on later launches
            // SplashActivity finds the saved access token and goes to the main screen without
            // consulting Firebase.
            FirebaseAuth.getInstance().signOut();

            preferencesHelper.saveAccessToken(response.body().get("token").getAsString());
            preferencesHelper.saveRefreshToken(response.body().get("refreshToken").getAsString());

            final HashMap<String, Object> eventMixpanelProperties = new HashMap<>();
            eventMixpanelProperties.put("account", "skip");
            eventMixpanelProperties.put("without_phone", true);

            analyticsHelper.trackMixpanelEvent("Social Login", eventMixpanelProperties);

            // Tokens and the analytics event are kept even with no view attached; only the
            // navigation callback is skipped.
            if (view() != null)
                view().userLoggedIn();
        }

        @Override
        public void onError(Throwable e) {
            if (view() == null)
                return;
            if(e instanceof HttpException) {
                HttpException httpException = (HttpException) e;
                String rawBody = null;
                try {
                    // The error body can be read only once, so it is kept in rawBody for the
                    // second parse below.
                    rawBody = httpException.response().errorBody().string();
                    MessageWithUserIdError error = APIService.Creator.gson.fromJson(rawBody, MessageWithUserIdError.class);

                    // Example: a key of UNVERIFIED matches case-insensitively, stores the SKIP
                    // register flow and the returned user id, and calls userUnverified; any other
                    // key that parses here ends in the generic message, and the return skips the
                    // second attempt.
                    if ("unverified".equalsIgnoreCase(error.key())) {
                        preferencesHelper.setRegisterFlow(SocialAccount.SKIP.name());
                        preferencesHelper.saveRegisterTempId(error.userId());
                        view().userUnverified();
                    } else {
                        somethingWentWrong(view(), e);
                    }
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                try {
                    MessageError error = APIService.Creator.gson.fromJson(rawBody, MessageError.class);
                    // The error key is used as a string resource name; when the lookup returns
                    // null, control falls through to the generic message.
                    String detailMessageError = AppUtils.getStringResourceByName(view().context(), error.key());
                    if (detailMessageError != null) {
                        view().showError(detailMessageError);
                        return;
                    }
                } catch (Exception excp) {
                    excp.printStackTrace();
                }
            }
            somethingWentWrong(view(), e);
        }

        private void somethingWentWrong(BaseView view, Throwable e) {
            // ErrorMessageFactory turns the exception into display text, and the splash view shows
            // it and then moves to the register screen.
            final DefaultErrorBundle defaultErrorBundle = new DefaultErrorBundle((Exception)e);
            final String errorMessage = ErrorMessageFactory.getMessage(view().context(), defaultErrorBundle.getException());
            view.showError(errorMessage);
        }
    }
}
