/*
 * Checks the subscription rules end to end by driving the app's own API client against the stub
 * backend. Each test seeds a card, wallet or subscription straight into the backend state, moves
 * the backend clock and runs its billing cycle. It then checks both the held subscription and what
 * the app's profile call reports. The billing switch decides whether a card charge succeeds, so
 * tests set it before each cycle or payment whose outcome matters. Failures are compared as
 * "status key" strings.
 */
package com.telrotra.android.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.telrotra.android.AppDriver;
import com.telrotra.android.TestBackend;
import com.telrotra.android.common.exception.ErrorMessageFactory;
import com.telrotra.android.data.entity.subscription.CancelReason;
import com.telrotra.android.data.entity.subscription.Subscription;
import com.telrotra.android.data.entity.subscription.product.ProductBody;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.data.repository.remote.APIService;
import com.telrotra.stub.Account;
import com.telrotra.stub.BackendState;
import com.telrotra.stub.HeldSubscription;

import io.reactivex.Observable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;

/**
 * The rules the subscription jobs rest on, called through the app's APIService as a signed-in
 * rider: renewals, paying a past-due renewal, buying and cancelling.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionRulesTest {

  /**
   * One day in milliseconds; a jump of 32 days always passes the end of a monthly period.
   */
  private static final long DAY = 24L * 3600 * 1000;

  @Rule public final TestBackend backend = new TestBackend();

  private BackendState state;
  private Account rider;
  private APIService api;

  /**
   * The demo products are seeded before the rider signs in, and the API client is created only
   * after sign-in.
   */
  @Before
  public void signIn() {
    state = backend.server().state();
    state.subscriptions.seedDemo();
    rider = backend.server().seedUser("rules@example.com", "ride-safe-1", "+393339998888", "Rae", "Rider");
    AppDriver.signedIn(backend, rider);
    api = APIService.Creator.newAPIService(AppDriver.app());
  }

  /**
   * Puts a card on file first, since a subscription's charges go to the rider's card; the billing
   * switch is left to the caller.
   */
  private HeldSubscription subscribedByCard() {
    state.payments.seedCard(rider, "visa", "4242", 12, 2030);
    return state.subscriptions.seedSubscription(rider, "price_unlimited_month");
  }

  /**
   * Relies on billing declining until a test turns it on, as the card_declined check below shows.
   * The 32-day jump passes the first period end, so the cycle's renewal charge fails.
   */
  private HeldSubscription pastDue() {
    HeldSubscription held = subscribedByCard();
    later(32 * DAY);
    state.subscriptions.runBillingCycle();
    return held;
  }

  /** Time passes; the rider's session has expired by then, so they sign in again. */
  private void later(long millis) {
    state.clock.advance(millis);
    AppDriver.signedIn(backend, rider);
  }

  /** The first subscription of the rider's profile as the app reads it, or null. */
  private Subscription appSubscription() {
    UserQuery user = api.getUserDetails().blockingFirst();
    return user.getSubscriptions().isEmpty() ? null : user.getSubscriptions().get(0);
  }

  /** The key of the error the call is answered with. */
  private static String errorKey(Observable<?> call) {
    // Only an HttpException is turned into a key, for example "402 card_declined"; any other
    // exception propagates. A call that goes through fails the test, so the return after fail is
    // never reached.
    try {
      call.blockingFirst();
    } catch (HttpException e) {
      return e.code() + " " + ErrorMessageFactory.getKey(e);
    }
    fail("the call went through");
    return null;
  }

  @Test
  public void renewalRollsThePeriodWhenPaidAndTurnsPastDueWhenNot() {
    HeldSubscription held = subscribedByCard();
    // Kept to check that the renewed period begins exactly where the first one ended.
    long firstEnd = held.periodEnd();

    state.payments.setBilling(() -> true);
    later(32 * DAY);
    state.subscriptions.runBillingCycle();
    assertEquals(HeldSubscription.ACTIVE, held.status());
    assertEquals(firstEnd, held.periodStart());
    assertTrue(held.periodEnd() > state.clock.now());

    // Second cycle with billing off: the renewal charge fails, and the app reads past_due with
    // isSubscribed false.
    state.payments.setBilling(() -> false);
    later(32 * DAY);
    state.subscriptions.runBillingCycle();
    Subscription seen = appSubscription();
    assertEquals(Subscription.STATUS_PAST_DUE, seen.getStatus());
    assertFalse(seen.isSubscribed());
  }

  @Test
  public void cancelledSubscriptionAndDayPassEndWithTheirPeriod() {
    HeldSubscription held = subscribedByCard();
    // Cancelling does not end an active subscription at once. It runs out its paid period, and the
    // cycle then marks it canceled even though billing would succeed, so the profile lists none.
    api.cancelSubscription(new CancelReason("cost_is_too_much", "Too expensive")).blockingFirst();
    later(32 * DAY);
    state.payments.setBilling(() -> true);
    state.subscriptions.runBillingCycle();
    assertEquals(HeldSubscription.CANCELED, held.status());
    assertNull(appSubscription());

    // A 499-cent wallet pays the day pass and leaves a balance of 0. The pass shows as canceled
    // from the start, because it does not renew, and it is gone one day plus a millisecond later.
    state.payments.seedWallet(rider, 499, 0);
    api.paySubscriptionProduct(new ProductBody("price_unlimited_day")).blockingFirst();
    assertTrue(appSubscription().isCanceled());
    later(DAY + 1);
    state.subscriptions.runBillingCycle();
    assertNull(appSubscription());
    assertEquals(0, rider.balanceCents());
  }

  @Test
  public void pastDueRenewalIsPaidOnlyWhenTheChargeGoesThrough() {
    HeldSubscription held = pastDue();

    // A past-due renewal is paid by passing the held subscription's id instead of a product id; a
    // declined charge leaves it past due.
    assertEquals("402 card_declined", errorKey(api.paySubscriptionProduct(new ProductBody(held.id()))));
    assertEquals(HeldSubscription.PAST_DUE, held.status());

    state.payments.setBilling(() -> true);
    assertTrue(api.paySubscriptionProduct(new ProductBody(held.id())).blockingFirst().isSuccessful());
    assertEquals(HeldSubscription.ACTIVE, held.status());
    // The new period starts at payment time, give or take five seconds.
    assertEquals(state.clock.now(), held.periodStart(), 5000);
    assertTrue(appSubscription().isSubscribed());
    // Nothing is left to pay.
    assertEquals("400 subscription_not_due", errorKey(api.paySubscriptionProduct(new ProductBody(held.id()))));
  }

  @Test
  public void newSubscriptionWaitsForNoActiveOneAndReplacesAPastDueOne() {
    state.payments.setBilling(() -> true);
    HeldSubscription active = subscribedByCard();
    // A second purchase is refused while a subscription is active.
    assertEquals("400 already_subscribed", errorKey(api.paySubscriptionProduct(new ProductBody("price_unlimited_year"))));

    state.payments.setBilling(() -> false);
    later(32 * DAY);
    state.subscriptions.runBillingCycle();
    state.payments.setBilling(() -> true);
    // Once the first subscription is past due, a purchase cancels it and the new one heads the
    // rider's list, which is kept newest first.
    api.paySubscriptionProduct(new ProductBody("price_unlimited_year")).blockingFirst();
    assertEquals(HeldSubscription.CANCELED, active.status());
    assertEquals("price_unlimited_year", rider.subscriptions().get(0).productId());
    assertEquals(29900, appSubscription().getAmount(), 0);
    // An unknown product id is answered with 404.
    assertEquals("404 not_found", errorKey(api.paySubscriptionProduct(new ProductBody("price_gone"))));
  }

  @Test
  public void walletPassNeedsTheWholePriceInTheBalance() {
    // One cent short of the price, so nothing is charged and no subscription is made.
    state.payments.seedWallet(rider, 498, 0);

    assertEquals("402 insufficient_balance", errorKey(api.paySubscriptionProduct(new ProductBody("price_unlimited_day"))));
    assertEquals(498, rider.balanceCents());
    assertTrue(rider.subscriptions().isEmpty());
  }

  @Test
  public void cancelKeepsTheReasonAndEndsAPastDueSubscriptionAtOnce() {
    // Nothing picked sends no reason.
    HeldSubscription held = pastDue();
    // A past-due subscription cancelled with no reason ends at once. A second cancel then finds no
    // subscription.
    api.cancelSubscription(new CancelReason(null, null)).blockingFirst();
    assertEquals(HeldSubscription.CANCELED, held.status());
    assertNull(held.cancelReason());
    assertNull(appSubscription());
    assertEquals("400 no_subscription", errorKey(api.cancelSubscription(new CancelReason(null, null))));

    state.payments.setBilling(() -> true);
    // Seeded straight into the state, so it starts active. Cancelling keeps it ACTIVE but marked
    // canceled and stores the reason and feedback; a second cancel is refused.
    HeldSubscription active = state.subscriptions.seedSubscription(rider, "price_unlimited_month");
    api.cancelSubscription(new CancelReason("do_not_use_the_service", "Not riding lately")).blockingFirst();
    assertEquals(HeldSubscription.ACTIVE, active.status());
    assertTrue(appSubscription().isCanceled());
    assertEquals("do_not_use_the_service", active.cancelReason());
    assertEquals("Not riding lately", active.cancelFeedback());
    assertEquals("400 subscription_already_canceled",
        errorKey(api.cancelSubscription(new CancelReason("other", "again"))));
  }
}
