/*
 * Stand-in for com.mapbox.mapboxsdk.maps.MapboxMap of the Mapbox Maps SDK for Android. The served
 * SDK drives a native renderer (libmapbox-gl.so) that can't load on a desktop JVM. Here the map is
 * plain and in memory: it keeps the camera, the style and the listeners, moves the camera at once
 * (moveCamera) or frame by frame on the main thread (animateCamera), tells the camera listeners as
 * the SDK does (move started, move, then idle once the camera rests), and answers
 * queryRenderedFeatures from the style's layers and sources (see RenderedFeatureQuery).
 */
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.style.expressions.Expression;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MapboxMap {

  private static final double MAX_ZOOM = 25.5;
  private static final long FRAME_MILLIS = 16;

  private final MapView mapView;
  private final Projection projection;
  private final UiSettings uiSettings = new UiSettings();
  private final LocationComponent locationComponent;
  private final Handler handler = new Handler(Looper.getMainLooper());

  private final List<OnCameraMoveStartedListener> onCameraMoveStartedListeners =
      new CopyOnWriteArrayList<>();
  private final List<OnCameraMoveListener> onCameraMoveListeners = new CopyOnWriteArrayList<>();
  private final List<OnCameraIdleListener> onCameraIdleListeners = new CopyOnWriteArrayList<>();
  private final List<OnMapClickListener> onMapClickListeners = new CopyOnWriteArrayList<>();

  private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0, 0, 0);
  private double minZoom = 0;
  private Style style;
  private Animation animation;
  private boolean idlePending;
  private final Runnable idleRunnable = this::dispatchCameraIdle;

  MapboxMap(@NonNull MapView mapView) {
    this.mapView = mapView;
    this.projection = new Projection(this, mapView);
    this.locationComponent = new LocationComponent(this);
  }

  // --- camera ---

  @NonNull
  public CameraPosition getCameraPosition() {
    return cameraPosition;
  }

  /** The lowest zoom the camera may take; a lower camera is raised to it. */
  public void setMinZoomPreference(double minZoom) {
    this.minZoom = minZoom;
    cameraPosition = clamp(cameraPosition);
  }

  /** Jumps to the camera of the update. */
  public void moveCamera(@NonNull CameraUpdate update) {
    cancelAnimation();
    CameraPosition target = clamp(update.getCameraPosition(this));
    notifyMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    setCamera(target);
    scheduleIdle();
  }

  public void animateCamera(@NonNull CameraUpdate update, int durationMs) {
    animateCamera(update, durationMs, null);
  }

  /** Moves to the camera of the update over durationMs on the main thread's clock. */
  public void animateCamera(@NonNull CameraUpdate update, int durationMs,
      @Nullable CancelableCallback callback) {
    cancelAnimation();
    CameraPosition target = clamp(update.getCameraPosition(this));
    notifyMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    if (durationMs <= 0) {
      setCamera(target);
      if (callback != null) {
        callback.onFinish();
      }
      scheduleIdle();
      return;
    }
    animation = new Animation(cameraPosition, target, durationMs, callback);
    handler.postDelayed(animation, FRAME_MILLIS);
  }

  public void addOnCameraMoveStartedListener(@NonNull OnCameraMoveStartedListener listener) {
    onCameraMoveStartedListeners.add(listener);
  }

  public void addOnCameraMoveListener(@NonNull OnCameraMoveListener listener) {
    onCameraMoveListeners.add(listener);
  }

  public void addOnCameraIdleListener(@NonNull OnCameraIdleListener listener) {
    onCameraIdleListeners.add(listener);
  }

  public void addOnMapClickListener(@NonNull OnMapClickListener listener) {
    onMapClickListeners.add(listener);
  }

  public void removeOnMapClickListener(@NonNull OnMapClickListener listener) {
    onMapClickListeners.remove(listener);
  }

  @NonNull
  public Projection getProjection() {
    return projection;
  }

  @NonNull
  public UiSettings getUiSettings() {
    return uiSettings;
  }

  @NonNull
  public LocationComponent getLocationComponent() {
    return locationComponent;
  }

  // --- style ---

  /**
   * Replaces the style. The new one is handed to the callback on the main thread once loaded,
   * as the SDK does after fetching it; the camera then comes to rest (idle).
   */
  public void setStyle(@NonNull Style.Builder builder, @Nullable Style.OnStyleLoaded callback) {
    if (style != null) {
      style.clear();
    }
    Style newStyle = new Style(builder);
    style = newStyle;
    handler.post(() -> {
      if (style != newStyle || mapView.isDestroyed()) {
        return;
      }
      newStyle.onDidFinishLoadingStyle();
      if (callback != null) {
        callback.onStyleLoaded(newStyle);
      }
      scheduleIdle();
    });
  }

  /** The style, once fully loaded; null before. */
  @Nullable
  public Style getStyle() {
    return style != null && style.isFullyLoaded() ? style : null;
  }

  // --- queries ---

  @NonNull
  public List<Feature> queryRenderedFeatures(@NonNull PointF coordinates,
      @Nullable String... layerIds) {
    return queryRenderedFeatures(coordinates, null, layerIds);
  }

  @NonNull
  public List<Feature> queryRenderedFeatures(@NonNull PointF coordinates,
      @Nullable Expression filter, @Nullable String... layerIds) {
    Style loaded = getStyle();
    if (loaded == null) {
      return new ArrayList<>();
    }
    return new RenderedFeatureQuery(loaded, projection, cameraPosition.zoom,
        mapView.getResources().getDisplayMetrics()).query(coordinates, filter, layerIds);
  }

  /** An image of the MapView as drawn now, handed over on the main thread. */
  public void snapshot(@NonNull SnapshotReadyCallback callback) {
    handler.post(() -> {
      int width = Math.max(1, mapView.getWidth());
      int height = Math.max(1, mapView.getHeight());
      Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      mapView.draw(new Canvas(bitmap));
      callback.onSnapshotReady(bitmap);
    });
  }

  // --- from MapView ---

  /** A tap: the click listeners in turn, until one consumes it. */
  void onTap(@NonNull PointF pixel) {
    LatLng point = projection.fromScreenLocation(pixel);
    for (OnMapClickListener listener : onMapClickListeners) {
      if (listener.onMapClick(point)) {
        return;
      }
    }
  }

  void onScrollStarted() {
    cancelAnimation();
    notifyMoveStarted(OnCameraMoveStartedListener.REASON_API_GESTURE);
  }

  /** Moves the map with the finger: what was under it stays under it. */
  void onScroll(float distanceX, float distanceY) {
    LatLng target = projection.fromScreenLocation(new PointF(
        mapView.getWidth() / 2f + distanceX, mapView.getHeight() / 2f + distanceY));
    setCamera(clamp(new CameraPosition.Builder(cameraPosition).target(target).build()));
  }

  void onScrollEnded() {
    scheduleIdle();
  }

  void onStart() {
    locationComponent.onStart();
  }

  void onStop() {
    locationComponent.onStop();
  }

  void onDestroy() {
    cancelAnimation();
    handler.removeCallbacks(idleRunnable);
    idlePending = false;
    locationComponent.onDestroy();
    if (style != null) {
      style.clear();
    }
  }

  void restoreCamera(@NonNull CameraPosition position) {
    cameraPosition = clamp(position);
  }

  // --- camera mechanics ---

  private CameraPosition clamp(CameraPosition position) {
    double zoom = Math.max(minZoom, Math.min(MAX_ZOOM, position.zoom));
    double latitude = Math.max(-90, Math.min(90, position.target.getLatitude()));
    return new CameraPosition(new LatLng(latitude, position.target.getLongitude()), zoom,
        position.tilt, position.bearing);
  }

  private void setCamera(CameraPosition position) {
    cameraPosition = position;
    for (OnCameraMoveListener listener : onCameraMoveListeners) {
      listener.onCameraMove();
    }
  }

  private void notifyMoveStarted(int reason) {
    handler.removeCallbacks(idleRunnable);
    idlePending = false;
    for (OnCameraMoveStartedListener listener : onCameraMoveStartedListeners) {
      listener.onCameraMoveStarted(reason);
    }
  }

  private void scheduleIdle() {
    if (!idlePending) {
      idlePending = true;
      handler.post(idleRunnable);
    }
  }

  private void dispatchCameraIdle() {
    idlePending = false;
    if (mapView.isDestroyed()) {
      return;
    }
    for (OnCameraIdleListener listener : onCameraIdleListeners) {
      listener.onCameraIdle();
    }
  }

  private void cancelAnimation() {
    Animation running = animation;
    if (running != null) {
      animation = null;
      handler.removeCallbacks(running);
      if (running.callback != null) {
        running.callback.onCancel();
      }
    }
  }

  /** One camera transition; each frame eases target (in web-mercator), zoom and bearing. */
  private final class Animation implements Runnable {

    final CameraPosition from;
    final CameraPosition to;
    final long start = SystemClock.uptimeMillis();
    final int duration;
    @Nullable final CancelableCallback callback;

    Animation(CameraPosition from, CameraPosition to, int duration,
        @Nullable CancelableCallback callback) {
      this.from = from;
      this.to = to;
      this.duration = duration;
      this.callback = callback;
    }

    @Override public void run() {
      if (animation != this) {
        return;
      }
      double t = Math.min(1, (SystemClock.uptimeMillis() - start) / (double) duration);
      if (t >= 1) {
        animation = null;
        setCamera(to);
        if (callback != null) {
          callback.onFinish();
        }
        scheduleIdle();
        return;
      }
      double eased = t < 0.5 ? 4 * t * t * t : 1 - Math.pow(-2 * t + 2, 3) / 2;
      double x = interpolate(Projection.mercatorX(from.target.getLongitude()),
          Projection.mercatorX(to.target.getLongitude()), eased);
      double y = interpolate(Projection.mercatorY(from.target.getLatitude()),
          Projection.mercatorY(to.target.getLatitude()), eased);
      LatLng target = new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))),
          x * 360 - 180);
      setCamera(new CameraPosition(target, interpolate(from.zoom, to.zoom, eased),
          interpolate(from.tilt, to.tilt, eased), interpolate(from.bearing, to.bearing, eased)));
      handler.postDelayed(this, FRAME_MILLIS);
    }

    private double interpolate(double a, double b, double t) {
      return a + (b - a) * t;
    }
  }

  // --- listener types ---

  /** Told when the camera starts to move, with why. */
  public interface OnCameraMoveStartedListener {

    /** A user gesture on the map. */
    int REASON_API_GESTURE = 1;
    /** A camera change asked for by the app. */
    int REASON_DEVELOPER_ANIMATION = 2;

    void onCameraMoveStarted(int reason);
  }

  /** Told each time the camera changes while it moves. */
  public interface OnCameraMoveListener {

    void onCameraMove();
  }

  /** Told when the camera has come to rest. */
  public interface OnCameraIdleListener {

    void onCameraIdle();
  }

  /** Told of a tap on the map; returning true consumes it. */
  public interface OnMapClickListener {

    boolean onMapClick(@NonNull LatLng point);
  }

  /** The end of an animateCamera: finished, or cancelled by another camera change. */
  public interface CancelableCallback {

    void onCancel();

    void onFinish();
  }

  public interface SnapshotReadyCallback {

    void onSnapshotReady(@NonNull Bitmap snapshot);
  }
}
