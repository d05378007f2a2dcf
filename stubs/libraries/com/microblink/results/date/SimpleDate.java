/*
 * Stand-in for a date read from a document's machine-readable zone by Microblink BlinkID, an
 * ID-document scanner with native code that is not served on Maven Central. Nothing is scanned
 * here, so it is empty.
 */
package com.microblink.results.date;

import androidx.annotation.NonNull;

public class SimpleDate {

  private final String originalDateString;

  public SimpleDate(@NonNull String originalDateString) {
    this.originalDateString = originalDateString;
  }

  /** The date as written in the machine-readable zone ("" when nothing was read). */
  @NonNull
  public String getOriginalDateString() {
    return originalDateString;
  }
}
