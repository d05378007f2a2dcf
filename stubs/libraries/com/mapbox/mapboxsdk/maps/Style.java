/*
 * Stand-in for com.mapbox.mapboxsdk.maps.Style of the Mapbox Maps SDK for Android. The served SDK
 * keeps the style in its native renderer (libmapbox-gl.so), which can't load on a desktop JVM.
 * Here a style keeps its sources, layers (bottom to top) and images by id in memory. The style
 * URI is not fetched: the base map it names is not drawn.
 */
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.mapboxsdk.style.layers.CannotAddLayerException;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.CannotAddSourceException;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Style {

  private final Map<String, Source> sources = new LinkedHashMap<>();
  private final List<Layer> layers = new ArrayList<>();
  private final Map<String, Bitmap> images = new HashMap<>();
  private boolean fullyLoaded;

  Style(@NonNull Builder builder) {
    this.images.putAll(builder.images);
  }

  /** False until the style has loaded, and again once the map is destroyed or restyled. */
  public boolean isFullyLoaded() {
    return fullyLoaded;
  }

  // --- sources ---

  public void addSource(@NonNull Source source) {
    validateState("addSource");
    if (sources.containsKey(source.getId())) {
      throw new CannotAddSourceException("Source " + source.getId() + " already exists");
    }
    sources.put(source.getId(), source);
  }

  @Nullable
  public Source getSource(String id) {
    validateState("getSource");
    return sources.get(id);
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public <T extends Source> T getSourceAs(@NonNull String sourceId) {
    return (T) getSource(sourceId);
  }

  public boolean removeSource(@NonNull String sourceId) {
    validateState("removeSource");
    return sources.remove(sourceId) != null;
  }

  // --- layers ---

  /** Adds the layer on top of the others. */
  public void addLayer(@NonNull Layer layer) {
    validateState("addLayer");
    addLayerAt(layer, layers.size());
  }

  /** Adds the layer just below the named one, or on top when there is no layer with that id. */
  public void addLayerBelow(@NonNull Layer layer, @NonNull String below) {
    validateState("addLayerBelow");
    int index = indexOfLayer(below);
    addLayerAt(layer, index >= 0 ? index : layers.size());
  }

  @Nullable
  public Layer getLayer(@NonNull String id) {
    validateState("getLayer");
    int index = indexOfLayer(id);
    return index >= 0 ? layers.get(index) : null;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public <T extends Layer> T getLayerAs(@NonNull String layerId) {
    return (T) getLayer(layerId);
  }

  /** All layers, from the bottom one to the top one. */
  @NonNull
  public List<Layer> getLayers() {
    validateState("getLayers");
    return new ArrayList<>(layers);
  }

  public boolean removeLayer(@NonNull String layerId) {
    validateState("removeLayer");
    int index = indexOfLayer(layerId);
    if (index < 0) {
      return false;
    }
    layers.remove(index);
    return true;
  }

  private void addLayerAt(Layer layer, int index) {
    if (indexOfLayer(layer.getId()) >= 0) {
      throw new CannotAddLayerException("Layer " + layer.getId() + " already exists");
    }
    layers.add(index, layer);
  }

  private int indexOfLayer(String id) {
    for (int i = 0; i < layers.size(); i++) {
      if (layers.get(i).getId().equals(id)) {
        return i;
      }
    }
    return -1;
  }

  // --- images ---

  public void addImage(@NonNull String name, @NonNull Bitmap image) {
    validateState("addImage");
    images.put(name, image);
  }

  public void addImage(@NonNull String name, @NonNull Drawable drawable) {
    Bitmap bitmap = bitmapOf(drawable);
    if (bitmap == null) {
      throw new IllegalArgumentException("Provided drawable couldn't be converted to a Bitmap.");
    }
    addImage(name, bitmap);
  }

  @Nullable
  public Bitmap getImage(@NonNull String id) {
    validateState("getImage");
    return images.get(id);
  }

  // --- kept in step by MapboxMap ---

  void onDidFinishLoadingStyle() {
    fullyLoaded = true;
  }

  void clear() {
    fullyLoaded = false;
  }

  private void validateState(String methodCall) {
    if (!fullyLoaded) {
      throw new IllegalStateException(
          String.format("Calling %s when a newer style is loading/has loaded.", methodCall));
    }
  }

  @Nullable
  private static Bitmap bitmapOf(Drawable drawable) {
    if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
      return ((BitmapDrawable) drawable).getBitmap();
    }
    int width = drawable.getIntrinsicWidth();
    int height = drawable.getIntrinsicHeight();
    if (width <= 0 || height <= 0) {
      return null;
    }
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    drawable.setBounds(0, 0, width, height);
    drawable.draw(canvas);
    return bitmap;
  }

  /** Called once the style set through MapboxMap.setStyle has loaded. */
  public interface OnStyleLoaded {

    void onStyleLoaded(@NonNull Style style);
  }

  /** What the style starts with: its images (the URI is not fetched). */
  public static class Builder {

    private final Map<String, Bitmap> images = new HashMap<>();

    public Builder fromUri(@NonNull String uri) {
      return this;
    }

    public Builder withImage(@NonNull String id, @NonNull Bitmap image) {
      putImage(id, image);
      return this;
    }

    public Builder withBitmapImages(@NonNull Pair<String, Bitmap>... values) {
      for (Pair<String, Bitmap> value : values) {
        putImage(value.first, value.second);
      }
      return this;
    }

    /** A resource that decodes to no bitmap (e.g. a vector drawable) adds no image. */
    private void putImage(String id, @Nullable Bitmap image) {
      if (image != null) {
        images.put(id, image);
      }
    }
  }
}
