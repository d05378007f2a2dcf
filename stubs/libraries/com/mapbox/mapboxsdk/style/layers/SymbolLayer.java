/*
 * Stand-in for com.mapbox.mapboxsdk.style.layers.SymbolLayer of the Mapbox Maps SDK for Android
 * (native renderer, not loadable on a desktop JVM): a layer of icons and text at point features,
 * kept in memory.
 */
package com.mapbox.mapboxsdk.style.layers;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.style.expressions.Expression;

public class SymbolLayer extends Layer {

  public SymbolLayer(String layerId, String sourceId) {
    super(layerId, sourceId);
  }

  @NonNull
  public SymbolLayer withProperties(@NonNull PropertyValue<?>... properties) {
    setProperties(properties);
    return this;
  }

  public void setFilter(@NonNull Expression filter) {
    setFilterExpression(filter);
  }

  @NonNull
  public SymbolLayer withFilter(@NonNull Expression filter) {
    setFilter(filter);
    return this;
  }
}
