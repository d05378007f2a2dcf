/*
 * Stand-in for com.mapbox.mapboxsdk.camera.CameraPosition of the Mapbox Maps SDK for Android
 * (native renderer, not loadable on a desktop JVM). Only the members the app calls.
 */
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;

/** An immutable camera: the point at the centre of the map, zoom, bearing and tilt. */
public final class CameraPosition {

  public final LatLng target;
  public final double zoom;
  public final double bearing;
  public final double tilt;

  public CameraPosition(LatLng target, double zoom, double tilt, double bearing) {
    this.target = target;
    this.zoom = zoom;
    this.tilt = tilt;
    this.bearing = bearing;
  }

  /**
   * Builds a camera. A value left unset (null target, -1 for the numbers) keeps the map's current
   * value when the camera is applied through CameraUpdateFactory.newCameraPosition.
   */
  public static final class Builder {

    private LatLng target;
    private double zoom = -1;
    private double bearing = -1;
    private double tilt = -1;

    public Builder() {
    }

    public Builder(CameraPosition previous) {
      if (previous != null) {
        target = previous.target;
        zoom = previous.zoom;
        bearing = previous.bearing;
        tilt = previous.tilt;
      }
    }

    public Builder target(LatLng location) {
      this.target = location;
      return this;
    }

    public Builder zoom(double zoom) {
      this.zoom = zoom;
      return this;
    }

    public CameraPosition build() {
      return new CameraPosition(target, zoom, tilt, bearing);
    }
  }
}
