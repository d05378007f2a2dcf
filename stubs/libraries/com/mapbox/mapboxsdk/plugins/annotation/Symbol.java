/*
 * Stand-in for com.mapbox.mapboxsdk.plugins.annotation.Symbol of the Mapbox annotation plugin for
 * Android, which needs the Maps SDK's native renderer (not loadable on a desktop JVM): an icon at
 * a point, made by SymbolManager.create and kept in memory.
 */
package com.mapbox.mapboxsdk.plugins.annotation;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;

public class Symbol {

  static final String ID_KEY = "id";

  private final long id;
  private final Point geometry;
  private final JsonObject properties;

  Symbol(long id, @NonNull Point geometry, @NonNull JsonObject properties) {
    this.id = id;
    this.geometry = geometry;
    this.properties = properties;
    this.properties.addProperty(ID_KEY, id);
  }

  public long getId() {
    return id;
  }

  @NonNull
  public LatLng getLatLng() {
    return new LatLng(geometry.latitude(), geometry.longitude());
  }

  Feature toFeature() {
    return Feature.fromGeometry(geometry, properties.deepCopy());
  }
}
