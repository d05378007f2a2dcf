/*
 * Validates the email field as the user types and asks the backend whether an account with that
 * email exists, then sends the view to login or to further registration. attachView subscribes to
 * the view's email stream and keeps the emailValid flag current, and checkEmail and isEmailValid
 * later read that flag. The existence check runs through the CheckUser use case. Its observer
 * stores or clears a temporary registration id and resets the saved registration flow before it
 * navigates.
 */
package com.telrotra.android.presentation.registration;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.exception.DefaultErrorBundle;
import com.telrotra.android.common.exception.ErrorMessageFactory;
import com.telrotra.android.common.utils.LogUtils;
import com.telrotra.android.common.utils.VerificationUtils;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.domain.interactor.DefaultObserver;
import com.telrotra.android.domain.interactor.user.CheckUser;
import com.telrotra.android.presentation.base.BasePresenter;

import javax.inject.Inject;

import retrofit2.Response;

@PerActivity
public class EmailPresenter extends BasePresenter<SignUpContract.View>
        implements SignUpContract.EmailPresenter {

    /**
     * Starts as true, so checkEmail reports valid until the first email emission arrives.
     */
    private boolean emailValid = true;
    private final CheckUser checkUserUseCase;
    private final UserPreferencesHelper preferencesHelper;

    /**
     * Instantiates a new Email presenter.
     *
     * @param checkUserUseCase {@link CheckUser}
     */
    @Inject
    EmailPresenter(CheckUser checkUserUseCase, UserPreferencesHelper preferencesHelper) {
        this.checkUserUseCase = checkUserUseCase;
        this.preferencesHelper = preferencesHelper;
    }

    @Override
    public void attachView(SignUpContract.View view) {
        super.attachView(view);

        // Each emission re-validates the whole text and updates both the next button and the error
        // state.
        view().emailChanges().subscribe(new DefaultObserver<CharSequence>() {
            @Override
            public void onSuccess(CharSequence email) {
                emailValid = VerificationUtils.isEmailValid(String.valueOf(email));
                view().enableNextButton(emailValid);
                view().handleEmailError(!emailValid);
            }
        });
    }

    @Override
    public boolean checkEmail() {
        checkViewAttached();
        // Turns error display on first, so the following call can show the message even if typing
        // alone had not enabled it.
        view().enableEmailError(true);
        view().handleEmailError(!emailValid);
        return emailValid;
    }

    @SuppressWarnings("Duplicates")
    @Override
    public void checkIfUserExists(String email) {
        checkViewAttached();
        view().showLoading();
        // The loading indicator stays visible until CheckIfUserExistsObserver hides it in either
        // callback.
        checkUserUseCase.execute(email, new CheckIfUserExistsObserver());
    }

    public boolean isEmailValid() {
        return emailValid;
    }

    private class CheckIfUserExistsObserver extends DefaultObserver<Response<JsonObject>> {
        @Override
        public void onError(Throwable e) {
            // The view may have been detached while the request ran, and in that case both
            // callbacks do nothing.
            if (view() != null) {
                view().hideLoading();
                view().showError(ErrorMessageFactory
                        .getMessage(view().context(),
                                new DefaultErrorBundle((Exception) e).getException()));
            }
        }

        @Override
        public void onSuccess(Response<JsonObject> response) {
            if (view() != null) {
                view().hideLoading();
                if (response.body() != null) {
                    // Only the body's "exists" flag decides which screen comes next.
                    boolean userExists = response.body().get("exists").getAsBoolean();

                    // Temporarily save and Id for the registration process
                    JsonElement jsonId = response.body().get("id");
                    // A missing or JSON-null "id" stores null, so an id from an earlier check does
                    // not carry into this registration.
                    if (jsonId != null && !jsonId.isJsonNull()) {
                        preferencesHelper.saveRegisterTempId(jsonId.getAsString());
                    } else {
                        // Don't forget to erase the values
                        preferencesHelper.saveRegisterTempId(null);
                    }

                    //Reset old flow value
                    preferencesHelper.setRegisterFlow(null);

                    //Navigate to the screen depending on existence of the user
                    if (userExists) {
                        view().userExists();
                        LogUtils.debugLog("User", "User exists, go to login.");
                    } else {
                        view().userDoesNotExist();
                        LogUtils.debugLog("User", "User doesn't exists, continue with the registration.");
                    }

                } else { //Response body was null
                    // A null body is treated as a new user, and this branch leaves the temporary
                    // id and the flow untouched.
                    view().userDoesNotExist();
                }
            }
        }
    }
}
