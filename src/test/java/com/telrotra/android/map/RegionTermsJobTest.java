/*
 * Runs the app in Robolectric against a stub backend to check how it handles a region's terms. In
 * each test the city is seeded, a rider is signed in with no terms agreed, and the device stands
 * inside the city. Launching the app then leads the main screen to open the terms screen for that
 * region. The first test accepts and checks the stored agreement and the walkthrough that follows.
 * The second declines and checks the blocking card. The third checks the language choice on an
 * Italian phone.
 */
package com.telrotra.android.map;

import static com.telrotra.android.AppDriver.text;
import static com.telrotra.android.map.MapWorld.awaitScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.telrotra.android.AppDriver;
import com.telrotra.android.R;
import com.telrotra.android.TestBackend;
import com.telrotra.android.presentation.info.InfoActivity;
import com.telrotra.android.presentation.settings.WebTermsActivity;
import com.telrotra.stub.Account;
import com.telrotra.stub.Fleet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A rider whose location lies in a region whose terms they have not accepted is shown those
 * terms; accepting them records the acceptance and the walkthrough follows, refusing blocks the map
 * with the terms card, whose button shows the terms again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RegionTermsJobTest {

  @Rule public final TestBackend backend = new TestBackend();

  @Test public void acceptingTheRegionTermsRecordsThemAndOpensTheWalkthrough() {
    MapWorld.seedCity(backend);
    Account rider = MapWorld.rider(backend);
    MapWorld.deviceAt(MapWorld.LAT, MapWorld.LON);
    Activity main = AppDriver.launch();

    Intent termsIntent = awaitScreen(main, WebTermsActivity.class);
    // No language qualifier is set, so the device locale is English and the English terms are
    // chosen.
    assertEquals("terms-mi-en", termsIntent.getStringExtra("termsId"));
    WebTermsActivity terms = AppDriver.start(termsIntent);
    assertEquals("https://terms.example/mi/en", shadowOf((android.webkit.WebView) terms.findViewById(R.id.web_view)).getLastLoadedUrl());
    terms.findViewById(R.id.btn_accept).performClick();
    // Accepting records the agreement with the backend before the screen finishes, so the test
    // waits for finishing before checking the fleet.
    TestBackend.idleUntil(terms::isFinishing);

    assertEquals(Activity.RESULT_OK, shadowOf(terms).getResultCode());
    Fleet fleet = backend.server().state().fleet;
    // Only the terms that were shown count as agreed; the Italian version of the same region stays
    // unaccepted.
    assertTrue(fleet.hasAgreed(rider.id(), fleet.region("milano").terms("en")));
    assertFalse(fleet.hasAgreed(rider.id(), fleet.region("milano").terms("it")));

    // Robolectric does not hand a finished activity's result back to its caller, so the test
    // passes it to the main screen by hand.
    shadowOf(main).receiveResult(termsIntent, shadowOf(terms).getResultCode(), shadowOf(terms).getResultIntent());
    Intent walkthrough = awaitScreen(main, InfoActivity.class);
    // The extra defaults to true here, so passing means the app sent scan_id explicitly as false.
    assertFalse(walkthrough.getBooleanExtra("scan_id", true));
  }

  @Test public void refusingTheTermsBlocksTheMapUntilTheyAreShownAgain() {
    MapWorld.seedCity(backend);
    MapWorld.rider(backend);
    MapWorld.deviceAt(MapWorld.LAT, MapWorld.LON);
    Activity main = AppDriver.launch();

    Intent termsIntent = awaitScreen(main, WebTermsActivity.class);
    WebTermsActivity terms = AppDriver.start(termsIntent);
    terms.findViewById(R.id.btn_decline).performClick();
    // Declining gives the main screen a result it turns into the blurred map with the terms card.
    shadowOf(main).receiveResult(termsIntent, shadowOf(terms).getResultCode(), shadowOf(terms).getResultIntent());
    MapWorld.settle(() -> main.findViewById(R.id.map_blurred_layout).isShown());

    assertEquals(main.getString(R.string.no_terms_error), text(main, R.id.txt_blur_view));
    assertEquals(main.getString(R.string.view_terms), text(main, R.id.btn_handle_error));
    main.findViewById(R.id.btn_handle_error).performClick();
    // The card's button opens the same English terms again.
    assertEquals("terms-mi-en", awaitScreen(main, WebTermsActivity.class).getStringExtra("termsId"));
  }

  /**
   * The it qualifier makes the device locale Italian, so the Italian terms id and its URL travel
   * in the intent.
   */
  @Test @Config(qualifiers = "it-w360dp-h640dp-xhdpi")
  public void aPhoneInItalianIsShownTheItalianTermsOfTheRegion() {
    MapWorld.seedCity(backend);
    MapWorld.rider(backend);
    MapWorld.deviceAt(MapWorld.LAT, MapWorld.LON);
    Activity main = AppDriver.launch();

    Intent termsIntent = awaitScreen(main, WebTermsActivity.class);
    assertEquals("terms-mi-it", termsIntent.getStringExtra("termsId"));
    assertEquals("https://terms.example/mi/it", termsIntent.getStringExtra("termsUrl"));
  }
}
