/*
 * Stand-in for what Microblink BlinkID (an ID-document scanner with native code, not served on
 * Maven Central) reads from a document's machine-readable zone. Nothing is scanned here, so it is
 * empty.
 */
package com.microblink.entities.recognizers.blinkid.mrtd;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.results.date.SimpleDate;

public class MrzResult {

  @NonNull
  public SimpleDate getDateOfBirth() {
    return new SimpleDate("");
  }

  @NonNull
  public SimpleDate getDateOfExpiry() {
    return new SimpleDate("");
  }

  @Nullable
  public String getDocumentNumber() {
    return null;
  }

  @Nullable
  public String getGender() {
    return null;
  }

  @Nullable
  public String getIssuer() {
    return null;
  }

  @Nullable
  public String getNationality() {
    return null;
  }
}
