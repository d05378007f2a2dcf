/*
 * Stand-in for com.microblink.entities.recognizers.Recognizer of Microblink BlinkID, an
 * ID-document scanner with native code that is not served on Maven Central. Nothing is scanned
 * here, so a recognizer's result stays empty.
 */
package com.microblink.entities.recognizers;

import androidx.annotation.NonNull;

public abstract class Recognizer {

  /** A recognizer's result: Empty until a scan fills it. */
  public abstract static class Result {

    /** How far the recognition got. */
    public enum State {
      Empty,
      Valid
    }

    @NonNull
    public State getResultState() {
      return State.Empty;
    }
  }
}
