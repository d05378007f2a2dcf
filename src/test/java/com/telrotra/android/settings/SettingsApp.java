package com.telrotra.android.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.telrotra.android.AppDriver;
import com.telrotra.android.R;
import com.telrotra.android.TestBackend;
import com.telrotra.android.presentation.base.NavigationActivity;
import com.telrotra.android.presentation.main.MainActivity;
import com.telrotra.android.presentation.settings.SettingsActivity;
import com.telrotra.android.presentation.settings.SettingsFragment;
import com.telrotra.android.presentation.settings.UpdateSettingsFragment;
import com.telrotra.stub.Account;
import com.telrotra.stub.Fleet;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The rider of the settings tests and the steps they take: open the settings from the drawer's
 * header, tap what shows a text, edit the account's fields and read what the backend holds.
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

  /** Drawer's header, then the settings' Account row. */
  static SettingsActivity openAccount(MainActivity main) {
    SettingsActivity settings = openSettings(main);
    tap(settings, settings.getString(R.string.account).trim());
    assertTrue(top(settings) instanceof SettingsFragment);
    return settings;
  }

  static Fragment top(NavigationActivity activity) {
    idle();
    return activity.getNavController().getCurrentFrag();
  }

  /** The view of the screen on top. */
  static View view(SettingsActivity settings) {
    return top(settings).getView();
  }

  /** Taps a row of the account screen, checks the value it starts from, types and updates. */
  static void edit(SettingsActivity settings, int row, String shown, String typed) {
    view(settings).findViewById(row).performClick();
    assertTrue(top(settings) instanceof UpdateSettingsFragment);
    EditText value = view(settings).findViewById(R.id.value_edit);
    assertEquals(shown, value.getText().toString());
    value.setText(typed);
    view(settings).findViewById(R.id.update_button).performClick();
    idle();
  }

  /** A field of the rider's profile on the backend, or null. */
  static String profile(Account rider, String field) {
    JsonObject profile = rider.profile();
    return profile.has(field) && !profile.get(field).isJsonNull() ? profile.get(field).getAsString() : null;
  }

  /** Taps the view that shows this text (a row, a button). */
  static void tap(Activity activity, String text) {
    idle();
    View view = AppDriver.withText(activity.getWindow().getDecorView(), text);
    assertNotNull("nothing shows \"" + text + "\"", view);
    AppDriver.click(view);
    idle();
  }

  static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  /**
   * The screen of this class (or intent action) the app opened, passing over the others it opened
   * meanwhile (the map asks for the location permission, for one).
   */
  static Intent opened(Activity activity, String screen) {
    return AppDriver.awaitOpened(activity, screen, SettingsApp::settle);
  }

  /** Lets time pass on the main thread (timers) and for the backend until the condition holds. */
  static void settle(BooleanSupplier condition) {
    TestBackend.idleUntil(condition, Duration.ofMillis(400), 10_000);
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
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
    AppDriver.deviceAt(45.47, 9.19);
  }
}
