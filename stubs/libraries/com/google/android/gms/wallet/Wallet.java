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
    return new PaymentsClient(context, options);
  }

  /** Which Google Pay environment the client talks to. */
  public static final class WalletOptions {

    public final int environment;

    private WalletOptions(Builder builder) {
      this.environment = builder.environment;
    }

    public static final class Builder {

      private int environment = WalletConstants.ENVIRONMENT_PRODUCTION;

      public Builder setEnvironment(int environment) {
        this.environment = environment;
        return this;
      }

      @NonNull
      public WalletOptions build() {
        return new WalletOptions(this);
      }
    }
  }
}
