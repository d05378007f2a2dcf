/*
 * Stand-in for com.mapbox.mapboxsdk.style.layers.PropertyFactory of the Mapbox Maps SDK for
 * Android (native renderer, not loadable on a desktop JVM): builds the named layer properties the
 * app sets. Colours given as ints are kept as "rgba(r, g, b, a)" strings, as style JSON has them.
 */
package com.mapbox.mapboxsdk.style.layers;

import android.graphics.Color;

import androidx.annotation.ColorInt;

import com.mapbox.mapboxsdk.style.expressions.Expression;

import java.util.Locale;

public class PropertyFactory {

  /**
   * Each factory in this stub returns a plain PropertyValue, while the Mapbox SDK returns its
   * LayoutPropertyValue or PaintPropertyValue subclasses, so layout and paint properties can't be
   * told apart here by their type.
   */
  public static PropertyValue<String> visibility(String value) {
    return new PropertyValue<>("visibility", value);
  }

  // --- fill ---

  public static PropertyValue<Expression> fillOpacity(Expression expression) {
    return new PropertyValue<>("fill-opacity", expression);
  }

  public static PropertyValue<Expression> fillColor(Expression expression) {
    return new PropertyValue<>("fill-color", expression);
  }

  // --- line ---

  public static PropertyValue<String> lineJoin(String value) {
    return new PropertyValue<>("line-join", value);
  }

  public static PropertyValue<String> lineColor(@ColorInt int value) {
    return new PropertyValue<>("line-color", colorToRgbaString(value));
  }

  public static PropertyValue<Float> lineWidth(Float value) {
    return new PropertyValue<>("line-width", value);
  }

  public static PropertyValue<Float[]> lineDasharray(Float[] value) {
    return new PropertyValue<>("line-dasharray", value);
  }

  // --- circle ---

  public static PropertyValue<Float> circleRadius(Float value) {
    return new PropertyValue<>("circle-radius", value);
  }

  public static PropertyValue<Expression> circleRadius(Expression expression) {
    return new PropertyValue<>("circle-radius", expression);
  }

  public static PropertyValue<String> circleColor(@ColorInt int value) {
    return new PropertyValue<>("circle-color", colorToRgbaString(value));
  }

  public static PropertyValue<Expression> circleColor(Expression expression) {
    return new PropertyValue<>("circle-color", expression);
  }

  public static PropertyValue<Float> circleStrokeWidth(Float value) {
    return new PropertyValue<>("circle-stroke-width", value);
  }

  public static PropertyValue<Expression> circleStrokeWidth(Expression expression) {
    return new PropertyValue<>("circle-stroke-width", expression);
  }

  public static PropertyValue<String> circleStrokeColor(@ColorInt int value) {
    return new PropertyValue<>("circle-stroke-color", colorToRgbaString(value));
  }

  // --- symbol: icon ---

  public static PropertyValue<Boolean> iconAllowOverlap(Boolean value) {
    return new PropertyValue<>("icon-allow-overlap", value);
  }

  public static PropertyValue<Float> iconSize(Float value) {
    return new PropertyValue<>("icon-size", value);
  }

  public static PropertyValue<Expression> iconSize(Expression value) {
    return new PropertyValue<>("icon-size", value);
  }

  public static PropertyValue<String> iconImage(String value) {
    return new PropertyValue<>("icon-image", value);
  }

  public static PropertyValue<Expression> iconImage(Expression value) {
    return new PropertyValue<>("icon-image", value);
  }

  public static PropertyValue<Float[]> iconOffset(Float[] value) {
    return new PropertyValue<>("icon-offset", value);
  }

  public static PropertyValue<String> iconAnchor(String value) {
    return new PropertyValue<>("icon-anchor", value);
  }

  public static PropertyValue<Expression> iconAnchor(Expression value) {
    return new PropertyValue<>("icon-anchor", value);
  }

  public static PropertyValue<Float> iconOpacity(Float value) {
    return new PropertyValue<>("icon-opacity", value);
  }

  // --- symbol: text ---

  public static PropertyValue<Boolean> textAllowOverlap(Boolean value) {
    return new PropertyValue<>("text-allow-overlap", value);
  }

  public static PropertyValue<Boolean> textIgnorePlacement(Boolean value) {
    return new PropertyValue<>("text-ignore-placement", value);
  }

  public static PropertyValue<String> textField(String value) {
    return new PropertyValue<>("text-field", value);
  }

  public static PropertyValue<String[]> textFont(String[] value) {
    return new PropertyValue<>("text-font", value);
  }

  public static PropertyValue<Expression> textSize(Expression value) {
    return new PropertyValue<>("text-size", value);
  }

  public static PropertyValue<Expression> textLetterSpacing(Expression value) {
    return new PropertyValue<>("text-letter-spacing", value);
  }

  private static String colorToRgbaString(@ColorInt int color) {
    return String.format(Locale.US, "rgba(%d, %d, %d, %s)", Color.red(color), Color.green(color),
        Color.blue(color), Color.alpha(color) / 255f);
  }
}
