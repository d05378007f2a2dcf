package com.telrotra.android.rides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.telrotra.android.AppDriver;
import com.telrotra.android.R;
import com.telrotra.android.TestBackend;
import com.telrotra.android.presentation.info.InfoActivity;
import com.telrotra.android.presentation.main.MainActivity;
import com.telrotra.android.presentation.moto.MotoQRCodeActivity;
import com.telrotra.android.presentation.settings.WebTermsActivity;
import com.telrotra.stub.Fleet;
import com.telrotra.stub.Rides;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starting a ride by the QR code and by the typed code, each outcome of the start the
 * app handles, and the start-ride link and shortcut.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRideTest {

  @Rule public final TestBackend backend = new TestBackend();

  /** The start button, the camera on the sticker, the unlock screen: the ride runs. */
  @Test public void scanningTheStickerStartsTheRide() {
    Rider rider = new Rider(backend).onMap();

    rider.startRide();

    Rides.Ride ride = rider.ride();
    assertEquals(Rides.IN_PROGRESS, ride.status());
    assertEquals(Fleet.Status.IN_RIDE, rider.scooter.status);
    assertEquals(rider.main.getString(R.string.inRide), rider.text(R.id.txt_in_ride));
    assertEquals(rider.main.getString(R.string.pause_ride), rider.text(R.id.btn_state));
  }

  /** Typing the code under the sticker; Unlock takes four characters or more. */
  @Test public void typingTheCodeStartsTheRide() {
    Rider rider = new Rider(backend).onMap();
    rider.click(R.id.btn_start_scooter_ride);
    Intent intent = Rider.started(rider.main, MotoQRCodeActivity.class);
    MotoQRCodeActivity scanner = rider.open(intent);

    scanner.getNavController().getCurrentFrag().getView().findViewById(R.id.btn_code).performClick();
    Rider.settle();
    EditText field = scanner.findViewById(R.id.scooter_code_field);
    field.setText("TR5");
    assertFalse(scanner.findViewById(R.id.btn_unlock).isEnabled());
    field.setText(Rider.SCOOTER_CODE);
    assertTrue(scanner.findViewById(R.id.btn_unlock).isEnabled());
    scanner.findViewById(R.id.btn_unlock).performClick();
    rider.handBack(scanner, intent);
    rider.unlock();

    Rider.waitFor(() -> rider.text(R.id.txt_start).equals(rider.main.getString(R.string.endRide)));
    assertEquals(Rides.IN_PROGRESS, rider.ride().status());
  }

  /** Terms published since the rider agreed: the start opens them, no ride starts. */
  @Test public void newTermsAreShownBeforeTheRide() {
    Rider rider = new Rider(backend).onMap();
    rider.state.fleet.addTerms(rider.region, "en", "terms-milano-en-2", "https://terms.example/milano/2",
        "https://terms.example/privacy");

    rider.scan(Rider.SCOOTER_CODE);
    rider.unlock();

    Intent terms = Rider.started(rider.main, WebTermsActivity.class);
    assertTrue(terms.getExtras().toString(), terms.getExtras().toString().contains("https://terms.example/milano/2"));
    assertNull(rider.ride());
  }

  /** A city that asks for a licence the rider never scanned: the ID check opens. */
  @Test public void aMissingLicenceOpensTheIdCheck() {
    Rider rider = new Rider(backend);
    rider.region.licenseRequired = true;
    rider.licensed = false;
    rider.onMap();

    rider.scan(Rider.SCOOTER_CODE);
    rider.unlock();

    Intent verify = Rider.started(rider.main, InfoActivity.class);
    assertEquals(Rider.SCOOTER_CODE, verify.getStringExtra("qrCode"));
    assertNull(rider.ride());
  }

  /** No card and an empty wallet: the funds sheet instead of the camera, then payment. */
  @Test public void anEmptyWalletWithoutCardsAsksForPayment() {
    Rider rider = new Rider(backend);
    rider.state.payments.seedWallet(rider.account, 0, 0);
    rider.onMap();

    rider.click(R.id.btn_start_scooter_ride);

    assertTrue(Rider.dialogText().contains(rider.main.getString(R.string.bottom_dialog_insufficient_funds_title)));
    Rider.clickInDialog(R.id.ok_btn);
    Intent next = shadowOf(rider.main).getNextStartedActivity();
    assertEquals("com.telrotra.android.presentation.payment.PaymentActivity", next.getComponent().getClassName());
  }

  /** A rider in debt is refused by the backend (no_payment): the funds sheet. */
  @Test public void aRiderInDebtGetsTheFundsSheet() {
    Rider rider = new Rider(backend);
    rider.state.payments.seedWallet(rider.account, 1000, 250);
    rider.onMap();

    rider.scan(Rider.SCOOTER_CODE);
    rider.unlock();

    assertTrue(Rider.dialogText(), Rider.dialogText().contains(rider.main.getString(R.string.bottom_dialog_insufficient_funds_title)));
    assertNull(rider.ride());
  }

  /** A city with an age limit above the rider's age on the licence: the warning. */
  @Test public void aRiderTooYoungIsWarned() {
    Rider rider = new Rider(backend);
    rider.region.minimumAge = 18;
    rider.birthDate = java.time.LocalDate.now().minusYears(16).toString();
    rider.onMap();

    rider.scan(Rider.SCOOTER_CODE);
    rider.unlock();

    assertTrue(Rider.dialogText(), Rider.dialogText().contains(rider.main.getString(R.string.too_young, "18")));
    assertNull(rider.ride());
  }

  /** A scooter someone reserved meanwhile, or a code no vehicle has: not available. */
  @Test public void aTakenScooterOrAnUnknownCodeIsNotAvailable() {
    Rider rider = new Rider(backend).onMap();
    rider.scooter.status = Fleet.Status.RESERVED;

    rider.scan(Rider.SCOOTER_CODE);
    rider.unlock();
    String taken = Rider.dialogText();
    org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
    rider.scan("ZZ0000");
    rider.unlock();

    String notAvailable = rider.main.getString(R.string.bottom_dialog_vehicle_not_available_title);
    assertTrue(taken, taken.contains(notAvailable));
    assertTrue(Rider.dialogText(), Rider.dialogText().contains(notAvailable));
    assertNull(rider.ride());
  }

  /**
   * An unlimited-plan rider who rode a moment ago waits: the sheet shows the wait and the
   * skip price; paying the skip is a card charge, which billing declines, so the wait stays.
   */
  @Test public void theUnlimitedPlanWaitCanOnlyBeSkippedByPaying() {
    Rider rider = waiting();

    rider.scan(Rider.SCOOTER_CODE);
    rider.unlock();
    String sheet = Rider.dialogText();
    assertTrue(sheet, sheet.contains("14 min") || sheet.contains("15 min"));
    assertTrue(sheet, sheet.contains("€0.99 " + rider.main.getString(R.string.to_skip_the_wait)));
    Rider.clickInDialog(R.id.want_to_ride_button);
    Rider.waitFor(() -> rider.state.log.lines().contains("POST /rides/pause/skip -> 402"));

    assertEquals(1, rider.state.rides.ridesOf(rider.account).size());
  }

  /** With billing paid (a test switch) the skip goes through and the rider may ride again. */
  @Test public void aPaidSkipEndsTheWait() {
    Rider rider = waiting();
    rider.state.payments.setBilling(() -> true);

    rider.scan(Rider.SCOOTER_CODE);
    rider.unlock();
    Rider.clickInDialog(R.id.want_to_ride_button);
    Rider.waitFor(() -> Rider.dialogText().contains(rider.main.getString(R.string.start_new_ride_enabled)));
    rider.startRide();

    assertEquals(Rides.IN_PROGRESS, rider.ride().status());
  }

  /** A rider on an unlimited plan (with a card) whose last ride ended a minute ago. */
  private Rider waiting() {
    Rider rider = new Rider(backend);
    rider.state.subscriptions.seedProduct("unlimited", "Unlimited", "recurring", 2999, "eur", "month", 1, 30, false);
    rider.state.payments.seedCard(rider.account, "visa", "4242", 12, 2030);
    rider.state.subscriptions.seedSubscription(rider.account, "unlimited");
    rider.state.rides.seedEndedRide(rider.account, rider.scooter, 8, 1);
    return rider.onMap();
  }

  /** The link telrotra://app/startRide?code=... starts the ride on that vehicle. */
  @Test public void theStartRideLinkStartsTheRide() {
    Rider rider = new Rider(backend).onMap();

    rider.arrives(new Intent(Intent.ACTION_VIEW, Uri.parse("telrotra://app/startRide?code=" + Rider.SCOOTER_CODE)));
    rider.unlock();

    Rider.waitFor(() -> rider.text(R.id.txt_start).equals(rider.main.getString(R.string.endRide)));
    assertEquals(Rides.IN_PROGRESS, rider.ride().status());
  }

  /** The launcher shortcut opens the map with the QR scanner. */
  @Test public void theShortcutOpensTheScanner() {
    Rider rider = new Rider(backend).onMap();

    rider.arrives(new Intent("qr_code_shortcut").setClass(AppDriver.app(), MainActivity.class));

    Intent scanner = Rider.started(rider.main, MotoQRCodeActivity.class);
    MotoQRCodeActivity screen = rider.open(scanner);
    screen.getQRCodeScanner().onPreviewFrame(Camera.qrFrame(Rider.SCOOTER_CODE), null);
    rider.handBack(screen, scanner);
    rider.unlock();
    Rider.waitFor(() -> rider.ride() != null);
    assertEquals(Rides.IN_PROGRESS, rider.ride().status());
  }
}
