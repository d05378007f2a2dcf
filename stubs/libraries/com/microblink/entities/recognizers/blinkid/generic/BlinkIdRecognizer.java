/*
 * Stand-in for com.microblink.entities.recognizers.blinkid.generic.BlinkIdRecognizer of Microblink
 * BlinkID, an ID-document scanner with native code that is not served on Maven Central: reads one
 * side of an ID. Nothing is scanned here, so its result stays empty.
 */
package com.microblink.entities.recognizers.blinkid.generic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

public class BlinkIdRecognizer extends Recognizer {

  /** What was read from the document: empty values until a scan fills them. */
  public static class Result extends Recognizer.Result {

    @Nullable
    public String getAddress() {
      return null;
    }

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
    public String getDocumentNumber() {
      return null;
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
    public String getIssuingAuthority() {
      return null;
    }
  }
}
