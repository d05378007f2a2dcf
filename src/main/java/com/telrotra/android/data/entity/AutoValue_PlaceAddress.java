package com.telrotra.android.data.entity;

import java.util.List;

/**
 * Final PlaceAddress that the builder creates; all state and behaviour come from the base class.
 */
final class AutoValue_PlaceAddress extends $$AutoValue_PlaceAddress {

  AutoValue_PlaceAddress(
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
    super(id, name, address, street, streetNumber, city, country, postalCode, currencyCode,
        latitude, longitude, placeTypes);
  }
}
