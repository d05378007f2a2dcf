/*
 * Immutable value implementation of PlaceAddress holding an id, name, address parts, currency
 * code, coordinates and a list of place-type integers. The accessors carry Gson @SerializedName
 * keys in snake case, such as "street_number" and "place_types". equals and hashCode use every
 * property, so two addresses are equal only when all twelve values match, and they accept any
 * PlaceAddress by reading through its accessors. The nested Builder lets callers set properties
 * one by one, or copy an existing instance through toBuilder, and build() insists on latitude and
 * longitude.
 */
package com.telrotra.android.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $$AutoValue_PlaceAddress extends PlaceAddress {

  /**
   * All nine String properties and placeTypes may be null; only the two coordinates are required,
   * and the Builder enforces that.
   */
  private final String id;
  private final String name;
  private final String address;
  private final String street;
  private final String streetNumber;
  private final String city;
  private final String country;
  private final String postalCode;
  private final String currencyCode;
  private final double latitude;
  private final double longitude;
  /**
   * Stores the list reference it was given, not a copy, so later changes to that list show through
   * this value and its hash.
   */
  private final List<Integer> placeTypes;

  $$AutoValue_PlaceAddress(
      String id,
      String name,
      String address,
      String street,
      String streetNumber,
      String city,
      String country,
      String postalCode,
      String currencyCode,
      double latitude,
      double longitude,
      List<Integer> placeTypes) {
    this.id = id;
    this.name = name;
    this.address = address;
    this.street = street;
    this.streetNumber = streetNumber;
    this.city = city;
    this.country = country;
    this.postalCode = postalCode;
    this.currencyCode = currencyCode;
    this.latitude = latitude;
    this.longitude = longitude;
    this.placeTypes = placeTypes;
  }

  @SerializedName("id")
  @Override
  public String id() {
    return id;
  }

  @SerializedName("name")
  @Override
  public String name() {
    return name;
  }

  @SerializedName("address")
  @Override
  public String address() {
    return address;
  }

  @SerializedName("street")
  @Override
  public String street() {
    return street;
  }

  @SerializedName("street_number")
  @Override
  public String streetNumber() {
    return streetNumber;
  }

  @SerializedName("city")
  @Override
  public String city() {
    return city;
  }

  @SerializedName("country")
  @Override
  public String country() {
    return country;
  }

  @SerializedName("postal_code")
  @Override
  public String postalCode() {
    return postalCode;
  }

  @SerializedName("currency_code")
  @Override
  public String currencyCode() {
    return currencyCode;
  }

  @SerializedName("latitude")
  @Override
  public double latitude() {
    return latitude;
  }

  @SerializedName("longitude")
  @Override
  public double longitude() {
    return longitude;
  }

  @SerializedName("place_types")
  @Override
  public List<Integer> placeTypes() {
    return placeTypes;
  }

  @Override
  public String toString() {
    return "PlaceAddress{"
        + "id=" + id
        + ", name=" + name
        + ", address=" + address
        + ", street=" + street
        + ", streetNumber=" + streetNumber
        + ", city=" + city
        + ", country=" + country
        + ", postalCode=" + postalCode
        + ", currencyCode=" + currencyCode
        + ", latitude=" + latitude
        + ", longitude=" + longitude
        + ", placeTypes=" + placeTypes
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PlaceAddress) {
      PlaceAddress that = (PlaceAddress) o;
      // Strings and the list are compared with null treated as equal only to null. The doubles are
      // compared by bit pattern, so NaN equals NaN, but 0.0 and -0.0 differ.
      return ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
           && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
           && ((this.address == null) ? (that.address() == null) : this.address.equals(that.address()))
           && ((this.street == null) ? (that.street() == null) : this.street.equals(that.street()))
           && ((this.streetNumber == null) ? (that.streetNumber() == null) : this.streetNumber.equals(that.streetNumber()))
           && ((this.city == null) ? (that.city() == null) : this.city.equals(that.city()))
           && ((this.country == null) ? (that.country() == null) : this.country.equals(that.country()))
           && ((this.postalCode == null) ? (that.postalCode() == null) : this.postalCode.equals(that.postalCode()))
           && ((this.currencyCode == null) ? (that.currencyCode() == null) : this.currencyCode.equals(that.currencyCode()))
           && (Double.doubleToLongBits(this.latitude) == Double.doubleToLongBits(that.latitude()))
           && (Double.doubleToLongBits(this.longitude) == Double.doubleToLongBits(that.longitude()))
           && ((this.placeTypes == null) ? (that.placeTypes() == null) : this.placeTypes.equals(that.placeTypes()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in the next field's hash, with null counted as
    // 0. Order matters: swapping two field values usually changes the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (id == null) ? 0 : id.hashCode();
    h$ *= 1000003;
    h$ ^= (name == null) ? 0 : name.hashCode();
    h$ *= 1000003;
    h$ ^= (address == null) ? 0 : address.hashCode();
    h$ *= 1000003;
    h$ ^= (street == null) ? 0 : street.hashCode();
    h$ *= 1000003;
    h$ ^= (streetNumber == null) ? 0 : streetNumber.hashCode();
    h$ *= 1000003;
    h$ ^= (city == null) ? 0 : city.hashCode();
    h$ *= 1000003;
    h$ ^= (country == null) ? 0 : country.hashCode();
    h$ *= 1000003;
    h$ ^= (postalCode == null) ? 0 : postalCode.hashCode();
    h$ *= 1000003;
    h$ ^= (currencyCode == null) ? 0 : currencyCode.hashCode();
    h$ *= 1000003;
    // A double is folded to an int by XORing the high and low 32 bits of its bit pattern, the same
    // way Double.hashCode does, which keeps this consistent with the bitwise check in equals.
    h$ ^= (int) ((Double.doubleToLongBits(latitude) >>> 32) ^ Double.doubleToLongBits(latitude));
    h$ *= 1000003;
    h$ ^= (int) ((Double.doubleToLongBits(longitude) >>> 32) ^ Double.doubleToLongBits(longitude));
    h$ *= 1000003;
    h$ ^= (placeTypes == null) ? 0 : placeTypes.hashCode();
    return h$;
  }

  @Override
  public PlaceAddress.Builder toBuilder() {
    return new $$AutoValue_PlaceAddress.Builder(this);
  }

  /**
   * Latitude and longitude are boxed Doubles here so that "never set" (null) can be told apart
   * from a real 0.0; the String fields stay null if unset, which build() allows.
   */
  static final class Builder extends PlaceAddress.Builder {
    private String id;
    private String name;
    private String address;
    private String street;
    private String streetNumber;
    private String city;
    private String country;
    private String postalCode;
    private String currencyCode;
    private Double latitude;
    private Double longitude;
    private List<Integer> placeTypes;
    Builder() {
    }
    /**
     * Used by toBuilder. The unboxed coordinates from the source are autoboxed, so a copied
     * builder always passes the build() check.
     */
    private Builder(PlaceAddress source) {
      this.id = source.id();
      this.name = source.name();
      this.address = source.address();
      this.street = source.street();
      this.streetNumber = source.streetNumber();
      this.city = source.city();
      this.country = source.country();
      this.postalCode = source.postalCode();
      this.currencyCode = source.currencyCode();
      this.latitude = source.latitude();
      this.longitude = source.longitude();
      this.placeTypes = source.placeTypes();
    }
    @Override
    public PlaceAddress.Builder setId(String id) {
      this.id = id;
      return this;
    }
    @Override
    public PlaceAddress.Builder setName(String name) {
      this.name = name;
      return this;
    }
    @Override
    public PlaceAddress.Builder setAddress(String address) {
      this.address = address;
      return this;
    }
    @Override
    public PlaceAddress.Builder setStreet(String street) {
      this.street = street;
      return this;
    }
    @Override
    public PlaceAddress.Builder setStreetNumber(String streetNumber) {
      this.streetNumber = streetNumber;
      return this;
    }
    @Override
    public PlaceAddress.Builder setCity(String city) {
      this.city = city;
      return this;
    }
    @Override
    public PlaceAddress.Builder setCountry(String country) {
      this.country = country;
      return this;
    }
    @Override
    public PlaceAddress.Builder setPostalCode(String postalCode) {
      this.postalCode = postalCode;
      return this;
    }
    @Override
    public PlaceAddress.Builder setCurrencyCode(String currencyCode) {
      this.currencyCode = currencyCode;
      return this;
    }
    @Override
    public PlaceAddress.Builder setLatitude(double latitude) {
      this.latitude = latitude;
      return this;
    }
    @Override
    public PlaceAddress.Builder setLongitude(double longitude) {
      this.longitude = longitude;
      return this;
    }
    @Override
    public PlaceAddress.Builder setPlaceTypes(List<Integer> placeTypes) {
      this.placeTypes = placeTypes;
      return this;
    }
    /**
     * Collects the names of all unset required properties before throwing. If neither coordinate
     * was set, the message reads "Missing required properties: latitude longitude".
     */
    @Override
    public PlaceAddress build() {
      String missing = "";
      if (latitude == null) {
        missing += " latitude";
      }
      if (longitude == null) {
        missing += " longitude";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_PlaceAddress(
          this.id,
          this.name,
          this.address,
          this.street,
          this.streetNumber,
          this.city,
          this.country,
          this.postalCode,
          this.currencyCode,
          this.latitude,
          this.longitude,
          this.placeTypes);
    }
  }

}
