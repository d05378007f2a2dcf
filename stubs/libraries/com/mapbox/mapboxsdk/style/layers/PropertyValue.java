/*
 * Stand-in for com.mapbox.mapboxsdk.style.layers.PropertyValue of the Mapbox Maps SDK for Android
 * (native renderer, not loadable on a desktop JVM): a named layer property and its value, kept in
 * memory by the layer.
 */
package com.mapbox.mapboxsdk.style.layers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.mapboxsdk.style.expressions.Expression;

public class PropertyValue<T> {

  public final String name;
  public final T value;

  public PropertyValue(@NonNull String name, @Nullable T value) {
    this.name = name;
    this.value = value;
  }

  public boolean isExpression() {
    return value instanceof Expression;
  }

  @Nullable
  public Expression getExpression() {
    return isExpression() ? (Expression) value : null;
  }
}
