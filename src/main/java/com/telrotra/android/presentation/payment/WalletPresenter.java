/*
 * Loads wallet packages and changes the auto-reload top-up setting for the attached wallet view,
 * each through its own use case. Each public action checks that a view is attached and shows
 * loading, then runs its use case with an inner observer. The observer hides loading and passes
 * the result to the view, or turns the error into a localized message. Every observer callback
 * checks view() for null, because a result can come back after detachView.
 */
package com.telrotra.android.presentation.payment;

import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.exception.DefaultErrorBundle;
import com.telrotra.android.common.exception.ErrorMessageFactory;
import com.telrotra.android.data.entity.payment.WalletPackage;
import com.telrotra.android.data.entity.user.ProfileInfo;
import com.telrotra.android.data.entity.user.UserProperty;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.domain.interactor.DefaultObserver;
import com.telrotra.android.domain.interactor.payment.GetPackages;
import com.telrotra.android.domain.interactor.user.UpdateUser;
import com.telrotra.android.presentation.base.BasePresenter;

import java.util.List;

import javax.inject.Inject;

@PerActivity
public class WalletPresenter extends BasePresenter<PaymentContract.WalletView> implements PaymentContract.WalletPresenter {
    private final GetPackages getPackagesUseCase;
    private final UpdateUser updateUserUseCase;
    @Inject
    WalletPresenter(GetPackages getPackagesUseCase, UpdateUser updateUserUseCase) {
        this.getPackagesUseCase = getPackagesUseCase;
        this.updateUserUseCase = updateUserUseCase;
    }

    @Override
    public void detachView() {
        super.detachView();
        this.getPackagesUseCase.clear();
    }

    @Override
    public void getPackages() {
        checkViewAttached();
        view().showLoading();
        getPackagesUseCase.execute(new GetPackagesObservable());
    }

    void updateAutoReload(boolean autoReload) {
        checkViewAttached();
        view().showLoading();
        // The profile change carries the new auto-reload flag under the TOP_UP property.
        ProfileInfo profileInfo = ProfileInfo.create(autoReload, UserProperty.TOP_UP).build();
        updateUserUseCase.execute(profileInfo, new UpdateUserObservable());
    }

    private class GetPackagesObservable extends DefaultObserver<List<WalletPackage>> {

        @Override
        protected void onSuccess(List<WalletPackage> walletPackages) {
            if(view() != null){
                view().hideLoading();
                view().updatePackages(walletPackages);
            }
        }

        @Override
        public void onError(Throwable e) {
            if(view() != null){
                view().hideLoading();
                // The error is wrapped in a bundle and turned into display text using the view's
                // context.
                DefaultErrorBundle errorBundle = new DefaultErrorBundle((Exception) e);
                String errorMessage = ErrorMessageFactory.getMessage(view().context(), errorBundle.getException());
                view().showError(errorMessage);
            }
        }
    }

    private class UpdateUserObservable extends DefaultObserver<UserQuery>{

        @Override
        protected void onSuccess(UserQuery userQuery) {
            if(view() != null){
                view().hideLoading();
                view().autoReloadUpdated(userQuery);
            }
        }

        @Override
        public void onError(Throwable e) {
            if(view() != null){
                view().hideLoading();
                // On failure the view still gets autoReloadUpdated, with null in place of a
                // UserQuery, before the error text is shown.
                view().autoReloadUpdated(null);
                DefaultErrorBundle errorBundle = new DefaultErrorBundle((Exception) e);
                String errorMessage = ErrorMessageFactory.getMessage(view().context(), errorBundle.getException());
                view().showError(errorMessage);
            }
        }
    }
}
