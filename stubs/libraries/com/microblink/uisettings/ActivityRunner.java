/*
 * Stand-in for com.microblink.uisettings.ActivityRunner of Microblink BlinkID, an ID-document
 * scanner with native code that is not served on Maven Central. There is no scanner on this host:
 * no scanning screen is started, so a scan ends without a result.
 */
package com.microblink.uisettings;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public final class ActivityRunner {

  private ActivityRunner() {
  }

  /** Would start the scanning screen for a result: no scanner here, so nothing starts. */
  public static void startActivityForResult(@NonNull Activity activity, int requestCode,
      @NonNull UISettings uiSettings) {
  }

  /** Would start the scanning screen for a result: no scanner here, so nothing starts. */
  public static void startActivityForResult(@NonNull Fragment fragment, int requestCode,
      @NonNull UISettings uiSettings) {
  }
}
