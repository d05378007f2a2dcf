/*
 * Stand-in for com.mapbox.mapboxsdk.geometry.VisibleRegion of the Mapbox Maps SDK for Android
 * (native renderer, not loadable on a desktop JVM). Built by Projection from the camera and the
 * size of the MapView.
 */
package com.mapbox.mapboxsdk.geometry;

/** The four corners of the map's screen area. "far" is the top edge, "near" the bottom edge. */
public class VisibleRegion {

  public final LatLng farLeft;
  public final LatLng farRight;
  public final LatLng nearLeft;
  public final LatLng nearRight;

  public VisibleRegion(LatLng farLeft, LatLng farRight, LatLng nearLeft, LatLng nearRight) {
    this.farLeft = farLeft;
    this.farRight = farRight;
    this.nearLeft = nearLeft;
    this.nearRight = nearRight;
  }
}
