package com.telrotra.android.map;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.telrotra.android.AppDriver;
import com.telrotra.android.R;
import com.telrotra.android.TestBackend;
import com.telrotra.android.presentation.moto.MotoHomeFragment;
import com.telrotra.stub.Account;
import com.telrotra.stub.Fleet;

import java.time.Duration;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The small world the map tests run in: a city with an allowed area, one zone of each kind, a
 * garage, terms in two languages and a few vehicles; a signed-in rider; the device's location; and
 * the steps a user takes on the map (waiting for it to settle, tapping a point).
 */
final class MapWorld {

  /** Where the rider stands: inside the city, outside every zone. */
  static final double LAT = 45.4700;
  static final double LON = 9.1900;

  private MapWorld() {
  }

  /** The city "milano": 45.44..45.50 N, 9.14..9.24 E. */
  static Fleet.Region seedCity(TestBackend backend) {
    Fleet fleet = backend.server().state().fleet;
    Fleet.Region city = fleet.addRegion("milano", "Milano", Fleet.rectangle(45.44, 9.14, 45.50, 9.24));
    city.supportPhone = "+390200000000";
    fleet.addZone(city, "no_parking", Fleet.rectangle(45.4600, 9.1700, 45.4620, 9.1740));
    fleet.addTerms(city, "en", "terms-mi-en", "https://terms.example/mi/en", "https://terms.example/privacy");
    fleet.addTerms(city, "it", "terms-mi-it", "https://terms.example/mi/it", "https://terms.example/privacy");
    return city;
  }

  static Fleet.Vehicle vehicle(TestBackend backend, String id, String type, double lat, double lon) {
    Fleet.Vehicle vehicle = backend.server().state().fleet.addVehicle(id, "QR-" + id, type, lat, lon);
    vehicle.battery = 80;
    vehicle.range = 32000;
    vehicle.startCents = 100;
    vehicle.minuteCents = 25;
    return vehicle;
  }

  static Account rider(TestBackend backend) {
    Account rider = backend.server().seedUser("rider@example.com", "ride-safe-1", "+393330000001", "Ada", "Rossi");
    AppDriver.signedIn(backend, rider);
    return rider;
  }

  static void agreeTerms(TestBackend backend, Account rider, String termsId) {
    backend.server().state().fleet.agree(rider.id(), termsId);
  }

  /** The rider has allowed location, in the background too, and the device knows where it is. */
  static void deviceAt(double lat, double lon) {
    shadowOf((Application) AppDriver.app()).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    AppDriver.deviceAt(lat, lon);
  }

  /**
   * Lets time pass on the main thread (camera animations, timers) and for the backend (its
   * answers, debounced requests) until the condition holds; fails after ten seconds.
   */
  static void settle(BooleanSupplier condition) {
    TestBackend.idleUntil(condition, Duration.ofMillis(50), 10_000);
  }

  /** Lets the screen run for a while with nothing in particular to wait for. */
  static void settleFor(long millis) {
    long end = System.currentTimeMillis() + millis;
    settle(() -> System.currentTimeMillis() > end);
  }

  /** Waits until the screen opens the given activity, and returns the intent it used. */
  static Intent awaitScreen(Activity from, Class<? extends Activity> screen) {
    return AppDriver.awaitOpened(from, screen.getName(), MapWorld::settle);
  }

  /** Once the map has its zones, the rider taps "my location": the map zooms in on them. */
  static void zoomToRider(Activity main) {
    settle(() -> !features(main, "polygon-source").isEmpty());
    main.findViewById(R.id.fab_location).performClick();
    settle(() -> map(main).getCameraPosition().zoom == 15);
  }

  static MotoHomeFragment home(Activity main) {
    return (MotoHomeFragment) ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
        .filter(fragment -> fragment instanceof MotoHomeFragment).findFirst()
        .orElseThrow(() -> new AssertionError("no map screen"));
  }

  static MapboxMap map(Activity main) {
    AtomicReference<MapboxMap> map = new AtomicReference<>();
    ((MapView) main.findViewById(R.id.map_view)).getMapAsync(map::set);
    shadowOf(Looper.getMainLooper()).idle();
    return map.get();
  }

  /** The features the map holds in a source (the layers draw them). */
  static List<Feature> features(Activity main, String sourceId) {
    GeoJsonSource source = map(main).getStyle().getSourceAs(sourceId);
    return source == null ? List.of() : source.getRenderedFeatures(22);
  }

  /** The ids of the features the map holds in a source. */
  static Set<String> ids(Activity main, String sourceId) {
    Set<String> ids = new TreeSet<>();
    for (Feature feature : features(main, sourceId)) ids.add(feature.getStringProperty("id"));
    return ids;
  }

  /** Taps the map where the point is drawn, a few pixels above it (pins stand on their point). */
  static void tap(Activity main, double lat, double lon) {
    MapView view = main.findViewById(R.id.map_view);
    PointF pixel = map(main).getProjection().toScreenLocation(new LatLng(lat, lon));
    long now = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, pixel.x, pixel.y - 8, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, pixel.x, pixel.y - 8, 0));
  }
}
