/*
 * Part of the stand-in for the Mapbox Maps SDK for Android, whose native renderer
 * (libmapbox-gl.so) can't load on a desktop JVM. It answers MapboxMap.queryRenderedFeatures from
 * the style held in memory: the features of the sources behind the visible layers (layer
 * visibility, zoom range and filter applied, clusters at the current zoom) whose drawn shape, as
 * placed on screen by the Projection, covers the given pixel. Shapes: icons by the size of their
 * style image (a 24 dp square when the image is not known), text by an estimate of its box,
 * circles by radius and stroke, lines by width, fills by their polygons. A numeric icon-image
 * names the image registered under its digits; the features come back with their property numbers
 * as doubles, as the SDK's renderer returns them.
 */
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.MultiLineString;
import com.mapbox.geojson.MultiPoint;
import com.mapbox.geojson.MultiPolygon;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyValue;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class RenderedFeatureQuery {

  private static final float DEFAULT_ICON_DP = 24;
  private static final float DEFAULT_TEXT_SIZE = 16;
  private static final float DEFAULT_CIRCLE_RADIUS = 5;

  private final Style style;
  private final Projection projection;
  private final double zoom;
  private final DisplayMetrics metrics;

  RenderedFeatureQuery(@NonNull Style style, @NonNull Projection projection, double zoom,
      @NonNull DisplayMetrics metrics) {
    this.style = style;
    this.projection = projection;
    this.zoom = zoom;
    this.metrics = metrics;
  }

  /** Features at the pixel, topmost layer first; null or no layer ids means every layer. */
  @NonNull
  List<Feature> query(@NonNull PointF pixel, @Nullable Expression filter,
      @Nullable String[] layerIds) {
    List<String> wanted = layerIds != null && layerIds.length > 0 ? Arrays.asList(layerIds) : null;
    List<Layer> layers = style.getLayers();
    List<Feature> result = new ArrayList<>();
    for (int i = layers.size() - 1; i >= 0; i--) {
      Layer layer = layers.get(i);
      if (wanted != null && !wanted.contains(layer.getId())) {
        continue;
      }
      if (!isShown(layer) || layer.getSourceId() == null) {
        continue;
      }
      Source source = style.getSource(layer.getSourceId());
      if (!(source instanceof GeoJsonSource)) {
        continue;
      }
      List<Feature> features = ((GeoJsonSource) source).getRenderedFeatures(zoom);
      // Features later in the data are drawn over earlier ones.
      for (int j = features.size() - 1; j >= 0; j--) {
        Feature feature = features.get(j);
        if (!passes(layer.getFilter(), feature) || !passes(filter, feature)) {
          continue;
        }
        if (covers(layer, feature, pixel)) {
          result.add(rendered(feature));
        }
      }
    }
    return result;
  }

  /**
   * A copy of the feature as the SDK hands it back from the renderer, whose property numbers are
   * all doubles.
   */
  private static Feature rendered(Feature feature) {
    Feature copy = Feature.fromJson(feature.toJson());
    JsonObject properties = copy.properties();
    if (properties != null) {
      for (Map.Entry<String, JsonElement> entry : properties.entrySet()) {
        JsonElement value = entry.getValue();
        if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()) {
          entry.setValue(new JsonPrimitive(value.getAsDouble()));
        }
      }
    }
    return copy;
  }

  private boolean isShown(Layer layer) {
    PropertyValue<?> visibility = layer.getPropertyValue("visibility");
    if (visibility != null && Property.NONE.equals(visibility.value)) {
      return false;
    }
    return zoom >= layer.getMinZoom() && zoom < layer.getMaxZoom();
  }

  private boolean passes(@Nullable Expression filter, Feature feature) {
    return filter == null || Boolean.TRUE.equals(filter.evaluate(feature, zoom));
  }

  private boolean covers(Layer layer, Feature feature, PointF pixel) {
    Geometry geometry = feature.geometry();
    if (geometry == null) {
      return false;
    }
    if (layer instanceof SymbolLayer) {
      return symbolCovers(layer, feature, pixel);
    }
    if (layer instanceof CircleLayer) {
      float radius = dp(number(layer, "circle-radius", feature, DEFAULT_CIRCLE_RADIUS)
          + number(layer, "circle-stroke-width", feature, 0));
      for (Point point : points(geometry)) {
        PointF center = screen(point);
        if (Math.hypot(center.x - pixel.x, center.y - pixel.y) <= radius) {
          return true;
        }
      }
      return false;
    }
    if (layer instanceof LineLayer) {
      float halfWidth = Math.max(dp(number(layer, "line-width", feature, 1)) / 2, 1);
      for (List<Point> line : lines(geometry)) {
        for (int i = 0; i + 1 < line.size(); i++) {
          if (distanceToSegment(pixel, screen(line.get(i)), screen(line.get(i + 1))) <= halfWidth) {
            return true;
          }
        }
      }
      return false;
    }
    if (layer instanceof FillLayer) {
      for (List<List<Point>> polygon : polygons(geometry)) {
        if (insidePolygon(pixel, polygon)) {
          return true;
        }
      }
    }
    return false;
  }

  /** The icon's box (anchor, offset and size applied), else the text's box. */
  private boolean symbolCovers(Layer layer, Feature feature, PointF pixel) {
    Point anchorPoint = symbolPoint(feature.geometry());
    if (anchorPoint == null) {
      return false;
    }
    PointF at = screen(anchorPoint);
    Object image = value(layer, "icon-image", feature);
    // icon-image coerces its value to an image name, as the SDK does: a number names the image
    // registered under its digits (e.g. a drawable id).
    if (image instanceof Number) {
      double number = ((Number) image).doubleValue();
      image = number == Math.rint(number) ? String.valueOf((long) number) : String.valueOf(number);
    }
    if (image instanceof String && !((String) image).isEmpty()) {
      float size = number(layer, "icon-size", feature, 1);
      Bitmap bitmap = style.getImage((String) image);
      float width;
      float height;
      if (bitmap != null) {
        float scale = bitmap.getDensity() > 0 ? (float) metrics.densityDpi / bitmap.getDensity() : 1;
        width = bitmap.getWidth() * scale * size;
        height = bitmap.getHeight() * scale * size;
      } else {
        width = dp(DEFAULT_ICON_DP) * size;
        height = width;
      }
      float[] offset = offset(value(layer, "icon-offset", feature));
      float left = at.x + dp(offset[0]) * size;
      float top = at.y + dp(offset[1]) * size;
      Object anchor = value(layer, "icon-anchor", feature);
      String anchorName = anchor instanceof String ? (String) anchor : "center";
      left -= anchorName.contains("left") ? 0 : anchorName.contains("right") ? width : width / 2;
      top -= anchorName.startsWith("top") ? 0 : anchorName.startsWith("bottom") ? height : height / 2;
      return pixel.x >= left && pixel.x <= left + width && pixel.y >= top && pixel.y <= top + height;
    }
    Object text = value(layer, "text-field", feature);
    if (text != null && !String.valueOf(text).isEmpty()) {
      float textSize = dp(number(layer, "text-size", feature, DEFAULT_TEXT_SIZE));
      float width = String.valueOf(text).length() * textSize * 0.6f;
      return Math.abs(pixel.x - at.x) <= width / 2 && Math.abs(pixel.y - at.y) <= textSize / 2;
    }
    return false;
  }

  // --- property values ---

  @Nullable
  private Object value(Layer layer, String name, Feature feature) {
    PropertyValue<?> property = layer.getPropertyValue(name);
    if (property == null) {
      return null;
    }
    return property.isExpression()
        ? property.getExpression().evaluate(feature, zoom) : property.value;
  }

  private float number(Layer layer, String name, Feature feature, float fallback) {
    Object value = value(layer, name, feature);
    return value instanceof Number ? ((Number) value).floatValue() : fallback;
  }

  private static float[] offset(@Nullable Object value) {
    float[] offset = new float[2];
    if (value instanceof Float[]) {
      Float[] array = (Float[]) value;
      for (int i = 0; i < 2 && i < array.length; i++) {
        offset[i] = array[i] != null ? array[i] : 0;
      }
    } else if (value instanceof List) {
      List<?> list = (List<?>) value;
      for (int i = 0; i < 2 && i < list.size(); i++) {
        offset[i] = list.get(i) instanceof Number ? ((Number) list.get(i)).floatValue() : 0;
      }
    }
    return offset;
  }

  private float dp(float value) {
    return value * metrics.density;
  }

  // --- geometry ---

  private PointF screen(Point point) {
    return projection.toScreenLocation(new LatLng(point.latitude(), point.longitude()));
  }

  /** Where a symbol sits: the point, the middle vertex of a line, the centre of a polygon. */
  @Nullable
  private static Point symbolPoint(Geometry geometry) {
    List<Point> points = points(geometry);
    if (!points.isEmpty()) {
      return points.get(0);
    }
    List<List<Point>> lines = lines(geometry);
    if (!lines.isEmpty() && !lines.get(0).isEmpty()) {
      List<Point> line = lines.get(0);
      return line.get(line.size() / 2);
    }
    List<List<List<Point>>> polygons = polygons(geometry);
    if (!polygons.isEmpty() && !polygons.get(0).isEmpty()) {
      double longitude = 0;
      double latitude = 0;
      List<Point> ring = polygons.get(0).get(0);
      for (Point point : ring) {
        longitude += point.longitude();
        latitude += point.latitude();
      }
      return ring.isEmpty() ? null : Point.fromLngLat(longitude / ring.size(), latitude / ring.size());
    }
    return null;
  }

  private static List<Point> points(Geometry geometry) {
    if (geometry instanceof Point) {
      return Arrays.asList((Point) geometry);
    }
    if (geometry instanceof MultiPoint) {
      return ((MultiPoint) geometry).coordinates();
    }
    return new ArrayList<>();
  }

  private static List<List<Point>> lines(Geometry geometry) {
    List<List<Point>> lines = new ArrayList<>();
    if (geometry instanceof LineString) {
      lines.add(((LineString) geometry).coordinates());
    } else if (geometry instanceof MultiLineString) {
      lines.addAll(((MultiLineString) geometry).coordinates());
    }
    return lines;
  }

  private static List<List<List<Point>>> polygons(Geometry geometry) {
    List<List<List<Point>>> polygons = new ArrayList<>();
    if (geometry instanceof Polygon) {
      polygons.add(((Polygon) geometry).coordinates());
    } else if (geometry instanceof MultiPolygon) {
      polygons.addAll(((MultiPolygon) geometry).coordinates());
    }
    return polygons;
  }

  /** Even-odd rule over the outer ring and its holes, in screen pixels. */
  private boolean insidePolygon(PointF pixel, List<List<Point>> rings) {
    boolean inside = false;
    for (List<Point> ring : rings) {
      int size = ring.size();
      for (int i = 0, j = size - 1; i < size; j = i++) {
        PointF a = screen(ring.get(i));
        PointF b = screen(ring.get(j));
        if ((a.y > pixel.y) != (b.y > pixel.y)
            && pixel.x < (b.x - a.x) * (pixel.y - a.y) / (b.y - a.y) + a.x) {
          inside = !inside;
        }
      }
    }
    return inside;
  }

  private static double distanceToSegment(PointF p, PointF a, PointF b) {
    double dx = b.x - a.x;
    double dy = b.y - a.y;
    double lengthSquared = dx * dx + dy * dy;
    double t = lengthSquared == 0 ? 0
        : Math.max(0, Math.min(1, ((p.x - a.x) * dx + (p.y - a.y) * dy) / lengthSquared));
    return Math.hypot(p.x - (a.x + t * dx), p.y - (a.y + t * dy));
  }
}
