/*
 * Stand-in for com.mapbox.mapboxsdk.style.layers.CannotAddLayerException of the Mapbox Maps SDK
 * for Android (native renderer, not loadable on a desktop JVM): thrown by Style when a layer with
 * the same id is already there.
 */
package com.mapbox.mapboxsdk.style.layers;

public class CannotAddLayerException extends RuntimeException {

  public CannotAddLayerException(String message) {
    super(message);
  }
}
