/*
 * Hosts a Mapbox MapView inside a presenter-backed fragment and turns map callbacks into a smaller
 * set of abstract hooks for subclasses. onViewCreated finds the view through getMapId and asks for
 * the map asynchronously. onMapReady then loads the style with its vehicle, battery, station and
 * parking images, registers the camera listeners and calls the onMapReady() hook. When the style
 * finishes loading, onMapStyleLoaded runs and the location puck is turned on if permission allows.
 * Camera idle reports the visible corners and, at most once per fifteen minutes, asks the region
 * listener for fresh data, while camera moves reach onMapMove only when the rounded position or
 * zoom has changed.
 */
package com.telrotra.android.presentation.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.telrotra.android.R;
import com.telrotra.android.data.entity.moto.BatteryType;
import com.telrotra.android.data.entity.moto.StationType;
import com.telrotra.android.data.entity.moto.VehicleType;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.VisibleRegion;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;

import java.util.Map;

/**
 * This Abstract Fragment provide MapBox SDK with some default behaviour
 *
 * @param <T> Presenter which extends BasePresenter
 * @see Style
 * @see MapboxMap
 * @see CameraPosition
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class BaseMapFragment<T extends BasePresenter> extends BaseViewFragment<T> implements
        OnMapReadyCallback, MapboxMap.OnCameraMoveStartedListener,
        MapboxMap.OnCameraIdleListener, MapboxMap.OnCameraMoveListener, MapboxMap.OnMapClickListener {

    // Found in onViewCreated. Every lifecycle override below calls into it.
    private MapView mapView;

    // Set only in the style-loaded callback and cleared in onDestroyView. Null means no style is
    // ready, and enableMyLocation checks for that.
    private Style mapboxStyle;
    // Non-null from the first onMapReady until onDestroyView. It doubles as the guard that stops a
    // second setup for the same view.
    private MapboxMap mapboxMap;

    // Name-to-bitmap pairs decoded from the type image maps and passed to the style builder. They
    // are rebuilt each time the style is set up.
    private Pair<String, Bitmap>[] vehicleImages;
    private Pair<String, Bitmap>[] batteryImages;

    // Optional. onCameraIdle skips the call when none is set.
    private OnRegionEventListener onRegionEventListener;

    // Exposed through isMapOverlayAdded. This class never writes it.
    protected boolean mapOverlayAdded;

    // The last camera target and zoom that isMapNotMoved counted as a move. It stays null until
    // the first camera move.
    private LatLng currentPosition;
    private double currentZoom;

    // Wall-clock time in milliseconds of the last region refresh. Because it starts at 0, the
    // first camera idle always refreshes, since any current time is far past 900000 ms.
    private long fifteenMinutesCounter = 0;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The MapView is looked up and handed this callback before its own onCreate receives the
        // saved state.
        setUpMap(view);
        mapView.onCreate(savedInstanceState);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onMapReady(MapboxMap mapboxMap) {
        // Only the first map delivered for the current view is set up. Any later call returns
        // without adding listeners or setting the style again.
        if (this.mapboxMap != null) {
            return;
        }

        // Stored before the helpers run, because setUpMapStyle and configureMap both read this
        // field.
        this.mapboxMap = mapboxMap;
        setUpMapStyle();
        configureMap();
        onMapReady();
    }

    protected MapboxMap getMap() {
        return mapboxMap;
    }

    protected MapView getMapView() {
        return mapView;
    }

    protected Style getMapboxStyle() {
        return mapboxStyle;
    }

    private void setUpMap(View view) {
        // getMapId must name a MapView in the inflated layout, since every later call goes through
        // this field.
        mapView = view.findViewById(getMapId());

        mapView.getMapAsync(this);
    }

    private void setUpMapStyle() {
        // Without an activity no resources can be decoded, so the style is never set. mapboxStyle
        // then stays null and enableMyLocation does nothing.
        if (getActivity() == null) return;

        int index = 0;
        // The array length equals the map size, and index fills each slot in iteration order, so
        // every map entry becomes one name-bitmap pair.
        vehicleImages = new Pair[VehicleType.getImageMap().size()];
        for (Map.Entry<String, Integer> entry : VehicleType.getImageMap().entrySet()) {
            vehicleImages[index] =
                    new Pair<>(entry.getKey(), BitmapFactory.decodeResource(getActivity().getResources(), entry.getValue()));
            index++;
        }

        index = 0;
        batteryImages = new Pair[BatteryType.getImageMap().size()];
        for (Map.Entry<String, Integer> entry : BatteryType.getImageMap().entrySet()) {
            batteryImages[index] =
                    new Pair<>(entry.getKey(), BitmapFactory.decodeResource(getActivity().getResources(), entry.getValue()));
            index++;
        }

        // Images are registered under their map keys so style layers can refer to them by name.
        // IC_PARKING uses the paused scooter pin drawable.
        mapboxMap.setStyle(new Style.Builder().fromUri("mapbox://styles/example-user/ck1w5sx6k1iu11dp3untcr3se?fresh=true")
                .withImage("IC_PARKING", BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_scooter_pin_paused))
                .withBitmapImages(vehicleImages)
                .withBitmapImages(batteryImages)
                .withBitmapImages(StationType.getImages(getResources())), style -> {
            // The field is set before the hooks run, so enableMyLocation, which needs a non-null
            // loaded style, can succeed here.
            mapboxStyle = style;

            onMapStyleLoaded(style);

            enableMyLocation();
        });
    }

    /**
     * Adding listeners and some default behaviour change
     */
    private void configureMap() {
        mapboxMap.addOnCameraIdleListener(this);
        mapboxMap.addOnCameraMoveStartedListener(this);
        mapboxMap.addOnCameraMoveListener(this);
        // Users cannot rotate or tilt the map by gesture, and the attribution sits at the bottom
        // right.
        mapboxMap.getUiSettings().setRotateGesturesEnabled(false);
        mapboxMap.getUiSettings().setTiltGesturesEnabled(false);
        mapboxMap.getUiSettings().setLogoEnabled(false);
        mapboxMap.getUiSettings().setAttributionGravity(Gravity.RIGHT | Gravity.BOTTOM);
        // Keeps the camera from zooming out below level 1.
        mapboxMap.setMinZoomPreference(1);
    }

    /**
     * Enable myLocation (blue icon on map)
     */
    protected void enableMyLocation() {
        // Does nothing without fine location permission. Subclasses can call it again once
        // permission is granted.
        if (ContextCompat.checkSelfPermission(context(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Activation needs a fully loaded style. An early call just returns, and the
            // style-loaded callback calls this again.
            if (mapboxStyle == null) return;
            if (!mapboxStyle.isFullyLoaded()) return;

            LocationComponent locationComponent = mapboxMap.getLocationComponent();

            locationComponent.activateLocationComponent(LocationComponentActivationOptions.builder(context(), mapboxStyle).build());
            locationComponent.setLocationComponentEnabled(true);
            // TRACKING makes the camera follow the device location.
            locationComponent.setCameraMode(CameraMode.TRACKING);
        }
    }

    /**
     * Zoom on location. This is asynchronous method which will zoom your map on location that you specify
     *
     * @param animationDuration which accept integer as value. Leave it 0 if you dont want to animate it.
     * @param zoomValue         Enter some zoom value lets say 15
     * @param latLng            LatLng Value of location to move map. If it is null it will return false
     * @return boolean True if zooming has started and false if map or lat lng is null
     */
    protected boolean zoomOnLocation(int animationDuration, int zoomValue, LatLng latLng) {
        if (getMap() == null) return false;
        if (latLng == null) return false;

        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(latLng)
                .zoom(zoomValue)
                .build();

        // A duration of 0 means an instant move, and any other value is passed to animateCamera as
        // milliseconds. For example, zoomOnLocation(300, 15, p) animates to zoom 15 over 300 ms.
        if (animationDuration != 0) {
            getMap().animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), animationDuration);
        } else {
            getMap().moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }

        return true;
    }

    protected void enableLocationCompass(boolean enable) {
        // Acts only after enableMyLocation has activated the component. COMPASS shows the heading
        // and NORMAL hides it.
        if (mapboxMap.getLocationComponent().isLocationComponentActivated()) {
            mapboxMap.getLocationComponent().setRenderMode(enable ? RenderMode.COMPASS : RenderMode.NORMAL);
        }
    }

    @Override
    public void onCameraIdle() {
        // onDestroyView nulls the map, so idle callbacks that arrive afterwards are ignored.
        if (mapboxMap == null) return;
        VisibleRegion visibleRegion = mapboxMap.getProjection().getVisibleRegion();
        LatLng nearLeft = visibleRegion.nearLeft;
        LatLng farRight = visibleRegion.farRight;
        CameraPosition cameraPosition = mapboxMap.getCameraPosition();

        // Get new data every 15 min in case it hasn't been done in last 15 min
        if (System.currentTimeMillis() - fifteenMinutesCounter > (900 * 1000)) {
            // The timestamp advances even when no listener is set, so a listener added later waits
            // out the rest of the window.
            fifteenMinutesCounter = System.currentTimeMillis();
            if (onRegionEventListener != null) {
                onRegionEventListener.onNewRegions();
            }
        }

        // Called on every idle, whether or not the refresh fired.
        onMapIdle(nearLeft, farRight, cameraPosition);
    }

    @Override
    public void onCameraMoveStarted(int reason) {

    }

    @Override
    public void onCameraMove() {
        // A null map stops here. Otherwise only a change that is visible at three decimals of
        // latitude, longitude or zoom reaches onMapMove.
        if (isMapNotMoved(getMap())) return;

        onMapMove();
    }

    /**
     * This listener is placed so that user when click on Map can change something in layout
     *
     * @param point The point on the map that was clicked
     * @return boolean
     */
    @Override
    public boolean onMapClick(@NonNull LatLng point) {
        // The subclass result is returned to Mapbox, where true marks the click as consumed.
        return onMapPointClick(point);
    }

    protected void moveMap(CameraPosition oldPosition, OnMapZoom onMapZoom) {
        if (getMap() == null) return;

        // Animates to the given position over 250 ms. The callback runs only when the animation
        // finishes, not when it is cancelled, and it may be null.
        getMap().animateCamera(CameraUpdateFactory.newCameraPosition(oldPosition), 250, new MapboxMap.CancelableCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onFinish() {
                if (onMapZoom != null) {
                    onMapZoom.onMapZoomFinish();
                }
            }
        });
    }

    private boolean isMapNotMoved(MapboxMap mapboxMap) {
        if (mapboxMap == null) return true;

        CameraPosition cameraPosition = mapboxMap.getCameraPosition();
        LatLng currentLatLng = cameraPosition.target;
        double zoomLevel = cameraPosition.zoom;

        // The first call only records a baseline and counts as a move.
        if (currentPosition == null) {
            currentPosition = currentLatLng;
            currentZoom = zoomLevel;
            return false;
        }

        // For example, latitudes 45.12341 and 45.12349 both round to 45.123 and count as not
        // moved, but 45.1234 and 45.1236 round to 45.123 and 45.124, which counts as a move.
        boolean isNotMoved = round(currentPosition.getLatitude()) == round(currentLatLng.getLatitude())
                && round(currentPosition.getLongitude()) == round(currentLatLng.getLongitude())
                && round(currentZoom) == round(zoomLevel);
        if (isNotMoved) {
            return true;
        }

        // The baseline advances only when a move is reported, so a run of tiny steps is measured
        // against the last reported position, not the previous frame.
        currentPosition = currentLatLng;
        currentZoom = zoomLevel;
        return false;
    }


    protected boolean isMapOverlayAdded() {
        return mapOverlayAdded;
    }

    private double round(double value) {
        // Rounds to three decimals. For 45.12345, multiplying by 1000 gives 45123.45, Math.round
        // gives 45123, and dividing by 1000.0 gives 45.123.
        return Math.round(value * 1000) / 1000.0;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each lifecycle override forwards to the MapView after super, keeping the map in step
        // with the fragment.
        mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The MapView is destroyed along with the view, and the map and style are cleared so the
        // onMapReady guard lets the next view's map be set up.
        mapView.onDestroy();
        mapboxMap = null;
        mapboxStyle = null;
    }

    public void setOnRegionEventListener(OnRegionEventListener onRegionEventListener) {
        // Replaces any previous listener. Passing null turns refreshes off, while the
        // fifteen-minute timestamp keeps advancing.
        this.onRegionEventListener = onRegionEventListener;
    }

    public interface OnMapZoom {
        void onMapZoomFinish();
    }

    public interface OnRegionEventListener {

        void onNewRegions();

    }

    // Must return the id of the MapView in this fragment's layout.
    public abstract int getMapId();

    // Receives the near-left and far-right corners of the visible region and the current camera
    // position.
    public abstract void onMapIdle(LatLng latLng, LatLng farRight, CameraPosition cameraPosition);

    public abstract void onMapReady();

    public abstract void onMapMove();

    public abstract boolean onMapPointClick(@NonNull LatLng point);

    public abstract void onMapStyleLoaded(Style style);
}
