package com.telrotra.android.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.telrotra.android.AppDriver;
import com.telrotra.android.R;
import com.telrotra.android.TestBackend;
import com.telrotra.android.presentation.notificationHub.FeatureProfileAction;
import com.telrotra.android.presentation.notificationHub.NotificationHubActivity;
import com.telrotra.stub.Account;
import com.telrotra.stub.Hub;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The notification hub, opened from the bell on the map's toolbar, with its cards for the
 * rider's position and the rider's onboarding tasks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NotificationHubTest {

  @Rule public final TestBackend backend = new TestBackend();

  /** Taps the bell on the map and waits for the hub to show the card with this title. */
  private Activity openHub(String waitFor) {
    Activity main = Rider.mainScreen(backend);
    AppDriver.forgetStarted(main);
    AppDriver.click(main.findViewById(R.id.btn_notification_hub));
    Activity hub = AppDriver.next(main);
    assertTrue(hub instanceof NotificationHubActivity);
    TestBackend.idleUntil(() -> Rider.shows(hub, waitFor));
    return hub;
  }

  @Test
  public void j73_hubShowsTheCardsOfTheRidersCityAndOpensTheirScreens() {
    Rider.signedIn(backend);
    Activity hub = openHub("Ride all month");

    // Featured card, the news row and the city's safety tips; the phone task is done, the rest not.
    assertEquals("See passes", Rider.text(hub, "See passes").getText().toString());
    assertTrue(Rider.shows(hub, "New parking rules") && Rider.shows(hub, "Invite a friend"));
    assertTrue(Rider.shows(hub, "Safety tips"));
    assertTrue(hub.findViewById(R.id.txt_verify_phone).isActivated());
    assertFalse(hub.findViewById(R.id.txt_add_payment).isActivated());
    assertFalse(hub.findViewById(R.id.txt_add_profile_image).isActivated());
    assertTrue(backend.logged("GET /notifications -> 200") > 0);

    // The featured card's link ("unlimited") opens the passes.
    AppDriver.click(Rider.text(hub, "See passes"));
    assertEquals(".presentation.subscription.SubscriptionActivity", Rider.nextIntent(hub).getComponent().getShortClassName());
    // A news card's link opens the city rules.
    AppDriver.click(Rider.text(hub, "New parking rules"));
    assertEquals(".presentation.rules.RulesActivity", Rider.nextIntent(hub).getComponent().getShortClassName());
    assertFalse(hub.isFinishing());
  }

  @Test
  public void cardsFollowWhereTheRiderIsAndWhomTheyAreFor() {
    Account ann = Rider.signedIn(backend);
    Account other = backend.server().seedUser("bob@example.com", "ride-safe-2", "+393330000002", "Bob", "Rider");
    Hub hub = backend.server().state().hub;
    hub.addCard("News", "card", "Your free ride").accountId = ann.id();
    hub.addCard("News", "card", "Bob's free ride").accountId = other.id();
    // In Torino, outside Milano, where the featured card and the safety tips are.
    AppDriver.deviceAt(45.0703, 7.6869);

    Activity screen = openHub("Your free ride");
    assertTrue(Rider.shows(screen, "Invite a friend"));
    assertFalse(Rider.shows(screen, "Bob's free ride"));
    assertFalse(Rider.shows(screen, "Ride all month"));
    assertFalse(Rider.shows(screen, "Safety tips"));
  }

  @Test
  public void onboardingTasksFollowTheRidersProfile() throws Exception {
    Account ann = Rider.signedIn(backend);
    backend.server().state().payments.seedCard(ann, "visa", "4242", 12, 2030);

    Activity screen = openHub("Ride all month");
    assertTrue(screen.findViewById(R.id.txt_add_payment).isActivated());
    assertFalse(screen.findViewById(R.id.txt_add_profile_image).isActivated());
    screen.finish();

    // With a profile photo too, every task is done and the hub asks for none.
    uploadPhoto(ann);
    Activity again = openHub("Ride all month");
    assertEquals(null, again.findViewById(R.id.txt_add_payment));
  }

  @Test
  public void eachKindOfCardOpensWhatItStandsFor() {
    Rider.signedIn(backend);
    backend.server().state().hub.addCard("Map", "card", "Scan and go").deeplink = "telrotra://app/scanQr";
    Activity hub = openHub("Scan and go");

    // A safety tip opens its page.
    AppDriver.click(Rider.text(hub, "Wear a helmet"));
    Activity tip = AppDriver.next(hub);
    assertEquals("Wear a helmet", ((android.widget.TextView) tip.findViewById(R.id.txt_title)).getText().toString());

    // The onboarding tasks open the payment screen and the profile settings.
    AppDriver.click(hub.findViewById(R.id.txt_add_payment));
    assertEquals(".presentation.payment.PaymentActivity", Rider.nextIntent(hub).getComponent().getShortClassName());
    AppDriver.click(hub.findViewById(R.id.txt_add_profile_image));
    Intent settings = Rider.nextIntent(hub);
    assertEquals(FeatureProfileAction.ADD_PROFILE_IMAGE, settings.getSerializableExtra("profile_deeplink_action"));

    // A link the map handles (the scanner) closes the hub, the map takes it from there.
    AppDriver.click(Rider.text(hub, "Scan and go"));
    assertTrue(hub.isFinishing());
    assertEquals(null, shadowOf(hub).getNextStartedActivity());
  }

  /** The rider's profile photo, uploaded on an earlier run through the backend's photo address. */
  private void uploadPhoto(Account account) throws Exception {
    String token = backend.server().state().tokens.issue(account.id()).access;
    HttpURLConnection connection = (HttpURLConnection) new URL(backend.server().url() + "users/me/image").openConnection();
    connection.setRequestMethod("POST");
    connection.setDoOutput(true);
    connection.setRequestProperty("x-access-token", token);
    connection.setRequestProperty("Content-Type", "image/png");
    try (OutputStream out = connection.getOutputStream()) {
      out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
    }
    assertEquals(200, connection.getResponseCode());
  }
}
