package com.telrotra.android.rides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.telrotra.android.AppDriver;
import com.telrotra.android.R;
import com.telrotra.android.TestBackend;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.presentation.moto.LocationUpdateService;
import com.telrotra.stub.Fleet;
import com.telrotra.stub.Rides;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * A ride restored after the app restarts, the ride tracking service, pausing and resuming,
 * and the acceleration mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InRideTest {

  @Rule public final TestBackend backend = new TestBackend();

  /** The app starts while a ride runs on the backend: the map shows the ride. */
  @Test public void aRunningRideIsRestoredAtStart() {
    Rider rider = new Rider(backend);
    Rides.Ride ride = rider.state.rides.seedRide(rider.account, rider.scooter, 12);

    rider.onMap();
    Rider.waitFor(() -> rider.text(R.id.txt_start).equals(rider.main.getString(R.string.endRide)));

    assertEquals(rider.main.getString(R.string.inRide), rider.text(R.id.txt_in_ride));
    assertTrue(rider.text(R.id.ride_duration_txt), rider.text(R.id.ride_duration_txt).startsWith("12:"));
    assertEquals(ride.id, new PreferencesHelper(rider.main).getCurrentTripId());
    Intent service = shadowOf((Application) AppDriver.app()).getNextStartedService();
    assertEquals(LocationUpdateService.class.getName(), service.getComponent().getClassName());
  }

  /**
   * The tracking service records the rider's moves; its broadcasts reach the map, which adds
   * the points to the ride on the backend (here on entering a slow zone) and keeps the distance.
   */
  @Test public void theTrackingServiceAddsThePointsToTheRide() {
    Rider rider = new Rider(backend);
    rider.state.fleet.addZone(rider.region, "slow",
        Fleet.rectangle(Rider.LAT + 0.00025, Rider.LON - 0.002, Rider.LAT + 0.002, Rider.LON + 0.002));
    rider.onMap();
    rider.startRide();
    Intent start = Rider.startedService(LocationUpdateService.class);
    Rider.startTrackingService(start);

    // Three steps of 11 m, two seconds apart: riding pace, so the distance counts them.
    for (int step = 1; step <= 3; step++) {
      rider.moveTo(Rider.LAT + step * 0.0001, Rider.LON);
      Rider.settleFor(2100);
    }
    Rider.waitFor(() -> rider.ride().points().size() >= 3);

    Rides.Point last = rider.ride().points().get(rider.ride().points().size() - 1);
    assertEquals(Rider.LAT + 0.0003, last.lat, 1e-6);
    assertTrue(new PreferencesHelper(rider.main).getCurrentScooterDistance() > 10);
  }

  /**
   * With the app closed the service goes on: its broadcasts go to the service presenter,
   * which adds the points; at the area check (every 30 s) a rider in a red zone has the ride
   * stopped there.
   */
  @Test public void withTheAppClosedTheServiceTracksAndStopsInARedZone() {
    Rider rider = new Rider(backend).onMap();
    rider.startRide();
    Intent start = Rider.startedService(LocationUpdateService.class);
    rider.close();
    Rider.startTrackingService(start);
    rider.moveTo(Rider.LAT - 0.0002, Rider.LON);
    Rider.waitFor(() -> rider.ride().points().size() == 1);

    // The last area check was 30 s ago (the service keeps that time in seconds).
    ReflectionHelpers.setStaticField(LocationUpdateService.class, "currentTime", System.currentTimeMillis() / 1000 - 30);
    Rider.phoneSecondsPass(5);
    rider.moveTo(Rider.NO_RIDING[0], Rider.NO_RIDING[1]);
    Rider.waitFor(() -> Rides.FINISHED.equals(rider.ride().status()));

    assertEquals("rideEndedGeofence", rider.ride().endReason());
    Rides.Point last = rider.ride().points().get(rider.ride().points().size() - 1);
    assertEquals(Rider.NO_RIDING[0], last.lat, 1e-6);
    assertEquals(Fleet.Status.AVAILABLE, rider.scooter.status);
  }

  /** Pause ride, the parking guide and the photo: the ride is paused, the bell shows. */
  @Test public void pausingLocksTheScooter() {
    Rider rider = new Rider(backend).onMap();
    rider.startRide();

    rider.click(R.id.btn_state);
    rider.parkWithPhoto(Camera.qrFrame("parked at the kerb"));
    Rider.waitFor(() -> rider.text(R.id.btn_state).equals(rider.main.getString(R.string.resume_ride)));

    assertTrue(rider.ride().locked());
    Rider.waitFor(() -> rider.main.findViewById(R.id.btn_bell).getAlpha() == 1f);
    rider.click(R.id.btn_bell);
    Rider.waitFor(() -> rider.state.rides.rings(rider.scooter) == 1);
  }

  /** Resume ride on a paused ride: the scooter unlocks and the ride goes on. */
  @Test public void resumingUnlocksTheScooter() {
    Rider rider = new Rider(backend);
    rider.state.rides.seedRide(rider.account, rider.scooter, 5);
    rider.onMap();
    Rider.waitFor(() -> rider.text(R.id.txt_start).equals(rider.main.getString(R.string.endRide)));
    rider.click(R.id.btn_state);
    rider.parkWithPhoto(Camera.qrFrame("parked at the kerb"));
    Rider.waitFor(() -> rider.ride().locked());

    rider.click(R.id.btn_state);
    Rider.waitFor(() -> rider.text(R.id.btn_state).equals(rider.main.getString(R.string.pause_ride)));

    assertFalse(rider.ride().locked());
  }

  /** A vehicle that can't pause: the backend refuses and the ride goes on unpaused. */
  @Test public void aScooterThatCantPauseStaysUnlocked() {
    Rider rider = new Rider(backend).onMap();
    rider.startRide();
    rider.scooter.pausable = false;

    rider.click(R.id.btn_state);
    rider.parkWithPhoto(Camera.qrFrame("parked at the kerb"));
    Rider.waitFor(() -> rider.state.log.lines().contains("POST /rides/pause -> 400"));

    assertFalse(rider.ride().locked());
  }

  /** The acceleration button, Fast: the scooter rides in fast mode. */
  @Test public void choosingTheFastModeChangesTheScooter() {
    Rider rider = new Rider(backend).onMap();
    rider.startRide();
    Rider.waitFor(() -> rider.main.findViewById(R.id.btn_acceleration_mode).isShown());
    assertEquals(rider.main.getString(R.string.slow_mode), rider.text(R.id.txt_mode));

    rider.click(R.id.btn_acceleration_mode);
    Dialog modes = ShadowDialog.getLatestDialog();
    View slow = modes.findViewById(R.id.btn_slow);
    slow.performClick();
    Rider.settle();
    assertFalse(rider.state.log.lines().contains("POST /vehicles/speed-mode -> 200"));
    rider.click(R.id.btn_acceleration_mode);
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_fast).performClick();
    Rider.waitFor(() -> rider.scooter.speedMode == 3);

    Rider.waitFor(() -> rider.text(R.id.txt_mode).equals(rider.main.getString(R.string.fast_mode)));
    assertNotNull(rider.ride());
  }
}
