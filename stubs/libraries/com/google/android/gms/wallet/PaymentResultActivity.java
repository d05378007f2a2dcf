/*
 * Part of the stand-in for Google Pay (play-services-wallet), which is not served on Maven Central
 * and is a billing service. Where Google Pay would show its payment sheet, this activity (declared
 * in the app's manifest) hands the failed request's Status back to the calling activity as
 * AutoResolveHelper.RESULT_ERROR and closes; it shows nothing and takes no payment.
 */
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentResultActivity extends Activity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent result = new Intent();
    result.putExtra(AutoResolveHelper.EXTRA_STATUS,
        getIntent().<android.os.Parcelable>getParcelableExtra(AutoResolveHelper.EXTRA_STATUS));
    setResult(AutoResolveHelper.RESULT_ERROR, result);
    finish();
  }
}
