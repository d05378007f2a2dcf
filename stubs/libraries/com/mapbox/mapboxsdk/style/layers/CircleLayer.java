/*
 * Stand-in for com.mapbox.mapboxsdk.style.layers.CircleLayer of the Mapbox Maps SDK for Android
 * (native renderer, not loadable on a desktop JVM): a layer of circles at point features,
 * kept in memory.
 */
package com.mapbox.mapboxsdk.style.layers;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.style.expressions.Expression;

public class CircleLayer extends Layer {

  public CircleLayer(String layerId, String sourceId) {
    super(layerId, sourceId);
  }

  @NonNull
  public CircleLayer withProperties(@NonNull PropertyValue<?>... properties) {
    setProperties(properties);
    return this;
  }

  public void setFilter(@NonNull Expression filter) {
    setFilterExpression(filter);
  }
}
