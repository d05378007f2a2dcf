/*
 * Stand-in for a date read from an ID document by Microblink BlinkID, an ID-document scanner with
 * native code that is not served on Maven Central. Nothing is scanned here, so it is empty.
 */
package com.microblink.results.date;

import androidx.annotation.NonNull;

public class DateResult {

  private final String stringResult;

  public DateResult(@NonNull String stringResult) {
    this.stringResult = stringResult;
  }

  /** The date as written on the document ("" when nothing was read). */
  @NonNull
  public String getStringResult() {
    return stringResult;
  }
}
