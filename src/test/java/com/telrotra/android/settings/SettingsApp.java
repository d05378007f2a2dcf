package com.telrotra.android.settings;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telrotra.android.AppDriver;
import com.telrotra.android.R;
import com.telrotra.android.TestBackend;
import com.telrotra.android.presentation.base.BaseActivity;
import com.telrotra.android.presentation.base.NavigationActivity;
import com.telrotra.android.presentation.main.MainActivity;
import com.telrotra.android.presentation.settings.SettingsActivity;
import com.telrotra.stub.Account;
import com.telrotra.stub.Fleet;

import java.time.Duration;

/**
 * The rider of the settings tests and the steps they take: open the settings from the drawer's
 * header, tap what shows a text, read the message bar and what the backend was asked.
 */
final class SettingsApp {

  static final String EMAIL = "ann@example.com";
  static final String PHONE = "+393331112222";

  private SettingsApp() {
  }

  /** Ann Lee, signed in on an earlier run. */
  static Account rider(TestBackend backend) {
    Account rider = backend.server().seedUser(EMAIL, "pw-ann-2024", PHONE, "Ann", "Lee");
    AppDriver.signedIn(backend, rider);
    return rider;
  }

  /** Launches the app and waits until the map screen has the rider's profile. */
  static MainActivity launch() {
    Activity activity = AppDriver.launch();
    assertTrue("landed on " + activity, activity instanceof MainActivity);
    TestBackend.idleUntil(() -> ((MainActivity) activity).getUserFromPrefs() != null);
    return (MainActivity) activity;
  }

  /** Taps the drawer's header, which opens the settings. */
  static SettingsActivity openSettings(Activity main) {
    main.findViewById(R.id.header_user).performClick();
    return AppDriver.start(opened(main, SettingsActivity.class.getName()));
  }

  static Fragment top(NavigationActivity activity) {
    idle();
    return activity.getNavController().getCurrentFrag();
  }

  /** Taps the view that shows this text (a row, a button). */
  static void tap(Activity activity, String text) {
    idle();
    View view = withText(activity.getWindow().getDecorView(), text);
    assertNotNull("nothing shows \"" + text + "\"", view);
    View clickable = view;
    while (!clickable.isClickable() && clickable.getParent() instanceof View) clickable = (View) clickable.getParent();
    clickable.performClick();
    idle();
  }

  static View withText(View view, String text) {
    if (view.getVisibility() != View.VISIBLE) return null;
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = withText(group.getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  /** What the message bar shows. */
  static String message(BaseActivity activity) {
    return ((TextView) activity.getMessageBar().getChildAt(0)).getText().toString();
  }

  /** How often the backend answered this call ("PUT /users/me"). */
  static long calls(TestBackend backend, String call) {
    return backend.server().state().log.lines().stream().filter(line -> line.startsWith(call + " -> ")).count();
  }

  /**
   * The screen of this class (or intent action) the app opened, passing over the others it opened
   * meanwhile (the map asks for the location permission, for one).
   */
  static Intent opened(Activity activity, String screen) {
    long deadline = System.currentTimeMillis() + 10_000;
    while (System.currentTimeMillis() < deadline) {
      idle();
      Intent intent;
      while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
        if (screen.equals(intent.getAction())
            || intent.getComponent() != null && screen.equals(intent.getComponent().getClassName())) {
          return intent;
        }
      }
      pause();
    }
    throw new AssertionError("the app opened no " + screen);
  }

  /** Lets time pass on the main thread (timers) and for the backend until the condition holds. */
  static void settle(java.util.function.BooleanSupplier condition) {
    long deadline = System.currentTimeMillis() + 10_000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > deadline) throw new AssertionError("the screen did not settle");
      idle();
      pause();
    }
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
  }

  private static void pause() {
    try {
      Thread.sleep(10);
    } catch (InterruptedException e) {
      throw new AssertionError(e);
    }
  }

  /** Milan in service: its terms and privacy pages and its support line. */
  static Fleet.Region city(TestBackend backend) {
    Fleet fleet = backend.server().state().fleet;
    Fleet.Region city = fleet.addRegion("milano", "Milano", Fleet.rectangle(45.44, 9.14, 45.50, 9.24));
    city.supportPhone = "+390212345678";
    fleet.addTerms(city, "en", "terms-mi-en", "https://terms.example/mi/en", "https://terms.example/privacy/en");
    return city;
  }

  /** The rider has granted the location permission and the device is in Milan. */
  static void deviceInCity() {
    shadowOf((Application) AppDriver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION);
    LocationManager manager = (LocationManager) AppDriver.app().getSystemService(Context.LOCATION_SERVICE);
    shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    Location location = new Location(LocationManager.GPS_PROVIDER);
    location.setLatitude(45.47);
    location.setLongitude(9.19);
    location.setAccuracy(5);
    location.setTime(System.currentTimeMillis());
    location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
    shadowOf(manager).simulateLocation(location);
  }
}
