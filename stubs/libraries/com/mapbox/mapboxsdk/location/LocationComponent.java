/*
 * Stand-in for com.mapbox.mapboxsdk.location.LocationComponent of the Mapbox Maps SDK for Android
 * (native renderer, not loadable on a desktop JVM). It draws no location puck, so the render mode
 * changes nothing. Once activated and enabled it takes locations from the best LocationEngine of
 * the served mapbox-android-core (while the MapView is started), keeps the last one, and in
 * TRACKING camera mode moves the camera to each new location; a pan gesture ends tracking, as in
 * the SDK.
 */
package com.mapbox.mapboxsdk.location;

import android.location.Location;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.android.core.location.LocationEngineResult;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public final class LocationComponent {

  private static final long DEFAULT_INTERVAL_MILLIS = 1000;

  private final MapboxMap mapboxMap;

  private LocationComponentActivationOptions options;
  private LocationEngine locationEngine;
  private boolean activated;
  private boolean enabled;
  private boolean started;
  private boolean updatesRequested;
  private int cameraMode = CameraMode.NONE;
  @Nullable private Location lastLocation;

  private final LocationEngineCallback<LocationEngineResult> engineCallback =
      new LocationEngineCallback<LocationEngineResult>() {
        @Override public void onSuccess(LocationEngineResult result) {
          if (result != null && result.getLastLocation() != null) {
            updateLocation(result.getLastLocation());
          }
        }

        @Override public void onFailure(@NonNull Exception exception) {
        }
      };

  /** Made by the MapboxMap it belongs to. */
  public LocationComponent(@NonNull MapboxMap mapboxMap) {
    this.mapboxMap = mapboxMap;
    mapboxMap.addOnCameraMoveStartedListener(reason -> {
      if (reason == MapboxMap.OnCameraMoveStartedListener.REASON_API_GESTURE) {
        cameraMode = CameraMode.NONE;
      }
    });
  }

  public void activateLocationComponent(@NonNull LocationComponentActivationOptions options) {
    this.options = options;
    if (locationEngine == null) {
      locationEngine = LocationEngineProvider.getBestLocationEngine(options.context());
    }
    activated = true;
  }

  public boolean isLocationComponentActivated() {
    return activated;
  }

  /** Enabling starts location updates while the MapView is started; disabling stops them. */
  public void setLocationComponentEnabled(boolean isEnabled) {
    checkActivationState();
    enabled = isEnabled;
    if (enabled && started) {
      requestUpdates();
    } else {
      removeUpdates();
    }
  }

  public void setCameraMode(int cameraMode) {
    checkActivationState();
    this.cameraMode = cameraMode;
    if (cameraMode == CameraMode.TRACKING && lastLocation != null) {
      followLocation(lastLocation);
    }
  }

  public void setRenderMode(int renderMode) {
    checkActivationState();
  }

  /** The last location received, or null. */
  @Nullable
  public Location getLastKnownLocation() {
    checkActivationState();
    return lastLocation;
  }

  // --- lifecycle, from the MapView ---

  public void onStart() {
    started = true;
    if (activated && enabled) {
      requestUpdates();
    }
  }

  public void onStop() {
    started = false;
    removeUpdates();
  }

  public void onDestroy() {
    removeUpdates();
  }

  private void requestUpdates() {
    if (updatesRequested || locationEngine == null) {
      return;
    }
    updatesRequested = true;
    LocationEngineRequest request = new LocationEngineRequest.Builder(DEFAULT_INTERVAL_MILLIS)
        .setFastestInterval(DEFAULT_INTERVAL_MILLIS)
        .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
        .build();
    locationEngine.requestLocationUpdates(request, engineCallback, Looper.getMainLooper());
    locationEngine.getLastLocation(engineCallback);
  }

  private void removeUpdates() {
    if (updatesRequested && locationEngine != null) {
      locationEngine.removeLocationUpdates(engineCallback);
    }
    updatesRequested = false;
  }

  private void updateLocation(@NonNull Location location) {
    lastLocation = location;
    if (cameraMode == CameraMode.TRACKING) {
      followLocation(location);
    }
  }

  private void followLocation(Location location) {
    mapboxMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
        .target(new LatLng(location.getLatitude(), location.getLongitude()))
        .build()));
  }

  private void checkActivationState() {
    if (!activated) {
      throw new LocationComponentNotInitializedException();
    }
  }
}
