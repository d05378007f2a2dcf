/*
 * Drives the phone verification screens. It validates input as the user types and runs three use
 * cases: verifying an SMS code, resending that code and submitting a new phone number. attachView
 * picks which input stream to watch from the view's fragmentType. Each action method checks that
 * the view is attached, shows loading and starts its use case with its own observer. Every
 * observer hides loading before reporting success or an error message, and detachView clears all
 * three use cases.
 */
package com.telrotra.android.presentation.settings;

import com.google.gson.JsonObject;
import com.telrotra.android.R;
import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.exception.DefaultErrorBundle;
import com.telrotra.android.common.exception.ErrorMessageFactory;
import com.telrotra.android.common.utils.LogUtils;
import com.telrotra.android.common.utils.VerificationUtils;
import com.telrotra.android.data.entity.user.UserPhone;
import com.telrotra.android.domain.interactor.DefaultObserver;
import com.telrotra.android.domain.interactor.user.ResendPhoneCode;
import com.telrotra.android.domain.interactor.user.ResendPhoneNumber;
import com.telrotra.android.domain.interactor.user.VerifyPhone;
import com.telrotra.android.presentation.base.BasePresenter;

import javax.inject.Inject;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Presentation layer for manage the verification phone number and code verification
 */
@PerActivity
public class VerifyPhonePresenter extends BasePresenter<SettingsContract.VerifyPhoneView> implements SettingsContract.VerifyPresenter {

    private final VerifyPhone verifyCodeUseCase;
    private final ResendPhoneCode resendPhoneCodeUseCase;
    private final ResendPhoneNumber resendPhoneNumberUseCase;

    @Inject
    VerifyPhonePresenter(VerifyPhone verifyCodeUseCase, ResendPhoneCode resendPhoneCodeUseCase, ResendPhoneNumber resendPhoneNumberUseCase) {
        this.verifyCodeUseCase = verifyCodeUseCase;
        this.resendPhoneCodeUseCase = resendPhoneCodeUseCase;
        this.resendPhoneNumberUseCase = resendPhoneNumberUseCase;
    }

    @Override
    public void attachView(SettingsContract.VerifyPhoneView view) {
        super.attachView(view);

        //We are in the verification screen
        if("VERIFY_CODE_LAYOUT".equals(view().fragmentType())){
            //Set validation for the code sent via sms
            view().tempCodeChanges().subscribe(new DefaultObserver<CharSequence>() {
                @Override
                public void onSuccess(CharSequence charSequence) {
                    // Every change is forwarded to the view with a valid flag that is true only at
                    // exactly 4 characters. For example, "123" gives false, "1234" gives true and
                    // "12345" gives false again.
                    boolean valid = charSequence.length() == 4;
                    view().tryVerificationCode(valid, charSequence.toString());
                }
            });
        }else if("VERIFY_PHONE_LAYOUT".equals(view().fragmentType())){
            //Validate phone number input
            view().phoneNumberChanges().subscribe(new DefaultObserver<CharSequence>() {
                @Override
                public void onSuccess(CharSequence charSequence) {
                    // Both checks must pass: VerificationUtils must accept the number and it must
                    // have at least 7 characters. A 6-character string is therefore rejected even
                    // if VerificationUtils accepts it.
                    boolean valid = VerificationUtils.isPhoneNumberValid(charSequence.toString()) && charSequence.length() > 6;
                    view().enableUpdatePhoneButton(valid);
                }
            });
        }

    }

    @Override
    public void detachView() {
        super.detachView();
        // All three use cases are cleared, whichever screen was attached.
        verifyCodeUseCase.clear();
        resendPhoneCodeUseCase.clear();
        resendPhoneNumberUseCase.clear();
    }

    @Override
    public void resendPhoneCode(String number) {
        checkViewAttached();
        view().showLoading();
        resendPhoneCodeUseCase.execute(number, new ResendCodeObserver());
    }

    @Override
    public void updatePhoneNumber(UserPhone phone) {
        checkViewAttached();
        view().showLoading();

        resendPhoneNumberUseCase.execute(phone, new UpdatePhoneObserver());
    }

    @Override
    public void verifyPhoneNumber(String number, String code) {
        checkViewAttached();
        view().showLoading();

        verifyCodeUseCase.execute(number, code, new VerifyPhoneNumberObserver());
    }

    private class ResendCodeObserver extends DefaultObserver<Response<JsonObject>> {
        @Override
        public void onError(Throwable e) {
            view().hideLoading();
            // The failure is wrapped and turned into a localized message using the view's context.
            DefaultErrorBundle errorBundle = new DefaultErrorBundle((Exception) e);
            String errReason = ErrorMessageFactory.getMessage(view().context(), errorBundle.getException());
            view().showError(errReason);
        }

        @Override
        public void onSuccess(Response<JsonObject> objectResponse) {
            view().hideLoading();
            // A successful resend only hides loading and logs the response message, code and body;
            // the view is told nothing else.
            LogUtils.debugLog("", objectResponse.message() + " " + objectResponse.code() + " " + objectResponse.body());
        }
    }

    private class VerifyPhoneNumberObserver extends DefaultObserver<Response<JsonObject>> {
        @Override
        public void onError(Throwable e) {
            view().hideLoading();
            // An HTTP 400 is shown as an invalid code. Any other HTTP status, or a failure that is
            // not HTTP, gets the general message from ErrorMessageFactory.
            if(e instanceof HttpException){
                if(((HttpException)e).code() == 400){
                    view().showError(view().context().getString(R.string.invalidCode));
                }else {
                    DefaultErrorBundle errorBundle = new DefaultErrorBundle((Exception) e);
                    String errReason = ErrorMessageFactory.getMessage(view().context(), errorBundle.getException());
                    view().showError(errReason);
                }
            }else {
                DefaultErrorBundle errorBundle = new DefaultErrorBundle((Exception) e);
                String errReason = ErrorMessageFactory.getMessage(view().context(), errorBundle.getException());
                view().showError(errReason);
            }
        }

        @Override
        public void onSuccess(Response<JsonObject> response) {
            view().hideLoading();
            // A 2xx response marks the user valid, and a 400 shows the invalid-code text. Any
            // other status that arrives here, for example 500, only hides loading.
            if(response.isSuccessful()) view().userValid();
            if (response.code() == 400) view().showError(view().context().getString(R.string.invalidCode));
        }
    }

    private class UpdatePhoneObserver extends DefaultObserver<Response<JsonObject>> {
        @Override
        public void onError(Throwable e) {
            view().hideLoading();
            DefaultErrorBundle errorBundle = new DefaultErrorBundle((Exception) e);
            String errReason = ErrorMessageFactory.getMessage(view().context(), errorBundle.getException());
            view().showError(errReason);
        }

        @Override
        public void onSuccess(Response<JsonObject> objectResponse) {
            view().hideLoading();
            // Success is taken as is, without inspecting the response status.
            view().phoneNumberUpdated();
        }
    }
}
