/*
 * Receives the outcome of an ID scan together with the QR code it was started with.
 */
package com.telrotra.android.common.helpers.blinkID;

import com.telrotra.android.data.entity.userID.UserLicense;

public interface BlinkIDScannerListener {
    void onScannerSuccess(UserLicense userLicense, String qrCode);
    void onScannerFail(String qrCode);
}
