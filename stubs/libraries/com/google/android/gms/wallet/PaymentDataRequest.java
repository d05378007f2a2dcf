/*
 * Stand-in for com.google.android.gms.wallet.PaymentDataRequest of Google Pay
 * (play-services-wallet), which is not served on Maven Central and is a billing service: this
 * stand-in never completes a payment.
 */
package com.google.android.gms.wallet;

import androidx.annotation.NonNull;

/** A payment sheet request, as the Google Pay API JSON it was made from. */
public final class PaymentDataRequest {

  private final String json;

  private PaymentDataRequest(String json) {
    this.json = json;
  }

  @NonNull
  public static PaymentDataRequest fromJson(@NonNull String paymentDataRequestJson) {
    return new PaymentDataRequest(paymentDataRequestJson);
  }

  @NonNull
  public String toJson() {
    return json;
  }
}
