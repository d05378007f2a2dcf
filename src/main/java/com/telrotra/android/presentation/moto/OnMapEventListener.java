/*
 * Package-private callbacks for map events. They cover vehicle selection with its station and
 * position, polygon and symbol events, marker deselection, and entry into a polygon zone with two
 * coordinates, camera position and style. They also report region errors and show or hide a
 * vehicle's route.
 */
package com.telrotra.android.presentation.moto;

import com.telrotra.android.data.entity.moto.Region;
import com.telrotra.android.data.entity.moto.Station;
import com.telrotra.android.data.entity.moto.Vehicle;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.Style;

interface OnMapEventListener {

    void onVehicleEvent(Vehicle newSelectedVehicle, Station station, int position, boolean requestNewPolygon, boolean fromPoi);

    void onPolygonEvent();

    void onPolygonClickEvent(String stationId);

    void onMarkerDeselect();

    void onSymbolEvent();

    void inPolygonZoneEvent(LatLng firstLatLng, LatLng secondLatLng, CameraPosition cameraPosition, Style style);

    void onRegionError(Region region);

    void showOrHideVehicleRoute(Vehicle vehicle);
}
