package com.telrotra.android.rides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotra.android.AppDriver;
import com.telrotra.android.R;
import com.telrotra.android.TestBackend;
import com.telrotra.android.common.custom.viewPager.TelrotraRatingBar;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.presentation.AgentWebViewActivity;
import com.telrotra.android.presentation.moto.LocationUpdateService;
import com.telrotra.android.presentation.moto.PastTripsActivity;
import com.telrotra.android.presentation.moto.RideSummaryActivity;
import com.telrotra.android.presentation.navigation.NavigationPositions;
import com.telrotra.android.presentation.settings.RateDialogFragment;
import com.telrotra.stub.Rides;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The summary after a ride and its rating, the prompt to rate the app, and past trips.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SummaryTest {

  @Rule public final TestBackend backend = new TestBackend();

  /**
   * The summary shows the price; five stars send the rating at once; back on the map the
   * app asks to be rated in the store, and No thanks is remembered.
   */
  @Test public void fiveStarsRateTheRideAndAskToRateTheApp() {
    Rider rider = ended();
    Intent intent = Rider.started(rider.main, RideSummaryActivity.class);
    Activity summary = rider.open(intent);
    assertEquals("€1.57", ((TextView) summary.findViewById(R.id.txt_cost)).getText().toString());
    assertFalse(summary.findViewById(R.id.btn_submit_review).isEnabled());

    star(summary, 5);
    rider.handBack(summary, intent);

    assertEquals(Integer.valueOf(5), rider.ride().rating());
    DialogFragment prompt = (DialogFragment) ((FragmentActivity) rider.main).getSupportFragmentManager()
        .getFragments().stream().filter(f -> f instanceof RateDialogFragment).findFirst().orElse(null);
    assertNotNull("the store rating prompt shows", prompt);
    prompt.getView().findViewById(R.id.txt_no_thanks).performClick();
    Rider.settle();
    assertTrue(new PreferencesHelper(rider.main).isAppRated());
  }

  /** Two stars open the comment field; Submit sends the rating with the comment. */
  @Test public void aLowRatingAsksForAComment() {
    Rider rider = ended();
    Intent intent = Rider.started(rider.main, RideSummaryActivity.class);
    Activity summary = rider.open(intent);

    star(summary, 2);
    EditText comment = summary.findViewById(R.id.txt_rating);
    assertTrue(comment.isShown());
    comment.setText("The brake squeaks");
    summary.findViewById(R.id.btn_submit_review).performClick();
    rider.handBack(summary, intent);

    assertEquals(Integer.valueOf(2), rider.ride().rating());
    assertEquals("The brake squeaks", rider.ride().comment());
    assertTrue(((FragmentActivity) rider.main).getSupportFragmentManager().getFragments().stream()
        .noneMatch(f -> f instanceof RateDialogFragment));
  }

  /**
   * A ride the app ends itself (the rider rode into a red zone) shows its summary
   * with the reason and no rating.
   */
  @Test public void aRideEndedInARedZoneShowsWhy() {
    Rider rider = new Rider(backend).onMap();
    rider.startRide();
    Intent start = Rider.startedService(LocationUpdateService.class);
    Rider.startTrackingService(start);
    ReflectionHelpers.setStaticField(LocationUpdateService.class, "currentTime", System.currentTimeMillis() / 1000 - 30);

    rider.moveTo(Rider.NO_RIDING[0], Rider.NO_RIDING[1]);

    Intent intent = Rider.started(rider.main, RideSummaryActivity.class);
    assertEquals("rideEndedGeofence", rider.ride().endReason());
    Activity summary = rider.open(intent);
    String reason = summary.getString(R.string.Out_of_area_end_ride);
    assertEquals(reason, ((TextView) summary.findViewById(R.id.txt_no_rating)).getText().toString());
    assertFalse(summary.findViewById(R.id.txt_rating).isShown());
  }

  /**
   * The drawer's Past trips: ten trips a page, the next page when the list reaches its end;
   * a trip opens its invoice.
   */
  @Test public void pastTripsPageAndOpenTheirInvoice() {
    Rider rider = new Rider(backend);
    for (int i = 12; i >= 1; i--) rider.state.rides.seedEndedRide(rider.account, rider.scooter, i, i * 60);
    rider.onMap();

    ViewGroup menu = rider.main.findViewById(R.id.nav_menu);
    menu.getChildAt(NavigationPositions.PAST_TRIPS.ordinal()).performClick();
    Activity trips = rider.open(Rider.started(rider.main, PastTripsActivity.class));
    RecyclerView list = trips.findViewById(R.id.past_trips_recycler);
    Rider.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 10);
    assertEquals("12", ((TextView) trips.findViewById(R.id.num_of_trips)).getText().toString());

    list.scrollBy(0, 10_000);
    Rider.waitFor(() -> list.getAdapter().getItemCount() == 12);
    list.scrollToPosition(0);
    Rider.settle();
    View first = list.getLayoutManager().findViewByPosition(0);
    assertEquals("€1.19", ((TextView) first.findViewById(R.id.price)).getText().toString());
    first.performClick();

    Intent invoice = shadowOf(trips).getNextStartedActivity();
    assertEquals(AgentWebViewActivity.class.getName(), invoice.getComponent().getClassName());
    Rides.Ride newest = rider.state.rides.ridesOf(rider.account).get(11);
    assertTrue(invoice.getExtras().toString(), invoice.getExtras().toString().contains("trips/" + newest.id + "/invoice"));
  }

  /** A ride of two minutes (and a few seconds) that ended paid: 1.00 + 3 x 0.19. */
  private Rider ended() {
    Rider rider = new Rider(backend).onMap();
    rider.startRide();
    rider.minutesPass(2);
    rider.click(R.id.btn_start_scooter_ride);
    rider.parkWithPhoto(Camera.qrFrame("parked at the kerb"));
    return rider;
  }

  /** Taps the n-th star of the summary's rating bar. */
  private static void star(Activity summary, int stars) {
    TelrotraRatingBar bar = summary.findViewById(R.id.rating_bar);
    bar.getChildAt(stars - 1).performClick();
    Rider.settle();
  }
}
