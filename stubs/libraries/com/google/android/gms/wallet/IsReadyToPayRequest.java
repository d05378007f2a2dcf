/*
 * Stand-in for com.google.android.gms.wallet.IsReadyToPayRequest of Google Pay
 * (play-services-wallet), which is not served on Maven Central and is a billing service: this
 * stand-in never completes a payment.
 */
package com.google.android.gms.wallet;

import androidx.annotation.NonNull;

/** An isReadyToPay request, as the Google Pay API JSON it was made from. */
public final class IsReadyToPayRequest {

  private final String json;

  private IsReadyToPayRequest(String json) {
    this.json = json;
  }

  @NonNull
  public static IsReadyToPayRequest fromJson(@NonNull String isReadyToPayRequestJson) {
    return new IsReadyToPayRequest(isReadyToPayRequestJson);
  }

  @NonNull
  public String toJson() {
    return json;
  }
}
