/*
 * Stand-in for com.mapbox.mapboxsdk.style.sources.Source of the Mapbox Maps SDK for Android (native
 * renderer, not loadable on a desktop JVM): a map data source, known to the Style by its id.
 */
package com.mapbox.mapboxsdk.style.sources;

import androidx.annotation.NonNull;

public abstract class Source {

  private final String id;

  protected Source(@NonNull String id) {
    this.id = id;
  }

  @NonNull
  public String getId() {
    return id;
  }
}
