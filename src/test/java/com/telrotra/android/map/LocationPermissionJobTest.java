/*
 * Launches the app with a seeded city and a rider who agreed to its terms, but without placing the
 * device, and catches the permission screen that the map screen starts. The system's dialog
 * answers are played by calling the screen's onRequestPermissionsResult directly. The screen's
 * result code then goes back to the map screen with receiveResult. Granting fine and then
 * background location lets the region's zones reach the map and enables start. Denying fine
 * location leaves the map blurred behind the location card.
 */
package com.telrotra.android.map;

import static com.telrotra.android.map.MapWorld.awaitScreen;
import static com.telrotra.android.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.telrotra.android.AppDriver;
import com.telrotra.android.R;
import com.telrotra.android.TestBackend;
import com.telrotra.android.common.custom.vehicle.StartRideButton;
import com.telrotra.android.presentation.permission.LocationPermissionActivity;
import com.telrotra.stub.Account;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Without the location permission the app opens its permission screen. Granting fine and
 * background location lets the map find the rider (their region's zones arrive, start is enabled);
 * denying blocks the map with the location card, whose button asks again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LocationPermissionJobTest {

  private static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;
  private static final String BACKGROUND = Manifest.permission.ACCESS_BACKGROUND_LOCATION;

  @Rule public final TestBackend backend = new TestBackend();

  @Test public void grantingLocationLetsTheMapFindTheRider() {
    Activity main = launchWithoutPermission();
    Intent ask = awaitScreen(main, LocationPermissionActivity.class);
    // Built through a kept ActivityController rather than AppDriver.start, so the test can pause
    // and resume the screen later.
    ActivityController<LocationPermissionActivity> opened = Robolectric.buildActivity(LocationPermissionActivity.class, ask).setup();
    LocationPermissionActivity screen = opened.get();
    // No zones are on the map before any grant.
    assertTrue(MapWorld.features(main, "polygon-source").isEmpty());

    screen.findViewById(R.id.next_button).performClick();
    // The first permission the screen asks for is fine location.
    assertEquals(FINE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
    // The device is placed before the grant, so the map can find the rider once allowed.
    MapWorld.deviceAt(MapWorld.LAT, MapWorld.LON);
    // Background location stays denied while fine is granted. The pause and resume that follow
    // make the screen show its dialog, and the dialog's settings button is clicked before
    // background location is granted.
    shadowOf((Application) RuntimeEnvironment.getApplication()).denyPermissions(BACKGROUND);
    answer(screen, 1004, FINE, PackageManager.PERMISSION_GRANTED);
    opened.pause().resume();
    ShadowAlertDialog.getLatestDialog().findViewById(R.id.button_update_settiings).performClick();
    shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(BACKGROUND);
    answer(screen, 1007, BACKGROUND, PackageManager.PERMISSION_GRANTED);
    assertTrue(screen.isFinishing());

    // The result intent is passed as null; only the screen's result code reaches the map screen.
    shadowOf(main).receiveResult(ask, shadowOf(screen).getResultCode(), null);
    MapWorld.settle(() -> !MapWorld.features(main, "polygon-source").isEmpty());
    assertTrue(((StartRideButton) main.findViewById(R.id.btn_start_scooter_ride)).isStartEnabled());
    // After the grant, start is enabled and the blur layer is no longer shown.
    assertFalse(main.findViewById(R.id.map_blurred_layout).isShown());
  }

  @Test public void denyingLocationBlocksTheMapWithTheLocationCard() {
    Activity main = launchWithoutPermission();
    Intent ask = awaitScreen(main, LocationPermissionActivity.class);
    LocationPermissionActivity screen = AppDriver.start(ask);

    screen.findViewById(R.id.next_button).performClick();
    // Denying fine location closes the screen at once, with no second request.
    answer(screen, 1004, FINE, PackageManager.PERMISSION_DENIED);
    assertTrue(screen.isFinishing());
    shadowOf(main).receiveResult(ask, shadowOf(screen).getResultCode(), null);
    MapWorld.settle(() -> main.findViewById(R.id.map_blurred_layout).getVisibility() == View.VISIBLE);

    assertEquals(main.getString(R.string.locationAuthorization), text(main, R.id.txt_blur_view));
    assertEquals(main.getString(R.string.enableLocation), text(main, R.id.btn_handle_error));
    assertFalse(((StartRideButton) main.findViewById(R.id.btn_start_scooter_ride)).isStartEnabled());
    // The card's button opens the permission screen again.
    main.findViewById(R.id.btn_handle_error).performClick();
    awaitScreen(main, LocationPermissionActivity.class);
  }

  private Activity launchWithoutPermission() {
    // The device is not placed and no permission is granted here; each test does what it needs.
    MapWorld.seedCity(backend);
    Account rider = MapWorld.rider(backend);
    MapWorld.agreeTerms(backend, rider, "terms-mi-en");
    return AppDriver.launch();
  }

  /** The system's answer to the permission dialog. */
  private static void answer(Activity screen, int requestCode, String permission, int result) {
    // Hands the screen one permission with one result, as the system would.
    screen.onRequestPermissionsResult(requestCode, new String[] {permission}, new int[] {result});
  }
}
