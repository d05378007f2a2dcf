/*
 * Stores key, message and url for a MessageWithUrlError and builds its value behaviour on them.
 * equals and hashCode read the same three members, so equal instances hash alike. url is kept as a
 * plain string and never parsed into a URI, so a malformed value is held unchanged.
 */
package com.telrotra.android.data.entity.error;

import com.google.gson.annotations.SerializedName;

/**
 * Value base of MessageWithUrlError: the strings are stored as given, null included, and equality
 * and hashing use all three.
 */
abstract class $AutoValue_MessageWithUrlError extends MessageWithUrlError {

  private final String key;
  private final String message;
  private final String url;

  $AutoValue_MessageWithUrlError(
      String key,
      String message,
      String url) {
    this.key = key;
    this.message = message;
    this.url = url;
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

  @SerializedName("url")
  @Override
  public String url() {
    return url;
  }

  @Override
  public String toString() {
    return "MessageWithUrlError{"
        + "key=" + key
        + ", message=" + message
        + ", url=" + url
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any MessageWithUrlError with equal key, message and url matches. url strings compare
    // exactly, so a trailing slash makes two of them differ.
    if (o instanceof MessageWithUrlError) {
      MessageWithUrlError that = (MessageWithUrlError) o;
      return ((this.key == null) ? (that.key() == null) : this.key.equals(that.key()))
           && ((this.message == null) ? (that.message() == null) : this.message.equals(that.message()))
           && ((this.url == null) ? (that.url() == null) : this.url.equals(that.url()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and then XORs in each member's hash in declared order, using 0 for
    // null.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (key == null) ? 0 : key.hashCode();
    h$ *= 1000003;
    h$ ^= (message == null) ? 0 : message.hashCode();
    h$ *= 1000003;
    h$ ^= (url == null) ? 0 : url.hashCode();
    return h$;
  }

}
