/*
 * Stand-in for com.microblink.uisettings.BlinkIdUISettings of Microblink BlinkID, an ID-document
 * scanner with native code that is not served on Maven Central: the settings of the ID scanning
 * screen, which closes at once here (see ActivityRunner), so nothing in them is kept.
 */
package com.microblink.uisettings;

import androidx.annotation.NonNull;

import com.microblink.entities.recognizers.RecognizerBundle;
import com.microblink.fragment.overlay.blinkid.reticleui.ReticleOverlayStrings;

public class BlinkIdUISettings extends UISettings {

  public BlinkIdUISettings(@NonNull RecognizerBundle recognizerBundle) {
  }

  public void setStrings(@NonNull ReticleOverlayStrings strings) {
  }
}
