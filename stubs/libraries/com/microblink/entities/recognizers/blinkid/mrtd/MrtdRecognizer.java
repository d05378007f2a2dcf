/*
 * Stand-in for com.microblink.entities.recognizers.blinkid.mrtd.MrtdRecognizer of Microblink
 * BlinkID, an ID-document scanner with native code that is not served on Maven Central: reads a
 * document's machine-readable zone. Nothing is scanned here, so its result stays empty.
 */
package com.microblink.entities.recognizers.blinkid.mrtd;

import androidx.annotation.NonNull;

import com.microblink.entities.recognizers.Recognizer;

public class MrtdRecognizer extends Recognizer {

  public static class Result extends Recognizer.Result {

    private final MrzResult mrzResult = new MrzResult();

    @NonNull
    public MrzResult getMrzResult() {
      return mrzResult;
    }
  }
}
