/*
 * Runs the app under Robolectric against a fresh TestBackend, seeding each test's server state
 * before launch: a Milano region with English and Italian info screens and an English rules text,
 * a rider who agreed to its terms, and a device placed at MapWorld's point. The tests wait on
 * values the app stores in its preferences, or on intents the map screen starts, through
 * MapWorld.settle. Robolectric only records a started activity, so each test starts the screen
 * itself, drives it, and passes its result back to the map screen with receiveResult.
 */
package com.telrotra.android.map;

import static com.telrotra.android.map.MapWorld.awaitScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.microblink.uisettings.ScanningActivity;
import com.telrotra.android.AppDriver;
import com.telrotra.android.R;
import com.telrotra.android.TestBackend;
import com.telrotra.android.data.entity.info.InfoScreen;
import com.telrotra.android.data.entity.userID.UserLicense;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.presentation.info.InfoActivity;
import com.telrotra.stub.Account;
import com.telrotra.stub.Fleet;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The info screens of the rider's region (in their language) are kept for the ride start and
 * the rules; where a licence is required the walkthrough ends on the ID page, whose scanner (a
 * stand-in) brings no result, and the scanned licence is uploaded to the rider's account.
 * The help sheet offers the city rules, the tutorial, a report at the rider's position and
 * support; the tutorial pages through the region's screens, and an ad screen keeps the rules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InfoAndHelpJobTest {

  @Rule public final TestBackend backend = new TestBackend();

  @Test public void theInfoScreensAreKeptAndTheLicenceIsUploadedFromTheWalkthrough() {
    // licenseRequired is set before launch, so the walkthrough intent that the map screen starts
    // carries SCAN_ID true.
    Fleet.Region city = seedCityWithScreens();
    city.licenseRequired = true;
    Account rider = MapWorld.rider(backend);
    MapWorld.agreeTerms(backend, rider, "terms-mi-en");
    MapWorld.deviceAt(MapWorld.LAT, MapWorld.LON);
    Activity main = AppDriver.launch();

    // awaitScreen only returns the intent; the walkthrough itself runs only after AppDriver.start
    // below.
    Intent walkthroughIntent = awaitScreen(main, InfoActivity.class);
    assertTrue(walkthroughIntent.getBooleanExtra(InfoActivity.SCAN_ID, false));
    PreferencesHelper preferences = new PreferencesHelper(main);
    // A non-null rules entry is the sign the region's screens were stored. Only the English
    // START_TRIP screen is expected among the info screens, not the Italian copy or the rules
    // text.
    MapWorld.settle(() -> preferences.getRulesScreens() != null);
    List<String> kept = new ArrayList<>();
    for (InfoScreen screen : preferences.getInfoScreens()) kept.add(screen.getTitle());
    assertEquals(List.of("Ride safe"), kept);
    assertEquals("Milan rules", preferences.getRulesScreens().getRulesTitle());

    InfoActivity walkthrough = AppDriver.start(walkthroughIntent);
    // Clicks next until the button hides, letting 50 ms pass after each click. The page < 10 bound
    // ends the loop even if the button never hides.
    for (int page = 0; walkthrough.findViewById(R.id.btn_next).getVisibility() == View.VISIBLE && page < 10; page++) {
      walkthrough.findViewById(R.id.btn_next).performClick();
      MapWorld.settleFor(50);
    }
    // Verify on the last page closes the walkthrough with RESULT_OK, and that result must reach
    // the map screen by hand for the scan to begin.
    walkthrough.findViewById(R.id.btn_verify).performClick();
    assertEquals(Activity.RESULT_OK, shadowOf(walkthrough).getResultCode());
    shadowOf(main).receiveResult(walkthroughIntent, Activity.RESULT_OK, shadowOf(walkthrough).getResultIntent());
    // The scanner's screen closes without a result: the app's scanner-failed path runs.
    Intent scan = awaitScreen(main, ScanningActivity.class);
    // Started and handed back at once, so the result code and intent are whatever an untouched
    // scanner screen holds.
    Activity scanner = AppDriver.start(scan);
    shadowOf(main).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    // After the failure event, the backend account still has no licence.
    AppDriver.awaitMixpanelEvent("ID Verification Fail");
    assertNull(rider.license());

    // What the scanner hands back when it reads a licence.
    UserLicense license = new UserLicense();
    license.setFirstName("Ada");
    license.setLastName("Rossi");
    license.setDocumentNumber("MI1234567X");
    license.setDateOfExpiry("2031-05-01");
    // Calls the map screen's success handler directly, with null as the second argument.
    MapWorld.home(main).onScannerSuccess(license, null);
    // The upload is checked on the backend first, by the documentNumber key of the stored licence.
    MapWorld.settle(() -> rider.license() != null);
    assertEquals("MI1234567X", rider.license().get("documentNumber").getAsString());
    // The user saved in preferences must also end up holding the licence.
    MapWorld.settle(() -> MapWorld.home(main).getUserFromPrefs().getLicense() != null);
  }

  @Test public void theHelpSheetOffersRulesTutorialReportAndSupport() {
    seedCityWithScreens();
    MapWorld.agreeTerms(backend, MapWorld.rider(backend), "terms-mi-en");
    MapWorld.deviceAt(MapWorld.LAT, MapWorld.LON);
    Activity main = AppDriver.launch();
    // A new helper is built on each poll, so each look reads the stored rules again.
    MapWorld.settle(() -> new PreferencesHelper(main).getRulesScreens() != null);

    // The sheet is opened again before each choice, and each click acts on the latest dialog.
    TextView rules = help(main).findViewById(R.id.rules_text);
    assertEquals("Milan rules", rules.getText().toString());
    rules.performClick();
    // Only the simple class name is compared: the regex strips everything up to the last dot.
    assertEquals("RulesActivity", openedBy(main).getComponent().getShortClassName().replaceAll(".*\\.", ""));

    help(main).findViewById(R.id.tutorial_text).performClick();
    Intent tutorial = openedBy(main);
    // The tutorial is an InfoActivity with the INFO_SCREENS_TUTORIAL flag set.
    assertTrue(tutorial.getBooleanExtra(InfoActivity.INFO_SCREENS_TUTORIAL, false));

    help(main).findViewById(R.id.report_problem_text).performClick();
    Intent report = openedBy(main);
    assertEquals("ReportIssueActivity", report.getComponent().getShortClassName().replaceAll(".*\\.", ""));
    // The latitude key is found by name: the first extra key containing "lat" in lower case. Its
    // Double value must equal MapWorld.LAT to within 1e-9. If no key matches, get() throws.
    assertEquals(MapWorld.LAT, (Double) report.getExtras().get(report.getExtras().keySet().stream()
        .filter(key -> key.toLowerCase().contains("lat")).findFirst().get()), 1e-9);

    help(main).findViewById(R.id.contact_support_text).performClick();
    assertEquals("SupportActivity", openedBy(main).getComponent().getShortClassName().replaceAll(".*\\.", ""));
  }

  @Test public void theTutorialPagesThroughTheRegionsScreensAndAnAdKeepsTheRules() {
    Fleet.Region city = seedCityWithScreens();
    // Adds an English AD screen with the ON_DEMAND placement to the seeded region.
    backend.server().state().fleet.addInfoScreen(city, "en", "AD", "ON_DEMAND", "Weekend pass", "", "Ride all weekend.");
    MapWorld.agreeTerms(backend, MapWorld.rider(backend), "terms-mi-en");
    MapWorld.deviceAt(MapWorld.LAT, MapWorld.LON);
    Activity main = AppDriver.launch();
    PreferencesHelper preferences = new PreferencesHelper(main);
    MapWorld.settle(() -> preferences.getRulesScreens() != null);
    assertTrue(preferences.getAdScreens().contains("Weekend pass"));

    help(main).findViewById(R.id.tutorial_text).performClick();
    // The intent that the tutorial click produced is started as a real screen so its pager can be
    // driven.
    InfoActivity tutorial = AppDriver.start(openedBy(main));
    ViewPager2 pages = tutorial.findViewById(R.id.view_pager_info);
    // The index of the last page is the adapter's item count minus one; next is clicked until the
    // pager reaches it.
    int last = pages.getAdapter().getItemCount() - 1;
    while (pages.getCurrentItem() < last) {
      tutorial.findViewById(R.id.btn_next).performClick();
      MapWorld.settleFor(50);
    }
    assertNotNull(AppDriver.withText(tutorial.getWindow().getDecorView(), "Ride safe"));
    // Next on the last page closes the tutorial.
    tutorial.findViewById(R.id.btn_next).performClick();
    assertTrue(tutorial.isFinishing());
  }

  /**
   * Adds three screens to the city that MapWorld.seedCity creates. The Italian START_TRIP copy is
   * there to show that screens in other languages are not kept.
   */
  private Fleet.Region seedCityWithScreens() {
    Fleet fleet = backend.server().state().fleet;
    Fleet.Region city = MapWorld.seedCity(backend);
    fleet.addInfoScreen(city, "en", "INFO", "START_TRIP", "Ride safe", "Before you go", "Wear a helmet.");
    fleet.addInfoScreen(city, "it", "INFO", "START_TRIP", "Guida sicura", "Prima di partire", "Indossa il casco.");
    fleet.addInfoScreen(city, "en", "TEXT", "RULES", "Milan rules", "", "# Parking\n* Never on the square");
    return city;
  }

  /** Opens the help sheet from the toolbar. */
  private static Dialog help(Activity main) {
    // Lets 50 ms pass before clicking, so work the main looper still has from the previous step
    // has run.
    MapWorld.settleFor(50);
    main.findViewById(R.id.help_button).performClick();
    // The sheet is taken as the latest dialog Robolectric saw created, and must exist.
    Dialog sheet = ShadowDialog.getLatestDialog();
    assertNotNull(sheet);
    return sheet;
  }

  private static Intent openedBy(Activity main) {
    // peek waits without consuming; getNextStartedActivity then removes the intent, so repeated
    // calls return successive screens.
    MapWorld.settle(() -> shadowOf(main).peekNextStartedActivity() != null);
    return shadowOf(main).getNextStartedActivity();
  }
}
