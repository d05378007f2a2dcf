/*
 * Stand-in for com.google.android.gms.wallet.IsReadyToPayRequest of Google Pay
 * (play-services-wallet), which is not served on Maven Central and is a billing service: this
 * stand-in never completes a payment.
 */
package com.google.android.gms.wallet;

import androidx.annotation.NonNull;

/** An isReadyToPay request; PaymentsClient answers it without reading it. */
public final class IsReadyToPayRequest {

  private IsReadyToPayRequest() {
  }

  @NonNull
  public static IsReadyToPayRequest fromJson(@NonNull String isReadyToPayRequestJson) {
    return new IsReadyToPayRequest();
  }
}
