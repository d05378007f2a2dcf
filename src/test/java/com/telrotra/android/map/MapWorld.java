package com.telrotra.android.map;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PointF;
import android.location.Location;
import android.location.LocationManager;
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
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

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

  /** The rider has granted the location permission and the device knows where it is. */
  static void deviceAt(double lat, double lon) {
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    Location location = new Location(LocationManager.GPS_PROVIDER);
    location.setLatitude(lat);
    location.setLongitude(lon);
    location.setAccuracy(5);
    location.setTime(System.currentTimeMillis());
    location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
    shadowOf(manager).simulateLocation(location);
  }

  /**
   * Lets time pass on the main thread (camera animations, timers) and for the backend (its
   * answers, debounced requests) until the condition holds; fails after ten seconds.
   */
  static void settle(BooleanSupplier condition) {
    long deadline = System.currentTimeMillis() + 10_000;
    while (true) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      if (condition.getAsBoolean()) return;
      if (System.currentTimeMillis() > deadline) throw new AssertionError("the screen did not settle");
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  /** Lets the screen run for a while with nothing in particular to wait for. */
  static void settleFor(long millis) {
    long end = System.currentTimeMillis() + millis;
    settle(() -> System.currentTimeMillis() > end);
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

  /** Taps the map where the point is drawn, a few pixels above it (pins stand on their point). */
  static void tap(Activity main, double lat, double lon) {
    MapView view = main.findViewById(R.id.map_view);
    PointF pixel = map(main).getProjection().toScreenLocation(new LatLng(lat, lon));
    long now = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, pixel.x, pixel.y - 8, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, pixel.x, pixel.y - 8, 0));
  }

}
