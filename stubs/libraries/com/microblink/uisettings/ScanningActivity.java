/*
 * Part of the stand-in for Microblink BlinkID, an ID-document scanner with native code that is not
 * served on Maven Central. Where BlinkID would show its scanning screen, this activity (declared in
 * the app's manifest) closes at once with RESULT_CANCELED and no data: there is no scanner on this
 * host, so every scan ends without a result.
 */
package com.microblink.uisettings;

import android.app.Activity;
import android.os.Bundle;

public class ScanningActivity extends Activity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setResult(RESULT_CANCELED);
    finish();
  }
}
