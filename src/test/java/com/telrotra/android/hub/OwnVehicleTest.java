/*
 * Walks a signed-in rider through the own-vehicle screen reached from the drawer. Each test seeds
 * vehicles and pairings in the backend's hub state, then checks both the screen and that state.
 * openOwnVehicle opens the main screen, taps the drawer item and waits until the navigation
 * controller's current fragment is of the asked class, so a test starts on either the landing page
 * or the paired vehicle's page. Tests work the code field, the lock button and the ring button,
 * and read the seeded vehicle's owner, lock and beep fields to confirm what the backend recorded.
 */
package com.telrotra.android.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telrotra.android.AppDriver;
import com.telrotra.android.R;
import com.telrotra.android.TestBackend;
import com.telrotra.android.presentation.AgentWebViewActivity;
import com.telrotra.android.presentation.myTelrotra.MyTelrotraActivity;
import com.telrotra.android.presentation.myTelrotra.MyTelrotraFragment;
import com.telrotra.android.presentation.myTelrotra.MyTelrotraLandingFragment;
import com.telrotra.android.presentation.myTelrotra.MyTelrotraMapFragment;
import com.telrotra.stub.Account;
import com.telrotra.stub.Hub;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The rider's own vehicle, from the drawer item: the landing page, pairing by the
 * vehicle's code, locking and unlocking, and the map with the route to it and its beep.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OwnVehicleTest {

  /**
   * Each test gets a new backend, so seeded vehicles and pairings do not carry over between tests.
   */
  @Rule public final TestBackend backend = new TestBackend();

  private Hub hub() {
    return backend.server().state().hub;
  }

  /** Drawer > "My vehicle", showing the given screen. */
  private MyTelrotraActivity openOwnVehicle(Class<?> showing) {
    Activity main = Rider.mainScreen(backend);
    AppDriver.forgetStarted(main);
    View item = main.findViewById(R.id.txt_my_telrotra);
    // The drawer item must be visible for the signed-in rider before it is tapped.
    assertEquals(View.VISIBLE, item.getVisibility());
    AppDriver.click(item);
    MyTelrotraActivity screen = AppDriver.next(main);
    // The waits check the fragment class rather than a view, because one activity hosts both the
    // landing page and the vehicle page.
    Rider.until(() -> showing.isInstance(screen.getNavController().getCurrentFrag()));
    return screen;
  }

  private static TextView lockLabel(Activity screen) {
    return screen.findViewById(R.id.txt_unlocking);
  }

  private static void typeCode(MyTelrotraActivity screen, String code) {
    // Opens the code entry first. Setting six characters in the field is what sends the code, and
    // no submit button is pressed.
    AppDriver.click(screen.findViewById(R.id.txt_connect_vehicle));
    ((EditText) screen.findViewById(R.id.edit_code_input)).setText(code);
  }

  @Test
  public void j76_landingOffersToConnectOrToShop() {
    Rider.signedIn(backend);
    MyTelrotraActivity screen = openOwnVehicle(MyTelrotraLandingFragment.class);
    assertEquals("Get your own vehicle from € 1299. Learn more",
        ((TextView) screen.findViewById(R.id.txt_learn_more)).getText().toString());

    AppDriver.click(screen.findViewById(R.id.txt_shop_vehicles));
    Intent shop = Rider.nextIntent(screen);
    assertEquals(AgentWebViewActivity.class.getName(), shop.getComponent().getClassName());
    assertEquals("https://shop.example/own-vehicles", shop.getStringExtra(AgentWebViewActivity.URL_KEY));
  }

  @Test
  public void j77_pairingByTheSixCharacterCode() {
    Account ann = Rider.signedIn(backend);
    // ownerId on the seeded vehicle is read afterwards to see the pairing reach the backend.
    Hub.OwnVehicle vehicle = hub().seedOwnVehicle("K7P2WD", "SCOOTER", 45.4700, 9.1950);
    MyTelrotraActivity screen = openOwnVehicle(MyTelrotraLandingFragment.class);

    // Typed in lower case; the field sends it at the sixth character.
    typeCode(screen, "k7p2wd");
    // The code typed in lower case still matches the vehicle seeded as K7P2WD.
    Rider.until(() -> screen.getNavController().getCurrentFrag() instanceof MyTelrotraFragment);

    assertEquals(ann.id(), vehicle.ownerId);
    // A newly seeded vehicle reports 100% battery and is locked, so the button offers to unlock.
    assertEquals("100%", ((TextView) screen.findViewById(R.id.txt_battery)).getText().toString());
    assertEquals("Press to unlock", lockLabel(screen).getText().toString());
    // Back leaves the vehicle screen, not the code or waiting screens.
    assertTrue(screen.getNavController().isRootFragment());
  }

  @Test
  public void j78_unlockAndLockTheVehicle() {
    Account ann = Rider.signedIn(backend);
    Hub.OwnVehicle vehicle = hub().seedOwnVehicle("K7P2WD", "SCOOTER", 45.4700, 9.1950);
    // The vehicle is paired on the backend before the screen opens, so the drawer item lands on
    // the vehicle page, not the landing page.
    hub().pair(ann, "K7P2WD");
    MyTelrotraActivity screen = openOwnVehicle(MyTelrotraFragment.class);
    // The address of where the vehicle stands.
    Rider.until(() -> "45.47, 9.195".contentEquals(((TextView) screen.findViewById(R.id.txt_address)).getText()));

    // Each press toggles the lock. The label flips, and after the wait the seeded vehicle's locked
    // flag must match.
    AppDriver.click(screen.findViewById(R.id.btn_unlocking));
    Rider.until(() -> "Press to lock".contentEquals(lockLabel(screen).getText()));
    assertFalse(vehicle.locked);

    AppDriver.click(screen.findViewById(R.id.btn_unlocking));
    Rider.until(() -> "Press to unlock".contentEquals(lockLabel(screen).getText()));
    assertTrue(vehicle.locked);
  }

  @Test
  public void j79_mapShowsTheRouteAndTheVehicleBeeps() {
    Account ann = Rider.signedIn(backend);
    Hub.OwnVehicle vehicle = hub().seedOwnVehicle("K7P2WD", "SCOOTER", 45.4700, 9.1950);
    hub().pair(ann, "K7P2WD");
    MyTelrotraActivity screen = openOwnVehicle(MyTelrotraFragment.class);
    // Waits for the address text before tapping its row.
    Rider.until(() -> ((TextView) screen.findViewById(R.id.txt_address)).length() > 0);

    AppDriver.click(screen.findViewById(R.id.lyt_address_info));
    // The route request awaited next lists longitude first: 9.188,45.4645 is the rider, and
    // 9.195,45.47 is the vehicle seeded at latitude 45.4700, longitude 9.1950.
    Rider.until(() -> screen.getNavController().getCurrentFrag() instanceof MyTelrotraMapFragment);
    // The walking route from the rider to the vehicle is asked for.
    Rider.until(() -> backend.logged("GET /directions/v5/mapbox/walking/9.188,45.4645;9.195,45.47 -> 200") > 0);
    assertEquals(View.VISIBLE, screen.findViewById(R.id.fab_location).getVisibility());

    View ring = screen.findViewById(R.id.lyt_ring);
    AppDriver.click(ring);
    // beeps counts the ring requests the backend received; one press must give exactly one.
    Rider.until(() -> vehicle.beeps == 1);
    // The ring button rests for five seconds.
    assertFalse(ring.isEnabled());
    // Pending work is settled first, then the main looper is advanced five seconds so that the
    // delayed re-enable runs.
    Rider.settle(300);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    assertTrue(ring.isEnabled());
  }

  @Test
  public void aCodePairsOnlyOnce() {
    // Bob is seeded and paired before Ann signs in, so the code is already taken when she types
    // it.
    Account bob = backend.server().seedUser("bob@example.com", "ride-safe-2", "+393330000002", "Bob", "Rider");
    Rider.signedIn(backend);
    Hub.OwnVehicle vehicle = hub().seedOwnVehicle("K7P2WD", "SCOOTER", 45.4700, 9.1950);
    hub().pair(bob, "K7P2WD");
    MyTelrotraActivity screen = openOwnVehicle(MyTelrotraLandingFragment.class);

    typeCode(screen, "K7P2WD");
    // The refusal arrives as a dialog, so the test waits for one to appear.
    Rider.until(() -> AppDriver.dialog() != null);
    Dialog error = AppDriver.dialog();
    assertTrue(Rider.shows(error.getWindow().getDecorView(), "Unable to pair"));
    assertTrue(Rider.shows(error.getWindow().getDecorView(), "This vehicle is already paired."));
    // Back to the landing page; the vehicle stays Bob's.
    Rider.until(() -> screen.getNavController().getCurrentFrag() instanceof MyTelrotraLandingFragment);
    assertEquals(bob.id(), vehicle.ownerId);

    // A code no vehicle has is refused the same way.
    error.dismiss();
    // No seeded vehicle has QQQQQQ.
    typeCode(screen, "QQQQQQ");
    // The wait needs a dialog other than the dismissed one, so the first error cannot satisfy it.
    Rider.until(() -> AppDriver.dialog() != null && AppDriver.dialog() != error);
    assertTrue(Rider.shows(AppDriver.dialog().getWindow().getDecorView(),
        "This code does not belong to any vehicle."));
  }
}
