/*
 * Runs the vehicle-rental map screen. It registers itself as the listener of the map, geojson,
 * vehicle, location, deep-link, ride-state and ID-scan helpers, passes map events on to them, and
 * draws the presenter's results (polygons, regions, vehicles, routes) through them. Every ride
 * step is requested through operationsHelper.changeRideState with an integer code and a Bundle of
 * params, and the fragment reacts in its ride-state callbacks (the ...Action and in...State
 * methods), which call the presenter, whose view callbacks request the next code. Other screens
 * are opened through navigator with request codes that onActivityResult dispatches on. Map and
 * region errors are shown by snapshotting the map into a blurred overlay, tracked in
 * mapOverlayAdded and reported to the host.
 */
package com.telrotra.android.presentation.moto;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieTask;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telrotra.android.R;
import com.telrotra.android.common.custom.AccelerationModeIndicator;
import com.telrotra.android.common.custom.CheckableLottieView;
import com.telrotra.android.common.custom.ViewAnimatorHelper;
import com.telrotra.android.common.custom.bottom.BottomStartReservationDialog;
import com.telrotra.android.common.custom.bottom.BottomStationInRideView;
import com.telrotra.android.common.custom.bottom.BottomUnlimitedPauseDialog;
import com.telrotra.android.common.custom.dialogs.AccelerationModeDialog;
import com.telrotra.android.common.custom.vehicle.OnScooterEventsListener;
import com.telrotra.android.common.custom.vehicle.StartRideButton;
import com.telrotra.android.common.custom.vehicle.StartRideHeader;
import com.telrotra.android.common.custom.vehicle.StartRideLayout;
import com.telrotra.android.common.helpers.LokaliseManager;
import com.telrotra.android.common.helpers.LottieHelper;
import com.telrotra.android.common.helpers.MapErrorHandler;
import com.telrotra.android.common.helpers.blinkID.BlinkHelper;
import com.telrotra.android.common.helpers.blinkID.BlinkIDScannerListener;
import com.telrotra.android.common.helpers.deepLink.DeepLinkHelper;
import com.telrotra.android.common.helpers.location.LocationHelper;
import com.telrotra.android.common.helpers.operations.OperationsHelper;
import com.telrotra.android.common.helpers.operations.RideState;
import com.telrotra.android.common.helpers.operations.RideStateHandler;
import com.telrotra.android.common.utils.AppUtils;
import com.telrotra.android.common.utils.BottomMessageDialogFactory;
import com.telrotra.android.common.utils.BundleBuilder;
import com.telrotra.android.common.utils.DateUtils;
import com.telrotra.android.common.utils.DialogFactory;
import com.telrotra.android.common.utils.GlideApp;
import com.telrotra.android.common.utils.LogUtils;
import com.telrotra.android.common.utils.PermissionUtils;
import com.telrotra.android.common.utils.UiUtils;
import com.telrotra.android.data.entity.config.Config;
import com.telrotra.android.data.entity.info.InfoScreen;
import com.telrotra.android.data.entity.lottie.LottieFile;
import com.telrotra.android.data.entity.moto.AccelerationMode;
import com.telrotra.android.data.entity.moto.CurrentRide;
import com.telrotra.android.data.entity.moto.GeoJsonData;
import com.telrotra.android.data.entity.moto.Region;
import com.telrotra.android.data.entity.moto.Station;
import com.telrotra.android.data.entity.moto.Vehicle;
import com.telrotra.android.data.entity.moto.VehicleConfig;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.data.entity.userID.UserLicense;
import com.telrotra.android.data.repository.remote.APIService;
import com.telrotra.android.presentation.base.BaseActivity;
import com.telrotra.android.presentation.base.BaseMapFragment;
import com.telrotra.android.presentation.main.MainActivity;
import com.telrotra.android.presentation.settings.RateDialogFragment;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.VisibleRegion;
import com.mapbox.mapboxsdk.maps.Style;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * The host activity must implement MotoHomeFragmentListener (checked in onAttach) and must be a
 * MainActivity (cast in injectComponentOnCreate). Because the instance is retained, the injected
 * helpers and operationsHelper outlive a configuration change while the views are rebound.
 */
public class MotoHomeFragment extends BaseMapFragment<MotoHomePresenter> implements
        MotoHomeContract.View, BaseMapFragment.OnRegionEventListener,
        RideStateHandler.OnRideStateChangedListener, LocationHelper.LocationListener,
        BlinkIDScannerListener, DeepLinkHelper.OnMapDeepLinkListener, OnMapEventListener, OnScooterEventsListener {

    /**
     * ButterKnife binds these views from fragment_map_moto through bindLayout. Several of them are
     * null-checked before use where the code runs later from a timer or a dialog callback, for
     * example the ring reset in ringVehicle and the dismiss listener in onAccelerationClick.
     */
    @BindView(R.id.btn_start_scooter_ride) StartRideButton btnStartScooter;
    @BindView(R.id.start_ride_detail_layout) StartRideLayout startRideLayout;
    @BindView(R.id.layout_map_overlay) CoordinatorLayout mapOverlay;
    @BindView(R.id.btn_handle_error) Button btnBlur;
    @BindView(R.id.txt_blur_view) TextView txtBlur;
    @BindView(R.id.img_blur_view) ImageView imgBlur;
    @BindView(R.id.location_view_holder) LinearLayout locationViewHolder;
    @BindView(R.id.region_error_holder) LinearLayout regionErrorHolder;
    @BindView(R.id.txt_region_error_title) TextView regionErrorTitle;
    @BindView(R.id.txt_region_error_message) TextView regionErrorMessage;
    @BindView(R.id.start_ride_header) StartRideHeader duringRentalHeader;
    @BindView(R.id.fab_location) FloatingActionButton fabLocation;
    @BindView(R.id.btn_bell) CheckableLottieView btnBell;
    @BindView(R.id.station_in_ride_bottom_view) BottomStationInRideView stationInRideView;
    @BindView(R.id.btn_acceleration_mode) AccelerationModeIndicator btnAccelerationMode;
    @BindView(R.id.animation_view) LottieAnimationView lottieAnimationView;
    @BindView(R.id.map_blurred_layout) FrameLayout mapBlurredLayout;

    /**
     * These are filled by the MainActivity component in injectComponentOnCreate. Each one gets
     * this fragment as its listener in onViewCreated, and onDestroyView releases the geojson,
     * vehicle, map-event, ride-state and location helpers.
     */
    @Inject BlinkHelper blinkHelper;
    @Inject DeepLinkHelper deepLinkHelper;
    @Inject GeoJsonManager geoJsonManager;
    @Inject RideStateHandler rideStateHandler;
    @Inject MapEventHandler mapEventHandler;
    @Inject VehicleManager vehicleManager;
    @Inject LocationHelper locationHelper;

    /**
     * Created before injection and passed to the component builder, so the component is built
     * around this same instance. Its getRideStateMap() holds the last param bundle per state code,
     * which is how later steps read values back, for example the vehicle under code 5 or the QR
     * code under code 3.
     */
    private OperationsHelper operationsHelper;
    /**
     * Holds the host activity, cast in onAttach. Permission requests, map enabling, payment
     * screens and dialog display all go through it.
     */
    private MotoHomeFragmentListener fragmentListener;
    /**
     * Built once in onViewCreated. The same intent is used to start the foreground location
     * service in inRideState and to stop it in inIdleState and rideEndedAction.
     */
    private Intent serviceIntent;
    /**
     * Created on the first call to showRingBtn and then reused, so the bell's slide and fade
     * animations always act on one helper.
     */
    private ViewAnimatorHelper viewAnimatorHelper;
    /**
     * Stays null until onViewCreated. This is why resolveMapError and onResume check it before
     * use, since connectivity callbacks can arrive before the view exists.
     */
    private MapErrorHandler mapErrorHandler;


    public static MotoHomeFragment newInstance() {
        return new MotoHomeFragment();
    }

    /**
     * Loads polygons for the bounds now on screen, centred on the last known location, then asks
     * the host for location permission and flags INTERNET_ERROR when there is no network. The
     * getMap() check sits inside the location callback, so it is tested when the location arrives
     * rather than when the request is made.
     */
    @Override
    public void onMapReady() {
        locationHelper.getLastLocation((lat, lng) -> {
            if (getMap() == null) return;
            VisibleRegion visibleRegion = getMap().getProjection().getVisibleRegion();

            // nearLeft and farRight are opposite corners of the visible region, so the two points
            // together bound the whole screen area.
            presenter().getPolygons(visibleRegion.nearLeft, visibleRegion.farRight, new LatLng
                    (lat, lng), geoJsonManager.getPolygonGeoJson());
        });

        fragmentListener.askForLocationPermission();
        resolveMapError("INTERNET_ERROR", !AppUtils.haveNetworkConnection(getActivity().getApplicationContext()));
    }

    /**
     * Both managers refresh for the new camera. The geojson manager needs the style to redraw
     * layers, and the vehicle manager only needs the map.
     */
    @Override
    public void onMapIdle(LatLng farLeft, LatLng farRight, CameraPosition cameraPosition) {
        geoJsonManager.onMapIdle(farLeft, farRight, cameraPosition, getMapboxStyle());
        vehicleManager.onMapIdle(getMap());
    }

    @Override
    public void onMapMove() {
        mapEventHandler.onMapMove(getMapboxStyle());
    }

    /**
     * Runs once the style is loaded, because the click listener, the vehicle layers created by
     * vehicleManager.onCreate and the regions drawn later by showAvailableRegions all depend on
     * that style.
     */
    @Override
    public void onMapStyleLoaded(Style style) {
        Objects.requireNonNull(getMap()).addOnMapClickListener(this);
        vehicleManager.onCreate(getMapView(), getMap(), style);
        presenter().getRegions(false);
        // Requests ride-state code 1, the same request updateWheels sends on resume and on
        // reconnect, so the ride state is checked as soon as the map can show it.
        operationsHelper.changeRideState(1, null);
    }

    /**
     * This is the map click listener added in onMapStyleLoaded. Its boolean result tells the map
     * whether the click was consumed. isScooterDetailsOpen also calls it with new LatLng() to go
     * through the same path as a real tap.
     */
    @Override
    public boolean onMapPointClick(LatLng point) {
        return mapEventHandler.onMapPointClick(point, getMap(), getMapboxStyle());
    }

    @Override
    public void onPolygonEvent() {
        // Not used
    }

    @Override
    public void onSymbolEvent() {
        // Not used
    }

    @Override
    public int getMapId() {
        return R.id.map_view;
    }

    /**
     * Called through the region listener set in onViewCreated. Unlike onMapStyleLoaded and
     * updateMap, which pass false, it asks the presenter for regions with true.
     */
    @Override
    public void onNewRegions() {
        presenter().getRegions(true);
    }

    ///
    /// Fragment's lifecycle
    ///
    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        try {
            fragmentListener = (MotoHomeFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement MotoHomeFragment.FragmentListener");
        }
    }

    /**
     * Retaining the instance keeps operationsHelper and the injected helpers across configuration
     * changes. The unchecked cast means this fragment can only be hosted by MainActivity; any
     * other host throws ClassCastException here.
     */
    @Override
    protected void injectComponentOnCreate() {
        // Persist instance on config change
        setRetainInstance(true);

        operationsHelper = new OperationsHelper();
        ((MainActivity) getActivity()).getUserAndMotoComponent(operationsHelper).inject(this);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return bindLayout(inflater, R.layout.fragment_map_moto, container, false);
    }

    /**
     * Registration order matters: mapErrorHandler and the listeners must exist before any helper
     * callback or resolveMapError call can use them. The service intent uses the application
     * context, so it does not hold the activity.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setOnRegionEventListener(this);
        serviceIntent = new Intent(getActivity().getApplicationContext(), LocationUpdateService.class);
        mapErrorHandler = new MapErrorHandler(getActivity());
        // Set listeners
        mapEventHandler.setOnMapEventListener(this);
        geoJsonManager.setOnMapEventListener(this);
        vehicleManager.setOnMapEventListener(this);
        btnStartScooter.setStartRideLayout(startRideLayout);

        startRideLayout.setOnScooterEventsListener(this);
        duringRentalHeader.setOnScooterEventsListener(this);
        rideStateHandler.setOnRideStateChangedListener(this);
        blinkHelper.setBlinkIDScannerListener(this);
        locationHelper.setLocationListener(this);
        deepLinkHelper.setOnMapDeepLinkListener(this);

        // The walkthrough opens only for users who have seen the intro but not the pause/reserve
        // screens. Passing false makes the licence flag in showWalkthroughScreens false no matter
        // what the user's licence is.
        if (getPreferencesHelper().isIntroScreenSeen() && !getPreferencesHelper().isPauseReserveScreensSeen())
            showWalkthroughScreens(false);

        // One composition task is loaded and shared by the ring tooltip in the details layout and
        // by the bell button, so the asset is parsed once for both.
        final LottieTask<LottieComposition> refCompositionTask = LottieHelper.fromAsset(getActivity(), "lotties/1-lottie_bell");

        // Set ring tooltip animation and start ringing button
        startRideLayout.setRingAnimation(0f, refCompositionTask);
        btnBell.setup(0f, refCompositionTask);
    }

    /**
     * The presenter is re-attached on every resume. updateWheels asks for the ride state again.
     * The blur is re-applied because resolveMapError skips view changes while the fragment is not
     * resumed, so an error recorded in the background only shows up here.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter().attachView(this);
        updateWheels();
        // If map is blurred on resume, blur the map
        handleMapBlur(mapErrorHandler != null && mapErrorHandler.isCriticalError());
    }

    /**
     * Each helper that holds map, style or location resources is released before the base class
     * tears down the view. The ride-state subscription is disposed, so no state callbacks reach
     * the views after this.
     */
    @Override
    public void onDestroyView() {
        geoJsonManager.onDestroy();
        vehicleManager.onDestroy();
        mapEventHandler.onDestroy();
        rideStateHandler.disposeRideState();
        locationHelper.onDestroy();
        super.onDestroyView();
    }

    /**
     * Request 1004 is handled as the location permission and 1005 as the camera permission that
     * startScooter requests. An empty grantResults, which happens when the request is interrupted,
     * counts as a denial. Any other code goes to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1004:
                // Received permission result for location permission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // With location granted, the location layer is turned on and the location
                    // settings are checked. Denial disables the map through the host.
                    enableMyLocation();
                    locationHelper.checkLocationSettings(-1);
                } else {
                    fragmentListener.enableMap(false);
                }
                break;

            case 1005:
                // Received permission result for camera permission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    // Calls startScooter again, which now passes the camera check and carries on
                    // with the trip or parking flow.
                    startScooter();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    ///
    /// Fragment's public methods
    ///
    @Override
    public boolean canGoBack() {
        return rideStateHandler.getCurrentStateParams().getBoolean("vehicle_reserved") ||
                (!isScooterDetailsOpen() && btnStartScooter != null && !btnStartScooter
                        .isExtended());
    }

    /**
     * On reconnect the INTERNET_ERROR blur is cleared and the ride state is requested again. On
     * disconnect only the error is recorded. It always reports the event as handled.
     */
    @Override public boolean onChangedConnectivity(boolean isConnected) {
        resolveMapError("INTERNET_ERROR", !isConnected);

        if (isConnected)
            updateWheels();

        return  true;
    }

    /**
     * Packs the trip id, out-of-zone flag and reason under state code 4. stopRideAction reads
     * exactly these three keys back and passes them to presenter().stopScooterRide.
     * cancelVehicleReservation uses the same code with reason "RESERVED".
     */
    public void stopVehicleTrip(String tripId, boolean isOutsideZone, String reason) {
        operationsHelper.changeRideState(4, BundleBuilder.create()
                .putString("trip_id", tripId)
                .putBoolean("out_of_zone", isOutsideZone)
                .putString("reason", reason)
                .bundle());
    }


    ///
    /// Loading and error views
    ///
    @Override
    public void showLoading() {
        showProgress(true, true);
    }

    @Override
    public void hideLoading() {
        showProgress(false);
    }

    @Override
    public void showError(String message) {
        showSnackMessage(message, 0, 2000);
    }

    @Override
    public Context context() {
        return getActivity();
    }

    public void checkLocationSettings(int resolutionCode) {
        locationHelper.checkLocationSettings(resolutionCode);
    }

    public void updateLocationInRide(String location) {
        presenter().updateLocationInRide(location);
    }

    public void setStartEnabled(boolean startEnabled) {
        if (btnStartScooter != null) btnStartScooter.setStartEnabled(startEnabled);
    }

    /**
     * mapErrorHandler records whether this error type is active, and its answer decides whether
     * the map is blurred. The blur is applied only while resumed. Otherwise onResume picks it up
     * through isCriticalError.
     */
    public void resolveMapError(String errorType, boolean isError) {
        boolean mapBlurred = mapErrorHandler != null && mapErrorHandler.isErrorPrepared(errorType, isError);
        if (isResumed()) handleMapBlur(mapBlurred);
    }

    /**
     * The distance is shown in the units chosen in the user's preferences.
     */
    public void updateDistanceInRide(float distance) {
        duringRentalHeader.updateCurrentDistance(distance, getUserPreferencesHelper().getUnits(context()));
    }

    public void updateMapOverlayAttributes(int topPadding) {
        duringRentalHeader.setTopPadding(topPadding);
    }

    public boolean isScooterInRide() {
        return rideStateHandler.isInRideState();
    }

    /**
     * Replays the end-of-ride flow from the bundle last stored under code 7, the one
     * scooterFinished builds, with trip_paid forced to true. rideEndedAction then takes the paid
     * branch and opens the ride summary when not reserved, instead of payment confirmation or the
     * debt screen. Nothing happens if no code-7 bundle exists.
     */
    public void callRideEndedActionIfNeed() {
        Bundle params = operationsHelper.getRideStateMap().get(7);
        if (params == null) return;

        params.putBoolean("trip_paid", true);
        RideState endedState = RideState.Companion.rideEndedNormal();
        endedState.setParams(params);
        rideEndedAction(endedState);
    }

    public LocationHelper getLocationHelper() {
        return locationHelper;
    }

    /**
     * True only when the current state's code is 8, the code setSkipPauseAction(8) requests from
     * the wait dialog in scooterAborted. The null checks cover both a missing state and a state
     * without a code.
     */
    public boolean isSkipPauseState() {
        return rideStateHandler.getCurrentState() != null && rideStateHandler.getCurrentState().getState() != null &&
                rideStateHandler.getCurrentState().getState() == 8;
    }

    /**
     * On success an OK dialog tells the user a new ride is enabled. On failure operationsError
     * requests state code 0.
     */
    public void handleSkipPauseAction(boolean isSkipped) {
        if (isSkipped) {
            String successMessage = getString(R.string.success);
            String yourRideIsNowActive = getString(R.string.start_new_ride_enabled);
            DialogFactory.createSimpleOkDialog(getActivity(), successMessage, yourRideIsNowActive).show();
        } else {
            operationsError(null);
        }
    }

    ///
    /// UI private methods
    ///
    private void showRingBtn(boolean show) {
        if (viewAnimatorHelper == null)
            viewAnimatorHelper = new ViewAnimatorHelper(btnBell);

        if (show)
            viewAnimatorHelper.slideLeft(UiUtils.pxFromDp(context(), 20f), 500).alpha(1f);
        else
            viewAnimatorHelper.slideRight(UiUtils.pxFromDp(context(), 200f), 500).alpha(0f);
    }

    /**
     * Uses the location vehicleManager already holds, so it acts at once with no new location
     * request. Calls with two ints, such as (1000, 16) in rideStartedAction and (0, 15) in
     * openQrCodeScannerView, resolve to this overload.
     */
    private boolean zoomToUser(int duration, int storedZoom){
        return zoomOnLocation(duration, storedZoom, vehicleManager.getUserLocation());
    }

    /**
     * Calls like zoomToUser(12, ...) resolve here because the int widens to double. The location
     * component's last fix is preferred when it is activated; otherwise locationHelper supplies
     * one. With no map it returns without calling onMapZoom, so the caller's follow-up, such as
     * opening the QR screen in startTrip, does not run.
     */
    private void zoomToUser(double defaultZoom, OnMapZoom onMapZoom){
        if (getMap() == null) return;

        Location currentLocation = null;
        if (getMap().getLocationComponent().isLocationComponentActivated())
            currentLocation = getMap().getLocationComponent().getLastKnownLocation();

        if (currentLocation != null)
            moveMap(defaultZoom, currentLocation.getLatitude(), currentLocation.getLongitude(), onMapZoom);
        else
            locationHelper.getLastLocation((lat, lng) ->  moveMap(defaultZoom, lat, lng, onMapZoom));
    }

    /**
     * The location is stored in vehicleManager and in the user preferences before the camera is
     * built. Later zoomToUser(int, int) calls and the one-metre check in onLocationFound then use
     * this fix. The camera target is read back from vehicleManager.
     */
    private void moveMap(double defaultZoom, double lat, double lng, OnMapZoom onMapZoom){
        vehicleManager.setUserLocation(new LatLng(lat, lng));
        getUserPreferencesHelper().saveUserLocation(lat, lng);

        CameraPosition location = new CameraPosition.Builder()
                .target(vehicleManager.getUserLocation())
                .zoom(defaultZoom)
                .build();

        moveMap(location, onMapZoom);
    }

    /**
     * Gives the location FAB a 6 dp elevation, using the View method on Lollipop and above and
     * ViewCompat below. removeOverlayFromMap calls it to undo disableElevations.
     */
    private void enableElevations(){
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            fabLocation.setElevation(UiUtils.pxFromDp(context(), 6));
        else ViewCompat.setElevation(fabLocation, UiUtils.pxFromDp(context(), 6));
    }

    /**
     * Flattens the FAB to 0 while the blurred overlay covers the map, see addOverlayToMap.
     */
    private void disableElevations(){
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            fabLocation.setElevation(0f);
        else ViewCompat.setElevation(fabLocation, 0f);
    }


    ///
    /// Handle scooter details
    ///

    private boolean isScooterDetailsOpen() {
        if (btnStartScooter == null || !btnStartScooter.isExtended() ||
                btnStartScooter.isInProgress()) return false;

        // Collapse the open details
        btnStartScooter.playAnimation();
        onMapPointClick(new LatLng());
        return true;
    }


    ///
    /// Handle map's error or region blur
    ///
    private void setInRide(boolean value) {
        if (btnStartScooter != null) btnStartScooter.setInRide(value);
    }

    /**
     * Despite the name, it changes the screen: it prepares the region error screen for the reason,
     * fills the region error title, message and image, and applies the blur. Its result lets
     * scooterMalfunction skip its own dialog when the map is already blurred for that reason.
     */
    private boolean isMapBlurred(String reason) {
        mapErrorHandler.prepareRegionErrorScreen(reason, null);

        regionErrorTitle.setText(mapErrorHandler.getErrorTitle());
        regionErrorMessage.setText(mapErrorHandler.getErrorMessage());
        imgBlur.setImageResource(mapErrorHandler.getErrorImage());

        handleRegionBlur(mapErrorHandler.isMapBlurred());
        return mapErrorHandler.isMapBlurred();
    }

    /**
     * Same as isMapBlurred, but the text comes from the region's message and the image is the
     * region badge. Glide shows the handler's error image as a placeholder while the badge loads.
     */
    private void blurRegion(Region region) {
        mapErrorHandler.prepareRegionErrorScreen(region.getMessage(), region);

        regionErrorTitle.setText(mapErrorHandler.getErrorTitle());
        regionErrorMessage.setText(mapErrorHandler.getErrorMessage());
        GlideApp.with(context()).load(region.getBadge()).placeholder(mapErrorHandler.getErrorImage())
                .into(imgBlur);
        handleRegionBlur(mapErrorHandler.isMapBlurred());
    }

    /**
     * Switches to the region error holder and hides the location holder, then blurs or unblurs.
     * onUnzoomClick passes false, which removes the overlay but leaves the region holder visible.
     */
    private void handleRegionBlur(boolean showBlur) {
        locationViewHolder.setVisibility(View.GONE);
        regionErrorHolder.setVisibility(View.VISIBLE);

        blurMap(showBlur);
    }

    /**
     * Only the show case fills the location-error views and swaps the holders. Hiding leaves the
     * holders as they are and only removes the overlay.
     */
    private void handleMapBlur(boolean showBlur) {
        if (showBlur) {
            imgBlur.setImageResource(mapErrorHandler.getErrorImage());
            txtBlur.setText(mapErrorHandler.getErrorMessage());
            btnBlur.setText(mapErrorHandler.getBtnMessage());

            regionErrorHolder.setVisibility(View.INVISIBLE);
            locationViewHolder.setVisibility(View.VISIBLE);
        }

        blurMap(showBlur);
    }

    /**
     * Showing does nothing when the blurred layout is already visible. If there is no map or the
     * map view has zero width or height, no snapshot can be taken, so the map is refreshed and any
     * overlay removed instead of blurred. Otherwise, when no overlay exists yet, the overlay is
     * added from an asynchronous map snapshot. Hiding always refreshes the map and removes the
     * overlay.
     */
    private void blurMap(boolean showBlur) {
        if (showBlur) {
            if (mapBlurredLayout.getVisibility() == View.GONE) {

                if (getMap() == null || getMapView().getWidth() <= 0 || getMapView().getHeight() <= 0) {
                    updateMap(false);
                    removeOverlayFromMap();
                } else if (!isMapOverlayAdded()) {
                    // The overlay is added and the map refreshed only when the snapshot bitmap
                    // arrives. mapOverlayAdded is set inside addOverlayToMap.
                    getMap().snapshot(bitmap -> {
                        addOverlayToMap(bitmap);
                        updateMap(true);
                    });
                }

            }
        } else {
            updateMap(false);
            removeOverlayFromMap();
        }
    }

    /**
     * With a fresh snapshot, or with regions already loaded, the vehicle manager just refreshes
     * for the current view. Otherwise regions are requested, and if no polygon geojson exists yet
     * the camera-idle flow runs and the last location is requested 500 ms later. That delayed step
     * is skipped if the fragment is detached or fine location is not granted.
     */
    private void updateMap(boolean snapshotTaken) {
        if (snapshotTaken || vehicleManager.getRegionMap() != null) vehicleManager.onMapIdle(getMap());
        else { // If we don't have regions or vehicles, get them now.
            presenter().getRegions(false);
            if (geoJsonManager.getPolygonGeoJson() == null) {
                onCameraIdle();
                new Handler().postDelayed(() -> {
                    if (context() == null ||
                            PermissionUtils.isPermissionNotGranted(context(), Manifest.permission.ACCESS_FINE_LOCATION))
                        return;

                    locationHelper.getLastLocation();
                }, 500);
            }
        }
    }

    /**
     * The flag is set before the blur is drawn, so isMapOverlayAdded stops a second snapshot while
     * this one is still fading in. Without a context the blur is skipped, but the flag and the
     * host notification still happen.
     */
    private void addOverlayToMap(Bitmap bitmap) {
        // Hide map behind a blurred overlay
        mapOverlayAdded = true;
        disableElevations();

        // Show blurred layout
        if (context() != null) AppUtils.blurViewWithFade(context(), bitmap, mapBlurredLayout);
        fragmentListener.mapOverlayAdded(true);
    }

    /**
     * Clearing the background drops the blurred bitmap. The host is told the overlay is gone, and
     * the FAB elevation is restored.
     */
    private void removeOverlayFromMap() {
        mapOverlayAdded = false;
        mapBlurredLayout.setVisibility(View.GONE);
        mapBlurredLayout.setBackground(null);
        fragmentListener.mapOverlayAdded(false);
        enableElevations();
    }


    ///
    /// Handle scooter animation, ride state and service call
    ///
    private void updateWheels() {
        operationsHelper.changeRideState(1, null);
        LogUtils.debugLog(this, "Wheel's updated.");
    }

    /**
     * After a one-second timer on the main thread, a location is requested and the support phone
     * of the region vehicleManager finds for the current map is saved. Nothing is saved when no
     * region matches.
     */
    private void getCustomerServiceNumber(){
        Completable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .doOnComplete(() -> locationHelper.getLastLocation((lat, lng) -> {
                    Region region = vehicleManager.getCurrentRegion(getMap());
                    if (region != null)
                        getUserPreferencesHelper().saveCustomerServiceNumber(region.getGeofenceConfig().getSupportPhone());
                }))
                .subscribe();
    }

    /**
     * The start time is taken from the device clock and saved with the trip id. The header expands
     * with a distance of 0. "Ride Duration" is started as a timed analytics event, and inIdleState
     * closes it by tracking the same name.
     */
    private void scooterStarted(String tripId, boolean isPausable){
        String currentTime = DateUtils.getDateTime(System.currentTimeMillis());
        getPreferencesHelper().saveScooterRideData(currentTime, tripId);
        duringRentalHeader.expand(true, isPausable, false, currentTime,
                0f, getUserPreferencesHelper().getUnits(context()));
        setInRide(true);
        getAnalytics().timeEvent("Ride Duration");
    }

    /**
     * Passing null as the route and as the info-window label clears both for the selected feature,
     * and the compass is turned off.
     */
    private void hideVehicleRoute() {
        geoJsonManager.showVehicleRoute(null, mapEventHandler.getFeatureSelected(), getMapboxStyle());
        vehicleManager.showInfoWindow(null, null, mapEventHandler.getFeatureSelected(), getMapboxStyle());
        enableLocationCompass(false);
    }

    /**
     * After saving the fleet type, onCameraIdle makes the map load again with the new value.
     * startTrip, openQrCodeScannerView and rideEndedAction pass an empty string here.
     */
    private void setFleetType(String fleetType) {
        getPreferencesHelper().setFleetType(fleetType);
        onCameraIdle();
    }

    /**
     * The location arrives asynchronously, so the event is built inside the callback. Both
     * positions are sent as "lat,lng" strings. The distance is added only when a route was found.
     */
    private void trackVehicleClickEvent(LatLng vehicleLocation,
                                        DirectionsRoute route) {
        locationHelper.getLastLocation((lat, lng) -> {
            HashMap<String, Object> properties = new HashMap<>();
            properties.put("vehicle_location", vehicleLocation.getLatitude() + "," + vehicleLocation.getLongitude());
            properties.put("user_location", lat + "," + lng);
            if (route != null) {
                properties.put("distance", route.distance());
            }
            if (getAnalytics() != null)
                getAnalytics().trackMixpanelEvent("Vehicle clicked", properties);
        });
    }

    /**
     * Reuses the QR code stored with state code 3 by startScooterRide or startRide, falling back
     * to an empty string, and sends it under the given code. scooterAborted calls this with 8
     * after the user confirms the wait dialog.
     */
    private void setSkipPauseAction(int skipPauseAction) {
        Bundle bundle = operationsHelper.getRideStateMap().get(3);
        String qrCode = (bundle != null && bundle.containsKey("qr_code")) ? bundle.getString("qr_code") : "";
        operationsHelper.changeRideState(skipPauseAction, BundleBuilder.create().putString("qr_code", qrCode).bundle());
    }

    /**
     * ContextCompat starts a foreground service on API 26 and above and a plain service below.
     * Without an activity nothing starts or stops.
     */
    private void startLocationUpdateService() {
        if (getActivity() != null)
            ContextCompat.startForegroundService(getActivity(), serviceIntent);
    }

    private void stopLocationUpdateService() {
        if (getActivity() != null)
            getActivity().stopService(serviceIntent);
    }

    ///
    /// Butter knife's onClick events
    ///
    @OnClick(R.id.fab_location) public void onClickFabLocation() {
        if (PermissionUtils.isPermissionNotGranted(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            fragmentListener.askForLocationPermission();
        } else {
            locationHelper.getLastLocation((lat, lng) -> zoomOnLocation(500, 15, new LatLng(lat, lng)));
        }
    }

    /**
     * Needs a user stored in preferences. Having either a credit card or a non-empty wallet is
     * enough to start. With neither, the insufficient-funds dialog offers the payment screen.
     */
    @OnClick(R.id.btn_start_scooter_ride) public void onClickStartScooter() {
        if (getUserFromPrefs() == null) return;

        if (getUserFromPrefs().getCreditCards().size() == 0 && getUserFromPrefs().isWalletEmpty()) {
            BottomMessageDialogFactory.createBottomMessageDialog(context(), BottomMessageDialogFactory.DialogType.INSUFFICIENT_FUNDS, false,
                    () -> getNavigator().navigateToPaymentScreen(context())).show();
         } else {
            startScooter();
        }
    }

    /**
     * Acts on the id of the current critical error; other ids and a missing error model do
     * nothing. INTERNET_ERROR clears itself only if the network is back, otherwise it shows the
     * offline message.
     */
    @OnClick(R.id.btn_handle_error) public void onClickHandleError() {
        if (mapErrorHandler.getCriticalErrorModel() == null) return;

        switch (mapErrorHandler.getCriticalErrorModel().getId()) {
            case "INTERNET_ERROR":
                if (getActivity() != null) {
                    if (AppUtils.haveNetworkConnection(getActivity().getApplicationContext()))
                        resolveMapError("INTERNET_ERROR", false);
                    else
                        showError(getString(R.string.offline));
                }
                break;
            case "LOCATION_ERROR":
                fragmentListener.askForLocationPermission();
                break;
            case "TERMS_ERROR":
                if (getActivity() == null) return;

                // TERMS_ERROR checks the terms again at the stored location with the phone's
                // language, skipping the check when no location is stored. In both cases it then
                // asks for location permission.
                if (vehicleManager.getUserLocation() != null)
                    presenter().checkTerms(vehicleManager.getUserLocation().getLatitude(),
                            vehicleManager.getUserLocation().getLongitude(),
                            LokaliseManager.getPhoneLocale(getActivity()).getLanguage());

                fragmentListener.askForLocationPermission();
                break;
        }
    }

    /**
     * Zooms out to level 9 around the current centre without animation and removes the region blur
     * so the user can see nearby areas.
     */
    @OnClick(R.id.btn_unzoom_view) public void onUnzoomClick() {
        LatLng center = getMap().getCameraPosition().target;
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(center)
                .zoom(9)
                .build();

        handleRegionBlur(false);
        getMap().moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    /**
     * Rings the vehicle kept in the current ride state's params, the one inRideState shows the
     * bell for.
     */
    @OnClick(R.id.btn_bell) public void onRingClicked() {
        Vehicle vehicle = (Vehicle) rideStateHandler.getCurrentStateParams().getSerializable("vehicle");
        ringVehicle(vehicle.getId());
   }

   /**
    * The vehicle is read from the bundle stored under code 5 by scooterInRide or tripPaused. The
    * button is disabled while the dialog is open so repeated taps cannot open a second one, and is
    * re-enabled on dismiss if still bound. Choosing the current mode sends no request.
    */
   @OnClick(R.id.btn_acceleration_mode) public void onAccelerationClick() {
        if (operationsHelper.getRideStateMap().get(5) == null) return;
        Vehicle vehicle = (Vehicle) operationsHelper.getRideStateMap().get(5).getSerializable("vehicle");
        if (vehicle == null) return;

        VehicleConfig config = vehicle.getConfig();
        if (config == null) return;
        btnAccelerationMode.setClickable(false);
        AccelerationModeDialog dialog = new AccelerationModeDialog(config.getSpeedMode(), context(),
                speedMode -> {
                    if (speedMode == config.getSpeedMode()) return;
                    presenter().changeAccelerationMode(new AccelerationMode(vehicle.getId(), speedMode));
                });
        dialog.show();
        dialog.setOnDismissListener(dialog1 -> {
            if (btnAccelerationMode == null) return;
            btnAccelerationMode.setClickable(true);
        });
   }


   ///
   /// Callback methods
   ///
    @Override
    public void inPolygonZoneEvent(LatLng farLeft, LatLng farRight, CameraPosition cameraPosition, Style style) {
        if (style != null && style.isFullyLoaded()) {
            presenter().getPolygons(farLeft, farRight, cameraPosition.target, geoJsonManager.getPolygonGeoJson());

            // Handle vehicles
            if (!isScooterInRide())
                presenter().getScooters(farLeft, farRight, geoJsonManager.getPolygonGeoJson());
        }
    }

    /**
     * Handles a tap on a vehicle, a station or empty map. The reserved flag is read before
     * anything else, because the reserved case returns early before any expand or collapse
     * animation.
     */
    @Override
    public void onVehicleEvent(Vehicle vehicle, Station station, int animationResource,
                               boolean playOpenAnimation, boolean playCloseAnimation) {
        boolean isVehicleReserved = rideStateHandler.getCurrentStateParams().getBoolean("vehicle_reserved");

        // Set vehicle details
        if (vehicle != null) {
            // A route from the user's last location to the vehicle is requested. The details
            // layout is reset and filled with the vehicle, its animation and a fixed 30
            // reservation minutes. A user with a subscription sees the first one.
            locationHelper.getLastLocation((lat, lng) -> presenter()
                    .getRoute(new LatLng(lat, lng), new LatLng(vehicle.getLat(), vehicle.getLon())));

            boolean userHasActiveSubscription = getUserFromPrefs() != null && getUserFromPrefs().hasSubscription();
            if (userHasActiveSubscription)
                startRideLayout.setSubscription(getUserFromPrefs().getSubscriptions().get(0));

            startRideLayout.showDefaultState();
            startRideLayout.setVehicle(vehicle, getUserPreferencesHelper().getUnits(context()));
            startRideLayout.playVehicleAnimation(animationResource);
            startRideLayout.setReservationMinutes(30);
        }

        // Set garage details if clicked
        if (station != null) {
            // A route to the station is always requested, but the garage details are filled only
            // when not in a ride. During a ride the station is shown through openParkingStation
            // further down.
            locationHelper.getLastLocation((lat, lng) -> presenter()
                    .getRoute(new LatLng(lat, lng), new LatLng(station.getLat(), station.getLon())));
            if (!isScooterInRide()) {
                boolean userHasActiveSubscription = getUserFromPrefs() != null && getUserFromPrefs().hasSubscription();
                if (userHasActiveSubscription)
                    startRideLayout.setSubscription(getUserFromPrefs().getSubscriptions().get(0));

                startRideLayout.showGarageDetailsState();
                startRideLayout.setStation(station);
            }
        }

        // Logic for no vehicles clicked: Handle open / close station in ride
        if (isVehicleReserved && station == null) {
            if (isScooterInRide()) stationInRideView.hide();
            return;
        }

        // Opening shows the in-ride station view when a station was tapped during a ride,
        // otherwise it extends the vehicle details. Closing hides the station view during a ride,
        // otherwise it collapses the details. With no animation requested, only the in-ride
        // station case still opens.
        if (playOpenAnimation || playCloseAnimation) {
            if (playOpenAnimation) {
                // If clicked on open marker, then open in ride station only. Otherwise open scooter details
                if (station != null && isScooterInRide())
                    openParkingStation(station);
                else
                    btnStartScooter.startExtendingAnimation();
            }

            if (playCloseAnimation) {
                if (isScooterInRide()) stationInRideView.hide();
                else btnStartScooter.startCollapsingAnimation();
            }
        } else {
            // If clicked on open marker, then open in ride station only
            if (station != null && isScooterInRide())
                openParkingStation(station);
        }
    }

    /**
     * Blurs the map with the region's own message and badge.
     */
    @Override public void onRegionError(Region region) {
        blurRegion(region);
        LogUtils.debugLog(MotoHomeFragment.class.getSimpleName(), "Region " + region.getName() + " has an error.");
    }

    /**
     * Lottie files are stored in preferences keyed by polygon id. Tapping a polygon with a
     * matching entry plays its animation once through the host; other polygons do nothing.
     */
    @Override
    public void onPolygonClickEvent(String polygonId) {
        Map<String, LottieFile> lotties = getPreferencesHelper().getLottieFiles();
        if (lotties != null && lotties.containsKey(polygonId))
            fragmentListener.startLottieOnce(lotties.get(polygonId), lottieAnimationView);
    }

    @Override
    public void onMarkerDeselect() {
        // Called when no vehicle is selected
        hideVehicleRoute();
    }

    /**
     * A selected vehicle gets a route from the user's last location and refreshed details. null
     * clears the route and the info window.
     */
    @Override
    public void showOrHideVehicleRoute(Vehicle val) {
        // Called when vehicle is selected
        if (val != null) {
            locationHelper.getLastLocation((lat, lng) -> presenter()
                    .getRoute(new LatLng(lat, lng), new LatLng(val.getLat(), val.getLon())));
            startRideLayout.setVehicle(val, getUserPreferencesHelper().getUnits(context()));
        } else {
            hideVehicleRoute();
        }
    }

    ///
    /// Push events from map location, activity's views
    ///
    @Override public void onFirstLocationFound(Location location) {
        zoomOnLocation(500, 15, new LatLng(location.getLatitude(), location.getLongitude()));
    }

    /**
     * Fixes within 1 metre of the stored location are ignored. For example, with a fix stored, a
     * new one 0.5 m away returns here, so terms and info screens are not requested again. The
     * first fix always passes because nothing is stored yet. Each accepted fix re-enables GPS and
     * the map through the host.
     */
    @Override public void onLocationFound(Location location) {
        LatLng userLocation = new LatLng(location.getLatitude(), location.getLongitude());

        if (vehicleManager.getUserLocation() != null &&
                userLocation.distanceTo(vehicleManager.getUserLocation()) <= 1) return;

        if (getActivity() != null) {
            presenter().checkTerms(location.getLatitude(), location.getLongitude(), LokaliseManager.getPhoneLocale(getActivity()).getLanguage());
            presenter().checkForInfoScreens(location.getLatitude(), location.getLongitude());
        }

        fragmentListener.gpsEnabled(true);
        fragmentListener.enableMap(true);
        vehicleManager.setUserLocation(userLocation);
    }

    /**
     * Opens the system dialog for the location settings the exception needs, with request code
     * 100. onActivityResult sends that code to handleRequestCheckSettings. The map stays disabled
     * until a later fix re-enables it.
     */
    @Override
    public void onLocationError(ResolvableApiException exception) {
        try {
            if (getActivity() != null) {
                exception.startResolutionForResult(getActivity(), 100);
                fragmentListener.enableMap(false);
            }
        } catch (IntentSender.SendIntentException sendEx) {
            errorLog("PendingIntent unable to execute request.");
        }
    }

     /**
      * Without camera permission it requests it with code 1005, and onRequestPermissionsResult
      * calls this method again on grant. Outside a ride it starts a trip. In a paused ride it
      * opens the parking help screen directly with code 202. In an active ride it goes through
      * handleParking with 202 and 213.
      */
     @Override public void startScooter() {
        if (PermissionUtils.isPermissionNotGranted(getContext(), Manifest.permission.CAMERA)) {
            String[] requiredPermission = new String[]{Manifest.permission.CAMERA};
            PermissionUtils.requestPermission((BaseActivity) getActivity(), 1005,
                    R.string.permission_rationale_camera, requiredPermission, false);
         } else {
             if (!isScooterInRide()) {
                 startTrip();
             } else {
                 if (rideStateHandler.getCurrentState().getParams().getBoolean("ride_paused"))
                     navigator.navigateToHowToParkScreen(202, this, 1);
                 else
                     handleParking(202, 213);
             }
         }
     }

    /**
     * When the start button is disabled, a location permission request is made instead of a trip.
     * Otherwise the fleet type is reset and the QR screen opens only after the camera reaches zoom
     * 12 at the user's position.
     */
    private void startTrip() {
        if (btnStartScooter == null || !btnStartScooter.isStartEnabled()) {
            fragmentListener.askForLocationPermission();
            return;
        }
        setFleetType("");
        zoomToUser(12, () -> navigator.navigateToQRCodeScreen(this));
    }

    /**
     * Zooms to level 18 on the user, then picks the parking screen. In a no-parking region it
     * opens with verifyRequestCode, mode 3, the leaving fine and the currency. If verification is
     * needed it opens with normalRequestCode and mode 2; otherwise mode 1. For example, with (202,
     * 213) a no-parking result comes back as 213, handleEndOutsideZoneRequestCode opens the verify
     * screen with 202, and handleScooterEndRideCode ends the trip.
     */
    private void handleParking(final int normalRequestCode, final int verifyRequestCode) {
        zoomToUser(18, () -> {
            Region region = vehicleManager.getNoParkingRegion(getMapboxStyle(), getMap());
            if (region != null)
                navigator.navigateToHowToParkScreen(verifyRequestCode, this, 3,
                        region.getGeofenceConfig().getLeavingFine().intValue(), region.getCurrency());
            else if (vehicleManager.shouldVerifyParking(getMapboxStyle(), getMap()))
                navigator.navigateToHowToParkScreen(normalRequestCode, this, 2);
            else
                navigator.navigateToHowToParkScreen(normalRequestCode, this, 1);
        });
    }

    /**
     * After the user confirms, a non-empty link from the vehicle config is opened with
     * ACTION_VIEW. If no app can handle it, the same link opens in the in-app web view. A null or
     * empty link logs an analytics event and shows the not-available message.
     */
    @Override public void startMimoto(VehicleConfig vehicleConfig) {
        BottomMessageDialogFactory.createBottomMessageDialog(getContext(), BottomMessageDialogFactory.DialogType.RENT_MIMOTO, true,
                () -> {
                    if (vehicleConfig != null && vehicleConfig.getMimotoLink() != null && !vehicleConfig.getMimotoLink().isEmpty()) {
                        getAnalytics().trackMixpanelEvent("Mimoto Deeplink Valid", "mimoto_deeplink", vehicleConfig.getMimotoLink());
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(vehicleConfig.getMimotoLink())));
                        } catch (ActivityNotFoundException exception) {
                            // Navigate to web view if user doesn't have Mimoto installed
                            if (getActivity() != null) getNavigator().navigateToWebViewScreen(getActivity(), vehicleConfig.getMimotoLink());
                        }
                    } else {
                        getAnalytics().trackMixpanelEvent("Mimoto Deeplink Invalid", null);
                        showError(getString(R.string.scooter_not_available));
                    }
                }).show();
    }

     /**
      * The vehicle is rebuilt from the map feature still selected, and the report screen opens at
      * its coordinates. Nothing happens without a selection or an activity.
      */
     @Override public void reportScooter(String vehicleId) {
         // Get feature from map if not removed
         Feature feature = mapEventHandler.getFeatureSelected();
         if (feature == null) return;
         if (getActivity() == null) return;

         Vehicle vehicle = Vehicle.fromFeature(feature);

         // Start report Activity
         navigator.navigateToReportIssueScreen(getActivity(), vehicle.getLat(), vehicle.getLon());
     }

    /**
     * An unpaused ride goes through the parking flow with 221 and 222, and an accepted 221 result
     * calls handleVehiclePause, which sends code 9 with ride_paused false. A paused ride sends
     * code 9 with ride_paused true right away. pauseRideAction passes that flag to
     * presenter().pauseOrResumeTrip.
     */
    @Override public void pauseOrResumeTrip() {
         boolean isPaused = rideStateHandler.getCurrentStateParams().getBoolean("ride_paused");
        if (!isPaused) {
            handleParking(221, 222);
        } else {
            operationsHelper.changeRideState(9,
                    BundleBuilder.create().putBoolean("ride_paused", true).bundle());
        }
    }

    /**
     * A null vehicle means it cannot be reserved, and only an info dialog is shown. On
     * confirmation the dialog is kept as the bottom progress dialog so vehicleReserved can stop
     * its spinner, and code 10 carries the vehicle to reserveVehicleAction.
     */
    @Override public void reserveVehicle(Vehicle vehicle, int reservationMinutes) {
         if (vehicle == null) {
             // Vehicle can't be reserved
             BottomMessageDialogFactory.createBottomMessageDialog(context(), getString(R.string
                             .vehicle_not_available), getString(R.string.vehicle_not_reserveable),
                     () -> { })
                     .show();
         } else {
             new BottomStartReservationDialog(context(), vehicle, reservationMinutes, dialog -> {
                 getAnalytics().trackMixpanelEvent("Reserved Vehicle", "vehicle_id", vehicle.getId());
                 setBottomProgressDialog(dialog);
                 operationsHelper.changeRideState(10,
                         BundleBuilder.create().putSerializable("vehicle", vehicle).bundle());
             }).show();
         }
     }

     /**
      * Uses the same code 4 as stopVehicleTrip, with the stored trip id and reason "RESERVED".
      * out_of_zone is not set, so stopRideAction reads it as false, the Bundle default.
      */
     @Override public void cancelVehicleReservation() {
         operationsHelper.changeRideState(4, BundleBuilder.create()
                 .putString("trip_id", getPreferencesHelper().getCurrentTripId())
                 .putString("reason", "RESERVED")
                 .bundle());
     }

     /**
      * Sends code 9 with ride_paused true, the same request pauseOrResumeTrip makes for a paused
      * ride.
      */
     @Override public void startVehicleAfterReservation() {
         getAnalytics().trackMixpanelEvent("Ride start from reservation", null);
         // Update reservation rideState to pause, to say that vehicle is not reserved anymore
         operationsHelper.changeRideState(9,
                 BundleBuilder.create().putBoolean("ride_paused", true).bundle());
     }

     /**
      * The bell and the details ring control are disabled at once and the phone vibrates for 200.
      * The ring request uses the last location. After 5000 ms on the main thread both controls are
      * enabled again, each only if its view is still bound.
      */
     @Override public void ringVehicle(String vehicleId) {
        btnBell.setChecked(true);
        btnBell.setEnabled(false);
        btnBell.setAlpha(0.5f);
         UiUtils.vibratePhone(getContext(), 200);
        startRideLayout.setRingEnabled(false);
        locationHelper.getLastLocation((lat, lng) -> presenter().ringVehicle(vehicleId, lat, lng));

        Completable.timer(5000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    if (btnBell != null) {
                        btnBell.setChecked(false);
                        btnBell.setEnabled(true);
                        btnBell.setAlpha(1f);
                    }

                    if (startRideLayout != null) startRideLayout.setRingEnabled(true);})
                .subscribe();
    }

     @Override public void showGaragePreview(ImageView ivPreview, String photo, String name, String description) {
         getNavigator().navigateToGarageOverview(getActivity(), ivPreview, name, photo, description);
     }

     @Override public void unlockVehicle() {
        getNavigator().navigateToQRCodeScreen(this);
     }

     /**
      * Reads the location and QR code from the state params and stores the location. It then finds
      * the valid geofence and its banned zones. Both zone lists are saved as JSON before the
      * unlock screen opens.
      */
     @Override public void startRideAction(RideState state) {
        hideLoading();
        LatLng latLng = state.getParams().getParcelable("lat_lng");
        String qrCode = state.getParams().getString("qr_code");

        // Set user location on map
        vehicleManager.setUserLocation(latLng);

        // Get current valid geofence
        String geofence = vehicleManager.getValidGeofence(getMap());

        // Get red zones for current geofence polygons
        List<Polygon> redPolygons = vehicleManager.getBannedZones(getMapboxStyle(),
                geofence, geoJsonManager.getFeatureCollection());

        // If there are no banned zones track an event
        if (redPolygons == null) {
            // A null banned-zone result becomes an empty list, so "[]" is saved rather than null,
            // and a "No Red Zones" analytics event records the geofence.
            redPolygons = new ArrayList<>();

            HashMap<String, Object> eventProperties = new HashMap<>();
            eventProperties.put("geofence", geofence);
            if (getAnalytics() != null)
                getAnalytics().trackMixpanelEvent("No Red Zones", eventProperties);
        }

        // Save red and all zone polygons
        getPreferencesHelper().setRedPolygons(APIService.Creator.gson.toJson(redPolygons));
        getPreferencesHelper().setAllPolygons(APIService.Creator.gson.toJson(vehicleManager.getZonePolygons()));

        showUnlockScreen(qrCode);
    }

    /**
     * Missing flags read as false, the Bundle default. The location service starts and the trip id
     * and start time are saved. The layouts, markers and locked state are set from the reserved
     * and paused flags.
     */
    @Override public void inRideState(RideState state) {
         boolean isPaused = state.getParams().getBoolean("ride_paused");
         boolean isPausable = state.getParams().getBoolean("vehicle_pausable");
         boolean isReserved = state.getParams().getBoolean("vehicle_reserved");
         startLocationUpdateService();

        String tripId = state.getParams().getString("trip_id");
        String tripStartedTime = state.getParams().getString("trip_started_time");
        getPreferencesHelper().saveScooterRideData(tripStartedTime, tripId);

        Vehicle vehicle = (Vehicle) state.getParams().getSerializable("vehicle");
        startRideLayout.inRideState(isReserved, vehicle, tripStartedTime);
        btnStartScooter.inRideState(isReserved);

        // Handle map and markers
        mapEventHandler.vehicleInRide(getMapboxStyle(), state.getParams().getString("fleet_type"), isReserved, isPaused);
        vehicleManager.vehicleInRide(getMapboxStyle(), vehicle, isPaused);
        mapEventHandler.vehicleLocked(getMapboxStyle(), isPaused || isReserved);

        // Expand duration and distance and set correct state
        duringRentalHeader.expand(!isReserved, isPausable, isPaused, tripStartedTime,
                getPreferencesHelper().getCurrentScooterDistance(), getUserPreferencesHelper().getUnits(context()));
        // The bell only appears for a paused ride on a vehicle that can ring. The acceleration
        // button is shown only when the vehicle has a config.
        showRingBtn(isPaused && state.getParams().getBoolean("vehicle_ringable"));
        setInRide(true);

        onCameraIdle();

        if (vehicle.getConfig() != null) {
            setupAccelerationButton(vehicle.getConfig());
        }
     }

    /**
     * The ring and acceleration buttons are hidden and the map goes back to idle markers. The
     * reset block only runs when a trip id is still stored, meaning a ride was being tracked.
     */
    @Override
    public void inIdleState(RideState state) {
         // Hide ring button set not in ride state
         showRingBtn(false);
        if (btnAccelerationMode != null) {
            btnAccelerationMode.setVisibility(View.GONE);
        }

        // Handle map and markers and scooter details
        mapEventHandler.vehicleNotInRide(getMapboxStyle(), state.getParams().getString("fleet_type"));
        vehicleManager.vehicleNotInRide(getMapboxStyle());

        // Hide or show in ride station
        geoJsonManager.refreshStations(getMapboxStyle());

        if (getPreferencesHelper().getCurrentTripId() != null) {
            setInRide(false);

            startRideLayout.showDefaultState();
            btnStartScooter.showDefaultState();
            mapEventHandler.showDefaultState(getMapboxStyle(), false);

            // Clear ride data
            getPreferencesHelper().clearScooterRideData();
            // The scooter location image is uploaded with the current trip id before
            // saveCurrentTripId(null) below clears it. Afterwards the header collapses, the
            // location service stops, and the "Ride Duration" event started in scooterStarted is
            // closed.
            if (getPreferencesHelper().getScooterLocationImage() != null)
                presenter().uploadScooterLocation(getPreferencesHelper().getScooterLocationImage(), getPreferencesHelper().getCurrentTripId());

            duringRentalHeader.expand(false, false, false, null, 0f,
                    getUserPreferencesHelper().getUnits(context()));
            stopLocationUpdateService();
            getPreferencesHelper().saveCurrentTripId(null);
            getAnalytics().trackMixpanelEvent("Ride Duration", null);
        }

        // Resolve deep link if we have
        deepLinkHelper.resolveDeepLink();
        onCameraIdle();
     }

     @Override public void syncRideAction(RideState state) {
        presenter().syncScooterRide();
     }

     @Override public void stopRideAction(RideState state) {
         presenter().stopScooterRide(state.getParams().getString("trip_id"),
                 state.getParams().getBoolean("out_of_zone"),
                 state.getParams().getString("reason"));
     }

     /**
      * Info screens open first when preferences list any. The ride is then started locally with
      * the trip id and pausable flag from state code 6, built by scooterStarted(CurrentRide).
      */
     @Override
     public void rideStartedAction(RideState state) {
         if (getActivity() == null) return;
         if (state.getParams() == null) return;

         // Check if we need to show info screen before starting the ride
         ArrayList<InfoScreen> infoScreens = getPreferencesHelper().getInfoScreens();
         if (!infoScreens.isEmpty()) showInfoScreens(infoScreens);

         scooterStarted(
                 state.getParams().getString("trip_id"),
                 state.getParams().getBoolean("vehicle_pausable")
         );

         // The fleet type from the params is saved when present. Otherwise the value already in
         // preferences is used to set the in-ride map state. The camera then zooms to 16 on the
         // stored location.
         String fleet = state.getParams().getString("fleet_type");
         if (fleet != null && fragmentListener != null)
             setFleetType(fleet);

         String fleetType = ((MainActivity) getActivity()).getPreferencesHelper().getFleetType();
         mapEventHandler.vehicleInRide(getMapboxStyle(), fleet == null ? fleetType : fleet, false, false);

         geoJsonManager.refreshStations(getMapboxStyle());
         zoomToUser(1000, 16);
     }

     /**
      * The header's duration and distance are read before clearActivityStack runs, so the summary
      * gets the values from the ride that just ended.
      */
     @Override
     public void rideEndedAction(RideState state) {
         if (getActivity() == null) return;
         Bundle params = state.getParams();
         if (params == null) return;

         stopLocationUpdateService();
         setFleetType("");

        String tripDuration = duringRentalHeader.getDuration();
        String tripDistance = duringRentalHeader.getDistance();
        clearActivityStack();

        boolean isReserved = rideStateHandler.isInReservedState();
        // A paid trip opens the summary unless it was a reservation. An unpaid trip with a client
        // secret goes to the host's payment confirmation. An unpaid trip without one shows the
        // debt screen with the price.
        if (params.getBoolean("trip_paid")) {
            if (!isReserved) {
                navigator.navigateToRideSummary(this, params.getString("trip_id"), tripDuration, tripDistance,
                        params.getString("price"), params.getString("reason"));
            }
        } else {
            // If we have to do sca payment send user to confirm payment
            if (params.getString("client_secret") != null) {
                fragmentListener.confirmStripePayment(params.getString("client_secret"), params.getString("stripe_account"));
                getAnalytics().trackMixpanelEvent("Requires Sca Payment", null);
            } else {
                fragmentListener.showDebtScreen(params.getString("price"));
            }
        }
    }

    @Override public void skipPauseAction(RideState state) {
        fragmentListener.payTimeSkip();
     }

     @Override public void pauseRideAction(RideState state) {
         presenter().pauseOrResumeTrip(state.getParams().getBoolean("ride_paused"), getPreferencesHelper().getCurrentTripId());
     }

     @Override public void reserveVehicleAction(RideState state) {
         Vehicle vehicle = (Vehicle) state.getParams().getSerializable("vehicle");
         presenter().reserveVehicle(vehicle.getId());
     }

    /**
     * While a vehicle is reserved the layer is left untouched, so other vehicles do not show as
     * available.
     */
    @Override
    public void showAvailableScooters(String vehicleGeoJson) {
        // If scooter is reserved avoid showing other vehicles on map as available
        if (rideStateHandler.getCurrentStateParams().getBoolean("vehicle_reserved")) return;

        vehicleManager.addVehicleLayer(vehicleGeoJson, getMapboxStyle());
    }

    @Override public void showAvailableRegions(HashMap<String, Region> regionHashMap, boolean overrideStoredRegions) {
        vehicleManager.showRegions(regionHashMap, getMapboxStyle(), overrideStoredRegions);
    }

    /**
     * Sends code 6 with the trip id, the vehicle type as fleet type, and the pausable flag, which
     * is false when there is no config. rideStartedAction reads these keys. The analytics event is
     * sent afterwards only if analytics exist.
     */
    @Override public void scooterStarted(CurrentRide currentRide) {
         operationsHelper.changeRideState(6, BundleBuilder.create()
            .putString("trip_id", currentRide.getId())
            .putString("fleet_type", currentRide.getVehicle().getVehicleType())
            .putBoolean(
                    "vehicle_pausable",
                    (currentRide.getVehicle().getConfig() != null && currentRide.getVehicle().getConfig().isPausable())
            )
            .bundle());

         if (getAnalytics() == null) return;
         HashMap<String, Object> eventMap = new HashMap<>();

         if (currentRide != null && currentRide.getVehicle() != null) {
             eventMap.put("vehicle_category", currentRide.getVehicle().getVehicleType());
             eventMap.put("vehicle_type", currentRide.getVehicle().getType());
         }
         getAnalytics().trackMixpanelEvent("Start Ride", eventMap);
     }

     /**
      * Code 7 carries everything rideEndedAction branches on: paid flag, price, client secret,
      * account and reason. callRideEndedActionIfNeed later reads this same bundle back.
      */
     @Override public void scooterFinished(String tripId, String price, boolean paid,
                                           String clientSecret, String stripeAccount, String reason) {
         operationsHelper.changeRideState(7, BundleBuilder.create()
                 .putString("trip_id", tripId)
                 .putString("price", price)
                 .putBoolean("trip_paid", paid)
                 .putString("client_secret", clientSecret)
                 .putString("reason", reason)
                 .putString("stripe_account", stripeAccount)
                 .bundle());
     }

     /**
      * The blur check runs first. If the reason blurs the map, no dialog is shown. Otherwise
      * "reserved" shows the vehicle-taken dialog and any other reason the not-available one. Every
      * reason is logged.
      */
     @Override public void scooterMalfunction(String reason) {
        if (!isMapBlurred(reason)) {
            switch (reason) {
                case "reserved":
                    BottomMessageDialogFactory.createBottomMessageDialog(context(), BottomMessageDialogFactory.DialogType.VEHICLE_TAKEN, true, () -> {
                    }).show();
                    break;
                default:
                    BottomMessageDialogFactory.createBottomMessageDialog(getContext(), BottomMessageDialogFactory.DialogType.VEHICLE_NOT_AVAILABLE, false, () -> {
                    }).show();
                    break;
            }
        }

        LogUtils.debugLog(MotoHomeFragment.class.getSimpleName(), "Vehicle error: " + reason);
     }

     /**
      * A QR code means terms are being accepted as part of starting a ride. Without one, the
      * general terms screen opens with the canResume flag.
      */
     @Override
     public void showTerms(String qrCode, String title, String description,
                        String acceptanceURL, String terms, Boolean canResume) {
        if (qrCode != null)
            navigator.navigateToWebTermsScreenFromStartRide(this, qrCode, title, description, acceptanceURL, terms);
        else
            navigator.navigateToWebTermsScreen(this, title, description, acceptanceURL, terms, canResume);
     }

     @Override
     public void showInfoScreens(ArrayList<InfoScreen> infoScreens) {
         navigator.navigateToInfoActivity(this, true, false);
     }

    /**
     * The licence flag is true only when an ID is wanted, a user is stored, and that user has no
     * licence.
     */
    @Override
    public void showWalkthroughScreens(boolean shouldHaveId) {
        navigator.navigateToInfoActivityWithResult(this, false, false, shouldHaveId && getUserFromPrefs() != null && getUserFromPrefs().getLicense() == null);
    }

    @Override
    public void onIntroScreensShown() {
        fragmentListener.onIntroScreensShown();
    }

    @Override public void showUnlockScreen(String qr) {
         navigator.navigateToUnlockScreen(this, qr);
     }

     /**
      * Every failure path resets the ride state by sending code 0 with no params.
      */
     @Override public void operationsError(Throwable error) {
         operationsHelper.changeRideState(0, null);
     }

    /**
     * Polygons are added before vehicles, and clusters are read from vehicleManager only after the
     * new vehicle layer is added. The map state is then set for in-ride or idle, the support
     * number is fetched, and during a ride the ride vehicle and its locked state are drawn again
     * over the new layers.
     */
    @Override public void showGeoJsonLayers(GeoJsonData data) {
        // Handle polygon events
        geoJsonManager.addPolygonLayer(data, getMapboxStyle());

        // Show vehicles
        vehicleManager.addVehicleLayer(data.getVehicleGeoJson(), getMapboxStyle());

        // Add map event listener for Vehicle clusters
        mapEventHandler.setClusters(vehicleManager.getClusters());

        // Handle events updating state
        String fleetType = getPreferencesHelper().getFleetType();
        boolean isPaused = rideStateHandler.getCurrentStateParams().getBoolean("ride_paused");
        boolean isReserved = rideStateHandler.getCurrentStateParams().getBoolean("vehicle_reserved");

        if (isScooterInRide()) {
            mapEventHandler.vehicleInRide(getMapboxStyle(), fleetType, isReserved, isPaused);
        } else {
            mapEventHandler.vehicleNotInRide(getMapboxStyle(), fleetType);
        }

        getCustomerServiceNumber();

        if (isScooterInRide()) {
            Vehicle vehicle = (Vehicle) rideStateHandler.getCurrentState().getParams().getSerializable("vehicle");

            vehicleManager.vehicleInRide(getMapboxStyle(),
                    vehicle,
                    isPaused);
            mapEventHandler.vehicleLocked(getMapboxStyle(), isPaused || isReserved);
        }
    }

    @Override public void uploadLicense(String requestCode) { navigator.navigateToVerifyId(this, requestCode); }

    @Override public void scooterError(String reason) {showError(reason); }

    /**
     * Builds the full code-5 bundle that inRideState, onAccelerationClick and tripPaused rely on.
     * The ringable and pausable flags are false when the vehicle has no config. The remaining
     * range goes into the header only for a real ride, not a reservation.
     */
    @Override
    public void scooterInRide(String tripId, String tripStartedTime, boolean tripPaused,
                              boolean isReserved, Vehicle vehicle) {
        operationsHelper.changeRideState(5,
                BundleBuilder.create()
                        .putString("trip_id", tripId)
                        .putString("trip_started_time", tripStartedTime)
                        .putBoolean("ride_paused", tripPaused)
                        .putSerializable("vehicle", vehicle)
                        .putBoolean("vehicle_ringable", vehicle.getConfig() != null && vehicle.getConfig().isRingable())
                        .putBoolean("vehicle_pausable", vehicle.getConfig() != null && vehicle.getConfig().isPausable())
                        .putBoolean("vehicle_reserved", isReserved)
                        .bundle());

        if (!isReserved)
            duringRentalHeader.updateRemainingRange(vehicle.getRange().intValue(),
                    getUserPreferencesHelper().getUnits(context()));
    }

    /**
     * Sends code 2 with no params when the presenter finds no active ride.
     */
    @Override public void scooterNotInRide() { operationsHelper.changeRideState(2, null); }

    @Override public void reportMessage(int messageRes) {
        showSnackMessage(messageRes, 1, 2000);
    }

    @Override public void saveUserDetails(UserQuery user) { getUserPreferencesHelper().saveUserInfo(user); }

    /**
     * Stores the QR code under code 3, where setSkipPauseAction reads it back. startRide sends the
     * same code with an extra deep_link flag.
     */
    @Override public void startScooterRide(String qr) { operationsHelper.changeRideState(3,
            BundleBuilder.create().putString("qr_code", qr).bundle());
    }

    /**
     * The info window is labelled with the vehicle position as "lat,lng". The compass is on only
     * while a feature is selected. Every route shown is also tracked as a vehicle click.
     */
    @Override
    public void showRoute(LatLng vehicleLatLng, DirectionsRoute route, Bitmap bitmap) {
        geoJsonManager.showVehicleRoute(route, mapEventHandler.getFeatureSelected(), getMapboxStyle());
        vehicleManager.showInfoWindow(vehicleLatLng.getLatitude() + "," + vehicleLatLng.getLongitude(),
                bitmap, mapEventHandler.getFeatureSelected(), getMapboxStyle());
        enableLocationCompass(mapEventHandler.getFeatureSelected() != null);
        trackVehicleClickEvent(vehicleLatLng, route);
    }

    @Override
    public boolean isUnlimitedPauseSCA() {
        return fragmentListener.isUnlimitedPauseSCA();
    }

    /**
     * A resumed trip is shown as an unpaused, unreserved ride, using the ride's pickup time as the
     * start time.
     */
    @Override
    public void tripResumed(CurrentRide currentRide) {
        scooterInRide(currentRide.getId(), currentRide.getPickupTime(), false, false, currentRide.getVehicle());
    }

    @Override
    public void tripPaused(Vehicle vehicle) {
        // Updates the existing code-5 bundle rather than building a new one, so the trip id, start
        // time, reserved and pausable flags keep their earlier values. It needs scooterInRide to
        // have stored that bundle first.
        Bundle bundle = operationsHelper.getRideStateMap().get(5);
        bundle.putBoolean("ride_paused", true);
        bundle.putSerializable("vehicle", vehicle);
        bundle.putBoolean("vehicle_ringable", vehicle.getConfig() != null && vehicle.getConfig().isRingable());
        operationsHelper.changeRideState(5, bundle);
    }

    /**
     * The reservation dialog's spinner is stopped before the trip-id check, so it also stops when
     * the reservation returns no trip. With a trip id the map resets and the ride state becomes a
     * reserved, unpaused ride.
     */
    @Override
    public void vehicleReserved(String tripId, String tripStartedTime, Vehicle vehicle) {
        if (getBottomProgressDialog() != null) getBottomProgressDialog().showProgress(false);

        // Exit if no trip id
        if (tripId == null) return;
        mapEventHandler.showDefaultState(getMapboxStyle(), true);
        scooterInRide(tripId, tripStartedTime, false, true, vehicle);
    }

    /**
     * The ride state is reset to code 0 before the error is read, so every abort leaves the
     * fragment idle even when error is null.
     */
    @Override
    public void scooterAborted(String error, String reason, String paymentURL) {
        operationsError(null);

         if (error == null) return;

        switch (error) {
            case "no_payment":
                BottomMessageDialogFactory.createBottomMessageDialog(context(), BottomMessageDialogFactory.DialogType.INSUFFICIENT_FUNDS, false,
                        () -> getNavigator().navigateToPaymentScreen(context())).show();
                break;
            // For "too_soon", reason holds a number parsed as a long and turned into a minutes
            // string. A non-numeric reason throws NumberFormatException. Confirming the dialog
            // requests the skip-pause code 8 with the stored QR code.
            case "too_soon":
                Config config = getConfigFromPrefs();
                boolean isTimeSkipOn = config != null && config.isTimeSkipEnabled();
                String waitTime = DateUtils.getOnlyMinutes(Long.parseLong(reason));
                new BottomUnlimitedPauseDialog(context(), waitTime, paymentURL, isTimeSkipOn, dialog -> {
                    setBottomProgressDialog(dialog);
                    setSkipPauseAction(8);
                }).show();
                break;
            // For "too_young", reason is put into the message text. For "data_pls", the paymentURL
            // argument goes to the host as the page for extra user data.
            case "too_young":
                String tooYoung = String.format(getString(R.string.too_young), reason);
                BottomMessageDialogFactory.createBottomMessageDialog(context(), getString(R.string.warning), tooYoung, () -> {
                }).show();
                break;
            case "data_pls":
                fragmentListener.requestAdditionalInfoFromUser(paymentURL);
                break;
            default:
                BottomMessageDialogFactory.createBottomMessageDialog(context(), BottomMessageDialogFactory.DialogType.VEHICLE_NOT_AVAILABLE, false, () -> {
                }).show();
                break;
        }
    }

    /**
     * Needs a selected feature. The view is hidden first, and in the completion the selection is
     * checked again before showing the new station, so a deselect during the hide leaves it
     * closed. Returning Unit.INSTANCE satisfies the callback's function type.
     */
    @Override
    public void openParkingStation(Station station) {
        if (mapEventHandler.getFeatureSelected() == null) return;

        stationInRideView.setListener((ctx, station1) -> getNavigator()
                .navigateToGarageOverview(requireActivity(), station1.getPhoto(), station1.getName(), station1.getDescription()));

        stationInRideView.hide(() -> {
            if (mapEventHandler.getFeatureSelected() != null) {
                stationInRideView.setStation(station);
                stationInRideView.show();
            }

            return Unit.INSTANCE;
        });
    }

    /**
     * The indicator is updated right away, then a ride sync refreshes the rest of the ride state.
     */
    @Override
    public void accelerationModeChanged(int mode) {
        if (btnAccelerationMode == null) return;
        btnAccelerationMode.setAccelerationMode(mode);
        // Force poll to update state while in ride
        presenter().syncScooterRide();
    }

    ///
    /// BlinkID callbacks
    ///
    @Override public void onScannerSuccess(UserLicense userLicense, String response) {
        presenter().uploadLicence(userLicense, response);
        onIntroScreensShown();
    }

    /**
     * A null message still continues the intro flow and logs the failure, but does not reset the
     * ride state or show the error.
     */
    @Override public void onScannerFail(String errorMessage) {
        if (errorMessage != null) {
            operationsError(null);
            showError(getString(R.string.verification_failed));
        }

        onIntroScreensShown();
        getAnalytics().trackMixpanelEvent("ID Verification Fail", null);
    }

    ///
    //// Handle deep link
    ///

    @Override public void openQrCodeScannerView() {
        setFleetType("");
        zoomToUser(0,15);
        navigator.navigateToQRCodeScreen(this);
    }

    @Override public void startRide(String qrCode) {
        operationsHelper.changeRideState(3, BundleBuilder.create()
                .putString("qr_code", qrCode)
                .putBoolean("deep_link", true)
                .bundle());
    }

    ///
    /// Handle activities result
    ///
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Handle location settings result
            case 100:
                handleRequestCheckSettings(resultCode);
                break;

            case 206:
                handleScooterTermsRequestCode(resultCode, data);
                break;

            case 207:
                handleWebTermsRequestCode(resultCode, data);
                break;

            case 201:
                handleScooterStartRideCode(resultCode, data);
                break;

            case 213:
                handleEndOutsideZoneRequestCode(resultCode);
                break;

            case 212:
                handleHowToUnlockRequestCode(resultCode, data);
                break;

            case 209:
                handleVerifyIdScreenRequestCode(resultCode, data);
                break;

            case 208:
                handleInfoScreenRequestCode(resultCode, data);
                break;

            case 202:
                handleScooterEndRideCode(resultCode, data);
                break;

            case 205:
                handleRideReviewed(resultCode);
                break;

            case 222:
                handlePauseOutsideZoneRequestCode(resultCode);
                break;

            case 221:
                // Resume ride
                handleVehiclePause(resultCode);
                break;

            case 223:
                handleLocationPermission();
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }

        blinkHelper.resolveIDResult(requestCode, resultCode, data);
    }

    /**
     * Only OK and CANCELED are handled. OK fetches a location again and CANCELED disables the map;
     * other codes are ignored.
     */
    private void handleRequestCheckSettings(int resultCode) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                debugLog("User agreed to make required location settings changes.");
                locationHelper.getLastLocation();
                break;
            case Activity.RESULT_CANCELED:
                debugLog("User chose not to make required location settings changes.");
                fragmentListener.enableMap(false);
                break;
        }
    }

    /**
     * A cancelled or failed scan does nothing. A returned QR code stores ride-state code 3 through
     * startScooterRide.
     */
    private void handleScooterStartRideCode(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) return;
        String qrCode = data.getStringExtra("qrCode");
        if (qrCode != null) startScooterRide(qrCode);
    }

    /**
     * 2049 carries the started ride to scooterStarted. 2050 re-checks the terms before starting.
     * 2051 opens ID verification with the returned request. 2052 replays an abort from the DATA
     * bundle. 2053 shows the returned reason. 2054 handles the reason as a malfunction. Every case
     * except 2049 first resets the state with operationsError.
     */
    private void handleHowToUnlockRequestCode(int resultCode, Intent data) {
        if (getActivity() == null) return;
        switch (resultCode) {
            case 2052:
                Bundle bundle = data.getBundleExtra("DATA");
                scooterAborted(bundle.getString("KEY"), bundle.getString("REASON"), bundle.getString("ADDITIONAL_INFO"));
                break;

            case 2051:
                operationsError(null);
                uploadLicense(data.getStringExtra("REQUEST"));
                break;

            case 2049:
                scooterStarted((CurrentRide) data.getSerializableExtra("TRIP_ID_RESULT"));
                break;

            case 2050:
                operationsError(null);
                presenter().checkTermsAndStartRide(data.getStringExtra("REASON"),
                        data.getStringExtra("LANGUAGE"),
                        data.getStringExtra("REQUEST"));
                break;

            case 2053:
                operationsError(null);
                showError(data.getStringExtra("REASON"));
                break;
            case 2054:
                operationsError(null);
                scooterMalfunction(data.getStringExtra("REASON"));
                break;
        }
    }

    /**
     * Only a confirmed result with a stored trip id ends the trip. An applyFine extra sets the
     * reason to "forbiddenParking"; otherwise the reason is null.
     */
    private void handleScooterEndRideCode(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) return;

        boolean applyFine = data != null && data.getBooleanExtra("applyFine", false);
        getAnalytics().trackMixpanelEvent("End Ride", null);

        String tripId = getPreferencesHelper().getCurrentTripId();
        if (tripId != null) stopVehicleTrip(tripId, false, applyFine ? "forbiddenParking" : null);
    }

    /**
     * Declining the terms shows the no-terms error. Accepting with no QR code clears TERMS_ERROR.
     * A "RESERVED" code, in any letter case, ends here. Any other code opens the unlock screen.
     */
    private void handleScooterTermsRequestCode(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            scooterError(getString(R.string.no_terms));
            return;
        }

        String qrCode = data.getStringExtra("qrCode");
        if (qrCode == null) {
            resolveMapError("TERMS_ERROR", false);
        } else {
            if ("RESERVED".equalsIgnoreCase(qrCode)) return;
            showUnlockScreen(qrCode);
        }
    }

    /**
     * Accepting clears the TERMS_ERROR blur, and first-time users then get the walkthrough with
     * the returned licence flag. Declining sets the blur.
     */
    private void handleWebTermsRequestCode(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            resolveMapError("TERMS_ERROR", false);
            if (!getPreferencesHelper().isIntroScreenSeen())
                showWalkthroughScreens(data.getBooleanExtra("licenceRequired", false));
        } else {
            resolveMapError("TERMS_ERROR", true);
        }
    }

    /**
     * A confirmed end outside the zone opens the verify screen with 202, so its result reaches
     * handleScooterEndRideCode.
     */
    private void handleEndOutsideZoneRequestCode(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            navigator.navigateToVerifyScooterScreen(202, getActivity());
        }
    }

    /**
     * The pause flow does the same with 221, so the result reaches handleVehiclePause.
     */
    private void handlePauseOutsideZoneRequestCode(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            navigator.navigateToVerifyScooterScreen(221, getActivity());
        }
    }

    /**
     * Scanning starts only after an OK result that has data, but the intro flow continues either
     * way.
     */
    private void handleInfoScreenRequestCode(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) blinkHelper.startScanning(this, null);
        onIntroScreensShown();
    }

    /**
     * Scanning gets the QR code from the result, so the scan can relate to the ride being started.
     * A non-OK result resets the state and shows the verification error.
     */
    private void handleVerifyIdScreenRequestCode(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) blinkHelper.startScanning(this, data.getStringExtra("qrCode"));
        } else {
            operationsError(null);
            showError(getString(R.string.verification_failed));
        }
    }

    /**
     * The rate dialog opens only after a confirmed review and only while the app is not yet marked
     * as rated.
     */
    private void handleRideReviewed(int resultCode) {
        if (resultCode != Activity.RESULT_OK || getPreferencesHelper().isAppRated()) return;
        RateDialogFragment dialog = RateDialogFragment.newInstance();
        fragmentListener.showDialogFragment(dialog);
    }

    /**
     * A confirmed pause-flow result sends code 9 with ride_paused false, which pauseRideAction
     * passes to the presenter.
     */
    private void handleVehiclePause(int resultCode) {
        if (resultCode == Activity.RESULT_OK)
            operationsHelper.changeRideState(
                    9,
                    BundleBuilder.create().putBoolean("ride_paused", false).bundle()
            );
    }

    /**
     * Vehicles without speed modes hide the indicator. Otherwise it shows the config's current
     * mode.
     */
    private void setupAccelerationButton(VehicleConfig config) {
        if (btnAccelerationMode == null) return;

        if (config.vehicleHasSpeedModes()) {
            btnAccelerationMode.setAccelerationMode(config.getSpeedMode());
            btnAccelerationMode.setVisibility(View.VISIBLE);
        } else {
            btnAccelerationMode.setVisibility(View.GONE);
        }
    }

    /**
     * Result 223 ignores the result code and checks the live permission instead, enabling location
     * and checking settings only when it is granted.
     */
    private void handleLocationPermission() {
        if (PermissionUtils.isPermissionNotGranted(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            fragmentListener.enableMap(false);
        } else {
            enableMyLocation();
            locationHelper.checkLocationSettings(-1);
        }
    }

    @Override
    public void hideRetry() {}

    @Override
    public void showRetry() {}
}
