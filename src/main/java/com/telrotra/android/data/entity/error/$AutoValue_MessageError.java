/*
 * Holds the two error strings for a MessageError and defines its value behaviour. The concrete
 * AutoValue_MessageError subclass adds the Gson adapter, which reads these members through the
 * accessors and passes parsed values to this constructor.
 */
package com.telrotra.android.data.entity.error;

import com.google.gson.annotations.SerializedName;

/**
 * Value base of MessageError: both strings are stored as given, null included, and equality and
 * hashing use both.
 */
abstract class $AutoValue_MessageError extends MessageError {

  private final String key;
  private final String message;

  $AutoValue_MessageError(
      String key,
      String message) {
    this.key = key;
    this.message = message;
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

  @Override
  public String toString() {
    return "MessageError{"
        + "key=" + key
        + ", message=" + message
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any MessageError counts, not just this class, and the other side's values are read through
    // its accessors.
    if (o instanceof MessageError) {
      MessageError that = (MessageError) o;
      return ((this.key == null) ? (that.key() == null) : this.key.equals(that.key()))
           && ((this.message == null) ? (that.message() == null) : this.message.equals(that.message()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in one member's hash, with null adding 0. With both
    // members null the int wraps to -721379959.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (key == null) ? 0 : key.hashCode();
    h$ *= 1000003;
    h$ ^= (message == null) ? 0 : message.hashCode();
    return h$;
  }

}
