package com.telrotra.android.rides;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.hardware.Camera.CameraInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.telrotra.android.AppDriver;
import com.telrotra.android.R;
import com.telrotra.android.TestBackend;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.presentation.lock.HowToUnlockActivity;
import com.telrotra.android.presentation.moto.HowToParkActivity;
import com.telrotra.android.presentation.moto.LocationUpdateService;
import com.telrotra.android.presentation.moto.MotoQRCodeActivity;
import com.telrotra.android.presentation.moto.MotoVerifyActivity;
import com.telrotra.stub.Account;
import com.telrotra.stub.BackendState;
import com.telrotra.stub.Fleet;
import com.telrotra.stub.Rides;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * A rider in a small city, driven as a user drives the app: from the launcher activity to the map,
 * then each screen the previous one opened, with Robolectric's camera and location manager standing
 * in for the phone's. A scooter whose sticker holds SCOOTER_CODE stands a street away (130 m).
 */
final class Rider {

  static final double LAT = 45.4641;
  static final double LON = 9.1899;
  static final String SCOOTER_CODE = "TR5101";
  /** A no-parking zone (leaving fine 25.00) and a zone where the parking photo is checked. */
  static final double[] NO_PARKING = {45.4700, 9.2000};
  static final double[] RESTRICTED = {45.4720, 9.2030};
  /** A zone where riding is forbidden (a red zone). */
  static final double[] NO_RIDING = {45.4600, 9.1850};

  final TestBackend backend;
  final BackendState state;
  final Account account;
  final Fleet.Region region;
  final Fleet.Vehicle scooter;
  Activity main;
  /** Whether the rider's licence was scanned (before onMap), and the birth date on it. */
  boolean licensed = true;
  String birthDate = "1990-04-01";

  /**
   * The city, and a rider with a licence, the city's terms agreed, 10.00 in the wallet and the
   * intro seen, signed in on this phone.
   */
  Rider(TestBackend backend) {
    this.backend = backend;
    state = backend.server().state();
    Fleet fleet = state.fleet;
    region = fleet.addRegion("milano", "Milano", Fleet.rectangle(45.440, 9.140, 45.500, 9.240));
    region.leavingFineCents = 2500;
    fleet.addTerms(region, "en", "terms-milano-en", "https://terms.example/milano", "https://terms.example/privacy");
    fleet.addZone(region, "no_parking", Fleet.rectangle(45.4695, 9.1995, 45.4705, 9.2005));
    fleet.addZone(region, "restricted", Fleet.rectangle(45.4715, 9.2025, 45.4725, 9.2035));
    fleet.addZone(region, "no_riding", Fleet.rectangle(NO_RIDING[0] - 0.0005, NO_RIDING[1] - 0.0005,
        NO_RIDING[0] + 0.0005, NO_RIDING[1] + 0.0005));
    scooter = fleet.addVehicle("veh-101", SCOOTER_CODE, "SCOOTER", LAT + 0.0010, LON + 0.0008);
    scooter.battery = 80;
    scooter.range = 24000;
    scooter.startCents = 100;
    scooter.minuteCents = 19;
    scooter.reserveMinuteCents = 10;
    scooter.pauseMinuteCents = 5;
    scooter.speedModes = new int[]{1, 3};
    scooter.speedMode = 1;

    account = backend.server().seedUser("rider@example.com", "ride-safe-1", "+393331112222", "Rita", "Rider");
    fleet.agree(account.id(), "terms-milano-en");
    state.payments.seedWallet(account, 1000, 0);
  }

  /** Opens the app on the map, standing at LAT, LON, and waits for the vehicles to arrive. */
  Rider onMap() {
    if (licensed) state.rides.seedLicence(account, birthDate);
    AppDriver.signedIn(backend, account);
    PreferencesHelper preferences = new PreferencesHelper(AppDriver.app());
    preferences.setIntroScreenSeen(true);
    preferences.setIsPauseReserveScreenSeen(true);
    shadowOf((Application) AppDriver.app()).grantPermissions(Manifest.permission.CAMERA);
    CameraInfo back = new CameraInfo();
    back.facing = CameraInfo.CAMERA_FACING_BACK;
    ShadowCamera.addCameraInfo(0, back);
    moveTo(LAT, LON);
    main = AppDriver.launch();
    waitFor(() -> map().getStyle() != null && state.log.lines().contains("GET /vehicles -> 200"));
    click(R.id.fab_location);
    if (scooter.status == Fleet.Status.AVAILABLE) waitFor(() -> onMap("vehicle-source", scooter.id));
    return this;
  }

  /** The phone's position from now on (location allowed). */
  void moveTo(double lat, double lon) {
    AppDriver.deviceAt(lat, lon);
    if (main != null) settle();
  }

  /** The rider closes the app: the map screen goes away (a ride's tracking service stays). */
  void close() {
    controller().pause().stop().destroy();
    settle();
  }

  /** The service the app started last of this kind. */
  static Intent startedService(Class<?> kind) {
    Intent found = null;
    Intent intent;
    while ((intent = shadowOf((Application) AppDriver.app()).getNextStartedService()) != null) {
      if (intent.getComponent() != null && intent.getComponent().getClassName().equals(kind.getName())) {
        found = intent;
      }
    }
    assertNotNull(kind.getSimpleName() + " was not started", found);
    return found;
  }

  // The map

  MapboxMap map() {
    MapView mapView = main.findViewById(R.id.map_view);
    AtomicReference<MapboxMap> map = new AtomicReference<>();
    mapView.getMapAsync(map::set);
    shadowOf(Looper.getMainLooper()).idle();
    return map.get();
  }

  /** Whether the map's source holds a feature with this id. */
  boolean onMap(String sourceId, String id) {
    GeoJsonSource source = map().getStyle().getSourceAs(sourceId);
    if (source == null) return false;
    for (Feature feature : source.getRenderedFeatures(22)) {
      if (id.equals(feature.getStringProperty("id"))) return true;
    }
    return false;
  }

  /** A finger tap on the map where the point is drawn (pins stand a few pixels above it). */
  void tapMap(double lat, double lon) {
    MapView mapView = main.findViewById(R.id.map_view);
    PointF pixel = map().getProjection().toScreenLocation(new LatLng(lat, lon));
    long now = SystemClock.uptimeMillis();
    mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, pixel.x, pixel.y - 8, 0));
    mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, pixel.x, pixel.y - 8, 0));
    settle();
  }

  /** Taps the scooter's marker; its details open. */
  void selectScooter() {
    tapMap(scooter.lat, scooter.lon);
    waitFor(() -> main.findViewById(R.id.btn_reserve).isShown());
  }

  /** The rider switches to another app and back: the map resumes (and syncs the ride). */
  void comeBack() {
    controller().pause().stop().restart().resume().postResume();
    settle();
  }

  /**
   * The rider, in another app, taps a link to the app (or its launcher shortcut): the map, which
   * is open underneath, gets the intent and comes back.
   */
  void arrives(Intent intent) {
    controller().pause().stop();
    controller().newIntent(intent);
    controller().restart().resume().postResume();
    settle();
  }

  private ActivityController<?> controller() {
    return ReflectionHelpers.getField(shadowOf(main), "controller");
  }

  // Starting a ride

  /** Taps the start button and scans the code with the camera; the unlock screen opens. */
  void scan(String code) {
    click(R.id.btn_start_scooter_ride);
    Intent intent = started(main, MotoQRCodeActivity.class);
    MotoQRCodeActivity scanner = open(intent);
    assertNotNull("the camera shows", scanner.getQRCodeScanner());
    scanner.getQRCodeScanner().onPreviewFrame(Camera.qrFrame(code), null);
    handBack(scanner, intent);
  }

  /** Lets the unlock screen run until it closes, and hands its outcome to the map. */
  Activity unlock() {
    Intent intent = started(main, HowToUnlockActivity.class);
    Activity unlock = open(intent);
    handBack(unlock, intent);
    return unlock;
  }

  /** Scans the scooter and unlocks it: the ride runs. */
  void startRide() {
    scan(SCOOTER_CODE);
    unlock();
    waitFor(() -> text(R.id.txt_start).equals(main.getString(R.string.endRide)));
  }

  // Parking

  private boolean mapInBackground;

  /** The parking guide the map opened last (its result is what ends or pauses the ride). */
  Intent guide;

  /**
   * The parking guide the map opened (to end or pause the ride): Take photo, then the camera with
   * the frame before the lens. Returns the screen the photo led to, or null when the photo was
   * all it took and the result went back to the map.
   */
  Activity parkWithPhoto(byte[] frame) {
    Activity howToPark = parkingGuide();
    howToPark.findViewById(R.id.btn_take_photo).performClick();
    return photograph(started(howToPark, MotoVerifyActivity.class), frame);
  }

  /** The parking guide the map opened, on screen. */
  Activity parkingGuide() {
    guide = started(main, HowToParkActivity.class);
    return open(guide);
  }

  /**
   * The camera screen the intent opens: Take photo with the frame before the lens. Returns the
   * screen the photo led to, or null when the camera closed with its result for the map.
   */
  Activity photograph(Intent cameraIntent, byte[] frame) {
    MotoVerifyActivity camera = open(cameraIntent);
    camera.findViewById(R.id.btn_take_photo).performClick();
    camera.getQRCodeScanner().onPreviewFrame(frame, null);
    // The photo is compressed in the background; then the screen shows it with its check mark.
    waitFor(() -> {
      drawScreen(camera);
      return camera.isFinishing() || shadowOf(camera).peekNextStartedActivity() != null;
    });
    if (!camera.isFinishing()) return AppDriver.start(shadowOf(camera).getNextStartedActivity());
    handBack(camera, guide);
    return null;
  }

  /**
   * Lets a screen of the parking flow run (and draw) until it closes or opens the next one.
   * Returns the next screen, or null when it closed with its result for the map.
   */
  Activity parkingGoesOn(Activity screen) {
    waitFor(() -> {
      drawScreen(screen);
      return screen.isFinishing() || shadowOf(screen).peekNextStartedActivity() != null;
    });
    Intent next = shadowOf(screen).getNextStartedActivity();
    if (next != null) return AppDriver.start(next);
    handBack(screen, guide);
    return null;
  }

  // Screens

  void click(int id) {
    View view = main.findViewById(id);
    assertNotNull(view);
    view.performClick();
    settle();
  }

  String text(int id) {
    return AppDriver.text(main, id);
  }

  /** The next screen the activity opened of this kind, skipping others (e.g. info screens). */
  static Intent started(Activity from, Class<? extends Activity> kind) {
    return AppDriver.awaitOpened(from, kind.getName(), Rider::waitFor);
  }

  /** Opens a screen over the map, which goes to the background meanwhile. */
  <T extends Activity> T open(Intent intent) {
    if (!mapInBackground) controller().pause().stop();
    mapInBackground = true;
    return AppDriver.start(intent);
  }

  /**
   * Waits for the screen to close; the map comes back with its result (the result of the screen
   * the map opened for it, when the screen's result was forwarded).
   */
  void handBack(Activity child, Intent startedBy) {
    waitFor(child::isFinishing);
    if (mapInBackground) controller().restart();
    shadowOf(main).receiveResult(startedBy, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    if (mapInBackground) controller().resume().postResume();
    mapInBackground = false;
    settle();
  }

  /** Taps a button of the dialog on screen. */
  static void clickInDialog(int id) {
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertNotNull("a dialog shows", dialog);
    View view = dialog.findViewById(id);
    assertNotNull(view);
    view.performClick();
    settle();
  }

  /**
   * The phone draws the images on screen, as it does every frame: an animated vector drawable
   * runs only once drawn (here on a software canvas, so its animation runs on the main looper).
   */
  static void drawScreen(Activity activity) {
    drawImages(activity.getWindow().getDecorView(), new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
  }

  private static void drawImages(View view, Canvas canvas) {
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
      ((ImageView) view).getDrawable().draw(canvas);
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) drawImages(((ViewGroup) view).getChildAt(i), canvas);
    }
  }

  /** The texts of the dialog on screen, or "" when none shows. */
  static String dialogText() {
    Dialog dialog = AppDriver.dialog();
    if (dialog == null) return "";
    StringBuilder text = new StringBuilder();
    collect(dialog.getWindow().getDecorView(), text);
    return text.toString();
  }

  static String screenText(Activity activity) {
    StringBuilder text = new StringBuilder();
    collect(activity.getWindow().getDecorView(), text);
    return text.toString();
  }

  private static void collect(View view, StringBuilder text) {
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView) text.append(((TextView) view).getText()).append('\n');
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
    }
  }

  // Backend

  Rides.Ride ride() {
    List<Rides.Ride> rides = state.rides.ridesOf(account);
    return rides.isEmpty() ? null : rides.get(rides.size() - 1);
  }

  /** Time passes on the backend's clock (the app's timers keep theirs). */
  void minutesPass(int minutes) {
    state.clock.advance(minutes * 60_000L);
  }

  // Time on the main looper

  /** Runs the main looper, its clock moving on, until the condition holds (20 s at most). */
  static void waitFor(BooleanSupplier condition) {
    TestBackend.idleUntil(condition, Duration.ofMillis(100), 20_000);
  }

  /**
   * Starts the tracking service as in a fresh app process: not yet running, its last area check
   * (kept in a static field, on the wall clock) just now, so the next one comes 30 s later.
   */
  static void startTrackingService(Intent start) {
    ReflectionHelpers.setStaticField(LocationUpdateService.class, "IS_RUNNING", false);
    ReflectionHelpers.setStaticField(LocationUpdateService.class, "currentTime", System.currentTimeMillis() / 1000);
    Robolectric.buildService(LocationUpdateService.class, start).create().startCommand(0, 1);
  }

  /** Time passes on the phone's clock (the location manager's, the looper's). */
  static void phoneSecondsPass(int seconds) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
  }

  /** Lets what is under way (answers, animations) finish. */
  static void settle() {
    settleFor(400);
  }

  /** Lets the app run for a while (real time: some of its clocks are the wall clock). */
  static void settleFor(long millis) {
    long deadline = System.currentTimeMillis() + millis;
    waitFor(() -> System.currentTimeMillis() >= deadline);
  }
}
