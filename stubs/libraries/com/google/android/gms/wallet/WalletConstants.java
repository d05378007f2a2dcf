/*
 * Stand-in for com.google.android.gms.wallet.WalletConstants of Google Pay (play-services-wallet),
 * which is not served on Maven Central and is a billing service: this stand-in never completes a
 * payment.
 */
package com.google.android.gms.wallet;

public final class WalletConstants {

  /** The live Google Pay environment. */
  public static final int ENVIRONMENT_PRODUCTION = 1;

  private WalletConstants() {
  }
}
