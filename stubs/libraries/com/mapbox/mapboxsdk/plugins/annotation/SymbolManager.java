/*
 * Stand-in for com.mapbox.mapboxsdk.plugins.annotation.SymbolManager of the Mapbox annotation
 * plugin for Android, which needs the Maps SDK's native renderer (not loadable on a desktop JVM).
 * As the plugin does, it keeps its symbols in memory and shows them through a GeoJsonSource and a
 * SymbolLayer of its own in the style (icon image, size and anchor read from each symbol), and
 * tells its click listeners when a tap on the map hits one of its rendered symbols.
 */
package com.mapbox.mapboxsdk.plugins.annotation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.List;

public class SymbolManager {

  private static final String ID_GEOJSON_SOURCE = "mapbox-android-symbol-source";
  private static final String ID_GEOJSON_LAYER = "mapbox-android-symbol-layer";
  private static int managerCount;

  private final MapboxMap mapboxMap;
  private final Style style;
  private final String sourceId;
  private final String layerId;
  private final GeoJsonSource source;
  private final SymbolLayer layer;
  private final LongSparseArray<Symbol> annotations = new LongSparseArray<>();
  private final List<OnSymbolClickListener> clickListeners = new ArrayList<>();
  private final MapboxMap.OnMapClickListener mapClickListener = this::onMapClick;
  private long currentId;

  public SymbolManager(@NonNull MapView mapView, @NonNull MapboxMap mapboxMap,
      @NonNull Style style) {
    this.mapboxMap = mapboxMap;
    this.style = style;
    int index = ++managerCount;
    this.sourceId = ID_GEOJSON_SOURCE + "-" + index;
    this.layerId = ID_GEOJSON_LAYER + "-" + index;
    source = new GeoJsonSource(sourceId);
    layer = new SymbolLayer(layerId, sourceId).withProperties(
        PropertyFactory.iconImage(Expression.get("icon-image")),
        PropertyFactory.iconSize(Expression.get("icon-size")),
        PropertyFactory.iconAnchor(Expression.get("icon-anchor")));
    style.addSource(source);
    style.addLayer(layer);
    mapboxMap.addOnMapClickListener(mapClickListener);
  }

  public void setIconAllowOverlap(Boolean value) {
    layer.setProperties(PropertyFactory.iconAllowOverlap(value));
  }

  /** Only the symbols that pass the filter are shown (and can be tapped). */
  public void setFilter(@NonNull Expression expression) {
    layer.setFilter(expression);
  }

  public void addClickListener(@NonNull OnSymbolClickListener listener) {
    clickListeners.add(listener);
  }

  @NonNull
  public Symbol create(@NonNull SymbolOptions options) {
    Symbol symbol = options.build(currentId++);
    annotations.put(symbol.getId(), symbol);
    updateSource();
    return symbol;
  }

  @NonNull
  public LongSparseArray<Symbol> getAnnotations() {
    return annotations;
  }

  /** Takes the manager's source and layer off the map and stops listening for taps. */
  public void onDestroy() {
    mapboxMap.removeOnMapClickListener(mapClickListener);
    clickListeners.clear();
    if (style.isFullyLoaded()) {
      style.removeLayer(layerId);
      style.removeSource(sourceId);
    }
  }

  private void updateSource() {
    if (!style.isFullyLoaded()) {
      return;
    }
    List<Feature> features = new ArrayList<>();
    for (int i = 0; i < annotations.size(); i++) {
      features.add(annotations.valueAt(i).toFeature());
    }
    source.setGeoJson(FeatureCollection.fromFeatures(features));
  }

  private boolean onMapClick(@NonNull LatLng point) {
    if (clickListeners.isEmpty()) {
      return false;
    }
    List<Feature> features = mapboxMap.queryRenderedFeatures(
        mapboxMap.getProjection().toScreenLocation(point), layerId);
    Symbol symbol = features.isEmpty() ? null : symbolOf(features.get(0));
    if (symbol == null) {
      return false;
    }
    for (OnSymbolClickListener listener : new ArrayList<>(clickListeners)) {
      listener.onAnnotationClick(symbol);
    }
    return true;
  }

  @Nullable
  private Symbol symbolOf(Feature feature) {
    Number id = feature.getNumberProperty(Symbol.ID_KEY);
    return id != null ? annotations.get(id.longValue()) : null;
  }
}
