/*
 * Defines an immutable pair of account identifiers that is Parcelable and serialisable through a
 * Gson adapter. Callers obtain a builder either by copying the identifiers from a UserQuery or by
 * setting a single identifier chosen by Type, then call build().
 */
package com.telrotra.android.data.entity.user;

import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class ConnectedAccounts implements Parcelable {

  /**
   * Gives Gson the hand-written adapter for this type, for example when registered through a type
   * adapter factory.
   */
  public static TypeAdapter<ConnectedAccounts> typeAdapter(Gson gson) {
    return new $AutoValue_ConnectedAccounts.GsonTypeAdapter(gson);
  }

  /**
   * Returns an unbuilt builder, so the caller must call build(). When the query holds no connected
   * accounts, both identifiers are set to empty strings instead of null.
   */
  public static ConnectedAccounts.Builder create(UserQuery userQuery) {
    final ConnectedAccounts connectedAccounts = userQuery.getConnectedAccounts();
    return builder()
        .setTrenitaliaId(connectedAccounts != null ? connectedAccounts.trenitaliaId() : "")
        .setFiscalCode(connectedAccounts != null ? connectedAccounts.fiscalCode() : "");
  }

  public abstract String trenitaliaId();

  public abstract String fiscalCode();

  private static Builder builder() {
    return new $$AutoValue_ConnectedAccounts.Builder();
  }

  public abstract static class Builder {
    public abstract Builder setTrenitaliaId(String trenitaliaId);

    public abstract Builder setFiscalCode(String fiscalCode);

    public abstract ConnectedAccounts build();
  }

  /**
   * Sets only one identifier and leaves the other setter uncalled. Any type other than TRENITAILA,
   * including null, sets the fiscal code.
   */
  public static Builder create(String value, Type type) {
    if (type == Type.TRENITAILA) {
      return builder()
              .setTrenitaliaId(value);
    } else {
      return builder()
              .setFiscalCode(value);
    }
  }

  enum Type {
    TRENITAILA,
    FISCAL_CODE
  }
  
}
