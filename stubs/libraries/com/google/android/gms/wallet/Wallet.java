/*
 * Stand-in for com.google.android.gms.wallet.Wallet of Google Pay (play-services-wallet), which is
 * not served on Maven Central and is a billing service: this stand-in never completes a payment.
 */
package com.google.android.gms.wallet;

import android.content.Context;

import androidx.annotation.NonNull;

public final class Wallet {

  private Wallet() {
  }

  @NonNull
  public static PaymentsClient getPaymentsClient(@NonNull Context context,
      @NonNull WalletOptions options) {
    return new PaymentsClient();
  }

  /** Which Google Pay environment the client talks to; the stand-in client talks to none. */
  public static final class WalletOptions {

    private WalletOptions() {
    }

    public static final class Builder {

      public Builder setEnvironment(int environment) {
        return this;
      }

      @NonNull
      public WalletOptions build() {
        return new WalletOptions();
      }
    }
  }
}
