/*
 * Immutable address value that callers make through its nested AutoValue builder. Each property is
 * paired with a snake_case JSON key through SerializedName, for example streetNumber with
 * street_number. toBuilder lets a caller copy an address, change some properties and call build()
 * to get a new instance.
 */
package com.telrotra.android.data.entity;

import com.google.auto.value.AutoValue;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An address resolved for a place or a coordinate (LocationRepository). Only latitude and
 * longitude are required; every other property may be null.
 */
@AutoValue
public abstract class PlaceAddress {

  @SerializedName("id")
  public abstract String id();

  @SerializedName("name")
  public abstract String name();

  @SerializedName("address")
  public abstract String address();

  @SerializedName("street")
  public abstract String street();

  @SerializedName("street_number")
  public abstract String streetNumber();

  @SerializedName("city")
  public abstract String city();

  @SerializedName("country")
  public abstract String country();

  @SerializedName("postal_code")
  public abstract String postalCode();

  @SerializedName("currency_code")
  public abstract String currencyCode();

  /**
   * This property is a primitive, so it has no null form, and a builder that never sets it cannot
   * build.
   */
  @SerializedName("latitude")
  public abstract double latitude();

  @SerializedName("longitude")
  public abstract double longitude();

  @SerializedName("place_types")
  public abstract List<Integer> placeTypes();

  /**
   * The builder starts from this address's values, so toBuilder().setCity(c).build() yields a copy
   * that differs only in city.
   */
  public abstract Builder toBuilder();

  @AutoValue.Builder
  public abstract static class Builder {

    public abstract Builder setId(String id);

    public abstract Builder setName(String name);

    public abstract Builder setAddress(String address);

    public abstract Builder setStreet(String street);

    public abstract Builder setStreetNumber(String streetNumber);

    public abstract Builder setCity(String city);

    public abstract Builder setCountry(String country);

    public abstract Builder setPostalCode(String postalCode);

    public abstract Builder setCurrencyCode(String currencyCode);

    public abstract Builder setLatitude(double latitude);

    public abstract Builder setLongitude(double longitude);

    public abstract Builder setPlaceTypes(List<Integer> placeTypes);

    /**
     * AutoValue's build fails with IllegalStateException when latitude or longitude was never set.
     */
    public abstract PlaceAddress build();
  }
}
