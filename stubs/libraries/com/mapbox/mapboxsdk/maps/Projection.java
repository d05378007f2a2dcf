/*
 * Stand-in for com.mapbox.mapboxsdk.maps.Projection of the Mapbox Maps SDK for Android (native
 * renderer, not loadable on a desktop JVM). Converts between geographical points and pixels of the
 * MapView with web-mercator maths from the camera (target, zoom, bearing) and the view's size: at
 * zoom z the world is 512 * 2^z density-independent pixels wide, as in the SDK. Tilt is not
 * applied (the app turns tilt gestures off).
 */
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.VisibleRegion;

public class Projection {

  private static final double TILE_SIZE = 512;
  private static final double MAX_LATITUDE = 85.051128779806;

  private final MapboxMap mapboxMap;
  private final MapView mapView;

  Projection(@NonNull MapboxMap mapboxMap, @NonNull MapView mapView) {
    this.mapboxMap = mapboxMap;
    this.mapView = mapView;
  }

  /** The pixel of the MapView (from its top-left corner) showing the given point. */
  @NonNull
  public PointF toScreenLocation(@NonNull LatLng location) {
    CameraPosition camera = mapboxMap.getCameraPosition();
    double worldSize = worldSize(camera.zoom);
    double dx = (mercatorX(location.getLongitude()) - mercatorX(camera.target.getLongitude()))
        * worldSize;
    double dy = (mercatorY(location.getLatitude()) - mercatorY(camera.target.getLatitude()))
        * worldSize;
    // The shorter way round the antimeridian.
    if (dx > worldSize / 2) {
      dx -= worldSize;
    } else if (dx < -worldSize / 2) {
      dx += worldSize;
    }
    double angle = Math.toRadians(-camera.bearing);
    double x = dx * Math.cos(angle) - dy * Math.sin(angle);
    double y = dx * Math.sin(angle) + dy * Math.cos(angle);
    return new PointF((float) (mapView.getWidth() / 2.0 + x), (float) (mapView.getHeight() / 2.0 + y));
  }

  /** The point shown at the given pixel of the MapView. */
  @NonNull
  public LatLng fromScreenLocation(@NonNull PointF point) {
    CameraPosition camera = mapboxMap.getCameraPosition();
    double worldSize = worldSize(camera.zoom);
    double x = point.x - mapView.getWidth() / 2.0;
    double y = point.y - mapView.getHeight() / 2.0;
    double angle = Math.toRadians(camera.bearing);
    double dx = x * Math.cos(angle) - y * Math.sin(angle);
    double dy = x * Math.sin(angle) + y * Math.cos(angle);
    double mx = mercatorX(camera.target.getLongitude()) + dx / worldSize;
    double my = mercatorY(camera.target.getLatitude()) + dy / worldSize;
    double longitude = mx * 360 - 180;
    longitude = ((longitude + 180) % 360 + 360) % 360 - 180;
    double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
    return new LatLng(latitude, longitude);
  }

  /** The points at the four corners of the MapView. */
  @NonNull
  public VisibleRegion getVisibleRegion() {
    float width = mapView.getWidth();
    float height = mapView.getHeight();
    return new VisibleRegion(
        fromScreenLocation(new PointF(0, 0)),
        fromScreenLocation(new PointF(width, 0)),
        fromScreenLocation(new PointF(0, height)),
        fromScreenLocation(new PointF(width, height)));
  }

  /** Pixels per unit of web-mercator (the world's width in pixels) at a zoom level. */
  private double worldSize(double zoom) {
    return TILE_SIZE * Math.pow(2, zoom) * mapView.getResources().getDisplayMetrics().density;
  }

  static double mercatorX(double longitude) {
    return (longitude + 180) / 360;
  }

  static double mercatorY(double latitude) {
    double clamped = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
    double sin = Math.sin(Math.toRadians(clamped));
    return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
  }
}
