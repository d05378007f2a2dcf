/*
 * Drives the settings screens of a signed-in rider with Robolectric. Each test seeds the rider
 * with SettingsApp.rider, launches to the map with SettingsApp.launch and opens the settings from
 * the drawer's header before acting. Taps go through SettingsApp.tap, which idles the main looper
 * before and after, and the shown fragment is read with top, which idles first, so assertions see
 * the state after posted work has run. Results are checked in three places: the views, the
 * preferences the app keeps, and the backend's state or an analytics stream subscribed to before
 * the action.
 */
package com.telrotra.android.settings;

import static com.telrotra.android.AppDriver.text;
import static com.telrotra.android.settings.SettingsApp.idle;
import static com.telrotra.android.settings.SettingsApp.opened;
import static com.telrotra.android.settings.SettingsApp.tap;
import static com.telrotra.android.settings.SettingsApp.text;
import static com.telrotra.android.settings.SettingsApp.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotra.android.AppDriver;
import com.telrotra.android.R;
import com.telrotra.android.TestBackend;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.metrics.events.MixPanelEvent;
import com.telrotra.android.metrics.userProperties.UserProperty;
import com.telrotra.android.presentation.AgentWebViewActivity;
import com.telrotra.android.presentation.main.MainActivity;
import com.telrotra.android.presentation.registration.RegisterActivity;
import com.telrotra.android.presentation.report.ReportSubmittedActivity;
import com.telrotra.android.presentation.settings.SettingsAboutFragment;
import com.telrotra.android.presentation.settings.SettingsActivity;
import com.telrotra.android.presentation.settings.SettingsFragment;
import com.telrotra.android.presentation.settings.SettingsListFragment;
import com.telrotra.android.presentation.settings.SettingsNotificationsFragment;
import com.telrotra.android.presentation.settings.SettingsUnitsFragment;
import com.telrotra.android.presentation.settings.WebTermsActivity;
import com.telrotra.android.presentation.settings.feedback.SendFeedbackFragment;
import com.telrotra.android.presentation.settings.services.ServicesFragment;
import com.telrotra.stub.Account;
import com.telrotra.stub.Fleet;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The settings list, sign out, units, notification preferences, terms and privacy, about and
 * feedback: from the drawer's header of a signed-in rider.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class SettingsMenuJobsTest {

  /**
   * JUnit builds a new test instance for each test method, so each test gets its own backend, and
   * accounts seeded in one test are not seen by another.
   */
  @Rule public final TestBackend backend = new TestBackend();

  /** The header shows the rider, each row opens its screen, and back reports RESULT_OK. */
  @Test public void settingsListShowsTheRiderAndOpensEachRow() {
    SettingsApp.rider(backend);
    MainActivity main = SettingsApp.launch();
    SettingsActivity settings = SettingsApp.openSettings(main);

    assertTrue(top(settings) instanceof SettingsListFragment);
    assertEquals("Ann Lee", text(settings, R.id.user_name_field));
    // The adapter must hold exactly eight rows, so a row added to or removed from the list fails
    // here even though only five are tapped in the loop and terms after it.
    assertEquals(8, ((RecyclerView) settings.findViewById(R.id.recycler_settings)).getAdapter().getItemCount());
    // Each pair is a row label's string resource and the fragment class that row must put on top;
    // the ids sit in an Object array, so the loop casts them back to Integer.
    Object[][] rows = {
        {R.string.account, SettingsFragment.class}, {R.string.notifications, SettingsNotificationsFragment.class},
        {R.string.services, ServicesFragment.class}, {R.string.units, SettingsUnitsFragment.class},
        {R.string.about_app, SettingsAboutFragment.class}};
    for (Object[] row : rows) {
      tap(settings, settings.getString((Integer) row[0]).trim());
      assertEquals(row[1], top(settings).getClass());
      // Back must pop the row's fragment and leave the list on top, because the next label is
      // searched in the whole window and would not be found on the row's own screen.
      settings.onBackPressed();
      assertTrue(top(settings) instanceof SettingsListFragment);
    }
    // Terms starts a separate activity rather than a fragment, so it is checked through opened,
    // which waits for that started intent instead of reading the top fragment.
    tap(settings, settings.getString(R.string.terms_of_service).trim());
    opened(settings, AgentWebViewActivity.class.getName());

    // With the list on top, back finishes the settings activity itself, and the result it leaves
    // for the map screen must be RESULT_OK.
    settings.onBackPressed();
    assertTrue(settings.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
  }

  /** Signing out clears the rider's session and lands on the sign-up screen. */
  @Test public void signOutLandsOnSignUp() {
    Account rider = SettingsApp.rider(backend);
    MainActivity main = SettingsApp.launch();
    SettingsActivity settings = SettingsApp.openSettings(main);

    tap(settings, settings.getString(R.string.signout).trim());

    // The flags are masked so only CLEAR_TASK and NEW_TASK are compared: other flags on the intent
    // do not matter, but both of these must be set.
    Intent next = opened(settings, RegisterActivity.class.getName());
    assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK,
        next.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
    // A new helper reads the stored preferences, where both the access token and the user info
    // must be gone after signing out.
    assertNull(new UserPreferencesHelper(AppDriver.app()).getAccessToken());
    assertNull(new UserPreferencesHelper(AppDriver.app()).getUserInfo());
    // The register intent is started by hand and its window searched for the welcome text, so the
    // sign-up screen is shown and not only requested.
    Activity register = AppDriver.start(next);
    assertNotNull(AppDriver.withText(register.getWindow().getDecorView(), register.getString(R.string.welcome_email)));
    // Signing out is the device's: the account stays on the backend.
    assertNotNull(backend.server().state().accountById(rider.id()));
  }

  /** Choosing miles moves the check mark and is kept for the next visit. */
  @Test public void unitsChoiceIsKept() {
    SettingsApp.rider(backend);
    MainActivity main = SettingsApp.launch();
    SettingsActivity settings = SettingsApp.openSettings(main);
    // Units are stored as true before the Units screen opens, so the first row starts checked;
    // tapping miles must turn the stored value to false and move the check to the second row.
    new UserPreferencesHelper(AppDriver.app()).setUnits(true);

    tap(settings, settings.getString(R.string.units).trim());
    RecyclerView rows = settings.findViewById(R.id.recycler_units);
    assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.img_check).getVisibility());
    tap(settings, settings.getString(R.string.miles).trim());

    assertFalse(new UserPreferencesHelper(AppDriver.app()).getUnits(settings));
    // The rows reference is the one read before the tap, so the check marks must change in place
    // on the open screen.
    assertEquals(View.INVISIBLE, rows.getChildAt(0).findViewById(R.id.img_check).getVisibility());
    assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.img_check).getVisibility());
    // Leaving and reopening builds the list again, so rows is looked up anew; the second row still
    // being checked proves the choice is read back from storage.
    settings.onBackPressed();
    tap(settings, settings.getString(R.string.units).trim());
    rows = settings.findViewById(R.id.recycler_units);
    assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.img_check).getVisibility());
  }

  /** A switch is kept where the map screen reads it and goes to analytics. */
  @Test public void notificationSwitchIsKeptAndReported() {
    SettingsApp.rider(backend);
    MainActivity main = SettingsApp.launch();
    SettingsActivity settings = SettingsApp.openSettings(main);
    List<UserProperty> reported = new ArrayList<>();
    // Subscribing before the Notifications screen opens collects every user property reported
    // while it shows and changes, in order.
    settings.getAnalytics().propertiesStream().subscribe(reported::add);

    tap(settings, settings.getString(R.string.notifications).trim());
    RecyclerView rows = settings.findViewById(R.id.recycler_notifications);
    // Three rows are expected; index 1 is push, and after the tap the getters below show that
    // email and text stay on.
    assertEquals(3, rows.getChildCount());
    SwitchCompat push = rows.getChildAt(1).findViewById(R.id.toogle);
    assertEquals(settings.getString(R.string.push_notifications).trim(), text(rows.getChildAt(1), R.id.txt_setting));
    assertTrue(push.isChecked());
    // The click toggles the switch, and idle lets the change be stored and reported before
    // anything is read.
    push.performClick();
    idle();

    PreferencesHelper preferences = settings.getPreferencesHelper();
    assertFalse(preferences.getNotificationsPush());
    assertTrue(preferences.getNotificationsEmail());
    assertTrue(preferences.getNotificationsText());
    // Exactly three properties must have been reported, and the one at index 1 must carry the push
    // key with false, the value just switched to.
    assertEquals(3, reported.size());
    assertEquals("$pushNotification", reported.get(1).getKey());
    assertEquals(false, reported.get(1).getValue());
    // Reopening must read the switch back as off, proving it came from the preferences rather than
    // the old view.
    settings.onBackPressed();
    tap(settings, settings.getString(R.string.notifications).trim());
    rows = settings.findViewById(R.id.recycler_notifications);
    assertFalse(((SwitchCompat) rows.getChildAt(1).findViewById(R.id.toogle)).isChecked());
  }

  /** The terms and privacy rows open the pages the rider accepted on the map. */
  @Test public void termsAndPrivacyOpenTheAcceptedPages() {
    Fleet fleet = backend.server().state().fleet;
    // The region is added and the rider seeded before launch, and deviceInCity places the device
    // inside the region's rectangle, 45.47, 9.19 lying between 45.44 to 45.50 and 9.14 to 9.24.
    Fleet.Region city = SettingsApp.city(backend);
    Account rider = SettingsApp.rider(backend);
    SettingsApp.deviceInCity();
    MainActivity main = SettingsApp.launch();
    // At launch the map opens the terms screen for the region; the test starts it, accepts and
    // waits for it to finish before checking that the backend recorded the agreement for the
    // English terms.
    Intent termsIntent = opened(main, WebTermsActivity.class.getName());
    WebTermsActivity terms = AppDriver.start(termsIntent);
    terms.findViewById(R.id.btn_accept).performClick();
    TestBackend.idleUntil(terms::isFinishing);
    assertTrue(fleet.hasAgreed(rider.id(), city.terms("en")));

    // The settings then open the pages just accepted: the terms row passes the region's terms
    // address and the privacy row its privacy address, both in the URL_KEY extra.
    SettingsActivity settings = SettingsApp.openSettings(main);
    tap(settings, settings.getString(R.string.terms_of_service).trim());
    Intent page = opened(settings, AgentWebViewActivity.class.getName());
    assertEquals("https://terms.example/mi/en", page.getStringExtra(AgentWebViewActivity.URL_KEY));
    tap(settings, settings.getString(R.string.privacyPolicy).trim());
    assertEquals("https://terms.example/privacy/en", opened(settings, AgentWebViewActivity.class.getName()).getStringExtra(AgentWebViewActivity.URL_KEY));
  }

  /** About shows the version; feedback with a face and a comment is reported. */
  @Test public void aboutShowsTheVersionAndFeedbackIsSent() {
    SettingsApp.rider(backend);
    MainActivity main = SettingsApp.launch();
    SettingsActivity settings = SettingsApp.openSettings(main);
    List<MixPanelEvent> events = new ArrayList<>();
    // Events are collected before About opens so the feedback event can be picked out of
    // everything reported afterwards.
    settings.getAnalytics().mixpanelStream().subscribe(events::add);

    tap(settings, settings.getString(R.string.about_app).trim());
    // The version label is the app_version string, a space, then the version number, the same
    // number the feedback event carries below.
    assertEquals(settings.getString(R.string.app_version) + " 2.8.0", text(settings, R.id.txt_app_version));
    settings.findViewById(R.id.lyt_feedback).performClick();
    assertTrue(top(settings) instanceof SendFeedbackFragment);
    View submit = settings.findViewById(R.id.btn_submit);
    // Submit stays disabled until a face is chosen.
    assertFalse(submit.isEnabled());
    RadioGroup faces = settings.findViewById(R.id.feedback_group);
    // The child at index 3 is the fourth face and is reported below as rating 4, one above its
    // index.
    faces.getChildAt(3).performClick();
    assertTrue(submit.isEnabled());
    ((TextView) settings.findViewById(R.id.field_comment)).setText("Smooth rides");
    submit.performClick();
    idle();

    // Only the first event with id Feedback is taken; if there is none, null fails the next
    // assertion.
    MixPanelEvent feedback = events.stream().filter(e -> e.getEventId().equals("Feedback")).findFirst().orElse(null);
    assertNotNull(feedback);
    assertEquals(4, feedback.getProperties().get("rating"));
    assertEquals("Smooth rides", feedback.getProperties().get("comment"));
    assertEquals("2.8.0", feedback.getProperties().get("app_version"));
    // Sending starts a separate thank-you screen while the settings activity stays on About.
    Intent submitted = opened(settings, ReportSubmittedActivity.class.getName());
    Activity thanks = AppDriver.start(submitted);
    assertNotNull(AppDriver.withText(thanks.getWindow().getDecorView(), thanks.getString(R.string.submitted_succesfully)));
    assertTrue(top(settings) instanceof SettingsAboutFragment);
  }
}
