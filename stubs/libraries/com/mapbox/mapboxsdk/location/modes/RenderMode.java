/*
 * Stand-in for com.mapbox.mapboxsdk.location.modes.RenderMode of the Mapbox Maps SDK for Android
 * (native renderer, not loadable on a desktop JVM): how the user's location is drawn.
 */
package com.mapbox.mapboxsdk.location.modes;

public final class RenderMode {

  /** A location dot with its accuracy circle. */
  public static final int NORMAL = 18;

  /** The location dot with an arrow for the device's heading. */
  public static final int COMPASS = 4;

  private RenderMode() {
  }
}
