/*
 * Drives the login form: it validates email and password as they change, stores the credentials
 * the user submits and calls the LoginUser use case. attachView subscribes to checkValidityLogin,
 * whose combiner writes the emailValid and passValid flags that checkFields reads later. Those
 * flags reflect real input only after the view is attached and both fields have emitted.
 * LoginUserObserver turns the result into view calls. On success it saves the access and refresh
 * tokens; on failure it picks a message from the HTTP error body and may send the user to
 * reverification or to the unverified screen.
 */
package com.telrotra.android.presentation.registration;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.telrotra.android.R;
import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.exception.DefaultErrorBundle;
import com.telrotra.android.common.exception.ErrorMessageFactory;
import com.telrotra.android.common.utils.AppUtils;
import com.telrotra.android.common.utils.VerificationUtils;
import com.telrotra.android.data.entity.error.MessageError;
import com.telrotra.android.data.entity.error.MessageWithPhoneAndUserIdError;
import com.telrotra.android.data.entity.user.User;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.data.repository.remote.APIService;
import com.telrotra.android.domain.interactor.DefaultObserver;
import com.telrotra.android.domain.interactor.user.LoginUser;
import com.telrotra.android.presentation.base.BasePresenter;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

@PerActivity
public class LoginPresenter extends BasePresenter<SignUpContract.View>
        implements SignUpContract.LoginPresenter {

    /**
     * Both flags start true, so no error shows before the first combined emission.
     */
    private boolean emailValid = true;
    private boolean passValid = true;
    private final LoginUser loginUserUseCase;
    private final UserPreferencesHelper preferencesHelper;

    /**
     * Instantiates a new Login presenter.
     *
     * @param loginUserUseCase {@link LoginUser}
     */
    @Inject
    LoginPresenter(LoginUser loginUserUseCase, UserPreferencesHelper preferencesHelper) {
        this.loginUserUseCase = loginUserUseCase;
        this.preferencesHelper = preferencesHelper;
    }

    @Override
    public void attachView(SignUpContract.View view) {
        super.attachView(view);
        checkValidityLogin().subscribe(new DefaultObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean isValid) {
                // The error calls read the flags that the combiner set for this same emission just
                // before it reached this observer.
                view().enableNextButton(isValid);
                view().handleEmailError(!emailValid);
                view().handlePasswordError(!passValid);
            }
        });
    }

    @SuppressWarnings("Duplicates")
    @Override
    public Observable<Boolean> checkValidityLogin() {
        checkViewAttached();
        // combineLatest emits only after both fields have emitted at least once, and then on every
        // change to either field.
        return Observable.combineLatest(view().emailChanges(), view().passwordChanges(), (s, s2) -> {
            emailValid = !TextUtils.isEmpty(s) && VerificationUtils.isEmailValid(s.toString());
            passValid = !TextUtils.isEmpty(s2);
            return emailValid && passValid;
        }).distinctUntilChanged(isValid -> (emailValid ? 2 : 0) + (passValid ? 1 : 0));
    }

    @SuppressWarnings("Duplicates")
    @Override
    public boolean checkFields() {
        checkViewAttached();
        // Enables both error displays before applying them, so a submit shows errors even on
        // fields the user never touched.
        view().enableEmailError(true);
        view().enablePasswordError(true);

        view().handleEmailError(!emailValid);
        view().handlePasswordError(!passValid);

        return emailValid && passValid;
    }

    @Override
    public void loginUser() {
        checkViewAttached();
        view().showLoading();
        // blockingFirst takes the first value each stream gives a new subscriber and uses it as
        // the submitted text. Both values are trimmed, so surrounding spaces in the password are
        // dropped too.
        String email = view().emailChanges().blockingFirst().toString().trim();
        String password = view().passwordChanges().blockingFirst().toString().trim();

        User user = new User(email, password, "");

        // The credentials are saved before the request, so they stay stored even when login fails.
        preferencesHelper.saveRegisterEmail(email);
        preferencesHelper.saveRegisterPassword(password);

        loginUserUseCase.execute(user, new LoginUserObserver());
    }

    private class LoginUserObserver extends DefaultObserver<Response<JsonObject>> {

        @Override
        public void onError(Throwable e) {
            if (view() != null) {
                view().hideLoading();
                String messageToShow = null;
                String key = null;
                // Only HTTP errors are inspected for a body; any other failure falls through to
                // the generic message from ErrorMessageFactory.
                if (e instanceof HttpException) {
                    HttpException responseError = (HttpException) e;

                    // A 400 response shows the invalid-code string and skips both the body parsing
                    // and the unverified check below.
                    if (responseError.code() == 400) {
                        view().showError(view().context().getString(R.string.invalidCode));
                        return;
                    }

                    String erroringBody = null;
                    try {
                        // The error body is read once into erroringBody and reused by the second
                        // parse, because an OkHttp response body can be consumed only once.
                        erroringBody = responseError.response().errorBody().string();
                        MessageWithPhoneAndUserIdError reverifyPage = APIService.Creator.gson
                                .fromJson(erroringBody, MessageWithPhoneAndUserIdError.class);
                        // A "reverify" key stores the returned user id and phone for the next
                        // screen and ends handling without showing an error.
                        if ("reverify".equalsIgnoreCase(reverifyPage.key())) {
                            preferencesHelper.saveRegisterTempId(reverifyPage.userId());
                            preferencesHelper.saveRegisterPhone(reverifyPage.phone());
                            view().userNeedsReverification();
                            return;
                        }
                    } catch (Exception error) {
                        // Any failure here, such as a missing body or JSON of another shape, is
                        // printed, and the code goes on to try the MessageError parse.
                        error.printStackTrace();
                    }

                    MessageError messageError = null;
                    try {
                        messageError = APIService.Creator.gson.fromJson(erroringBody, MessageError.class);
                        key = messageError.key();
                        try {
                            // The key is tried as a string resource name; if that lookup throws a
                            // RuntimeException, the server's own message is shown instead.
                            messageToShow = AppUtils.getStringResourceByName(view().context(), key);
                        } catch (RuntimeException ignore) {
                            messageToShow = messageError.message();
                        }
                    } catch (Exception error2) {
                        error2.printStackTrace();
                    }
                }
                // messageToShow stays null when the error is not HTTP or the body could not be
                // parsed, and then the text comes from ErrorMessageFactory.
                if (messageToShow != null) {
                    view().showError(messageToShow);
                } else {
                    view().showError(ErrorMessageFactory
                            .getMessage(view().context(),
                                    new DefaultErrorBundle((Exception) e).getException()));
                }

                // key is non-null only if the MessageError parse succeeded. For "unverified" the
                // error is still shown first, then the current credentials are read again and
                // saved before the view moves on.
                if ("unverified".equalsIgnoreCase(key)) {
                    String email = view().emailChanges().blockingFirst().toString().trim();
                    String password = view().passwordChanges().blockingFirst().toString().trim();
                    preferencesHelper.saveRegisterEmail(email);
                    preferencesHelper.saveRegisterPassword(password);
                    view().userUnverified();
                }
            }
        }

        @Override
        public void onSuccess(Response<JsonObject> response) {
            if (view() != null) {
                view().hideLoading();
                MessageError error = null;
                try {
                    // When an error body is present it is parsed into a key and a message; a parse
                    // failure only prints the trace and leaves error null.
                    if (response.errorBody() != null) {
                        JSONObject errorJson = new JSONObject(response.errorBody().string());
                        error = MessageError.create(errorJson.getString("key"), errorJson.getString("message"));
                    }
                } catch (Exception e) { e.printStackTrace(); }
                // A non-2xx response shows the parsed server message if there is one, and
                // otherwise the offline string.
                if (!response.isSuccessful()) {
                    if (error != null) {
                        view().showError(error.message());
                    } else {
                        view().showError(view().context().getString(R.string.offline));
                    }
                    return;
                }
                if (response.body() != null) {

                    // Get the access token for the user and save it to the preferences
                    preferencesHelper.saveAccessToken(response.body().get("token").getAsString());
                    preferencesHelper.saveRefreshToken(response.body().get("refreshToken").getAsString());

                    view().userLoggedIn();

                } else {
                    // A successful response with an empty body is handled like an unsuccessful
                    // one.
                    if (error != null) {
                        view().showError(error.message());
                    } else {
                        view().showError(view().context().getString(R.string.offline));
                    }
                }
            }
        }

        /**
         * Completion needs no action here, because all view updates happen in onSuccess or
         * onError.
         */
        @Override
        public void onComplete() {

        }
    }
}
