/*
 * Stand-in for com.microblink.entities.recognizers.RecognizerBundle of Microblink BlinkID, an
 * ID-document scanner with native code that is not served on Maven Central: the recognizers of a
 * scan. No scanner ever returns results here, so loading from an intent leaves them empty.
 */
package com.microblink.entities.recognizers;

import android.content.Intent;

import androidx.annotation.NonNull;

public class RecognizerBundle {

  public RecognizerBundle(@NonNull Recognizer... recognizers) {
  }

  /** Fills the recognizers with the results a scan put in the intent: none here. */
  public void loadFromIntent(@NonNull Intent data) {
  }
}
