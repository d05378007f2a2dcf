/*
 * Controls a paired scooter: lockMyTelrotra and unlockMyTelrotra put the view's lock button into a
 * waiting state and run their use case with the given code, while getAddress shows loading as
 * GetLocationAddress resolves a coordinate. A lock or unlock success saves the returned UserQuery,
 * tracks an event and tells the view the scooter is locked or unlocked. A failure tracks an event
 * with the error message and shows an error with a fixed string id. Address results are saved and
 * shown, and detachView clears all three use cases.
 */
package com.telrotra.android.presentation.myTelrotra;

import android.util.Pair;

import com.telrotra.android.R;
import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.exception.DefaultErrorBundle;
import com.telrotra.android.common.exception.ErrorMessageFactory;
import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.domain.interactor.DefaultObserver;
import com.telrotra.android.domain.interactor.moto.GetLocationAddress;
import com.telrotra.android.domain.interactor.moto.myTelrotra.LockMyTelrotra;
import com.telrotra.android.domain.interactor.moto.myTelrotra.UnlockMyTelrotra;
import com.telrotra.android.presentation.base.BasePresenter;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.HashMap;

import javax.inject.Inject;

@PerActivity
public class MyTelrotraScooterPresenter extends BasePresenter<MyTelrotraScooterContract.View> implements MyTelrotraScooterContract.Presenter {
    private final LockMyTelrotra lockMyTelrotraUseCase;
    private final UnlockMyTelrotra unlockMyTelrotraUseCase;
    private final GetLocationAddress getLocationAddressUseCase;
    private final AnalyticsHelper analyticsHelper;
    private final UserPreferencesHelper userPreferencesHelper;

    @Inject
    MyTelrotraScooterPresenter(LockMyTelrotra lockMyTelrotraUseCase,
                             UnlockMyTelrotra unlockMyTelrotraUseCase, GetLocationAddress getLocationAddressUseCase,
                             AnalyticsHelper analyticsHelper, UserPreferencesHelper userPreferencesHelper) {
        this.lockMyTelrotraUseCase = lockMyTelrotraUseCase;
        this.unlockMyTelrotraUseCase = unlockMyTelrotraUseCase;
        this.getLocationAddressUseCase = getLocationAddressUseCase;
        this.analyticsHelper = analyticsHelper;
        this.userPreferencesHelper = userPreferencesHelper;
    }

    @Override
    public void lockMyTelrotra(String code) {
        // The view is used right after this check, so these public methods must be called with a
        // view attached; unlike the callbacks, they do not null-check view().
        checkViewAttached();
        view().lockingButtonWaitingState();
        LockMyTelrotraObserver observer = new LockMyTelrotraObserver();
        lockMyTelrotraUseCase.execute(code, observer);
    }

    @Override
    public void unlockMyTelrotra(String code) {
        checkViewAttached();
        // Lock and unlock share this waiting state. The view next hears from the observer through
        // scooterLocked, scooterUnlocked or myTelrotraError.
        view().lockingButtonWaitingState();
        UnlockMyTelrotraObserver observer = new UnlockMyTelrotraObserver();
        unlockMyTelrotraUseCase.execute(code, observer);
    }

    @Override
    public void getAddress(LatLng latLng) {
        checkViewAttached();
        // Both address callbacks call hideLoading, so each request ends with loading hidden if a
        // view is still attached when the result arrives.
        view().showLoading();
        GetLocationAddressObserver observer = new GetLocationAddressObserver();
        getLocationAddressUseCase.execute(latLng, observer);
    }

    @Override
    public void detachView() {
        super.detachView();
        this.lockMyTelrotraUseCase.clear();
        this.unlockMyTelrotraUseCase.clear();
        this.getLocationAddressUseCase.clear();
    }

    private class LockMyTelrotraObserver extends DefaultObserver<UserQuery> {
        @Override
        protected void onSuccess(UserQuery value) {
            // Saving and tracking come before the view check, so the new user state persists even
            // when the screen has detached.
            userPreferencesHelper.saveUserInfo(value);
            // Success events carry no props; only the failure events send an error_message.
            analyticsHelper.trackMixpanelEvent("My Telrotra Lock", null);
            if (view() != null) {
                view().scooterLocked();
            }
        }

        @Override
        public void onError(Throwable e) {
            HashMap<String, Object> props = new HashMap<>();
            props.put("error_message", e.getLocalizedMessage());
            analyticsHelper.trackMixpanelEvent("My Telrotra Lock Failed", props);

            if (view() != null) {
                // The view gets the fixed unable-to-lock id plus a detail message that
                // ErrorMessageFactory builds from the wrapped exception.
                view().myTelrotraError(R.string.unable_to_lock,
                        ErrorMessageFactory.getMessage(view().context(), new DefaultErrorBundle((Exception) e).getException())
                );
            }
        }
    }

    private class UnlockMyTelrotraObserver extends DefaultObserver<UserQuery> {
        @Override
        protected void onSuccess(UserQuery value) {
            userPreferencesHelper.saveUserInfo(value);
            analyticsHelper.trackMixpanelEvent("My Telrotra Unlock", null);
            if (view() != null) {
                view().scooterUnlocked();
            }
        }

        @Override
        public void onError(Throwable e) {
            HashMap<String, Object> props = new HashMap<>();
            props.put("error_message", e.getLocalizedMessage());
            analyticsHelper.trackMixpanelEvent("My Telrotra Unlock Failed", props);

            if (view() != null) {
                // Same error shape as locking, with the unable-to-unlock id.
                view().myTelrotraError(R.string.unable_to_unlock,
                        ErrorMessageFactory.getMessage(view().context(), new DefaultErrorBundle((Exception) e).getException())
                );
            }
        }
    }

    private class GetLocationAddressObserver extends DefaultObserver<Pair<String, String>> {

        @Override
        protected void onSuccess(Pair<String, String> value) {
            // Only the first element is saved, and it goes to the view as the address; the second
            // element is passed on as the country.
            userPreferencesHelper.saveMyTelrotraAddress(value.first);
            if (view() != null) {
                view().hideLoading();
                view().showAddress(value.first, value.second);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (view() != null) {
                view().hideLoading();
                // Address failures go through the generic showError, not myTelrotraError, so no
                // fixed string id accompanies them.
                view().showError(
                        ErrorMessageFactory.getMessage(view().context(), new DefaultErrorBundle((Exception) e).getException())
                );
            }
        }
    }
}
