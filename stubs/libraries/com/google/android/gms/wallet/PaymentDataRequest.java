/*
 * Stand-in for com.google.android.gms.wallet.PaymentDataRequest of Google Pay
 * (play-services-wallet), which is not served on Maven Central and is a billing service: this
 * stand-in never completes a payment.
 */
package com.google.android.gms.wallet;

import androidx.annotation.NonNull;

/** A payment sheet request; PaymentsClient answers it without reading it. */
public final class PaymentDataRequest {

  private PaymentDataRequest() {
  }

  @NonNull
  public static PaymentDataRequest fromJson(@NonNull String paymentDataRequestJson) {
    return new PaymentDataRequest();
  }
}
