/*
 * Stand-in for com.mapbox.mapboxsdk.maps.UiSettings of the Mapbox Maps SDK for Android (native
 * renderer, not loadable on a desktop JVM): the map's gesture and ornament settings the app sets.
 * This stand-in's MapView knows only the pan (scroll) gesture and a tap, and draws no ornaments,
 * so these settings change nothing.
 */
package com.mapbox.mapboxsdk.maps;

public final class UiSettings {

  UiSettings() {
  }

  public void setRotateGesturesEnabled(boolean rotateGesturesEnabled) {
  }

  public void setTiltGesturesEnabled(boolean tiltGesturesEnabled) {
  }

  public void setLogoEnabled(boolean enabled) {
  }

  public void setAttributionGravity(int gravity) {
  }
}
