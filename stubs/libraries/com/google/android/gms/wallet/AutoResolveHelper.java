/*
 * Stand-in for com.google.android.gms.wallet.AutoResolveHelper of Google Pay
 * (play-services-wallet), which is not served on Maven Central and is a billing service: this
 * stand-in never completes a payment. As with Google Pay, the outcome of a payment task reaches
 * the activity's onActivityResult under the given request code: a failed task (the only kind this
 * stand-in makes) comes back as RESULT_ERROR with its Status, through PaymentResultActivity.
 */
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public class AutoResolveHelper {

  /** The result code of a failed request; getStatusFromIntent gives its Status. */
  public static final int RESULT_ERROR = 1;

  static final String EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status";

  private AutoResolveHelper() {
  }

  public static <TResult> void resolveTask(@NonNull Task<TResult> task,
      @NonNull Activity activity, int requestCode) {
    task.addOnCompleteListener(activity, completed -> {
      if (completed.isSuccessful() || activity.isFinishing()) {
        return;
      }
      Exception exception = completed.getException();
      Status status = exception instanceof ApiException
          ? ((ApiException) exception).getStatus()
          : new Status(CommonStatusCodes.INTERNAL_ERROR, String.valueOf(exception));
      Intent intent = new Intent(activity, PaymentResultActivity.class);
      intent.putExtra(EXTRA_STATUS, status);
      activity.startActivityForResult(intent, requestCode);
    });
  }

  @Nullable
  public static Status getStatusFromIntent(@Nullable Intent data) {
    return data != null ? data.getParcelableExtra(EXTRA_STATUS) : null;
  }
}
