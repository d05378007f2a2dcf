/*
 * Stand-in for com.mapbox.mapboxsdk.style.layers.Property of the Mapbox Maps SDK for Android
 * (native renderer, not loadable on a desktop JVM): the property constants the app uses.
 */
package com.mapbox.mapboxsdk.style.layers;

public final class Property {

  /** The layer is shown. */
  public static final String VISIBLE = "visible";
  /** The layer is not shown. */
  public static final String NONE = "none";

  /** The bottom of the icon is placed closest to the anchor. */
  public static final String ICON_ANCHOR_BOTTOM = "bottom";

  private Property() {
  }
}
