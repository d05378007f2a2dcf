/*
 * Stores the two ConnectedAccounts string properties, trenitaliaId and fiscalCode, in final fields
 * and gives them value semantics. equals compares field by field, treating two nulls as equal, and
 * hashCode mixes each field in turn with the multiplier 1000003. The nested Builder collects
 * values through chained setters, and build passes them to the AutoValue_ConnectedAccounts
 * constructor, nulls included.
 */
package com.telrotra.android.data.entity.user;

abstract class $$AutoValue_ConnectedAccounts extends ConnectedAccounts {

  private final String trenitaliaId;
  private final String fiscalCode;

  $$AutoValue_ConnectedAccounts(
      String trenitaliaId,
      String fiscalCode) {
    this.trenitaliaId = trenitaliaId;
    this.fiscalCode = fiscalCode;
  }

  @Override
  public String trenitaliaId() {
    return trenitaliaId;
  }

  @Override
  public String fiscalCode() {
    return fiscalCode;
  }

  @Override
  public String toString() {
    return "ConnectedAccounts{"
        + "trenitaliaId=" + trenitaliaId + ", "
        + "fiscalCode=" + fiscalCode
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ConnectedAccounts) {
      ConnectedAccounts that = (ConnectedAccounts) o;
      // The other side is read through its accessors, so any ConnectedAccounts implementation with
      // matching values compares equal, not only this class.
      return ((this.trenitaliaId == null) ? (that.trenitaliaId() == null) : this.trenitaliaId.equals(that.trenitaliaId()))
           && ((this.fiscalCode == null) ? (that.fiscalCode() == null) : this.fiscalCode.equals(that.fiscalCode()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiply, then xor in a field's hash with 0 for null; int overflow wraps silently, and the
    // fixed field order keeps the result consistent with equals.
    int h = 1;
    h *= 1000003;
    h ^= (trenitaliaId == null) ? 0 : this.trenitaliaId.hashCode();
    h *= 1000003;
    h ^= (fiscalCode == null) ? 0 : this.fiscalCode.hashCode();
    return h;
  }

  static final class Builder extends ConnectedAccounts.Builder {
    private String trenitaliaId;
    private String fiscalCode;
    Builder() {
    }
    @Override
    public ConnectedAccounts.Builder setTrenitaliaId(String trenitaliaId) {
      this.trenitaliaId = trenitaliaId;
      return this;
    }
    @Override
    public ConnectedAccounts.Builder setFiscalCode(String fiscalCode) {
      this.fiscalCode = fiscalCode;
      return this;
    }
    @Override
    public ConnectedAccounts build() {
      return new AutoValue_ConnectedAccounts(
          this.trenitaliaId,
          this.fiscalCode);
    }
  }

}
