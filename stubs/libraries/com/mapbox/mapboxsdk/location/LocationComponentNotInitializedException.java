/*
 * Stand-in for com.mapbox.mapboxsdk.location.LocationComponentNotInitializedException of the
 * Mapbox Maps SDK for Android (native renderer, not loadable on a desktop JVM): thrown when the
 * LocationComponent is used before activateLocationComponent.
 */
package com.mapbox.mapboxsdk.location;

public final class LocationComponentNotInitializedException extends RuntimeException {

  public LocationComponentNotInitializedException() {
    super("The LocationComponent has to be activated with one of the"
        + " LocationComponent#activateLocationComponent overloads before any other methods are"
        + " invoked.");
  }
}
