/*
 * Stand-in for com.microblink.uisettings.ActivityRunner of Microblink BlinkID, an ID-document
 * scanner with native code that is not served on Maven Central. There is no scanner on this host:
 * the scanning screen started here (ScanningActivity) closes at once, so a scan ends without a
 * result.
 */
package com.microblink.uisettings;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public final class ActivityRunner {

  private ActivityRunner() {
  }

  /** Starts the scanning screen for a result. */
  public static void startActivityForResult(@NonNull Activity activity, int requestCode,
      @NonNull UISettings uiSettings) {
    activity.startActivityForResult(new Intent(activity, ScanningActivity.class), requestCode);
  }

  /** Starts the scanning screen for a result delivered to the fragment. */
  public static void startActivityForResult(@NonNull Fragment fragment, int requestCode,
      @NonNull UISettings uiSettings) {
    fragment.startActivityForResult(new Intent(fragment.requireContext(), ScanningActivity.class), requestCode);
  }
}
