/*
 * Runs the two network steps of the parking check and turns their outcomes into view callbacks.
 * attachView pushes the uploading state and uploadPhoto starts the upload use case. On success the
 * upload observer tells the view, which then calls startProcessingPhoto to fetch the parking
 * status. The status observer maps the returned string to a finished or failed callback, and
 * detachView clears both use cases.
 */
package com.telrotra.android.presentation.moto;

import com.google.gson.JsonObject;
import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.utils.LogUtils;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.domain.interactor.DefaultObserver;
import com.telrotra.android.domain.interactor.moto.GetParkingStatus;
import com.telrotra.android.domain.interactor.moto.UploadScooterPhoto;
import com.telrotra.android.presentation.base.BasePresenter;

import javax.inject.Inject;

import retrofit2.Response;

@PerActivity
public class VerifyParkingPresenter extends BasePresenter<VerifyParkingContract.View> implements VerifyParkingContract.Presenter {
    private static final String TAG = VerifyParkingPresenter.class.getSimpleName();
    /**
     * Status strings compared against the value GetParkingStatus delivers; BAD_PHOTO and INVALID
     * are also passed on to the view as failure reasons.
     */
    public static final String VALID = "VALID";
    public static final String INVALID = "INVALID";
    public static final String BAD_PHOTO = "BAD_PHOTO";
    public static final String TIMEDOUT = "TIMEDOUT";

    private final UploadScooterPhoto uploadScooterPhotoUseCase;
    private final GetParkingStatus getParkingStatusUseCase;
    private final PreferencesHelper preferencesHelper;

    @Inject
    VerifyParkingPresenter(UploadScooterPhoto uploadScooterPhoto, GetParkingStatus getParkingStatus, PreferencesHelper preferencesHelper) {
        this.uploadScooterPhotoUseCase = uploadScooterPhoto;
        this.getParkingStatusUseCase = getParkingStatus;
        this.preferencesHelper = preferencesHelper;
    }

    @Override
    public void attachView(VerifyParkingContract.View view) {
        super.attachView(view);

        // Pushing the state here starts the first bar as soon as the view attaches, before any
        // upload is requested.
        view().updateProgress(ParkingState.UPLOADING_PHOTO);
    }

    @Override
    public void detachView() {
        super.detachView();
        uploadScooterPhotoUseCase.clear();
        getParkingStatusUseCase.clear();
    }

    @Override
    public void uploadPhoto(String image, String tripId, double latitude, double longitude) {
        checkViewAttached();

        // A new observer for each call; the presenter keeps no reference to it.
        UploadScooterPhotoObserver uploadScooterPhotoObserver = new UploadScooterPhotoObserver();
        uploadScooterPhotoUseCase.execute(image, tripId, latitude, longitude, uploadScooterPhotoObserver);
    }

    @Override
    public void startProcessingPhoto() {
        // Unlike uploadPhoto, this skips checkViewAttached; the observer checks view() before each
        // callback instead.
        GetParkingStatusObserver getParkingStatusObserver = new GetParkingStatusObserver();
        getParkingStatusUseCase.execute(getParkingStatusObserver);
    }

    private class UploadScooterPhotoObserver extends DefaultObserver<Response<JsonObject>> {
        @Override
        public void onSuccess(Response<JsonObject> response) {
            // The stored photo is cleared even with no view attached, so a later startPhotoUpload
            // finds no image and finishes.
            if (view() != null) {
                view().uploadFinished();
            }

            // Delete scooter picture from preferences
            preferencesHelper.setScooterLocationImage(null);

            LogUtils.debugLog(TAG, "Vehicle Image Uploaded!");
        }

        @Override
        public void onError(Throwable e) {
            // The view receives only a fixed message; the cause goes to the debug log.
            LogUtils.debugLog(TAG, "Vehicle Image upload failed: " + e.getMessage());

            if (view() == null) return;

            view().showError("Image upload failed.");
        }
    }

    private class GetParkingStatusObserver extends DefaultObserver<String> {
        @Override
        public void onSuccess(String parkingStatus) {
            // The subscription is disposed as soon as a status arrives, before the view is
            // touched.
            if (!isDisposed()) dispose();

            LogUtils.debugLog(TAG, "Image finished processing with parking status: " + parkingStatus);

            if (view() == null) return;

            // unknown statuses leave the view untouched
            int status = -1;
            // A switch on a null String throws NullPointerException. TIMEDOUT counts as finished,
            // like VALID: "TIMEDOUT" gives 0, which falls through to photoProcessFinished.
            switch (parkingStatus) {
                case VALID:
                    status = 1;
                    break;
                case INVALID:
                    status = 3;
                    break;
                case BAD_PHOTO:
                    status = 2;
                    break;
                case TIMEDOUT:
                    status = 0;
                    break;
                default:
                    break;
            }
            switch (status) {
                case 0:
                case 1:
                    view().photoProcessFinished();
                    break;
                case 2:
                    view().photoProcessFailed(BAD_PHOTO);
                    break;
                case 3:
                    view().photoProcessFailed(INVALID);
            }
        }

        @Override
        public void onError(Throwable exception) {
            // Errors go to the base presenter's showErrorMessage rather than photoProcessFailed.
            if (!isDisposed()) dispose();

            showErrorMessage(exception);
        }
    }

}
