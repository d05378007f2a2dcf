package com.telrotra.android.rides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.telrotra.android.R;
import com.telrotra.android.TestBackend;
import com.telrotra.android.presentation.lock.ParkingOutsideZoneActivity;
import com.telrotra.android.presentation.moto.BadParkingActivity;
import com.telrotra.android.presentation.moto.MotoVerifyActivity;
import com.telrotra.android.presentation.moto.RideSummaryActivity;
import com.telrotra.android.presentation.moto.VerifyParkingActivity;
import com.telrotra.stub.Fleet;
import com.telrotra.stub.Rides;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Ending a ride through the parking guide and the photo, the photo check where parking
 * is checked, the fine outside the parking zones, and what the payment comes to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EndRideTest {

  @Rule public final TestBackend backend = new TestBackend();

  /**
   * End ride, the guide, the photo: the ride ends, the wallet pays it and the summary
   * opens with its price. Ten minutes and the seconds the test takes: 1.00 + 11 x 0.19.
   */
  @Test public void endingARidePaysItFromTheWallet() {
    Rider rider = riding();
    rider.minutesPass(10);

    rider.click(R.id.btn_start_scooter_ride);
    rider.parkWithPhoto(Camera.qrFrame("parked at the kerb"));

    Intent summary = Rider.started(rider.main, RideSummaryActivity.class);
    assertEquals("€3.09", summary.getStringExtra("tripPrice"));
    assertEquals(Rides.FINISHED, rider.ride().status());
    assertEquals(309, rider.ride().priceCents());
    assertTrue(rider.ride().paid());
    assertEquals(691, rider.account.balanceCents());
    assertEquals(Fleet.Status.AVAILABLE, rider.scooter.status);
    Rider.waitFor(() -> rider.text(R.id.txt_start).equals(rider.main.getString(R.string.startRide)));
  }

  /** A ride of a round ten euros shows that price on the summary, not "Free". */
  @Test public void aRoundPriceIsShownAsItIs() {
    Rider rider = new Rider(backend).onMap();
    rider.scooter.startCents = 1000;
    rider.scooter.minuteCents = 0;
    rider.startRide();

    rider.click(R.id.btn_start_scooter_ride);
    rider.parkWithPhoto(Camera.qrFrame("parked at the kerb"));

    Intent summary = Rider.started(rider.main, RideSummaryActivity.class);
    assertEquals("€10.00", summary.getStringExtra("tripPrice"));
  }

  /** Where parking is checked, the photo goes to the backend, which finds it valid. */
  @Test public void aValidParkingPhotoEndsTheRide() {
    Rider rider = riding();
    rider.moveTo(Rider.RESTRICTED[0], Rider.RESTRICTED[1]);

    rider.click(R.id.btn_start_scooter_ride);
    Activity verifying = rider.parkWithPhoto(Camera.qrFrame("parked at the kerb"));
    assertTrue(verifying instanceof VerifyParkingActivity);
    assertNull(rider.parkingGoesOn(verifying));

    Rider.waitFor(() -> Rides.FINISHED.equals(rider.ride().status()));
    assertEquals("VALID", rider.ride().parkingStatus());
    assertEquals(Rider.RESTRICTED[0], rider.scooter.lat, 1e-6);
  }

  /** A photo with nothing on it: can't verify, Retake photo, a good one ends the ride. */
  @Test public void aBadPhotoIsRetaken() {
    Rider rider = riding();
    rider.moveTo(Rider.RESTRICTED[0], Rider.RESTRICTED[1]);
    rider.click(R.id.btn_start_scooter_ride);

    Activity badParking = rider.parkingGoesOn(rider.parkWithPhoto(Camera.coveredFrame()));
    assertTrue(badParking instanceof BadParkingActivity);
    assertEquals("BAD_PHOTO", rider.ride().parkingStatus());
    assertTrue(Rider.screenText(badParking).contains(badParking.getString(R.string.cantVerifyYourPhoto)));
    badParking.findViewById(R.id.btn_action).performClick();
    Activity verifying = rider.photograph(Rider.started(badParking, MotoVerifyActivity.class),
        Camera.qrFrame("parked at the kerb"));
    assertNull(rider.parkingGoesOn(verifying));

    Rider.waitFor(() -> Rides.FINISHED.equals(rider.ride().status()));
    assertEquals("VALID", rider.ride().parkingStatus());
  }

  /**
   * The vehicle left where it may not stay (here just past the city's edge, in the checked
   * zone that runs over it): invalid; the screen sends the rider to a zone, the ride goes on.
   */
  @Test public void anInvalidParkingPlaceKeepsTheRideRunning() {
    Rider rider = new Rider(backend);
    rider.state.fleet.addZone(rider.region, "restricted", Fleet.rectangle(45.4700, 9.2390, 45.4710, 9.2410));
    rider.onMap().startRide();
    rider.moveTo(45.4705, 9.2405);
    rider.click(R.id.btn_start_scooter_ride);

    Activity badParking = rider.parkingGoesOn(rider.parkWithPhoto(Camera.qrFrame("parked at the kerb")));

    assertTrue(badParking instanceof BadParkingActivity);
    assertTrue(Rider.screenText(badParking).contains(badParking.getString(R.string.parkingOnlyInZone)));
    assertEquals("INVALID", rider.ride().parkingStatus());
    assertEquals(Rides.IN_PROGRESS, rider.ride().status());
  }

  /**
   * Ending in a no-parking zone: the fine screen (25€), End ride, the photo: the ride
   * ends with the fine; the wallet can't cover it all and the rest is debt, which the debt sheet
   * shows when the rider is back on the map.
   */
  @Test public void endingInANoParkingZoneAddsTheFine() {
    Rider rider = riding();
    rider.moveTo(Rider.NO_PARKING[0], Rider.NO_PARKING[1]);

    rider.click(R.id.btn_start_scooter_ride);
    Activity howToPark = rider.parkingGuide();
    howToPark.findViewById(R.id.btn_take_photo).performClick();
    Activity fine = rider.open(Rider.started(howToPark, ParkingOutsideZoneActivity.class));
    assertTrue(Rider.screenText(fine), Rider.screenText(fine).contains("25€"));
    fine.findViewById(R.id.txt_end_trip).performClick();
    rider.handBack(fine, rider.guide);
    rider.guide = Rider.started(rider.main, MotoVerifyActivity.class);
    rider.photograph(rider.guide, Camera.qrFrame("parked at the kerb"));

    Rider.waitFor(() -> Rides.FINISHED.equals(rider.ride().status()));
    assertEquals(Rides.FORBIDDEN_PARKING, rider.ride().endReason());
    assertEquals(2500, rider.ride().fineCents());
    assertEquals(2619, rider.ride().priceCents());
    assertFalse(rider.ride().paid());
    assertEquals(0, rider.account.balanceCents());
    assertEquals(1619, rider.account.debtCents());
    rider.comeBack();
    Rider.waitFor(() -> Rider.dialogText().contains(rider.main.getString(R.string.bottom_dialog_debt_message)));
  }

  /** On the fine screen, Hold the vehicle: nothing ends, the ride goes on. */
  @Test public void holdingTheVehicleInANoParkingZoneKeepsRiding() {
    Rider rider = riding();
    rider.moveTo(Rider.NO_PARKING[0], Rider.NO_PARKING[1]);

    rider.click(R.id.btn_start_scooter_ride);
    Activity howToPark = rider.parkingGuide();
    howToPark.findViewById(R.id.btn_take_photo).performClick();
    Activity fine = rider.open(Rider.started(howToPark, ParkingOutsideZoneActivity.class));
    fine.findViewById(R.id.txt_hold_bike).performClick();
    rider.handBack(fine, rider.guide);

    assertEquals(Rides.IN_PROGRESS, rider.ride().status());
    assertEquals(rider.main.getString(R.string.endRide), rider.text(R.id.txt_start));
  }

  /**
   * The wallet covers part, the card the rest: billing declines the card, so the rest is
   * debt; with billing paid (a test switch) the card pays it and the summary opens.
   */
  @Test public void theCardPaysWhatTheWalletCantOnlyWhenBillingPays() {
    Rider declined = riding(100);
    endNow(declined);
    Rider.waitFor(() -> Rides.FINISHED.equals(declined.ride().status()));
    assertFalse(declined.ride().paid());
    assertEquals(19, declined.account.debtCents());
    declined.comeBack();
    Rider.waitFor(() -> Rider.dialogText().contains(declined.main.getString(R.string.bottom_dialog_debt_message)));
  }

  @Test public void aPaidCardChargeShowsTheSummary() {
    backend.server().state().payments.setBilling(() -> true);
    Rider rider = riding(100);
    endNow(rider);

    Rider.started(rider.main, RideSummaryActivity.class);
    assertTrue(rider.ride().paid());
    assertEquals(0, rider.account.debtCents());
    assertEquals(0, rider.account.balanceCents());
  }

  private Rider riding() {
    Rider rider = new Rider(backend).onMap();
    rider.startRide();
    return rider;
  }

  /** A ride with a card on file and this much in the wallet. */
  private Rider riding(long walletCents) {
    Rider rider = new Rider(backend);
    rider.state.payments.seedCard(rider.account, "visa", "4242", 12, 2030);
    rider.state.payments.seedWallet(rider.account, walletCents, 0);
    rider.onMap().startRide();
    return rider;
  }

  private static void endNow(Rider rider) {
    rider.click(R.id.btn_start_scooter_ride);
    rider.parkWithPhoto(Camera.qrFrame("parked at the kerb"));
  }
}
