/*
 * Wraps the single error string of a TelrotraError and gives it value equality, so two errors are
 * equal exactly when their strings are equal or both are null.
 */
package com.telrotra.android.data.entity.error;

import com.google.gson.annotations.SerializedName;

/**
 * Value base of TelrotraError: the one string is stored as given, null included.
 */
abstract class $AutoValue_TelrotraError extends TelrotraError {

  private final String error;

  $AutoValue_TelrotraError(
      String error) {
    this.error = error;
  }

  @SerializedName("error")
  @Override
  public String error() {
    return error;
  }

  @Override
  public String toString() {
    return "TelrotraError{"
        + "error=" + error
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TelrotraError) {
      TelrotraError that = (TelrotraError) o;
      return ((this.error == null) ? (that.error() == null) : this.error.equals(that.error()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // With only one member, the hash is 1000003 XOR the string's hash, or 1000003 itself when the
    // string is null.
    h$ ^= (error == null) ? 0 : error.hashCode();
    return h$;
  }

}
