/*
 * Value implementation of Country: it stores the three components in final fields and rejects a
 * null name or code at construction. It defines toString, equals and hashCode from all three
 * components, so two objects with equal components compare equal and hash alike.
 */
package com.telrotra.android.data.entity.country;

abstract class $AutoValue_Country extends Country {

  private final int countryFlag;
  private final String countryName;
  private final String countryCode;

  $AutoValue_Country(
      int countryFlag,
      String countryName,
      String countryCode) {
    this.countryFlag = countryFlag;
    // A null name or code throws here, which lets equals and hashCode call methods on them without
    // null checks.
    if (countryName == null) {
      throw new NullPointerException("Null countryName");
    }
    this.countryName = countryName;
    if (countryCode == null) {
      throw new NullPointerException("Null countryCode");
    }
    this.countryCode = countryCode;
  }

  @Override
  public int countryFlag() {
    return countryFlag;
  }

  @Override
  public String countryName() {
    return countryName;
  }

  @Override
  public String countryCode() {
    return countryCode;
  }

  @Override
  public String toString() {
    return "Country{"
        + "countryFlag=" + countryFlag + ", "
        + "countryName=" + countryName + ", "
        + "countryCode=" + countryCode
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Country, not only this class, by comparing through the accessors.
    if (o instanceof Country) {
      Country that = (Country) o;
      return (this.countryFlag == that.countryFlag())
          && (this.countryName.equals(that.countryName()))
          && (this.countryCode.equals(that.countryCode()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in one component, and int overflow wraps silently;
    // for flag 5 the first two steps give 1000003 ^ 5 = 1000006.
    int h = 1;
    h *= 1000003;
    h ^= this.countryFlag;
    h *= 1000003;
    h ^= this.countryName.hashCode();
    h *= 1000003;
    h ^= this.countryCode.hashCode();
    return h;
  }

}
