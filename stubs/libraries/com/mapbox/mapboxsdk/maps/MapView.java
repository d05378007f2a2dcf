/*
 * Stand-in for com.mapbox.mapboxsdk.maps.MapView of the Mapbox Maps SDK for Android. The served
 * MapView draws with a native renderer (libmapbox-gl.so): `new MapView` fails with
 * UnsatisfiedLinkError on a desktop JVM. This one is a plain FrameLayout that draws no base map.
 * It holds the MapboxMap, hands it to the OnMapReadyCallbacks on the main thread once onCreate has
 * run, forwards the lifecycle calls, keeps the camera across onSaveInstanceState, and turns touches
 * into a tap (the map's click listeners) or a one-finger pan of the camera.
 */
package com.mapbox.mapboxsdk.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

  private static final String STATE_CAMERA = "mapbox_cameraPosition";

  private final MapboxMap mapboxMap;
  private final List<OnMapReadyCallback> onMapReadyCallbacks = new ArrayList<>();
  private boolean created;
  private boolean destroyed;

  private final int touchSlop;
  private float downX;
  private float downY;
  private float lastX;
  private float lastY;
  private boolean scrolling;

  public MapView(@NonNull Context context) {
    this(context, null);
  }

  public MapView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MapView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mapboxMap = new MapboxMap(this);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    setClickable(true);
  }

  /** Hands the map to the callback on the main thread once the map is ready (after onCreate). */
  public void getMapAsync(@NonNull OnMapReadyCallback callback) {
    if (destroyed) {
      return;
    }
    onMapReadyCallbacks.add(callback);
    if (created) {
      deliverMapReady();
    }
  }

  public void onCreate(@Nullable Bundle savedInstanceState) {
    if (savedInstanceState != null && savedInstanceState.containsKey(STATE_CAMERA)) {
      double[] camera = savedInstanceState.getDoubleArray(STATE_CAMERA);
      if (camera != null && camera.length == 5) {
        mapboxMap.restoreCamera(new CameraPosition(new LatLng(camera[0], camera[1]), camera[2],
            camera[3], camera[4]));
      }
    }
    created = true;
    deliverMapReady();
  }

  public void onStart() {
    mapboxMap.onStart();
  }

  public void onResume() {
  }

  public void onPause() {
  }

  public void onStop() {
    mapboxMap.onStop();
  }

  public void onSaveInstanceState(@NonNull Bundle outState) {
    CameraPosition camera = mapboxMap.getCameraPosition();
    outState.putDoubleArray(STATE_CAMERA, new double[] {
        camera.target.getLatitude(), camera.target.getLongitude(), camera.zoom, camera.tilt,
        camera.bearing});
  }

  public void onLowMemory() {
  }

  public void onDestroy() {
    destroyed = true;
    onMapReadyCallbacks.clear();
    mapboxMap.onDestroy();
  }

  public boolean isDestroyed() {
    return destroyed;
  }

  private void deliverMapReady() {
    post(() -> {
      if (destroyed) {
        return;
      }
      List<OnMapReadyCallback> callbacks = new ArrayList<>(onMapReadyCallbacks);
      onMapReadyCallbacks.clear();
      for (OnMapReadyCallback callback : callbacks) {
        callback.onMapReady(mapboxMap);
      }
    });
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override public boolean onTouchEvent(MotionEvent event) {
    if (destroyed || !created || !isEnabled()) {
      return super.onTouchEvent(event);
    }
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downX = lastX = event.getX();
        downY = lastY = event.getY();
        scrolling = false;
        return true;
      case MotionEvent.ACTION_MOVE:
        if (!scrolling && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
          scrolling = true;
          mapboxMap.onScrollStarted();
        }
        if (scrolling) {
          mapboxMap.onScroll(lastX - event.getX(), lastY - event.getY());
          lastX = event.getX();
          lastY = event.getY();
        }
        return true;
      case MotionEvent.ACTION_UP:
        if (scrolling) {
          scrolling = false;
          mapboxMap.onScrollEnded();
        } else {
          mapboxMap.onTap(new PointF(event.getX(), event.getY()));
        }
        return true;
      case MotionEvent.ACTION_CANCEL:
        if (scrolling) {
          scrolling = false;
          mapboxMap.onScrollEnded();
        }
        return true;
      default:
        return true;
    }
  }
}
