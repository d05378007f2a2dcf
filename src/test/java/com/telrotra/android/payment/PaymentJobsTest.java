package com.telrotra.android.payment;

import static com.telrotra.android.AppDriver.awaitMessage;
import static com.telrotra.android.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telrotra.android.AppDriver;
import com.telrotra.android.R;
import com.telrotra.android.TestBackend;
import com.telrotra.android.presentation.moto.FreeRideActivity;
import com.telrotra.android.presentation.payment.AddPromoCodeDialogActivity;
import com.telrotra.android.presentation.payment.PaymentActivity;
import com.telrotra.android.presentation.payment.PaymentAddCardFragment;
import com.telrotra.android.presentation.payment.PaymentMethodsFragment;
import com.telrotra.android.presentation.payment.PaymentSummaryFragment;
import com.telrotra.android.presentation.payment.PaymentTopUpFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The payment jobs, each from the app's start: a signed-in rider on the main screen,
 * then the drawer's Payment item (or the debt sheet, or the Free ride item), the screens those
 * open, and what the stub backend holds afterwards. Charges are declined unless the test sets
 * billing to paid; the card service's SDK cannot reach its servers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PaymentJobsTest extends PaymentScreens {

  /** The wallet header, the cards after the wallet, the promo list and the auto-reload state. */
  @Test
  public void paymentScreenShowsWalletCardsAndAutoReload() {
    payments.seedWallet(ann, 1250, 0);
    payments.seedCard(ann, "visa", "4242", 12, 2030);
    PaymentActivity pay = paymentScreen(mainScreen(backend, ann)).get();

    assertEquals("€12.50", text(pay, R.id.txt_telrotra_cash));
    assertEquals("Auto reload: Off", text(pay, R.id.txt_auto_reload_status));
    assertEquals("[TelrotraCASH | Primary, VISA (4242) | 12/30]", rows(pay.findViewById(R.id.credit_card_recycler)).toString());
    assertTrue(rows(pay.findViewById(R.id.promo_code_recycler)).isEmpty());
  }

  /**
   * The form's checks in order (name, number, expiry, CVC), then a complete card goes to the
   * card service for a token, which cannot be reached: the app shows the service's error and the
   * backend holds no card.
   */
  @Test
  public void addCardChecksTheFormAndEndsAtTheCardService() {
    PaymentActivity pay = paymentScreen(mainScreen(backend, ann)).get();
    pay.findViewById(R.id.add_payment_method).performClick();
    idle();
    assertTrue(pay.getNavController().getCurrentFrag() instanceof PaymentAddCardFragment);

    assertEquals("Please enter the name on the card", done(pay));
    type(pay, R.id.field_card_name, "Ann Rider");
    type(pay, R.id.field_card_number, "4242424242424241");
    assertEquals("The card number is not valid", done(pay));
    ((EditText) pay.findViewById(R.id.field_card_number)).setText("");
    type(pay, R.id.field_card_number, "4242424242424242");
    assertEquals("4242 4242 4242 4242", text(pay, R.id.field_card_number));
    assertEquals("4242", text(pay, R.id.field_card_num));
    type(pay, R.id.field_card_expiry, "1330");
    assertEquals("The expiry date is not valid", done(pay));
    ((EditText) pay.findViewById(R.id.field_card_expiry)).setText("");
    type(pay, R.id.field_card_expiry, "1230");
    assertEquals("The security code is not valid", done(pay));
    type(pay, R.id.field_card_cvc, "123");

    pay.getBtnDone().getActionView().performClick();
    String error = awaitMessage(pay);
    assertTrue(error, error.contains("Stripe"));
    assertTrue(ann.cards().isEmpty());
    assertFalse(log().contains("/cards"));
  }

  /**
   * Adding a card, from the token the card service gives: a prepaid card asks first; the backend
   * opens a setup the rider must confirm with the card service; once the service reports it
   * confirmed (billing paid), the card is added and the list shows it.
   */
  @Test
  public void addCardWithATokenGoesThroughSetupToTheCardList() throws Exception {
    payments.setBilling(() -> true);
    PaymentActivity pay = paymentScreen(mainScreen(backend, ann)).get();
    pay.findViewById(R.id.add_payment_method).performClick();
    idle();

    pay.stripeTokenCreated(token(payments.issueCardToken("visa", "4242", 12, 2030), "prepaid"));
    assertTrue(texts(dialog().getWindow().getDecorView()).contains("Prepaid cards may not be accepted"));
    confirm();
    TestBackend.idleUntil(() -> log().contains("POST /cards/intent -> 200"));

    // What the card service's SDK reports once the rider confirmed the setup (it is asked to, but
    // cannot be reached here): the setup succeeded for the backend's payment method.
    String paymentMethod = lastSetupPaymentMethod();
    pay.onSetupSuccess(succeededSetup(paymentMethod));
    TestBackend.idleUntil(() -> pay.getNavController().getCurrentFrag() instanceof PaymentMethodsFragment);

    assertEquals(1, ann.cards().size());
    assertEquals(paymentMethod, ann.cards().get(0).slug());
    TestBackend.idleUntil(() -> rows(pay.findViewById(R.id.credit_card_recycler)).toString().contains("VISA (4242)"));
  }

  /**
   * Tapping a card opens it; "make primary" moves it first, "delete" (confirmed) removes the
   * other one.
   */
  @Test
  public void setPrimaryCardThenDeleteTheOther() {
    payments.seedCard(ann, "visa", "4242", 12, 2030);
    payments.seedCard(ann, "mastercard", "4444", 10, 2029);
    PaymentActivity pay = paymentScreen(mainScreen(backend, ann)).get();
    RecyclerView cards = pay.findViewById(R.id.credit_card_recycler);

    row(cards, "MASTERCARD (4444)").performClick();
    idle();
    row(cards, "MASTERCARD (4444)").findViewById(R.id.make_primary_card).performClick();
    TestBackend.idleUntil(() -> rows(cards).get(0).startsWith("MASTERCARD (4444) | Primary"));
    assertEquals("mastercard", ann.cards().get(0).brand());

    row(cards, "VISA (4242)").performClick();
    idle();
    row(cards, "VISA (4242)").findViewById(R.id.delete_card).performClick();
    confirm();
    TestBackend.idleUntil(() -> rows(cards).size() == 1);
    assertEquals(1, ann.cards().size());
    assertEquals("4444", ann.cards().get(0).last4());
  }

  /**
   * The debt sheet on the main screen leads to the payment screen in selection mode; tapping
   * the card pays the debt: declined first (billing unpaid), then paid, after which the screen
   * returns OK and the main screen fetches the rider again, now without debt.
   */
  @Test
  public void payDebtFromTheDebtSheet() {
    payments.seedCard(ann, "visa", "4242", 12, 2030);
    payments.seedWallet(ann, 0, 1550);
    Activity main = mainScreen(backend, ann);
    TestBackend.idleUntil(() -> debtSheet() != null);
    assertTrue(texts(debtSheet().getWindow().getDecorView()).contains("Your balance is €15.50"));

    debtSheet().findViewById(R.id.ok_btn).performClick();
    Intent opened = shadowOf(main).getNextStartedActivityForResult().intent;
    PaymentActivity pay = PaymentScreens.<PaymentActivity>start(opened, main).get();
    assertEquals(View.GONE, pay.findViewById(R.id.telrotra_header).getVisibility());

    row(pay.findViewById(R.id.credit_card_recycler), "VISA (4242)").performClick();
    assertEquals("Your card was declined.", awaitMessage(pay));
    assertEquals(1550, ann.debtCents());

    payments.setBilling(() -> true);
    hideMessage(pay);
    row(pay.findViewById(R.id.credit_card_recycler), "VISA (4242)").performClick();
    TestBackend.idleUntil(pay::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
    assertEquals(0, ann.debtCents());

    // The sheet closed when tapped; back on the main screen the rider is fetched again, now
    // without debt, so it stays closed.
    int fetches = log().split("GET /users/me -> 200").length;
    shadowOf(main).receiveResult(opened, Activity.RESULT_OK, null);
    TestBackend.idleUntil(() -> log().split("GET /users/me -> 200").length > fetches);
    assertNull(debtSheet());
  }

  /**
   * The packages, the summary of one, and each method offered: the card is declined, Tinaba
   * opens its app's store page with a pending code, AliPay the backend's pending payment page, ePay
   * its web page; Google Pay is not offered (not ready on this device). The wallet is unchanged.
   */
  @Test
  public void topUpWithAPackageTriesEachMethod() {
    JsonObject config = backend.server().state().config();
    config.getAsJsonObject("tinaba").addProperty("enabled", true);
    config.getAsJsonObject("tinaba").addProperty("aliPayEnabled", true);
    config.addProperty("epay", true);
    payments.seedWallet(ann, 500, 0);
    payments.seedCard(ann, "visa", "4242", 12, 2030);
    PaymentActivity pay = paymentScreen(mainScreen(backend, ann)).get();

    pay.findViewById(R.id.btn_add_funds).performClick();
    TestBackend.idleUntil(() -> rows(pay.findViewById(R.id.top_up_recycler)).size() == 3);
    assertTrue(pay.getNavController().getCurrentFrag() instanceof PaymentTopUpFragment);
    assertEquals("€5.00", text(pay, R.id.txt_telrotra_cash));
    String twenty = rows(pay.findViewById(R.id.top_up_recycler)).get(1);
    assertTrue(twenty, twenty.startsWith("€20 | You get €20.00") && twenty.contains("+ 2 free unlocks (2 x €1)"));

    openSummary(pay);
    assertTrue(text(pay, R.id.txt_summary_amount).startsWith("You get €20.00"));
    assertEquals("[VISA (4242), Alipay, Tinaba, Cash top-up]", rowNames(pay));

    row(pay.findViewById(R.id.list_payment), "VISA (4242)").performClick();
    assertEquals("Your card was declined.", awaitMessage(pay));

    row(pay.findViewById(R.id.list_payment), "Tinaba").performClick();
    idle();
    dialog().findViewById(R.id.btn_continue).performClick();
    Intent store = awaitStarted(pay);
    assertTrue(store.getDataString().contains("play.google.com/store/apps/details?id=it.tinaba.app"));

    openSummary(pay);
    row(pay.findViewById(R.id.list_payment), "Alipay").performClick();
    Intent page = awaitStarted(pay);
    assertEquals(Intent.ACTION_VIEW, page.getAction());
    assertTrue(page.getDataString(), page.getDataString().startsWith(backend.server().url() + "pay/alipay/alipay_"));

    openSummary(pay);
    row(pay.findViewById(R.id.list_payment), "Cash top-up").performClick();
    Intent epay = awaitStarted(pay);
    assertTrue(epay.getExtras().toString().contains("/pay/epay?package=topup-20"));

    assertEquals(500, ann.balanceCents());
    String log = log();
    assertTrue(log.contains("POST /packages/buy -> 402") && log.contains("POST /packages/buy/tinaba -> 200")
        && log.contains("POST /packages/buy/alipay -> 200"));
  }

  /** The auto-reload switch turns auto reload on in the profile; the wallet header says so. */
  @Test
  public void autoReloadSwitchUpdatesTheProfile() {
    payments.seedWallet(ann, 500, 0);
    ActivityController<PaymentActivity> screen = paymentScreen(mainScreen(backend, ann));
    PaymentActivity pay = screen.get();
    pay.findViewById(R.id.btn_add_funds).performClick();
    idle();
    TextView refill = pay.findViewById(R.id.txt_auto_refill);
    assertEquals(View.INVISIBLE, refill.getVisibility());

    ((SwitchCompat) pay.findViewById(R.id.toogle)).performClick();
    TestBackend.idleUntil(ann::topUp);
    TestBackend.idleUntil(() -> refill.getVisibility() == View.VISIBLE);
    assertEquals("Automatically add €10 to your wallet when your balance drops below €2", refill.getText().toString());

    pay.onBackPressed();
    TestBackend.idleUntil(() -> "Auto reload: On".equals(text(pay, R.id.txt_auto_reload_status)));

    // Coming back shows the switch on without sending the setting again.
    String sent = log();
    pay.findViewById(R.id.btn_add_funds).performClick();
    TestBackend.idleUntil(() -> log().substring(sent.length()).contains("GET /packages"));
    assertTrue(((SwitchCompat) pay.findViewById(R.id.toogle)).isChecked());
    assertFalse(log().substring(sent.length()).contains("PUT /users/me"));
  }

  /**
   * The add button stays off while the field is empty; a code typed in lower case is sent in
   * upper case, credits the wallet and shows among the promo codes when the screen comes back.
   */
  @Test
  public void redeemPromoCodeCreditsTheWallet() {
    payments.seedWallet(ann, 500, 0);
    ActivityController<PaymentActivity> screen = paymentScreen(mainScreen(backend, ann));
    PaymentActivity pay = screen.get();
    pay.findViewById(R.id.add_promo_code).performClick();
    Intent opened = shadowOf(pay).getNextStartedActivityForResult().intent;
    AddPromoCodeDialogActivity dialog = PaymentScreens.<AddPromoCodeDialogActivity>start(opened, pay).get();
    assertFalse(dialog.findViewById(R.id.btn_add_code).isEnabled());

    type(dialog, R.id.txt_enter_code, "welcome5");
    assertEquals("WELCOME5", text(dialog, R.id.txt_enter_code));
    assertTrue(dialog.findViewById(R.id.btn_add_code).isEnabled());
    dialog.findViewById(R.id.btn_add_code).performClick();
    TestBackend.idleUntil(dialog::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
    assertEquals(1000, ann.balanceCents());

    shadowOf(pay).receiveResult(opened, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
    screen.pause().resume();
    TestBackend.idleUntil(() -> "€10.00".equals(text(pay, R.id.txt_telrotra_cash)));
    TestBackend.idleUntil(() -> rows(pay.findViewById(R.id.promo_code_recycler)).size() == 1);
    assertEquals("[Promo code | Welcome credit | 1/1]", rows(pay.findViewById(R.id.promo_code_recycler)).toString());
  }

  /** The Free ride screen shows the rider's code and the config's referral text, and shares both. */
  @Test
  public void referralCodeIsSharedWithTheConfigText() {
    Activity main = mainScreen(backend, ann);
    FreeRideActivity freeRide = PaymentScreens.<FreeRideActivity>drawer(main, 8).get();
    TestBackend.idleUntil(() -> text(freeRide, R.id.description).contains("€5"));
    String code = ann.referralCode();
    assertEquals(code, text(freeRide, R.id.txt_referral_code));
    assertEquals("and get 5€ in free rides", text(freeRide, R.id.subtitle));

    freeRide.findViewById(R.id.fab_share).performClick();
    Intent chooser = shadowOf(freeRide).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    assertTrue(shared, shared.startsWith("Get 5€ in free rides with my code " + code));
  }

  // Steps

  /** Taps Done on the add-card form and gives the message it shows (then hides it). */
  private static String done(PaymentActivity pay) {
    pay.getBtnDone().getActionView().performClick();
    idle();
    String message = AppDriver.message(pay);
    hideMessage(pay);
    return message;
  }

  /** From the top-up screen (or the list, after a method returned there): the €20 package's summary. */
  private static void openSummary(PaymentActivity pay) {
    if (!(pay.getNavController().getCurrentFrag() instanceof PaymentTopUpFragment)) {
      pay.findViewById(R.id.btn_add_funds).performClick();
      TestBackend.idleUntil(() -> rows(pay.findViewById(R.id.top_up_recycler)).size() == 3);
    }
    row(pay.findViewById(R.id.top_up_recycler), "€20 |").findViewById(R.id.lyt_root).performClick();
    idle();
    assertTrue(pay.getNavController().getCurrentFrag() instanceof PaymentSummaryFragment);
  }

  private static String rowNames(PaymentActivity pay) {
    StringBuilder names = new StringBuilder();
    RecyclerView list = pay.findViewById(R.id.list_payment);
    rows(list);
    for (int i = 0; i < list.getChildCount(); i++) {
      TextView name = list.getChildAt(i).findViewById(R.id.credit_card_name);
      if (name == null) name = list.getChildAt(i).findViewById(R.id.txt_payment_name);
      names.append(names.length() == 0 ? "" : ", ").append(name != null ? name.getText() : texts(list.getChildAt(i)));
    }
    return "[" + names + "]";
  }

  private static Intent awaitStarted(Activity activity) {
    TestBackend.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
    return shadowOf(activity).getNextStartedActivity();
  }

  /** The main screen's debt sheet while it shows. */
  private static Dialog debtSheet() {
    idle();
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains("Your balance is")) return dialog;
    }
    return null;
  }
}
