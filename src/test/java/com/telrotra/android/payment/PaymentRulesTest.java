package com.telrotra.android.payment;

import static com.telrotra.android.AppDriver.awaitMessage;
import static com.telrotra.android.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotra.android.R;
import com.telrotra.android.TestBackend;
import com.telrotra.android.presentation.payment.AddPromoCodeDialogActivity;
import com.telrotra.android.presentation.payment.PaymentActivity;
import com.telrotra.android.presentation.payment.PaymentAddCardFragment;
import com.telrotra.android.presentation.payment.PaymentSummaryFragment;
import com.telrotra.stub.Account;
import com.telrotra.stub.Fleet;
import com.telrotra.stub.HeldPromo;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The rules the payment jobs rest on, each through the app: the only card during a ride, card
 * setups the rider has not confirmed, what a paid package adds (debt first, reload bonus, free
 * unlocks), and promo and referral codes (once per rider, unknown and own codes).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PaymentRulesTest extends PaymentScreens {

  /** During a ride the only payment method can't be deleted: a sheet says so and nothing is sent. */
  @Test
  public void onlyCardCannotBeDeletedDuringARide() {
    payments.seedCard(ann, "visa", "4242", 12, 2030);
    Fleet.Vehicle scooter = backend.server().state().fleet.addVehicle("v1", "TEL001", "SCOOTER", 45.4642, 9.19);
    backend.server().state().rides.seedRide(ann, scooter, 5);
    PaymentActivity pay = paymentScreen(mainScreen(backend, ann)).get();
    RecyclerView cards = pay.findViewById(R.id.credit_card_recycler);

    row(cards, "VISA (4242)").performClick();
    idle();
    row(cards, "VISA (4242)").findViewById(R.id.delete_card).performClick();
    assertTrue(texts(dialog().getWindow().getDecorView()).contains("This card can't be removed"));
    assertEquals(1, ann.cards().size());
    assertFalse(log().contains("DELETE /cards"));
  }

  /**
   * A setup the card service never confirmed (billing unpaid) is refused when the app adds the
   * card: the rider is asked to confirm it and no card is held.
   */
  @Test
  public void unconfirmedCardSetupIsNotAdded() throws Exception {
    PaymentActivity pay = paymentScreen(mainScreen(backend, ann)).get();
    pay.findViewById(R.id.add_payment_method).performClick();
    idle();
    pay.stripeTokenCreated(token(payments.issueCardToken("visa", "4242", 12, 2030), "credit"));
    TestBackend.idleUntil(() -> log().contains("awaiting the rider's confirmation"));

    pay.onSetupSuccess(succeededSetup(lastSetupPaymentMethod()));
    assertEquals("Please confirm your credit card", awaitMessage(pay));
    assertTrue(pay.getNavController().getCurrentFrag() instanceof PaymentAddCardFragment);
    assertTrue(ann.cards().isEmpty());
  }

  /**
   * A paid package first pays the debt, adds the config's reload bonus, and gives its free
   * unlocks; back on the list the wallet and the unlocks show.
   */
  @Test
  public void paidPackagePaysDebtFirstAndAddsBonusAndUnlocks() {
    payments.setBilling(() -> true);
    backend.server().state().config().addProperty("reloadBonus", 10);
    payments.seedCard(ann, "visa", "4242", 12, 2030);
    payments.seedWallet(ann, 0, 300);
    ActivityController<PaymentActivity> screen = paymentScreen(mainScreen(backend, ann));
    PaymentActivity pay = screen.get();

    pay.findViewById(R.id.btn_add_funds).performClick();
    TestBackend.idleUntil(() -> rows(pay.findViewById(R.id.top_up_recycler)).size() == 3);
    row(pay.findViewById(R.id.top_up_recycler), "€20 |").performClick();
    idle();
    assertTrue(pay.getNavController().getCurrentFrag() instanceof PaymentSummaryFragment);
    row(pay.findViewById(R.id.list_payment), "VISA (4242)").performClick();
    TestBackend.idleUntil(() -> log().contains("POST /packages/buy -> 200"));

    assertEquals(0, ann.debtCents());
    assertEquals(2000 + 200 - 300, ann.balanceCents());
    HeldPromo unlocks = ann.promos().get(0);
    assertEquals(2, unlocks.limit());
    assertEquals(0, unlocks.timesUsed());
    assertEquals(100, unlocks.valueCents());

    pay.getNavController().clearStack();
    screen.pause().resume();
    TestBackend.idleUntil(() -> "€19.00".equals(text(pay, R.id.txt_telrotra_cash)));
    TestBackend.idleUntil(() -> rows(pay.findViewById(R.id.promo_code_recycler)).size() == 1);
    assertEquals("[Promo code | €1.00 off 2 trips | 0/2]", rows(pay.findViewById(R.id.promo_code_recycler)).toString());
  }

  /**
   * A promo code counts once per rider: another rider's use doesn't stop Ann's, Ann's second try is
   * refused inline and the wallet is credited once.
   */
  @Test
  public void promoCodeIsCreditedOncePerRider() throws Exception {
    Account bob = backend.server().seedUser("bob@example.com", "pw-654321", "+393330000002", "Bob", "Rider");
    assertEquals(200, post(bob, "promo-codes", "{\"code\":\"WELCOME5\"}"));
    PaymentActivity pay = paymentScreen(mainScreen(backend, ann)).get();

    assertEquals(null, redeem(pay, "welcome5"));
    assertEquals("You have already used this code.", redeem(pay, "welcome5"));
    assertEquals(500, ann.balanceCents());
    assertEquals(500, bob.balanceCents());
  }

  /**
   * Codes that are no promo code: an unknown one and the rider's own referral code are refused; a
   * friend's referral code credits the config's referral amount once, and a second friend's code is
   * refused.
   */
  @Test
  public void referralCodesOfFriendsOnlyAndOnlyOne() throws Exception {
    Account bob = backend.server().seedUser("bob@example.com", "pw-654321", "+393330000002", "Bob", "Rider");
    Account cy = backend.server().seedUser("cy@example.com", "pw-111111", "+393330000003", "Cy", "Rider");
    PaymentActivity pay = paymentScreen(mainScreen(backend, ann)).get();

    assertEquals("The code is not valid", redeem(pay, "NOSUCHCODE"));
    assertEquals("You can't use your own code.", redeem(pay, ann.referralCode()));
    assertEquals(null, redeem(pay, bob.referralCode()));
    assertEquals(500, ann.balanceCents());
    assertEquals("Bob", ann.promos().get(0).ownerName());
    assertEquals("You have already used a friend's code.", redeem(pay, cy.referralCode()));
    assertEquals(500, ann.balanceCents());
  }

  // Steps

  /**
   * Types the code in the add-promo-code screen and taps Add: null when the screen closed with the
   * code added, else the error it shows under the field.
   */
  private static String redeem(PaymentActivity pay, String code) {
    pay.findViewById(R.id.add_promo_code).performClick();
    Intent opened = shadowOf(pay).getNextStartedActivityForResult().intent;
    AddPromoCodeDialogActivity dialog = PaymentScreens.<AddPromoCodeDialogActivity>start(opened, pay).get();
    type(dialog, R.id.txt_enter_code, code);
    dialog.findViewById(R.id.btn_add_code).performClick();
    TextView error = dialog.findViewById(R.id.txt_error);
    TestBackend.idleUntil(() -> dialog.isFinishing() || error.getText().length() > 0);
    return dialog.isFinishing() ? null : error.getText().toString();
  }

  private int post(Account account, String path, String json) throws Exception {
    HttpRequest request = HttpRequest.newBuilder(URI.create(backend.server().url() + path))
        .header("x-access-token", backend.server().state().tokens.issue(account.id()).access)
        .header("Content-Type", "application/json")
        .POST(HttpRequest.BodyPublishers.ofString(json)).build();
    return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).statusCode();
  }
}
