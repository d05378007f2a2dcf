/*
 * Stand-in for com.microblink.uisettings.BlinkIdUISettings of Microblink BlinkID, an ID-document
 * scanner with native code that is not served on Maven Central: the settings of the ID scanning
 * screen, with the recognizers it fills.
 */
package com.microblink.uisettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.recognizers.RecognizerBundle;
import com.microblink.fragment.overlay.blinkid.reticleui.ReticleOverlayStrings;

public class BlinkIdUISettings extends UISettings {

  private final RecognizerBundle recognizerBundle;
  @Nullable private ReticleOverlayStrings strings;

  public BlinkIdUISettings(@NonNull RecognizerBundle recognizerBundle) {
    this.recognizerBundle = recognizerBundle;
  }

  public void setStrings(@NonNull ReticleOverlayStrings strings) {
    this.strings = strings;
  }
}
