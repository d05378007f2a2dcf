/*
 * Stand-in for com.mapbox.mapboxsdk.style.layers.LineLayer of the Mapbox Maps SDK for Android
 * (native renderer, not loadable on a desktop JVM): a layer of lines,
 * kept in memory.
 */
package com.mapbox.mapboxsdk.style.layers;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.style.expressions.Expression;

public class LineLayer extends Layer {

  public LineLayer(String layerId, String sourceId) {
    super(layerId, sourceId);
  }

  public void setFilter(@NonNull Expression filter) {
    setFilterExpression(filter);
  }
}
