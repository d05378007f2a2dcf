/*
 * Declares reactive address lookups, either from raw coordinates or from a place shifted by
 * latitude and longitude offsets, each emitting a list of addresses.
 */
package com.telrotra.android.domain.repository;

import com.google.android.gms.location.places.Place;
import com.telrotra.android.data.entity.PlaceAddress;

import io.reactivex.Observable;

import java.util.List;

public interface LocationRepository {

    Observable<List<PlaceAddress>> getFromLocation(double lat, double lng);
    Observable<List<PlaceAddress>> getFromLocation(Place place, double latitudeOffset, double longitudeOffset);

}
