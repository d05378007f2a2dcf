/*
 * Shows the user's first linked vehicle on a Mapbox map, along with its stored address, its
 * last-signal time and, when the vehicle's config allows it, a ring button. Once the map style
 * loads, the vehicle and route layers are created, the vehicle feature is placed in
 * "selected-vehicle-source" and the last device location is requested. Each location result zooms
 * the map and asks the presenter for a route from the user to the vehicle; the presenter's
 * showRoute then draws the route and an info window. The location, vehicle and GeoJSON helpers
 * come from MyTelrotraComponent and are released in onDestroyView.
 */
package com.telrotra.android.presentation.myTelrotra;

import android.content.Context;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieTask;
import com.google.android.gms.common.api.ResolvableApiException;
import com.telrotra.android.R;
import com.telrotra.android.common.custom.CheckableLottieView;
import com.telrotra.android.common.di.HasComponent;
import com.telrotra.android.common.di.components.MyTelrotraComponent;
import com.telrotra.android.common.helpers.LottieHelper;
import com.telrotra.android.common.helpers.location.LocationHelper;
import com.telrotra.android.common.utils.DateUtils;
import com.telrotra.android.common.utils.DialogFactory;
import com.telrotra.android.common.utils.MapboxUtils;
import com.telrotra.android.common.utils.UiUtils;
import com.telrotra.android.data.entity.myTelrotra.MyTelrotraVehicle;
import com.telrotra.android.presentation.base.BaseMapFragment;
import com.telrotra.android.presentation.moto.GeoJsonManager;
import com.telrotra.android.presentation.moto.VehicleManager;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class MyTelrotraMapFragment extends BaseMapFragment<MyTelrotraMapPresenter>
    implements HasComponent<MyTelrotraComponent>, MyTelrotraMapContract.View,
    LocationHelper.LocationListener {

  public static MyTelrotraMapFragment newInstance() {
    return new MyTelrotraMapFragment();
  }

  @BindView(R.id.map_view) MapView mapView;
  @BindView(R.id.lyt_info) LinearLayout lytInfo;
  @BindView(R.id.txt_location) TextView txtLocation;
  @BindView(R.id.txt_last_signal) TextView txtLastSignal;
  @BindView(R.id.lyt_ring) LinearLayout lytRing;
  @BindView(R.id.lottie_ring) CheckableLottieView lottieRing;

  @Inject LocationHelper locationHelper;
  @Inject VehicleManager vehicleManager;
  @Inject MyTelrotraMapPresenter presenter;
  @Inject GeoJsonManager geoJsonManager;

  /**
   * Both fields are set in onViewCreated and are read by the later map, location and ring
   * callbacks, so those callbacks rely on the view having been created first.
   */
  private MyTelrotraVehicle myTelrotraVehicle;
  /**
   * Carries "lat" and "lon" properties that onLocationFound reads back as the route destination.
   */
  private Feature myTelrotraFeature;

  @Override public MyTelrotraComponent getComponent() {
    return ((MyTelrotraActivity) getActivity()).getComponent();
  }

  @Override protected void injectComponentOnCreate() {
    getComponent().inject(this);
  }

  @Override protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return bindLayout(inflater, R.layout.fragment_my_telrotra_map, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Registered before the map style loads, so every result of getLastLocation reaches
    // onLocationFound.
    locationHelper.setLocationListener(this);
    // Only the first entry of the user's vehicle list is shown; an empty list makes get(0) throw
    // IndexOutOfBoundsException.
    myTelrotraVehicle = getUserFromPrefs().getMyTelrotra().get(0);
    myTelrotraFeature = MapboxUtils.featureFromMyTelrotraVehicle(myTelrotraVehicle);
    setupViews();
  }

  @Override public void onResume() {
    super.onResume();
    // A location is requested here only once the style is fully loaded, because onLocationFound
    // ends in route drawing into layers created by onMapStyleLoaded; before that point,
    // onMapStyleLoaded makes the first request itself.
    if (getMapboxStyle() != null && getMapboxStyle().isFullyLoaded()) {
      locationHelper.getLastLocation();
    }
  }

  @Override public void onDestroyView() {
    geoJsonManager.onDestroy();
    vehicleManager.onDestroy();
    locationHelper.onDestroy();
    super.onDestroyView();
  }

  private void setupViews() {
    String address = getUserPreferencesHelper().getMyTelrotraAddress();
    txtLocation.setText(address);
    DateUtils.DateTime date = DateUtils.getDateTime(myTelrotraVehicle.getHeartbeat());
    // The label reads as the last_signal string followed by "day month, hour:min", using the parts
    // returned by DateUtils.
    String text = getString(R.string.last_signal) + " " + date.getDay() + " " + date.getMonthName() + ", " + date.getHour() + ":" + date.getMin();
    txtLastSignal.setText(text);
    // Non-ringable vehicles get no ring button; for ringable ones the bell animation is loaded
    // from assets into lottieRing.
    if (myTelrotraVehicle.getConfig().getRingable()) {
      lytRing.setVisibility(View.VISIBLE);
      LottieTask<LottieComposition> composition = LottieHelper.fromAsset(getActivity(), "lotties/1-lottie_bell");
      lottieRing.setup(0.0f, composition);
    } else {
      lytRing.setVisibility(View.GONE);
    }
  }

  @Override public int getMapId() {
    return R.id.map_view;
  }

  @Override public void onMapReady() {

  }

  /**
   * addMyTelrotraToMap looks up a source by name, so it runs after the managers have added their
   * sources and layers, and the location request comes last so that the route drawing finds those
   * layers.
   */
  @Override public void onMapStyleLoaded(Style style) {
    vehicleManager.onCreate(getMapView(), getMap(), style);
    vehicleManager.createMyTelrotraEnvironment(style);
    geoJsonManager.createVehicleRouteLayer(style);
    addMyTelrotraToMap(style);
    locationHelper.getLastLocation();
  }

  private void addMyTelrotraToMap(Style style) {
    GeoJsonSource source = (GeoJsonSource) style.getSourceAs("selected-vehicle-source");
    // If the style has no source with this name, the vehicle is simply not drawn.
    if (source == null) return;
    source.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{ myTelrotraFeature }));
  }

  @Override public void onMapIdle(LatLng center, LatLng northEast, CameraPosition cameraPosition) {

  }

  @Override public void onMapMove() {

  }

  @Override public boolean onMapPointClick(LatLng latLng) {
    return false;
  }

  @Override public void onLocationFound(Location location) {
    LatLng userLocation = new LatLng(location.getLatitude(), location.getLongitude());
    zoomOnLocation(2500, 15, userLocation);
    vehicleManager.setUserLocation(userLocation);
    // The destination is rebuilt from the feature's "lat" and "lon" properties, not from
    // myTelrotraVehicle.
    LatLng myTelrotra =
        new LatLng(myTelrotraFeature.getProperty("lat").getAsDouble(),
            myTelrotraFeature.getProperty("lon").getAsDouble());

    // The presenter answers through showRoute, so every location fix, including one from
    // fabLocationZoom, redraws the route.
    presenter.getRoute(userLocation, myTelrotra);
  }

  @Override public void onFirstLocationFound(Location location) {

  }

  /**
   * The settings-resolution dialog is started on the activity with request code 100, so its result
   * goes to the activity rather than to this fragment; it is skipped when the fragment is
   * detached.
   */
  @Override public void onLocationError(ResolvableApiException resolvable) {
    // Show the dialog by calling startResolutionForResult().
    try {
      if (getActivity() != null) {
        resolvable.startResolutionForResult(getActivity(), 100);
      }
    } catch (IntentSender.SendIntentException sendEx) {
      errorLog("PendingIntent unable to execute request.");
    }
  }

  @Override public void showRoute(LatLng location, DirectionsRoute route,
      Bitmap destinationBitmap) {
    // The point passed in is used only for the info window label, formatted as "lat,lon", for
    // example "45.46,9.19".
    geoJsonManager.showVehicleRoute(route, myTelrotraFeature, getMapboxStyle());
    vehicleManager.showInfoWindow(location.getLatitude() + "," + location.getLongitude(),
        destinationBitmap, myTelrotraFeature, getMapboxStyle());
    // myTelrotraFeature is set in onViewCreated, so this passes true whenever the view was set up.
    enableLocationCompass(myTelrotraFeature != null);
  }

  /**
   * Loading and retry states have no UI on this screen; only showError shows anything.
   */
  @Override public void showLoading() {
  }

  @Override public void hideLoading() {
  }

  @Override public void showRetry() {
  }

  @Override public void hideRetry() {
  }

  @Override public void showError(String message) {
    DialogFactory.createSimpleOkDialog(getActivity(), getString(R.string.warning), message)
        .show();
  }

  @Override public Context context() {
    return getActivity();
  }

  /**
   * Public so the host can recenter the map on the user; the result goes through onLocationFound
   * like any other location fix.
   */
  public void fabLocationZoom() {
    locationHelper.getLastLocation();
  }

  @OnClick(R.id.lyt_ring) public void onRingClick() {
    // The button is disabled before the beep call, so taps during the next five seconds cannot
    // send another beep.
    setRingEnabled(false);
    presenter.beepMyTelrotra(myTelrotraVehicle.getId());
  }

  private void setRingEnabled(boolean enabled) {
    lytRing.setEnabled(enabled);
    lytRing.setClickable(enabled);
    // In the disabled state the button is half transparent, the bell animation is checked and the
    // phone vibrates.
    lytRing.setAlpha(enabled ? 1.0f : 0.5f);
    lottieRing.setChecked(!enabled);
    if (!enabled) {
      UiUtils.vibratePhone(getContext(), 200L);
      // Re-enable the ring button after five seconds, if the views still exist
      Completable.timer(5000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
          .doOnComplete(() -> {
            // These fields are nulled by the view binding's unbind() once the view is gone; the
            // call with true skips the timer branch, so no new timer is started.
            if (lytRing != null && lottieRing != null) {
              setRingEnabled(true);
            }
          }).subscribe();
    }
  }
}
