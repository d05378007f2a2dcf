/*
 * Drives the phone-code verification pages. It watches the code field, sends the typed code or a
 * resend request through two use cases, and turns their replies into loading, error or success
 * calls on the attached view. attachView subscribes to the code field only for the two code
 * layouts and keeps the last validity in tempCodeValid, which the fragment reads back through
 * isTempCodeValid. Verifying and resending take the temporary registration id from preferences,
 * except reverifyUser, which gets the id from its caller.
 */
package com.telrotra.android.presentation.registration;

import com.google.gson.JsonObject;
import com.telrotra.android.R;
import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.exception.DefaultErrorBundle;
import com.telrotra.android.common.exception.ErrorMessageFactory;
import com.telrotra.android.common.utils.LogUtils;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.domain.interactor.DefaultObserver;
import com.telrotra.android.domain.interactor.user.ResendPhoneCode;
import com.telrotra.android.domain.interactor.user.VerifyPhone;
import com.telrotra.android.presentation.base.BasePresenter;

import javax.inject.Inject;

import retrofit2.HttpException;
import retrofit2.Response;

@PerActivity
public class VerifyPresenter extends BasePresenter<VerifyContract.View> implements VerifyContract.VerifyPresenter {

    private final VerifyPhone verifyCodeUseCase;
    private final ResendPhoneCode resendPhoneCodeUseCase;
    private final UserPreferencesHelper preferencesHelper;
    /**
     * True only while the last text seen in the code field had exactly four characters. It stays
     * false until the first text change arrives, and it stays false for the phone layout.
     */
    private boolean tempCodeValid = false;
    private DefaultObserver<CharSequence> tempCodeObserver;

    @Inject
    VerifyPresenter(VerifyPhone verifyCodeUseCase,
                    ResendPhoneCode resendPhoneCodeUseCase,
                    UserPreferencesHelper preferencesHelper) {
        this.verifyCodeUseCase = verifyCodeUseCase;
        this.resendPhoneCodeUseCase = resendPhoneCodeUseCase;
        this.preferencesHelper = preferencesHelper;
    }

    @Override
    public void attachView(VerifyContract.View v) {
        super.attachView(v);
        // Both code layouts watch their field; the phone layout has none.
        if ("VERIFY_CODE_LAYOUT".equals(view().fragmentType()) || "RE_VERIFY_CODE_LAYOUT".equals(view().fragmentType())) {
            tempCodeObserver = new DefaultObserver<CharSequence>() {
                @Override
                public void onSuccess(CharSequence charSequence) {
                    // Only an exact length of 4 counts, so "123" and "12345" both disable the
                    // button, though the fragment trims longer input back to four characters.
                    tempCodeValid = (charSequence.length() == 4);
                    view().enableNextButton(tempCodeValid);
                }
            };
            // From here the observer sees every text change of the code field until detachView
            // disposes of it.
            view().tempCodeChanges().subscribe(tempCodeObserver);
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // tempCodeObserver is still null when the phone layout was attached, since only the code
        // layouts subscribe.
        if (tempCodeObserver != null) tempCodeObserver.dispose();
        verifyCodeUseCase.clear();
        resendPhoneCodeUseCase.clear();
    }

    /**
     * The fragment's refreshFragment reads this to restore the next button without waiting for new
     * text.
     */
    boolean isTempCodeValid() {
        return tempCodeValid;
    }

    @Override
    public void verifyPhoneNumber(String tempCode) {
        checkViewAttached();
        view().showLoading();
        // The fragment's userCreated saves this temporary id before the code page is used. Both
        // verify paths share VerifyPhoneNumberObserver.
        verifyCodeUseCase.execute(tempCode, preferencesHelper.getPrefRegisterTempId(), new VerifyPhoneNumberObserver());
    }

    @Override
    public void reverifyUser(String tempCode, String id) {
        checkViewAttached();
        view().showLoading();
        verifyCodeUseCase.execute(tempCode, id, new VerifyPhoneNumberObserver());
    }

    @Override
    public void resendPhoneCode() {
        checkViewAttached();
        view().showLoading();
        resendPhoneCodeUseCase.execute(preferencesHelper.getPrefRegisterTempId(), new ResendCodeObserver());
    }

    /**
     * Hides the loading shown by resendPhoneCode. A reply is only logged, whatever its status,
     * while a thrown error is turned into a message through ErrorMessageFactory.
     */
    private class ResendCodeObserver extends DefaultObserver<Response<JsonObject>> {

        @Override
        public void onSuccess(Response<JsonObject> r) {
            LogUtils.debugLog("", r.message() + " " + r.code() + " " + r.body());
            // The view may be detached before the reply arrives, so nothing on it is touched then.
            if (view() == null) return;
            view().hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            if (view() == null) return;
            view().hideLoading();
            view().showError(ErrorMessageFactory.getMessage(view().context(),
                    (new DefaultErrorBundle((Exception) e)).getException()));
        }
    }

    /**
     * Maps a verification reply onto the view. A successful response calls userValid, which goes
     * on to log in. A status of 400 shows the invalid-code text, whether it comes as a response or
     * as an HttpException.
     */
    private class VerifyPhoneNumberObserver extends DefaultObserver<Response<JsonObject>> {

        @Override
        public void onSuccess(Response<JsonObject> r) {
            if (view() == null) return;
            view().hideLoading();
            if (r.isSuccessful()) view().userValid();
            // A 400 that arrives as a normal response (isSuccessful false) shows the invalid-code
            // text. Any other unsuccessful status only hides the loading.
            if (r.code() == 400) {
                view().showError(view().context().getString(R.string.invalidCode));
            }
        }

        @Override
        public void onError(Throwable e) {
            if (view() == null) return;

            view().hideLoading();

            // A 400 thrown as an HttpException gets the same invalid-code text as the response
            // path. Any other error goes through ErrorMessageFactory.
            if (e instanceof HttpException) {
                if (((HttpException) e).code() == 400) {
                    view().showError(view().context().getString(R.string.invalidCode));
                } else {
                    view().showError(ErrorMessageFactory.getMessage(view().context(),
                            (new DefaultErrorBundle((Exception) e)).getException()));
                }

            } else {
                view().showError(ErrorMessageFactory.getMessage(view().context(),
                        (new DefaultErrorBundle((Exception) e)).getException()));
            }
        }
    }
}
