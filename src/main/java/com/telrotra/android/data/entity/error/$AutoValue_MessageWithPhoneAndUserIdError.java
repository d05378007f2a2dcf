/*
 * Stores key, message, userId and phone for a MessageWithPhoneAndUserIdError and gives it value
 * behaviour. equals and hashCode read the same four members in the same order, so equal instances
 * always hash alike, and toString prints all four. The SerializedName on each accessor fixes its
 * JSON key, and userId keeps its camel-case spelling.
 */
package com.telrotra.android.data.entity.error;

import com.google.gson.annotations.SerializedName;

/**
 * Value base of MessageWithPhoneAndUserIdError: the strings are stored as given, null included,
 * and equality and hashing use all four.
 */
abstract class $AutoValue_MessageWithPhoneAndUserIdError extends MessageWithPhoneAndUserIdError {

  private final String key;
  private final String message;
  private final String userId;
  private final String phone;

  $AutoValue_MessageWithPhoneAndUserIdError(
      String key,
      String message,
      String userId,
      String phone) {
    this.key = key;
    this.message = message;
    this.userId = userId;
    this.phone = phone;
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

  @SerializedName("phone")
  @Override
  public String phone() {
    return phone;
  }

  @Override
  public String toString() {
    // Null members print as the text null, for example MessageWithPhoneAndUserIdError{key=a,
    // message=null, userId=null, phone=null}.
    return "MessageWithPhoneAndUserIdError{"
        + "key=" + key
        + ", message=" + message
        + ", userId=" + userId
        + ", phone=" + phone
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any MessageWithPhoneAndUserIdError and compares through the other side's accessors;
    // two nulls match.
    if (o instanceof MessageWithPhoneAndUserIdError) {
      MessageWithPhoneAndUserIdError that = (MessageWithPhoneAndUserIdError) o;
      return ((this.key == null) ? (that.key() == null) : this.key.equals(that.key()))
           && ((this.message == null) ? (that.message() == null) : this.message.equals(that.message()))
           && ((this.userId == null) ? (that.userId() == null) : this.userId.equals(that.userId()))
           && ((this.phone == null) ? (that.phone() == null) : this.phone.equals(that.phone()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each of the four members, multiplies by 1000003 and then XORs in its
    // hash, so swapping two members' values changes the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (key == null) ? 0 : key.hashCode();
    h$ *= 1000003;
    h$ ^= (message == null) ? 0 : message.hashCode();
    h$ *= 1000003;
    h$ ^= (userId == null) ? 0 : userId.hashCode();
    h$ *= 1000003;
    h$ ^= (phone == null) ? 0 : phone.hashCode();
    return h$;
  }

}
