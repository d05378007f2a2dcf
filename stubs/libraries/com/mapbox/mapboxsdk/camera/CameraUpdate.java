/*
 * Stand-in for com.mapbox.mapboxsdk.camera.CameraUpdate of the Mapbox Maps SDK for Android
 * (native renderer, not loadable on a desktop JVM).
 */
package com.mapbox.mapboxsdk.camera;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.maps.MapboxMap;

/** A change of camera, resolved against the map's current camera when it is applied. */
public interface CameraUpdate {

  CameraPosition getCameraPosition(@NonNull MapboxMap mapboxMap);
}
