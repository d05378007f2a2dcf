/*
 * Starts a ride from a scanned QR value through the StartRide use case and routes the outcome to
 * the attached unlock view. A private observer turns success into rideStarted and the typed
 * failure hooks into the matching view callbacks, adding the original request to the terms and
 * licence cases. startingInProgress blocks another start while one is pending or after success,
 * and is reset only on error.
 */
package com.telrotra.android.presentation.lock;

import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.data.entity.moto.CurrentRide;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.domain.interactor.StartTripObserver;
import com.telrotra.android.domain.interactor.moto.StartRide;
import com.telrotra.android.presentation.base.BasePresenter;
import com.telrotra.android.presentation.base.BaseView;

import java.util.HashMap;

import javax.inject.Inject;

@PerActivity
public class HowToUnlockPresenter extends BasePresenter<HowToLockContract.UnlockView> implements HowToLockContract.UnlockPresenter {

    private final StartRide startRideUseCase;
    private final PreferencesHelper preferencesHelper;
    private final AnalyticsHelper analyticsHelper;
    /**
     * True from the start of a request until an error; success leaves it set, so later startRide
     * calls are ignored.
     */
    private boolean startingInProgress = false;

    @Inject
    HowToUnlockPresenter(StartRide startRideUseCase, PreferencesHelper preferencesHelper, AnalyticsHelper analyticsHelper) {
        this.startRideUseCase = startRideUseCase;
        this.preferencesHelper = preferencesHelper;
        this.analyticsHelper = analyticsHelper;
    }

    @Override
    public void detachView() {
        super.detachView();
        // Clears the use case once the view goes away; the activity calls detachView from
        // onDestroy.
        startRideUseCase.clear();
    }

    @Override
    public void startRide(String cameraQRValue) {
        // Requests are dropped when no view is attached or a start is already pending or has
        // succeeded.
        if (view() != null && !startingInProgress) {
            startingInProgress = true;
            StartRideObserver startRideObserver = new StartRideObserver();
            // The QR value is kept on the observer so getRequest can return it in needToCheckTerms
            // and needToUploadLicense.
            startRideObserver.setRequest(cameraQRValue);
            startRideUseCase.execute(cameraQRValue, startRideObserver);
        }
    }

    private class StartRideObserver extends StartTripObserver<CurrentRide> {

        @Override
        public BaseView getView() {
            return HowToUnlockPresenter.this.view();
        }

        @Override
        public void onSuccess(CurrentRide currentRide) {
            // Passes null to addToCurrentScooterLocations before telling the view; the view call
            // is skipped if the view has detached.
            preferencesHelper.addToCurrentScooterLocations(null);
            if (view() != null) view().rideStarted(currentRide);
        }

        @Override
        public void onError(Throwable throwable) {
            // Resets the guard first so startRide can be tried again, then lets StartTripObserver
            // handle the error.
            startingInProgress = false;
            super.onError(throwable);
        }

        @Override
        protected void scooterError(String operatorId, String scooterId, String additionalInfo) {
            // The activity receives operatorId as its reason and scooterId as its key.
            view().scooterError(operatorId, scooterId, additionalInfo);
        }

        @Override
        protected void scooterNetworkError(String operatorId) {
            view().scooterNetworkError(operatorId);
        }

        @Override
        protected void scooterMalfunction(String operatorId) {
            view().scooterMalfunction(operatorId);
        }

        @Override
        protected void needToCheckTerms(String operatorId, String language) {
            // String.valueOf turns the stored request into the string the activity returns under
            // REQUEST.
            view().needToCheckTerms(operatorId, language, String.valueOf(getRequest()));
        }

        @Override
        protected void needToUploadLicense() {
            view().needToUploadLicense(String.valueOf(getRequest()));
        }

        @Override
        protected void uploadScooterError(HashMap<String, Object> params) {
            // Sends the failure params as an analytics event named Start Ride Failed.
            analyticsHelper.trackMixpanelEvent("Start Ride Failed", params);
        }
    }
}
