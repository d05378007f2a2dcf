/*
 * Stand-in for com.mapbox.mapboxsdk.style.layers.FillLayer of the Mapbox Maps SDK for Android
 * (native renderer, not loadable on a desktop JVM): a layer of filled polygons,
 * kept in memory.
 */
package com.mapbox.mapboxsdk.style.layers;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.style.expressions.Expression;

public class FillLayer extends Layer {

  public FillLayer(String layerId, String sourceId) {
    super(layerId, sourceId);
  }

  @NonNull
  public FillLayer withProperties(@NonNull PropertyValue<?>... properties) {
    setProperties(properties);
    return this;
  }

  public void setFilter(@NonNull Expression filter) {
    setFilterExpression(filter);
  }
}
