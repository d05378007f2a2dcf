/*
 * Stand-in for com.microblink.fragment.overlay.blinkid.reticleui.ReticleOverlayStrings of
 * Microblink BlinkID, an ID-document scanner with native code that is not served on Maven Central:
 * the texts of the scanning screen.
 */
package com.microblink.fragment.overlay.blinkid.reticleui;

import android.content.Context;

import androidx.annotation.NonNull;

public class ReticleOverlayStrings {

  private ReticleOverlayStrings() {
  }

  public static class Builder {

    public Builder(@NonNull Context context) {
    }

    /** What the user is told while the front of the document is scanned: no scan here. */
    public Builder setFirstSideInstructionsText(@NonNull String text) {
      return this;
    }

    @NonNull
    public ReticleOverlayStrings build() {
      return new ReticleOverlayStrings();
    }
  }
}
