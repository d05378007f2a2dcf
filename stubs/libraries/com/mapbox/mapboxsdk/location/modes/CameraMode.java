/*
 * Stand-in for com.mapbox.mapboxsdk.location.modes.CameraMode of the Mapbox Maps SDK for Android
 * (native renderer, not loadable on a desktop JVM): how the camera follows the user's location.
 */
package com.mapbox.mapboxsdk.location.modes;

public final class CameraMode {

  /** The camera doesn't follow the location. */
  public static final int NONE = 8;

  /** The camera keeps the location at its centre. */
  public static final int TRACKING = 24;

  private CameraMode() {
  }
}
