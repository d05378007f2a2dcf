/*
 * Three photo-handling stages, each holding the string resource id that getMessageRes returns for
 * display.
 */
package com.telrotra.android.presentation.moto;

import com.telrotra.android.R;

public enum ParkingState {

    UPLOADING_PHOTO(R.string.uploadingPhoto),
    PROCESSING_PHOTO(R.string.parkingProcessing),
    ANALYZING_PHOTO(R.string.analyzingParking);

    private final int messageRes;

    ParkingState(int messageRes) {
        this.messageRes = messageRes;
    }

    public int getMessageRes() {
        return messageRes;
    }
}
