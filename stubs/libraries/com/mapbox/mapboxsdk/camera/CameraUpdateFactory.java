/*
 * Stand-in for com.mapbox.mapboxsdk.camera.CameraUpdateFactory of the Mapbox Maps SDK for Android
 * (native renderer, not loadable on a desktop JVM). Only the factories the app calls.
 */
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;

public final class CameraUpdateFactory {

  private CameraUpdateFactory() {
  }

  /** Moves to the given camera; its unset values (null target, -1) keep the current ones. */
  public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
    return mapboxMap -> {
      CameraPosition current = mapboxMap.getCameraPosition();
      return new CameraPosition(
          cameraPosition.target != null ? cameraPosition.target : current.target,
          cameraPosition.zoom >= 0 ? cameraPosition.zoom : current.zoom,
          cameraPosition.tilt >= 0 ? cameraPosition.tilt : current.tilt,
          cameraPosition.bearing >= 0 ? cameraPosition.bearing : current.bearing);
    };
  }

  /** Centres on latLng at the given zoom, keeping bearing and tilt. */
  public static CameraUpdate newLatLngZoom(LatLng latLng, double zoom) {
    return mapboxMap -> new CameraPosition.Builder(mapboxMap.getCameraPosition())
        .target(latLng)
        .zoom(zoom)
        .build();
  }
}
