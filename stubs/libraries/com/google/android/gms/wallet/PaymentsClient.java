/*
 * Stand-in for com.google.android.gms.wallet.PaymentsClient of Google Pay (play-services-wallet),
 * which is not served on Maven Central and is a billing service. It answers as a device on which
 * Google Pay is not available: both requests fail with an ApiException, so the app is never told
 * that Google Pay is ready and no payment is ever completed.
 */
package com.google.android.gms.wallet;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {

  static final String NOT_AVAILABLE = "Google Pay is not available on this device.";

  PaymentsClient() {
  }

  @NonNull
  public Task<Boolean> isReadyToPay(@NonNull IsReadyToPayRequest request) {
    return Tasks.forException(notAvailable());
  }

  @NonNull
  public Task<PaymentData> loadPaymentData(@NonNull PaymentDataRequest request) {
    return Tasks.forException(notAvailable());
  }

  private static ApiException notAvailable() {
    return new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, NOT_AVAILABLE));
  }
}
