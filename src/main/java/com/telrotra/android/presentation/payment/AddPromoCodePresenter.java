/*
 * Connects the promo code view to the AddPromoCode use case. attachView subscribes to the view's
 * text changes and enables the add button only for non-empty input. addPromoCode shows loading and
 * runs the use case with a new AddPromoCodeObserver per request. On success it hides loading,
 * tells the view and logs an analytics event with the code. On failure an IOException goes to
 * showError and any other error to the inline promoCodeError. detachView clears the use case.
 */
package com.telrotra.android.presentation.payment;

import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.exception.DefaultErrorBundle;
import com.telrotra.android.common.exception.ErrorMessageFactory;
import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.data.entity.payment.ReferralCode;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.domain.interactor.DefaultObserver;
import com.telrotra.android.domain.interactor.payment.AddPromoCode;
import com.telrotra.android.presentation.base.BasePresenter;

import java.io.IOException;

import javax.inject.Inject;

@PerActivity
public class AddPromoCodePresenter extends BasePresenter<PaymentContract.AddPromoCodeView> implements PaymentContract.AddPromoCodePresenter {
    private final AddPromoCode addPromoCodeUseCase;
    private final AnalyticsHelper analyticsHelper;

    @Inject
    AddPromoCodePresenter(AddPromoCode addPromoCode, AnalyticsHelper analyticsHelper) {
        this.addPromoCodeUseCase = addPromoCode;
        this.analyticsHelper = analyticsHelper;
    }

    @Override
    public void attachView(PaymentContract.AddPromoCodeView view) {
        super.attachView(view);
        // The length decides the button state: "" disables it, while "A" or longer enables it.
        view().promoCodeChanged().subscribe(new DefaultObserver<CharSequence>() {
            @Override
            public void onSuccess(CharSequence value) {
                if(value.length() == 0){
                    view().enableAddPromoCodeButton(false);
                } else {
                    view().enableAddPromoCodeButton(true);
                }
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // The use case is cleared after the view is released, so pending requests stop.
        addPromoCodeUseCase.clear();
    }

    @Override
    public void addPromoCode(ReferralCode referralCode) {
        // The caller must have attached a view first; addPromoCode assumes view() is set.
        checkViewAttached();
        view().showLoading();

        AddPromoCodeObserver observer = new AddPromoCodeObserver();
        // The code is stored on the observer so onSuccess can include it in the analytics event.
        observer.setRequest(referralCode.getCode());
        addPromoCodeUseCase.execute(referralCode, observer);
    }

    private class AddPromoCodeObserver extends DefaultObserver<UserQuery> {
        @Override
        public void onSuccess(UserQuery value) {
            // The result can arrive after the view has been detached; in that case nothing is
            // shown or tracked.
            if (view() != null) {
                view().hideLoading();
                view().promoCodeAdded(value);
                analyticsHelper.trackMixpanelEvent("Promo Code Added", "Code", (String) getRequest());
            }
        }

        @Override
        public void onError(Throwable e) {
            if (view() != null) {
                view().hideLoading();
                DefaultErrorBundle errorBundle = new DefaultErrorBundle((Exception) e);
                String errorMessage = ErrorMessageFactory.getMessage(view().context(), errorBundle.getException());
                // An IOException goes to the general message bar; any other failure, such as an
                // unknown code, is shown under the field.
                if (e instanceof IOException) {
                    view().showError(errorMessage);
                } else {
                    view().promoCodeError(errorMessage);
                }
            }
        }
    }
}
