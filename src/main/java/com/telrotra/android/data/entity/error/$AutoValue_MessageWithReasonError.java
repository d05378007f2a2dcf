/*
 * Keeps key, message and reason for a MessageWithReasonError as plain final strings and builds its
 * equality, hash and text form from them. No value is checked here, so any of the three may be
 * null.
 */
package com.telrotra.android.data.entity.error;

import com.google.gson.annotations.SerializedName;

/**
 * Value base of MessageWithReasonError: the strings are stored as given, null included, and
 * equality and hashing use all three.
 */
abstract class $AutoValue_MessageWithReasonError extends MessageWithReasonError {

  private final String key;
  private final String message;
  private final String reason;

  $AutoValue_MessageWithReasonError(
      String key,
      String message,
      String reason) {
    this.key = key;
    this.message = message;
    this.reason = reason;
  }

  @SerializedName("key")
  @Override
  public String key() {
    return key;
  }

  @SerializedName("message")
  @Override
  public String message() {
    return message;
  }

  @SerializedName("reason")
  @Override
  public String reason() {
    return reason;
  }

  @Override
  public String toString() {
    // A null member shows as the word null.
    return "MessageWithReasonError{"
        + "key=" + key
        + ", message=" + message
        + ", reason=" + reason
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any MessageWithReasonError whose three members are equal, with null equal only to
    // null.
    if (o instanceof MessageWithReasonError) {
      MessageWithReasonError that = (MessageWithReasonError) o;
      return ((this.key == null) ? (that.key() == null) : this.key.equals(that.key()))
           && ((this.message == null) ? (that.message() == null) : this.message.equals(that.message()))
           && ((this.reason == null) ? (that.reason() == null) : this.reason.equals(that.reason()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // When only reason is null, the last step XORs in 0, so the hash is the key-and-message part
    // times 1000003.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (key == null) ? 0 : key.hashCode();
    h$ *= 1000003;
    h$ ^= (message == null) ? 0 : message.hashCode();
    h$ *= 1000003;
    h$ ^= (reason == null) ? 0 : reason.hashCode();
    return h$;
  }

}
