/*
 * Carries key, message and userId for a MessageWithUserIdError and defines its equals, hashCode
 * and toString over those three. Through its SerializedName the JSON key userId stays camel case,
 * unlike the snake_case keys of PlaceAddress.
 */
package com.telrotra.android.data.entity.error;

import com.google.gson.annotations.SerializedName;

/**
 * Value base of MessageWithUserIdError: the strings are stored as given, null included, and
 * equality and hashing use all three.
 */
abstract class $AutoValue_MessageWithUserIdError extends MessageWithUserIdError {

  private final String key;
  private final String message;
  private final String userId;

  $AutoValue_MessageWithUserIdError(
      String key,
      String message,
      String userId) {
    this.key = key;
    this.message = message;
    this.userId = userId;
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

  @SerializedName("userId")
  @Override
  public String userId() {
    return userId;
  }

  @Override
  public String toString() {
    // Null members appear as the word null in the text.
    return "MessageWithUserIdError{"
        + "key=" + key
        + ", message=" + message
        + ", userId=" + userId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any MessageWithUserIdError through its accessors, so a different subclass
    // with equal values is equal.
    if (o instanceof MessageWithUserIdError) {
      MessageWithUserIdError that = (MessageWithUserIdError) o;
      return ((this.key == null) ? (that.key() == null) : this.key.equals(that.key()))
           && ((this.message == null) ? (that.message() == null) : this.message.equals(that.message()))
           && ((this.userId == null) ? (that.userId() == null) : this.userId.equals(that.userId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With all three members null, each step only multiplies, so the hash is 1000003 cubed wrapped
    // to an int.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (key == null) ? 0 : key.hashCode();
    h$ *= 1000003;
    h$ ^= (message == null) ? 0 : message.hashCode();
    h$ *= 1000003;
    h$ ^= (userId == null) ? 0 : userId.hashCode();
    return h$;
  }

}
