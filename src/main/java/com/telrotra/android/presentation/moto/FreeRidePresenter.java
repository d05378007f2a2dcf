/*
 * Loads the two parts of the free-ride screen for an attached view: the referral code through
 * UserReferralCode and the reward details through GetConfig. Each request checks that a view is
 * attached and then runs its use case with an observer; the config request also shows loading,
 * which its observer hides on success or failure. Every observer callback checks for a view first,
 * because a result can arrive after detachView, which also clears both use cases. Failures are
 * turned into display messages by ErrorMessageFactory.
 */
package com.telrotra.android.presentation.moto;

import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.exception.DefaultErrorBundle;
import com.telrotra.android.common.exception.ErrorMessageFactory;
import com.telrotra.android.data.entity.config.Config;
import com.telrotra.android.data.entity.payment.ReferralCode;
import com.telrotra.android.domain.interactor.DefaultObserver;
import com.telrotra.android.domain.interactor.user.GetConfig;
import com.telrotra.android.domain.interactor.user.UserReferralCode;
import com.telrotra.android.presentation.base.BasePresenter;

import javax.inject.Inject;

@PerActivity public class FreeRidePresenter extends BasePresenter<FreeRideContract.View> implements FreeRideContract.Presenter{

    private final UserReferralCode userReferralCodeUseCase;
    private final GetConfig getConfigUseCase;

    @Inject
    FreeRidePresenter(UserReferralCode userReferralCodeUseCase, GetConfig getConfigUseCase) {
        this.userReferralCodeUseCase = userReferralCodeUseCase;
        this.getConfigUseCase = getConfigUseCase;
    }

    @Override
    public void attachView(FreeRideContract.View view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        userReferralCodeUseCase.clear();
        getConfigUseCase.clear();
    }

    @Override
    public void getReferralCode() {
        // checkViewAttached comes from BasePresenter and guards against a request made before
        // attachView.
        checkViewAttached();
        userReferralCodeUseCase.execute(new PromoCodeObserver());
    }

    @Override
    public void getReferralText() {
        checkViewAttached();
        // Loading is shown only for the config request; the code request runs without it.
        view().showLoading();
        getConfigUseCase.execute(new GetConfigObservable());
    }

    private class PromoCodeObserver extends DefaultObserver<ReferralCode>{
        @Override public void onSuccess(ReferralCode promoCode) {
            if (view() != null)
                view().showReferralCode(promoCode.getCode());
        }

        /**
         * The failure is wrapped in a DefaultErrorBundle and turned into a message using the
         * view's context.
         */
        @Override public void onError(Throwable e) {
            if (view() != null)
                view().showError(ErrorMessageFactory.getMessage(
                        view().context(),
                        new DefaultErrorBundle((Exception) e).getException()));
        }
    }

    private class GetConfigObservable extends DefaultObserver<Config>{

        @Override
        public void onSuccess(Config config) {
            // hideLoading pairs with the showLoading in getReferralText; the success and error
            // paths both call it.
            if (view() != null) {
                view().hideLoading();
                view().populateReferralText(config.getReferral());
            }
        }

        @Override
        public void onError(Throwable e) {
            if (view() != null) {
                view().hideLoading();
                view().showError(ErrorMessageFactory.getMessage(
                        view().context(),
                        new DefaultErrorBundle((Exception) e).getException()));
            }
        }
    }
}
