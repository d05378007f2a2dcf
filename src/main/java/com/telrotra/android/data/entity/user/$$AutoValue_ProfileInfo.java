/*
 * Holds the eleven ProfileInfo properties (names, phone, email, terms agreement, language, top-up
 * flag, linked accounts, device id, gender and zip code) in final fields with value semantics.
 * equals compares each field null-safely through the other object's accessors. hashCode folds the
 * fields in declaration order with the multiplier 1000003, and toString prints every field by
 * name. The nested Builder gathers values through chained setters, and build hands all eleven to
 * the AutoValue_ProfileInfo constructor in the same order this constructor declares them, nulls
 * included.
 */
package com.telrotra.android.data.entity.user;

abstract class $$AutoValue_ProfileInfo extends ProfileInfo {

  private final String firstName;
  private final String lastName;
  private final String phone;
  private final String email;
  /**
   * Boolean wrappers rather than primitives, so an absent value stays null and is kept distinct
   * from false in equals and hashCode.
   */
  private final Boolean agreedToTerms;
  private final String language;
  private final Boolean topUp;
  /**
   * A nested value object; equals and hashCode here delegate to its own equals and hashCode, so
   * two profiles match only if their linked accounts match.
   */
  private final ConnectedAccounts connectedAccounts;
  private final String deviceId;
  private final String gender;
  private final String zipCode;

  /**
   * Arguments are positional, and most are Strings, so swapping two of them, such as firstName and
   * lastName, still compiles but stores values in the wrong properties; callers must follow the
   * field order.
   */
  $$AutoValue_ProfileInfo(
      String firstName,
      String lastName,
      String phone,
      String email,
      Boolean agreedToTerms,
      String language,
      Boolean topUp,
      ConnectedAccounts connectedAccounts,
      String deviceId,
      String gender,
      String zipCode) {
    this.firstName = firstName;
    this.lastName = lastName;
    this.phone = phone;
    this.email = email;
    this.agreedToTerms = agreedToTerms;
    this.language = language;
    this.topUp = topUp;
    this.connectedAccounts = connectedAccounts;
    this.deviceId = deviceId;
    this.gender = gender;
    this.zipCode = zipCode;
  }

  @Override
  public String firstName() {
    return firstName;
  }

  @Override
  public String lastName() {
    return lastName;
  }

  @Override
  public String phone() {
    return phone;
  }

  @Override
  public String email() {
    return email;
  }

  @Override
  public Boolean agreedToTerms() {
    return agreedToTerms;
  }

  @Override
  public String language() {
    return language;
  }

  @Override
  public Boolean topUp() {
    return topUp;
  }

  @Override
  public ConnectedAccounts connectedAccounts() {
    return connectedAccounts;
  }

  @Override
  public String deviceId() {
    return deviceId;
  }

  @Override
  public String gender() {
    return gender;
  }

  @Override
  public String zipCode() {
    return zipCode;
  }

  @Override
  public String toString() {
    // Every field is printed, including phone, email, deviceId and connectedAccounts through its
    // own toString, so logging this object writes those values out.
    return "ProfileInfo{"
        + "firstName=" + firstName + ", "
        + "lastName=" + lastName + ", "
        + "phone=" + phone + ", "
        + "email=" + email + ", "
        + "agreedToTerms=" + agreedToTerms + ", "
        + "language=" + language + ", "
        + "topUp=" + topUp + ", "
        + "connectedAccounts=" + connectedAccounts + ", "
        + "deviceId=" + deviceId + ", "
        + "gender=" + gender + ", "
        + "zipCode=" + zipCode
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ProfileInfo) {
      ProfileInfo that = (ProfileInfo) o;
      // Each clause short-circuits: a null field matches only null on the other side, and
      // otherwise the field's equals decides, e.g. Boolean.TRUE against null is unequal.
      return ((this.firstName == null) ? (that.firstName() == null) : this.firstName.equals(that.firstName()))
           && ((this.lastName == null) ? (that.lastName() == null) : this.lastName.equals(that.lastName()))
           && ((this.phone == null) ? (that.phone() == null) : this.phone.equals(that.phone()))
           && ((this.email == null) ? (that.email() == null) : this.email.equals(that.email()))
           && ((this.agreedToTerms == null) ? (that.agreedToTerms() == null) : this.agreedToTerms.equals(that.agreedToTerms()))
           && ((this.language == null) ? (that.language() == null) : this.language.equals(that.language()))
           && ((this.topUp == null) ? (that.topUp() == null) : this.topUp.equals(that.topUp()))
           && ((this.connectedAccounts == null) ? (that.connectedAccounts() == null) : this.connectedAccounts.equals(that.connectedAccounts()))
           && ((this.deviceId == null) ? (that.deviceId() == null) : this.deviceId.equals(that.deviceId()))
           && ((this.gender == null) ? (that.gender() == null) : this.gender.equals(that.gender()))
           && ((this.zipCode == null) ? (that.zipCode() == null) : this.zipCode.equals(that.zipCode()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then xors in one field's hash, with 0 for null; int
    // overflow wraps silently. The fold uses the same fields as equals, so equal profiles always
    // get equal hashes, and because the order is fixed, profiles whose values sit in different
    // fields usually hash differently.
    int h = 1;
    h *= 1000003;
    h ^= (firstName == null) ? 0 : this.firstName.hashCode();
    h *= 1000003;
    h ^= (lastName == null) ? 0 : this.lastName.hashCode();
    h *= 1000003;
    h ^= (phone == null) ? 0 : this.phone.hashCode();
    h *= 1000003;
    h ^= (email == null) ? 0 : this.email.hashCode();
    h *= 1000003;
    h ^= (agreedToTerms == null) ? 0 : this.agreedToTerms.hashCode();
    h *= 1000003;
    h ^= (language == null) ? 0 : this.language.hashCode();
    h *= 1000003;
    h ^= (topUp == null) ? 0 : this.topUp.hashCode();
    h *= 1000003;
    h ^= (connectedAccounts == null) ? 0 : this.connectedAccounts.hashCode();
    h *= 1000003;
    h ^= (deviceId == null) ? 0 : this.deviceId.hashCode();
    h *= 1000003;
    h ^= (gender == null) ? 0 : this.gender.hashCode();
    h *= 1000003;
    h ^= (zipCode == null) ? 0 : this.zipCode.hashCode();
    return h;
  }

  /**
   * Mutable collector with one field per property, all starting null; the setters return this for
   * chaining and check nothing.
   */
  static final class Builder extends ProfileInfo.Builder {
    private String firstName;
    private String lastName;
    private String phone;
    private String email;
    private Boolean agreedToTerms;
    private String language;
    private Boolean topUp;
    private ConnectedAccounts connectedAccounts;
    private String deviceId;
    private String gender;
    private String zipCode;
    /**
     * Package-private, so builders can only be created from within this package.
     */
    Builder() {
    }
    @Override
    public ProfileInfo.Builder setFirstName(String firstName) {
      this.firstName = firstName;
      return this;
    }
    @Override
    public ProfileInfo.Builder setLastName(String lastName) {
      this.lastName = lastName;
      return this;
    }
    @Override
    public ProfileInfo.Builder setPhone(String phone) {
      this.phone = phone;
      return this;
    }
    @Override
    public ProfileInfo.Builder setEmail(String email) {
      this.email = email;
      return this;
    }
    @Override
    public ProfileInfo.Builder setAgreedToTerms(Boolean agreedToTerms) {
      this.agreedToTerms = agreedToTerms;
      return this;
    }
    @Override
    public ProfileInfo.Builder setLanguage(String language) {
      this.language = language;
      return this;
    }
    @Override
    public ProfileInfo.Builder setTopUp(Boolean topUp) {
      this.topUp = topUp;
      return this;
    }
    @Override
    public ProfileInfo.Builder setConnectedAccounts(ConnectedAccounts connectedAccounts) {
      this.connectedAccounts = connectedAccounts;
      return this;
    }
    @Override
    public ProfileInfo.Builder setDeviceId(String deviceId) {
      this.deviceId = deviceId;
      return this;
    }
    @Override
    public ProfileInfo.Builder setGender(String gender) {
      this.gender = gender;
      return this;
    }
    @Override
    public ProfileInfo.Builder setZipCode(String zipCode) {
      this.zipCode = zipCode;
      return this;
    }
    @Override
    public ProfileInfo build() {
      return new AutoValue_ProfileInfo(
          this.firstName,
          this.lastName,
          this.phone,
          this.email,
          this.agreedToTerms,
          this.language,
          this.topUp,
          this.connectedAccounts,
          this.deviceId,
          this.gender,
          this.zipCode);
    }
  }

}
