/*
 * Stand-in for com.mapbox.mapboxsdk.style.layers.Layer of the Mapbox Maps SDK for Android. The
 * served SDK keeps layers in its native renderer (libmapbox-gl.so), which can't load on a desktop
 * JVM; here a layer keeps its source id, properties, filter and zoom range in memory, and this
 * stand-in's MapboxMap reads them to answer queryRenderedFeatures.
 */
package com.mapbox.mapboxsdk.style.layers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.mapboxsdk.style.expressions.Expression;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Layer {

  private final String id;
  private final String sourceId;
  private final Map<String, PropertyValue<?>> properties = new LinkedHashMap<>();
  private Expression filter;
  private float minZoom = 0;
  private float maxZoom = 24;

  protected Layer(@NonNull String id, @Nullable String sourceId) {
    this.id = id;
    this.sourceId = sourceId;
  }

  @NonNull
  public String getId() {
    return id;
  }

  /** Sets each property by its name, replacing an earlier value of the same property. */
  public void setProperties(@NonNull PropertyValue<?>... properties) {
    for (PropertyValue<?> property : properties) {
      this.properties.put(property.name, property);
    }
  }

  /** Layers are drawn from minZoom (inclusive) up to maxZoom (exclusive). */
  public float getMinZoom() {
    return minZoom;
  }

  public float getMaxZoom() {
    return maxZoom;
  }

  public void setMinZoom(float zoom) {
    this.minZoom = zoom;
  }

  public void setMaxZoom(float zoom) {
    this.maxZoom = zoom;
  }

  // --- read by this stand-in's MapboxMap ---

  @Nullable
  public String getSourceId() {
    return sourceId;
  }

  @Nullable
  public Expression getFilter() {
    return filter;
  }

  /** The value set for a property name (e.g. "icon-image"), or null. */
  @Nullable
  public PropertyValue<?> getPropertyValue(@NonNull String name) {
    return properties.get(name);
  }

  protected void setFilterExpression(@Nullable Expression filter) {
    this.filter = filter;
  }
}
