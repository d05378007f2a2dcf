/*
 * Stand-in for com.mapbox.mapboxsdk.style.sources.CannotAddSourceException of the Mapbox Maps SDK
 * for Android (native renderer, not loadable on a desktop JVM): thrown by Style when a source with
 * the same id is already there.
 */
package com.mapbox.mapboxsdk.style.sources;

public class CannotAddSourceException extends RuntimeException {

  public CannotAddSourceException(String message) {
    super(message);
  }
}
