/*
 * Declares two reactive Mapbox lookups: a pair of strings for the address at a map coordinate, and
 * a directions route paired with a bitmap between two points.
 */
package com.telrotra.android.domain.repository;

import android.graphics.Bitmap;
import android.util.Pair;

import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;

import io.reactivex.Observable;

public interface MapboxRepository {

    Observable<Pair<String, String>> getAddressOfUserLocation(LatLng latLng);

    Observable<Pair<DirectionsRoute, Bitmap>> getRoute(Point origin, Point destination);

}
