/*
 * Stand-in for com.google.android.gms.wallet.PaymentData of Google Pay (play-services-wallet),
 * which is not served on Maven Central and is a billing service: this stand-in never completes a
 * payment, so no payment data is ever returned.
 */
package com.google.android.gms.wallet;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class PaymentData {

  /** The payment data of a payment sheet's result: none, as no payment is ever completed. */
  @Nullable
  public static PaymentData getFromIntent(@NonNull Intent data) {
    return null;
  }

  @NonNull
  public abstract String toJson();
}
