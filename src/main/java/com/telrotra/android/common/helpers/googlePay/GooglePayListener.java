/*
 * Callbacks GooglePayHelper uses to report readiness and each payment sheet outcome.
 */
package com.telrotra.android.common.helpers.googlePay;

import org.json.JSONObject;

public interface GooglePayListener {
    void onPaySuccess(JSONObject data);

    void onPayError(String message);

    void onPayCancelled();

    void isReadyToPay(boolean readyToPay);
}
