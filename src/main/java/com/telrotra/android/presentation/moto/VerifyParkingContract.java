/*
 * Declares both sides of the parking check: the view receives progress, upload-finished and result
 * callbacks, and the presenter starts the upload and then the status processing.
 */
package com.telrotra.android.presentation.moto;

import com.telrotra.android.presentation.base.BaseView;

public class VerifyParkingContract {
    interface View extends BaseView {
        void updateProgress(ParkingState parkingState);

        void uploadFinished();

        void photoProcessFinished();

        void photoProcessFailed(String parkingStatus);
    }

    interface Presenter {
        void uploadPhoto(String image, String tripId, double latitude, double longitude);

        void startProcessingPhoto();
    }
}
