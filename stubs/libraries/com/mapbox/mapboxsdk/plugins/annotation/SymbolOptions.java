/*
 * Stand-in for com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions of the Mapbox annotation
 * plugin for Android, which needs the Maps SDK's native renderer (not loadable on a desktop JVM):
 * what a symbol is created with.
 */
package com.mapbox.mapboxsdk.plugins.annotation;

import com.google.gson.JsonObject;
import com.mapbox.geojson.Point;

public class SymbolOptions {

  private Point geometry;
  private String iconImage;
  private Float iconSize;
  private String iconAnchor;

  public SymbolOptions withGeometry(Point geometry) {
    this.geometry = geometry;
    return this;
  }

  public SymbolOptions withIconImage(String iconImage) {
    this.iconImage = iconImage;
    return this;
  }

  public SymbolOptions withIconSize(Float iconSize) {
    this.iconSize = iconSize;
    return this;
  }

  public SymbolOptions withIconAnchor(String iconAnchor) {
    this.iconAnchor = iconAnchor;
    return this;
  }

  Symbol build(long id) {
    if (geometry == null) {
      throw new RuntimeException("geometry field is required");
    }
    JsonObject properties = new JsonObject();
    if (iconImage != null) {
      properties.addProperty("icon-image", iconImage);
    }
    if (iconSize != null) {
      properties.addProperty("icon-size", iconSize);
    }
    if (iconAnchor != null) {
      properties.addProperty("icon-anchor", iconAnchor);
    }
    return new Symbol(id, geometry, properties);
  }
}
