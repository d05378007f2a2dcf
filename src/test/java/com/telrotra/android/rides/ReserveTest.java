package com.telrotra.android.rides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telrotra.android.R;
import com.telrotra.android.TestBackend;
import com.telrotra.stub.Fleet;
import com.telrotra.stub.Rides;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Reserving the scooter from its details, cancelling, starting from the reservation and
 * ringing it; the reservation's time limit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReserveTest {

  @Rule public final TestBackend backend = new TestBackend();

  /** The scooter's details, Reserve, the confirming sheet: the scooter is held. */
  @Test public void reservingHoldsTheScooter() {
    Rider rider = reserved();

    assertEquals(Rides.RESERVED, rider.ride().status());
    assertEquals(Fleet.Status.RESERVED, rider.scooter.status);
    String screen = Rider.screenText(rider.main);
    assertTrue(screen, screen.contains(rider.main.getString(R.string.layout_b_reservation_time_left)));
    assertEquals("29", rider.text(R.id.txt_minutes_left));
  }

  /** A scooter that can't be reserved gets the sheet saying so, and nothing is sent. */
  @Test public void aScooterThatCantBeReservedIsNotReserved() {
    Rider rider = new Rider(backend);
    rider.scooter.reservable = false;
    rider.onMap().selectScooter();

    rider.click(R.id.btn_reserve);

    assertTrue(Rider.dialogText().contains(rider.main.getString(R.string.vehicle_not_reserveable)));
    assertNull(rider.ride());
    assertFalse(backend.server().state().log.lines().contains("POST /rides/reserve -> 200"));
  }

  /** The backend refuses a scooter someone else took meanwhile. */
  @Test public void aScooterTakenMeanwhileIsRefused() {
    Rider rider = new Rider(backend).onMap();
    rider.selectScooter();
    rider.scooter.status = Fleet.Status.RESERVED;

    rider.click(R.id.btn_reserve);
    Rider.clickInDialog(R.id.start_reservation_button);
    Rider.waitFor(() -> rider.state.log.lines().contains("POST /rides/reserve -> 400"));
    Rider.settle();

    assertTrue(Rider.dialogText(), Rider.dialogText().contains(rider.main.getString(R.string.bottom_dialog_vehicle_not_available_title)));
    assertNull(rider.ride());
  }

  /** Cancel and the sheet's second button end the reservation; the held minutes are paid. */
  @Test public void cancellingEndsTheReservation() {
    Rider rider = reserved();
    rider.minutesPass(4);

    rider.click(R.id.btn_cancel);
    Rider.clickInDialog(R.id.btn_negative);
    Rider.waitFor(() -> Rides.FINISHED.equals(rider.ride().status()));
    Rider.waitFor(() -> rider.text(R.id.txt_start).equals(rider.main.getString(R.string.startRide)));

    assertEquals("Canceled reservation", rider.ride().endReason());
    // Four minutes and the seconds the test took: five minutes begun, at 0.10 each.
    assertEquals(50, rider.ride().priceCents());
    assertEquals(950, rider.account.balanceCents());
    assertEquals(Fleet.Status.AVAILABLE, rider.scooter.status);
    assertFalse(rider.main.findViewById(R.id.btn_cancel).isShown());
  }

  /** Start ride on the reservation turns it into the ride. */
  @Test public void startingFromTheReservationRidesTheScooter() {
    Rider rider = reserved();
    rider.minutesPass(3);

    rider.click(R.id.btn_start_ride);
    Rider.waitFor(() -> Rides.IN_PROGRESS.equals(rider.ride().status()));
    Rider.waitFor(() -> rider.text(R.id.txt_start).equals(rider.main.getString(R.string.endRide)));

    assertEquals(Fleet.Status.IN_RIDE, rider.scooter.status);
    assertEquals(rider.main.getString(R.string.inRide), rider.text(R.id.txt_in_ride));
  }

  /** Ring on the scooter's details makes it beep; the ring control rests meanwhile. */
  @Test public void ringingTheScooterBeepsIt() {
    Rider rider = new Rider(backend).onMap();
    rider.selectScooter();

    rider.main.findViewById(R.id.lyt_ring).performClick();
    assertFalse(rider.main.findViewById(R.id.lyt_ring).isEnabled());
    Rider.waitFor(() -> rider.state.rides.rings(rider.scooter) == 1);
  }

  /** The backend rings a vehicle only for a rider near it or holding it. */
  @Test public void ringingFromAfarIsRefused() {
    Rider rider = new Rider(backend).onMap();
    rider.selectScooter();
    rider.moveTo(Rider.LAT + 0.01, Rider.LON);

    rider.click(R.id.lyt_ring);
    Rider.waitFor(() -> rider.state.log.lines().contains("POST /vehicles/ring -> 400"));

    assertEquals(0, rider.state.rides.rings(rider.scooter));
  }

  /**
   * A reservation holds the scooter for 30 minutes: afterwards the next sync finds no ride, the
   * map goes back to idle and the 30 minutes are paid.
   */
  @Test public void aReservationRunsOutAfterThirtyMinutes() {
    Rider rider = reserved();

    rider.minutesPass(Rides.RESERVATION_MINUTES + 1);
    rider.comeBack();

    Rider.waitFor(() -> rider.text(R.id.txt_start).equals(rider.main.getString(R.string.startRide)));
    assertEquals(Rides.FINISHED, rider.ride().status());
    assertEquals(Rides.RESERVATION_EXPIRED, rider.ride().endReason());
    assertEquals(300, rider.ride().priceCents());
    assertEquals(Fleet.Status.AVAILABLE, rider.scooter.status);
  }

  private Rider reserved() {
    Rider rider = new Rider(backend).onMap();
    rider.selectScooter();
    rider.click(R.id.btn_reserve);
    Rider.clickInDialog(R.id.start_reservation_button);
    Rider.waitFor(() -> rider.ride() != null && rider.main.findViewById(R.id.btn_cancel).isShown());
    return rider;
  }
}
