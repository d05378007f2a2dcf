/*
 * Stand-in for com.microblink.fragment.overlay.blinkid.reticleui.ReticleOverlayStrings of
 * Microblink BlinkID, an ID-document scanner with native code that is not served on Maven Central:
 * the texts of the scanning screen.
 */
package com.microblink.fragment.overlay.blinkid.reticleui;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ReticleOverlayStrings {

  @Nullable private final String firstSideInstructionsText;

  private ReticleOverlayStrings(@Nullable String firstSideInstructionsText) {
    this.firstSideInstructionsText = firstSideInstructionsText;
  }

  public static class Builder {

    private String firstSideInstructionsText;

    public Builder(@NonNull Context context) {
    }

    /** What the user is told while the front of the document is scanned. */
    public Builder setFirstSideInstructionsText(@NonNull String text) {
      this.firstSideInstructionsText = text;
      return this;
    }

    @NonNull
    public ReticleOverlayStrings build() {
      return new ReticleOverlayStrings(firstSideInstructionsText);
    }
  }
}
