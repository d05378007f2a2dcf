/*
 * Holds a MessageWithTimeError's two ints and three strings, five members in all, and derives
 * equality, hash and toString from all five. The ints take part by value, so two instances that
 * differ only in skipPrice are unequal and usually hash apart.
 */
package com.telrotra.android.data.entity.error;

import com.google.gson.annotations.SerializedName;

/**
 * Value base of MessageWithTimeError. The field names are the property names, which the adapter
 * renames through Gson's naming strategy for skipPrice and currency.
 */
abstract class $AutoValue_MessageWithTimeError extends MessageWithTimeError {

  private final String key;
  private final String message;
  private final int time;
  private final int skipPrice;
  private final String currency;

  $AutoValue_MessageWithTimeError(
      String key,
      String message,
      int time,
      int skipPrice,
      String currency) {
    this.key = key;
    this.message = message;
    this.time = time;
    this.skipPrice = skipPrice;
    this.currency = currency;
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

  @SerializedName("time")
  @Override
  public int time() {
    return time;
  }

  /**
   * Under Gson's LOWER_CASE_WITH_UNDERSCORES policy this member's key would be skip_price; with
   * the default identity policy it stays skipPrice.
   */
  @Override
  public int skipPrice() {
    return skipPrice;
  }

  @Override
  public String currency() {
    return currency;
  }

  @Override
  public String toString() {
    // Ints print as decimal numbers, for example time=30, skipPrice=0, and a null string prints as
    // null.
    return "MessageWithTimeError{"
        + "key=" + key
        + ", message=" + message
        + ", time=" + time
        + ", skipPrice=" + skipPrice
        + ", currency=" + currency
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MessageWithTimeError) {
      MessageWithTimeError that = (MessageWithTimeError) o;
      // Ints compare with ==, and strings with equals, where null matches only null.
      return ((this.key == null) ? (that.key() == null) : this.key.equals(that.key()))
           && ((this.message == null) ? (that.message() == null) : this.message.equals(that.message()))
           && (this.time == that.time())
           && (this.skipPrice == that.skipPrice())
           && ((this.currency == null) ? (that.currency() == null) : this.currency.equals(that.currency()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (key == null) ? 0 : key.hashCode();
    h$ *= 1000003;
    h$ ^= (message == null) ? 0 : message.hashCode();
    h$ *= 1000003;
    // An int is its own hash, so a time of 30 XORs 30 into the running value.
    h$ ^= time;
    h$ *= 1000003;
    h$ ^= skipPrice;
    h$ *= 1000003;
    h$ ^= (currency == null) ? 0 : currency.hashCode();
    return h$;
  }

}
