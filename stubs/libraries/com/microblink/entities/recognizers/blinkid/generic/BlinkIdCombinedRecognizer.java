/*
 * Stand-in for com.microblink.entities.recognizers.blinkid.generic.BlinkIdCombinedRecognizer of
 * Microblink BlinkID, an ID-document scanner with native code that is not served on Maven Central:
 * reads both sides of an ID. Nothing is scanned here, so its result stays empty.
 */
package com.microblink.entities.recognizers.blinkid.generic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

public class BlinkIdCombinedRecognizer extends Recognizer {

  private final Result result = new Result();

  /** Whether a back side the scanner can't read is skipped instead of asked for: no scan here. */
  public void setSkipUnsupportedBack(boolean skipUnsupportedBack) {
  }

  @NonNull
  public Result getResult() {
    return result;
  }

  /** What was read from the document: empty values until a scan fills them. */
  public static class Result extends Recognizer.Result {

    @NonNull
    public DateResult getDateOfBirth() {
      return new DateResult("");
    }

    @NonNull
    public DateResult getDateOfExpiry() {
      return new DateResult("");
    }

    @NonNull
    public DateResult getDateOfIssue() {
      return new DateResult("");
    }

    @Nullable
    public String getFirstName() {
      return null;
    }

    @Nullable
    public String getLastName() {
      return null;
    }

    @Nullable
    public String getDocumentNumber() {
      return null;
    }

    @Nullable
    public String getSex() {
      return null;
    }

    @Nullable
    public String getAddress() {
      return null;
    }
  }
}
