/*
 * Stand-in for com.mapbox.mapboxsdk.maps.UiSettings of the Mapbox Maps SDK for Android (native
 * renderer, not loadable on a desktop JVM): the map's gesture and ornament settings the app sets.
 * This stand-in's MapView knows only the pan (scroll) gesture and a tap, and draws no ornaments,
 * so these settings are kept and change nothing else.
 */
package com.mapbox.mapboxsdk.maps;

public final class UiSettings {

  private boolean rotateGesturesEnabled = true;
  private boolean tiltGesturesEnabled = true;
  private boolean logoEnabled = true;
  private int attributionGravity;

  UiSettings() {
  }

  public void setRotateGesturesEnabled(boolean rotateGesturesEnabled) {
    this.rotateGesturesEnabled = rotateGesturesEnabled;
  }

  public void setTiltGesturesEnabled(boolean tiltGesturesEnabled) {
    this.tiltGesturesEnabled = tiltGesturesEnabled;
  }

  public void setLogoEnabled(boolean enabled) {
    this.logoEnabled = enabled;
  }

  public void setAttributionGravity(int gravity) {
    this.attributionGravity = gravity;
  }
}
