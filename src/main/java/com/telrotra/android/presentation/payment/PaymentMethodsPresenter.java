/*
 * Reloads the user through the UserDetails use case and pushes the result to the attached view.
 * refreshBalance does a plain reload with an optional loader. refreshWallet shows the swipe
 * spinner and waits on the use case with the previous wallet amount. The walletRefreshing flag
 * links the two: while a wallet refresh is pending, a plain reload's success does not stop the
 * spinner. A user whose wallet is empty never reaches the view. detachView clears both use cases
 * and resets the flag.
 */
package com.telrotra.android.presentation.payment;

import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.exception.DefaultErrorBundle;
import com.telrotra.android.common.exception.ErrorMessageFactory;
import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.domain.interactor.DefaultObserver;
import com.telrotra.android.domain.interactor.user.GetConfig;
import com.telrotra.android.domain.interactor.user.UserDetails;
import com.telrotra.android.presentation.base.BasePresenter;

import javax.inject.Inject;

@PerActivity
public class PaymentMethodsPresenter extends BasePresenter<PaymentMethodsContract.View> implements PaymentMethodsContract.Presenter{
    private final UserDetails userDetailsUseCase;
    private final GetConfig getConfigUseCase;
    private final UserPreferencesHelper preferencesHelper;
    private final AnalyticsHelper analyticsHelper;
    /**
     * Set only by refreshWallet and cleared by its observer or by detachView; UserDetailsObserver
     * reads it.
     */
    private boolean walletRefreshing = false;

    @Inject
    PaymentMethodsPresenter(UserDetails userDetailsUseCase, GetConfig getConfigUseCase, UserPreferencesHelper preferencesHelper, AnalyticsHelper analyticsHelper) {
        this.userDetailsUseCase = userDetailsUseCase;
        this.getConfigUseCase = getConfigUseCase;
        this.preferencesHelper = preferencesHelper;
        this.analyticsHelper = analyticsHelper;
    }

    @Override
    public void detachView() {
        super.detachView();
        // Both use cases are cleared so responses that arrive after detaching are not delivered to
        // a view that is gone.
        userDetailsUseCase.clear();
        getConfigUseCase.clear();
        walletRefreshing = false;
    }

    @Override
    public void refreshBalance(boolean showLoader, boolean updateConfig) {
        // This path relies on checkViewAttached, while refreshWallet just returns when no view is
        // attached.
        checkViewAttached();
        if (showLoader){
            view().showLoading();
        }

        userDetailsUseCase.execute(new UserDetailsObserver(), updateConfig);
    }

    @Override
    public void refreshWallet(double previousAmount) {
        if (view() == null) {
            return;
        }

        view().setRefreshing(true);
        walletRefreshing = true;

        // The wallet refresh uses its own observer so only its completion, success or error,
        // clears walletRefreshing.
        userDetailsUseCase.executeAndWaitForWalletUpdate(previousAmount, new UpdateWalletObserver());
    }

    private class UserDetailsObserver extends DefaultObserver<UserQuery> {

        @Override
        public void onSuccess(UserQuery userQuery) {
            if (view() != null) {
                view().hideLoading();

                // Example: a pull-to-refresh finishes while a wallet refresh is still waiting, so
                // the spinner keeps running until UpdateWalletObserver stops it.
                if (!walletRefreshing) {
                    view().setRefreshing(false);
                }

                // An empty wallet skips updateBalance, so the fragment keeps its previous header,
                // cards and promos.
                if (!userQuery.isWalletEmpty()) {
                    view().updateBalance(userQuery);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            if (view() != null) {
                view().hideLoading();
                // The error path only hides the loader; the fragment's showError stops the swipe
                // spinner.
                view().showError(ErrorMessageFactory.getMessage(view().context(), new DefaultErrorBundle((Exception) e).getException()));
            }
        }
    }

    private class UpdateWalletObserver extends DefaultObserver<UserQuery> {
        @Override
        protected void onSuccess(UserQuery user) {
            // The flag is reset before the view check so a reply arriving after detach still ends
            // the pending state.
            walletRefreshing = false;
            if (view() != null) {
                view().setRefreshing(false);
                if (!user.isWalletEmpty()) {
                    view().updateBalance(user);
                }

            }
        }

        @Override
        public void onError(Throwable e) {
            walletRefreshing = false;
            if (view() != null) {
                // hideLoading is called here instead of setRefreshing; the spinner is stopped by
                // the fragment's showError.
                view().hideLoading();
                view().showError(ErrorMessageFactory.getMessage(view().context(), new DefaultErrorBundle((Exception) e).getException()));
            }
        }
    }
}
