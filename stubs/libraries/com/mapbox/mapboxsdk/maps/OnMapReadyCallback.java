/*
 * Stand-in for com.mapbox.mapboxsdk.maps.OnMapReadyCallback of the Mapbox Maps SDK for Android
 * (native renderer, not loadable on a desktop JVM).
 */
package com.mapbox.mapboxsdk.maps;

import androidx.annotation.NonNull;

/** Receives the map once MapView.getMapAsync's map is ready. */
public interface OnMapReadyCallback {

  void onMapReady(@NonNull MapboxMap mapboxMap);
}
