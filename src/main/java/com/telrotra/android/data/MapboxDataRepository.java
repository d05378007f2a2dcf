/*
 * Implements MapboxRepository as one shared injected instance that hands each request to
 * MapboxHelper and returns the helper's Observable unchanged. getRoute also passes the stored
 * UserPreferencesHelper into the helper along with origin and destination, while the address
 * lookup needs only the coordinate.
 */
package com.telrotra.android.data;

import android.graphics.Bitmap;
import android.util.Pair;

import com.telrotra.android.common.helpers.mapbox.MapboxHelper;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.domain.repository.MapboxRepository;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;

import io.reactivex.Observable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MapboxDataRepository implements MapboxRepository {

    private final MapboxHelper mapboxHelper;
    private final UserPreferencesHelper userPreferencesHelper;

    @Inject
    public MapboxDataRepository(MapboxHelper mapboxHelper, UserPreferencesHelper userPreferencesHelper) {
        this.mapboxHelper = mapboxHelper;
        this.userPreferencesHelper = userPreferencesHelper;
    }

    /**
     * Emits pairs of a DirectionsRoute and a Bitmap as produced by the helper; no caching or
     * thread switching is added here.
     */
    @Override
    public Observable<Pair<DirectionsRoute, Bitmap>> getRoute(Point origin, Point destination) {
        return mapboxHelper.getRouteAndInfoWindow(origin, destination, userPreferencesHelper);
    }

    /**
     * Emits pairs of two strings from the helper's lookup for this coordinate.
     */
    @Override
    public Observable<Pair<String, String>> getAddressOfUserLocation(LatLng latLng) {
        return mapboxHelper.getAddressOfUserLocation(latLng);
    }
}
