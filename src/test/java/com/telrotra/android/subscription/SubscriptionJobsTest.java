/*
 * Runs the subscription journeys end to end with Robolectric against the backend: buying a monthly
 * plan or a day pass, a declined card or no payment method, viewing an active plan, renewing a
 * past-due plan, cancelling with a reason and opening two pages from the drawer. Each test seeds
 * an account and the demo products with rider(), sets up payments or subscriptions on the backend
 * state, then calls launch, which grants location, signs the rider in and waits for the profile to
 * be stored. Screens are reached by a deep link through followLink or by a drawer row through
 * drawerItem, and the payment sheet is awaited as the current dialog. Outcomes are read from the
 * views, the preferences and the HeldSubscription records on the backend.
 */
package com.telrotra.android.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telrotra.android.AppDriver;
import com.telrotra.android.R;
import com.telrotra.android.TestBackend;
import com.telrotra.android.common.utils.DateUtils;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.presentation.base.NavigationActivity;
import com.telrotra.android.presentation.main.MainActivity;
import com.telrotra.android.presentation.navigation.NavigationPositions;
import com.telrotra.android.presentation.payment.PaymentActivity;
import com.telrotra.android.presentation.settings.SettingsActivity;
import com.telrotra.android.presentation.settings.services.ServicesFragment;
import com.telrotra.android.presentation.settings.services.UnsubscribeFragment;
import com.telrotra.android.presentation.subscription.CongratulationsFragment;
import com.telrotra.android.presentation.subscription.SubscribeFragment;
import com.telrotra.android.presentation.subscription.SubscriptionActivity;
import com.telrotra.android.presentation.subscription.SubscriptionsFragment;
import com.telrotra.stub.Account;
import com.telrotra.stub.HeldSubscription;
import com.telrotra.stub.Subscriptions;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zendesk.support.guide.HelpCenterActivity;

/**
 * The subscription jobs run from the app's start against the stub backend.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionJobsTest {

  /**
   * JUnit builds a new test instance for each test method, so each test starts from an empty
   * backend.
   */
  @Rule public final TestBackend backend = new TestBackend();

  /**
   * The subscriptions part of the backend state, used to seed products, subscriptions and pages
   * and to run billing.
   */
  private Subscriptions subscriptions() {
    return backend.server().state().subscriptions;
  }

  private Account rider() {
    Account rider = backend.server().seedUser("sue@example.com", "ride-safe-1", "+393331112222", "Sue", "Rider");
    // The demo products are seeded with the account; tests add cards, wallet money or
    // subscriptions afterwards but before launch.
    subscriptions().seedDemo();
    return rider;
  }

  /** The rider signed in on an earlier run opens the app; it lands on the map once their profile is in. */
  private MainActivity launch(Account rider) {
    // Both location permissions are granted on the application before the main activity starts.
    shadowOf((Application) AppDriver.app())
        .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    AppDriver.signedIn(backend, rider);
    MainActivity main = (MainActivity) AppDriver.launch();
    // The wait ends only once the user info is stored in preferences, so what follows acts on a
    // signed-in app.
    TestBackend.idleUntil(() -> new UserPreferencesHelper(AppDriver.app()).getUserInfo() != null);
    return main;
  }

  /** Follows a telrotra://app/... link to the screen it opens. */
  private static <T extends Activity> T followLink(MainActivity main, String key) {
    // The link is aimed at MainActivity by class name; AppDriver.next returns the activity
    // MainActivity starts from it, the SubscriptionActivity for the key unlimited.
    Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("telrotra://app/" + key))
        .setClassName(AppDriver.app(), MainActivity.class.getName());
    return AppDriver.next(AppDriver.start(link));
  }

  private static Fragment current(Activity activity) {
    // The cast limits this to activities built on NavigationActivity; the result is the fragment
    // the navigation controller currently holds.
    return ((NavigationActivity) activity).getNavController().getCurrentFrag();
  }

  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  /**
   * Unlike the tap below it does not idle the looper, so its caller waits with idleUntil
   * afterwards; when nothing shows the label it fails with that label.
   */
  private static void clickText(View root, String label) {
    View view = AppDriver.withText(root, label);
    if (view == null) throw new AssertionError("nothing shows \"" + label + "\"");
    view.performClick();
  }

  /** Taps the subscribe button and returns the payment sheet it opens. */
  private static Dialog openPaymentSheet(View button) {
    // Waits, letting time pass for the backend, until AppDriver reports a current dialog, then
    // returns that dialog.
    button.performClick();
    TestBackend.idleUntil(() -> AppDriver.dialog() != null);
    return AppDriver.dialog();
  }

  @Test
  public void j54_buySubscriptionByCard() {
    Account rider = rider();
    backend.server().state().payments.seedCard(rider, "visa", "4242", 12, 2030);
    // Billing is set to succeed here; the declined test seeds the same card without this call and
    // its payment fails.
    backend.server().state().payments.setBilling(() -> true);
    SubscriptionActivity screen = followLink(launch(rider), "unlimited");
    // Each purchase test waits for card_view to become visible before reading prices or tapping
    // subscribe.
    TestBackend.idleUntil(() -> screen.findViewById(R.id.card_view).getVisibility() == View.VISIBLE);

    // The products, the first one selected with its features.
    View root = screen.getWindow().getDecorView();
    assertTrue(AppDriver.withText(root, "€29.99") != null && AppDriver.withText(root, "€299") != null
        && AppDriver.withText(root, "Single pass") != null);
    assertEquals("Subscribe for €29.99/month", text(root, R.id.subscribe_button));
    assertTrue(AppDriver.withText(root, "The first 30 minutes of every ride are free.") != null);

    // The sheet offers the card on file.
    Dialog sheet = openPaymentSheet(screen.findViewById(R.id.subscribe_button));
    assertEquals("VISA (4242)", text(sheet.getWindow().getDecorView(), R.id.credit_card_name));
    assertEquals("€29.99/month", text(sheet.getWindow().getDecorView(), R.id.price_text));
    sheet.findViewById(R.id.subscribe_now_btn).performClick();

    // Success is the Congratulations fragment; the backend must then hold the monthly product as
    // active and the preferences must record a subscription.
    TestBackend.idleUntil(() -> current(screen) instanceof CongratulationsFragment);
    assertEquals("You are now a Telrotra Unlimited member. Enjoy 30 free minutes on every ride.",
        text(current(screen).getView(), R.id.message_text));
    HeldSubscription held = rider.subscriptions().get(0);
    assertEquals("price_unlimited_month", held.productId());
    assertEquals(HeldSubscription.ACTIVE, held.status());
    assertTrue(new UserPreferencesHelper(AppDriver.app()).hasSubscription());
  }

  @Test
  public void j54_cardDeclinedWhileBillingUnpaid() {
    Account rider = rider();
    backend.server().state().payments.seedCard(rider, "visa", "4242", 12, 2030);
    SubscriptionActivity screen = followLink(launch(rider), "unlimited");
    TestBackend.idleUntil(() -> screen.findViewById(R.id.card_view).getVisibility() == View.VISIBLE);

    // The sheet's button is tapped at once; the decline message is awaited, the subscribe fragment
    // must stay on top and no subscription may be stored.
    openPaymentSheet(screen.findViewById(R.id.subscribe_button)).findViewById(R.id.subscribe_now_btn).performClick();

    assertEquals("Your card was declined.", AppDriver.awaitMessage(screen));
    assertTrue(current(screen) instanceof SubscribeFragment);
    assertTrue(rider.subscriptions().isEmpty());
  }

  @Test
  public void j54_noPaymentMethodSaysSo() {
    Account rider = rider();
    SubscriptionActivity screen = followLink(launch(rider), "unlimited");
    TestBackend.idleUntil(() -> screen.findViewById(R.id.card_view).getVisibility() == View.VISIBLE);

    Dialog sheet = openPaymentSheet(screen.findViewById(R.id.subscribe_button));
    // Only "add a card" is on offer.
    assertEquals(View.VISIBLE, sheet.findViewById(R.id.credit_card_add_layout).getVisibility());
    assertEquals(View.GONE, sheet.findViewById(R.id.credit_card_layout).getVisibility());
    // With no card and no wallet seeded, the message is read at once with AppDriver.message rather
    // than awaited, and nothing is stored on the backend.
    sheet.findViewById(R.id.subscribe_now_btn).performClick();

    assertEquals("Please add a payment method first", AppDriver.message(screen));
    assertTrue(rider.subscriptions().isEmpty());
  }

  @Test
  public void j54_dayPassFromTheWallet() {
    Account rider = rider();
    // The wallet starts at 1000 cents; the day pass at €4.99 takes 499, leaving the 501 checked
    // below.
    backend.server().state().payments.seedWallet(rider, 1000, 0);
    SubscriptionActivity screen = followLink(launch(rider), "unlimited");
    TestBackend.idleUntil(() -> screen.findViewById(R.id.card_view).getVisibility() == View.VISIBLE);

    View root = screen.getWindow().getDecorView();
    ((View) AppDriver.withText(root, "Single pass").getParent()).performClick();
    // Choosing the Single pass card must switch the button to the pass's one-off price.
    assertEquals("Buy now for €4.99", text(root, R.id.subscribe_button));
    Dialog sheet = openPaymentSheet(screen.findViewById(R.id.subscribe_button));
    // With only a wallet seeded, the sheet offers the wallet as the payment method.
    assertEquals("Telrotra wallet", text(sheet.getWindow().getDecorView(), R.id.credit_card_name));
    sheet.findViewById(R.id.subscribe_now_btn).performClick();

    TestBackend.idleUntil(() -> current(screen) instanceof CongratulationsFragment);
    assertEquals(501, rider.balanceCents());
    HeldSubscription pass = rider.subscriptions().get(0);
    assertEquals("price_unlimited_day", pass.productId());
    // A pass does not renew.
    assertTrue(pass.cancelAtPeriodEnd());
  }

  @Test
  public void j55_activeSubscriptionScreenAndItsLinks() {
    Account rider = rider();
    backend.server().state().payments.seedCard(rider, "visa", "4242", 12, 2030);
    // An active monthly subscription is seeded before launch, and the test waits for
    // holder_subscriptions to show before opening the drawer.
    HeldSubscription held = subscriptions().seedSubscription(rider, "price_unlimited_month");
    MainActivity main = launch(rider);
    TestBackend.idleUntil(() -> main.findViewById(R.id.holder_subscriptions).getVisibility() == View.VISIBLE);

    // Drawer rows are found as the children of nav_menu at the NavigationPositions ordinal.
    drawerItem(main, NavigationPositions.SUBSCRIPTIONS).performClick();
    SubscriptionActivity screen = AppDriver.next(main);
    assertTrue(current(screen) instanceof SubscriptionsFragment);
    View root = current(screen).getView();
    assertEquals("€29.99/month", text(root, R.id.amount_text));
    assertEquals("****4242", text(root, R.id.card_text));
    // periodEnd is in milliseconds and nextBillingDate is given seconds, so it is divided by 1000:
    // a period end of 5000 ms is passed as 5.
    assertEquals(DateUtils.nextBillingDate(held.periodEnd() / 1000), text(root, R.id.billing_date_text1));
    assertEquals("Next billing date", text(root, R.id.next_billing_date_text));

    // The tap idles so the click's posted work runs before getNextStartedActivity is read; each
    // read takes that intent off Robolectric's list, so the second check sees only the payment
    // screen.
    tap(root.findViewById(R.id.subscription_faq_text));
    assertEquals(HelpCenterActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    tap(root.findViewById(R.id.edit_backup_card));
    assertEquals(PaymentActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void j56_renewalFailedThenPaid() {
    Account rider = rider();
    backend.server().state().payments.seedCard(rider, "visa", "4242", 12, 2030);
    HeldSubscription held = subscriptions().seedSubscription(rider, "price_unlimited_month");
    // The clock moves 32 days ahead, 32 × 24 × 3600 × 1000 = 2,764,800,000 ms, written with a long
    // literal because that product does not fit in an int.
    backend.server().state().clock.advance(32L * 24 * 3600 * 1000);
    // The billing cycle runs before billing is set to succeed, so the renewal fails and the plan
    // is past due; only then is billing allowed to succeed.
    subscriptions().runBillingCycle();
    assertEquals(HeldSubscription.PAST_DUE, held.status());
    backend.server().state().payments.setBilling(() -> true);

    MainActivity main = launch(rider);
    // At launch a renewal dialog appears for the past-due plan, and its OK button opens the
    // payment sheet.
    TestBackend.idleUntil(() -> AppDriver.dialog() != null);
    Dialog renewal = AppDriver.dialog();
    assertEquals("Your Unlimited plan was not renewed", text(renewal.getWindow().getDecorView(), R.id.title_text));
    Dialog sheet = openPaymentSheet(renewal.findViewById(R.id.ok_btn));
    assertEquals("VISA (4242)", text(sheet.getWindow().getDecorView(), R.id.credit_card_name));
    sheet.findViewById(R.id.subscribe_now_btn).performClick();

    // Once preferences record a subscription, the backend record must be active again with a
    // period end later than the advanced clock.
    TestBackend.idleUntil(() -> new UserPreferencesHelper(AppDriver.app()).hasSubscription());
    assertEquals(HeldSubscription.ACTIVE, held.status());
    assertTrue(held.periodEnd() > backend.server().state().clock.now());
  }

  @Test
  public void j57_cancelWithOtherReason() {
    Account rider = rider();
    backend.server().state().payments.seedCard(rider, "visa", "4242", 12, 2030);
    HeldSubscription held = subscriptions().seedSubscription(rider, "price_unlimited_month");
    MainActivity main = launch(rider);

    drawerItem(main, NavigationPositions.SETTINGS).performClick();
    SettingsActivity settings = AppDriver.next(main);
    // The Services row is found by its shown text; the wait after it lets the fragment change
    // happen.
    clickText(current(settings).getView(), "Services");
    TestBackend.idleUntil(() -> current(settings) instanceof ServicesFragment);
    assertEquals("Telrotra Unlimited (€29.99/month)", text(current(settings).getView(), R.id.telrotra_unlimited_text));
    current(settings).getView().findViewById(R.id.unsubscribe_text).performClick();
    TestBackend.idleUntil(() -> current(settings) instanceof UnsubscribeFragment);

    View form = current(settings).getView();
    // radio_button5 is the reason the backend stores as other; tap idles so the choice is handled
    // before the extra reason is typed.
    tap(form.findViewById(R.id.radio_button5));
    ((EditText) form.findViewById(R.id.edit_txt_additional_reason)).setText("Moving abroad");
    form.findViewById(R.id.btn_cancel).performClick();

    // Cancelling returns to Services with the plan still active until its period end,
    // cancelAtPeriodEnd set, and both the reason and the typed feedback stored.
    TestBackend.idleUntil(() -> current(settings) instanceof ServicesFragment);
    assertEquals("Your Telrotra Unlimited plan will end on\n" + DateUtils.nextBillingDate(held.periodEnd() / 1000),
        text(current(settings).getView(), R.id.subscription_plan_text));
    assertTrue(held.cancelAtPeriodEnd());
    assertEquals(HeldSubscription.ACTIVE, held.status());
    assertEquals("other", held.cancelReason());
    assertEquals("Moving abroad", held.cancelFeedback());
  }

  @Test
  public void j58_mobilityBonusAndAudioGuidePages() {
    Account rider = rider();
    // Both pages are served from the backend's own address and seeded as config; the drawer is
    // used only after txt_audio_guide becomes visible.
    String bonus = backend.server().url() + "pages/mobility-bonus";
    String guide = backend.server().url() + "pages/audio-guide";
    subscriptions().seedConfigPages(bonus, guide);
    MainActivity main = launch(rider);
    TestBackend.idleUntil(() -> main.findViewById(R.id.txt_audio_guide).getVisibility() == View.VISIBLE);

    drawerItem(main, NavigationPositions.MOBILITY_BONUS).performClick();
    assertEquals(bonus, loadedUrl(AppDriver.next(main)));
    drawerItem(main, NavigationPositions.AUDIO_GUIDE).performClick();
    assertEquals(guide, loadedUrl(AppDriver.next(main)));
  }

  /** A tap, then what it posted runs (a second tap in the same frame would be ignored). */
  private static void tap(View view) {
    view.performClick();
    // idle runs only the tasks already due on the main looper, without moving the clock forward as
    // SettingsApp.idle does.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static View drawerItem(MainActivity main, NavigationPositions position) {
    // Relies on nav_menu's children being in the same order as the NavigationPositions constants.
    return ((ViewGroup) main.findViewById(R.id.nav_menu)).getChildAt(position.ordinal());
  }

  private static String loadedUrl(Activity web) {
    // Reads, from Robolectric's WebView shadow, the address the screen's WebView last loaded.
    return shadowOf(findWebView(web.getWindow().getDecorView())).getLastLoadedUrl();
  }

  /**
   * Depth-first search of the view tree: it returns the first WebView in child order, or null when
   * the tree holds none.
   */
  private static WebView findWebView(View view) {
    if (view instanceof WebView) return (WebView) view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        WebView found = findWebView(((ViewGroup) view).getChildAt(i));
        if (found != null) return found;
      }
    }
    return null;
  }
}
