/*
 * Stand-in for com.microblink.entities.recognizers.Recognizer of Microblink BlinkID, an
 * ID-document scanner with native code that is not served on Maven Central. Nothing is scanned
 * here, so a recognizer's result stays empty.
 */
package com.microblink.entities.recognizers;

import androidx.annotation.NonNull;

public abstract class Recognizer<R extends Recognizer.Result> {

  /** The recognizer's result: Empty until a scan fills it. */
  @NonNull
  public abstract R getResult();

  public abstract static class Result {

    /** How far the recognition got. */
    public enum State {
      Empty,
      Uncertain,
      Valid
    }

    @NonNull
    public State getResultState() {
      return State.Empty;
    }
  }
}
