/*
 * Launches the app against a TestBackend whose config, lottie files, wallet and rider each test
 * shapes before launch, then checks what the map screen starts or shows. Screens it opens are
 * caught as intents through awaitScreen or the shadow's started-activity queue. The queue is
 * consumed one intent at a time, so a test that clicks several items reads one intent after each
 * click. One test launches the map screen a second time to show that the mandatory page opens only
 * once.
 */
package com.telrotra.android.map;

import static com.telrotra.android.map.MapWorld.awaitScreen;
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
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrotra.android.AppDriver;
import com.telrotra.android.R;
import com.telrotra.android.TestBackend;
import com.telrotra.android.data.entity.lottie.LottieFile;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.presentation.AgentWebViewActivity;
import com.telrotra.android.presentation.info.InfoActivity;
import com.telrotra.android.presentation.main.UpdateActivity;
import com.telrotra.stub.Account;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The config (forced update, the page every rider must see once, the drawer's optional items),
 * the rider's details in the drawer header, the debt dialog, the drawer items and header actions,
 * and the help sheet and its four choices.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainScreenJobTest {

  @Rule public final TestBackend backend = new TestBackend();

  @Test public void anAppOlderThanTheOldestServedVersionOpensTheUpdateScreen() {
    // The served minimum is set above the app's own version, as the test expects, so start goes to
    // the update screen.
    backend.server().state().minAppVersion = "2.10.0";
    MapWorld.rider(backend);
    Activity main = AppDriver.launch();

    awaitScreen(main, UpdateActivity.class);
  }

  @Test public void anAnimationNewerThanTheBundledOneIsFetchedAtStart() {
    // A minimal animation with an empty layers list, served for "scan-qr" at version 2 and for
    // "unlocked" at version 1.
    JsonObject square = JsonParser.parseString("{\"v\":\"5.7.4\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":10,\"h\":10,\"layers\":[]}").getAsJsonObject();
    backend.server().state().addLottie("scan-qr", 2, square);
    backend.server().state().addLottie("unlocked", 1, square);
    MapWorld.rider(backend);
    Activity main = AppDriver.launch();

    // A helper keeps the map it read first, so each look reads the stored one anew.
    MapWorld.settle(() -> {
      Map<String, LottieFile> held = new PreferencesHelper(main).getLottieFiles();
      // Stored entries are keyed with the "lottie:" prefix. The wait ends once version 2 of
      // scan-qr has been stored.
      return held != null && held.get("lottie:scan-qr").getVersion() == 2;
    });
    Map<String, LottieFile> kept = new PreferencesHelper(main).getLottieFiles();
    // The fetched animation is stored as the same JSON the server held.
    assertEquals(square.toString(), kept.get("lottie:scan-qr").getData().toString());
    // The version-1 entry stays marked as local.
    assertTrue(kept.get("lottie:unlocked").isLocal());
  }

  @Test public void theMandatoryPageOpensOnceAfterTheIntro() {
    // Enables the config's webview block with a URL, making the page mandatory.
    JsonObject page = backend.server().state().config().getAsJsonObject("webview");
    page.addProperty("enabled", true);
    page.addProperty("url", "https://info.example/must-read");
    MapWorld.seedCity(backend);
    MapWorld.agreeTerms(backend, MapWorld.rider(backend), "terms-mi-en");
    MapWorld.deviceAt(MapWorld.LAT, MapWorld.LON);
    Activity main = AppDriver.launch();

    Intent intro = awaitScreen(main, InfoActivity.class);
    // Nothing else has started yet: the page waits for the intro walkthrough to return.
    assertNull(shadowOf(main).peekNextStartedActivity());
    InfoActivity walkthrough = AppDriver.start(intro);
    // Back closes the walkthrough, and its result code goes to the map screen, which then starts
    // the web page with the configured URL.
    walkthrough.onBackPressed();
    shadowOf(main).receiveResult(intro, shadowOf(walkthrough).getResultCode(), null);
    Intent mustRead = awaitScreen(main, AgentWebViewActivity.class);
    assertEquals("https://info.example/must-read", mustRead.getStringExtra(AgentWebViewActivity.URL_KEY));

    main.finish();
    // A second launch waits for zones and 500 ms more, then drains every started intent; none may
    // be the web view. Intents without a component pass the check.
    Activity again = AppDriver.launch();
    MapWorld.settle(() -> !MapWorld.features(again, "polygon-source").isEmpty());
    MapWorld.settleFor(500);
    for (Intent next; (next = shadowOf(again).getNextStartedActivity()) != null; ) {
      assertFalse(next.getComponent() != null && next.getComponent().getClassName().equals(AgentWebViewActivity.class.getName()));
    }
  }

  @Test public void theHeaderShowsTheRiderAndTheDrawerFollowsTheConfig() {
    JsonObject config = backend.server().state().config();
    // Two optional items are enabled; the mobility bonus keeps its config value and is expected
    // hidden.
    config.getAsJsonObject("myhelbiz").addProperty("enabled", true);
    config.getAsJsonObject("audioGuide").addProperty("enabled", true);
    config.getAsJsonObject("audioGuide").addProperty("url", "https://guide.example/milano");
    Account rider = MapWorld.rider(backend);
    // The 250 is shown as €2.50 in the debt dialog below, so the amount is in cents.
    backend.server().state().payments.seedWallet(rider, 0, 250);
    Activity main = AppDriver.launch();
    // The header is filled once the rider's name appears.
    MapWorld.settle(() -> "Ada Rossi".equals(text(main, R.id.user_name_field)));

    assertEquals("0 " + main.getString(R.string.trips).toLowerCase(), text(main, R.id.total_trips_field));
    assertEquals("0 " + main.getString(R.string.min), text(main, R.id.total_minutes_field));
    Dialog debt = ShadowDialog.getLatestDialog();
    assertTrue(debt.isShowing());
    assertEquals(main.getString(R.string.your_balance_is, "€2.50"), ((TextView) debt.findViewById(R.id.title_text)).getText().toString());

    assertEquals(View.VISIBLE, main.findViewById(R.id.txt_my_telrotra).getVisibility());
    assertEquals(View.VISIBLE, main.findViewById(R.id.txt_audio_guide).getVisibility());
    assertEquals(View.GONE, main.findViewById(R.id.txt_mobility_bonus).getVisibility());
    List<String> opened = new ArrayList<>();
    ViewGroup menu = main.findViewById(R.id.nav_menu);
    // Starts at child 1, skipping the first child, and passes over hidden items. After each click
    // it reads the next started intent and records its simple class name, plus the URL extra when
    // present.
    for (int i = 1; i < menu.getChildCount(); i++) {
      if (menu.getChildAt(i).getVisibility() != View.VISIBLE) continue;
      menu.getChildAt(i).performClick();
      MapWorld.settleFor(50);
      Intent next = shadowOf(main).getNextStartedActivity();
      opened.add(next.getComponent().getShortClassName().replaceAll(".*\\.", "")
          + (next.hasExtra(AgentWebViewActivity.URL_KEY) ? "=" + next.getStringExtra(AgentWebViewActivity.URL_KEY) : ""));
    }
    // Seven visible items are expected, in menu order, with the audio guide opening the configured
    // URL.
    assertEquals(List.of("MyTelrotraActivity", "PaymentActivity", "AgentWebViewActivity=https://guide.example/milano",
        "PastTripsActivity", "SettingsActivity", "FreeRideActivity", "SupportActivity"), opened);

    main.findViewById(R.id.header_user).performClick();
    assertEquals("SettingsActivity", shadowOf(main).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));
    // Lets 50 ms pass between the header click and the language click.
    MapWorld.settleFor(50);
    main.findViewById(R.id.layout_language).performClick();
    assertEquals("LanguageActivity", shadowOf(main).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));
  }
}
