/*
 * Drives the app from its launch, against the test backend rule, to check the shell around the
 * map: the help sheet's city rules, the forced update screen, incoming push messages, links into
 * the app, the in-app web view, and losing and regaining the connection. Most tests sign a rider
 * in and open the main screen first. They then act through clicks, started intents or direct
 * service calls, and assert on the screens, notifications or backend request log that follow. The
 * helpers build link intents aimed at MainActivity, wait for a started screen, and feed push data
 * straight into the messaging service. A fake main-frame request lets the web view client be
 * called by hand.
 */
package com.telrotra.android.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.telrotra.android.AppDriver;
import com.telrotra.android.R;
import com.telrotra.android.TelrotraFCMService;
import com.telrotra.android.TestBackend;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.presentation.AgentWebViewActivity;
import com.telrotra.android.presentation.lock.HowToUnlockActivity;
import com.telrotra.android.presentation.main.MainActivity;
import com.telrotra.android.presentation.main.UpdateActivity;
import com.telrotra.android.presentation.moto.FreeRideActivity;
import com.telrotra.android.presentation.moto.MotoQRCodeActivity;
import com.telrotra.android.presentation.payment.PaymentActivity;
import com.telrotra.android.presentation.registration.RegisterActivity;
import com.telrotra.android.presentation.rules.RulesActivity;
import com.telrotra.android.presentation.settings.SettingsActivity;
import com.telrotra.android.presentation.settings.SupportActivity;
import com.telrotra.android.presentation.subscription.SubscriptionActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * City rules, the update screen, push messages, links into the app, the in-app
 * web view and the connection dropping, each from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppShellTest {

  /**
   * Notifications the messaging service shows itself are looked up under this id with a null tag;
   * the third push test expects nothing under it when another handler shows the message.
   */
  private static final int PUSH_NOTIFICATION_ID = 13061990;

  /**
   * JUnit makes a new test object per test, so each test gets a new backend; tests read its server
   * state and its request log through logged.
   */
  @Rule public final TestBackend backend = new TestBackend();

  /** A link into the app, as a browser or another app hands it over. */
  private static Intent link(String key) {
    // The key becomes the path of the link, so a key like startRide?code=TR5101 keeps its query
    // through Uri.parse. Naming MainActivity as the class makes the intent start that screen
    // directly.
    return new Intent(Intent.ACTION_VIEW, Uri.parse("telrotra://app/" + key))
        .setClassName(AppDriver.app(), MainActivity.class.getName());
  }

  /** Waits until the activity (or what it started) opened a screen of this class. */
  private static Intent waitOpened(Activity activity, Class<?> screen) {
    // Passes Rider::until as the waiting step and returns the intent that started the screen,
    // which callers assert is non-null.
    return AppDriver.awaitOpened(activity, screen.getName(), Rider::until);
  }

  private static NotificationManager notifications() {
    return (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);
  }

  /** A push message arriving: the messaging service gets it. */
  private static void push(String... data) {
    RemoteMessage.Builder message = new RemoteMessage.Builder("rider@fcm.googleapis.com");
    // Arguments are read as key, value pairs: push("title", "Top up", "body", "Get 20% more") adds
    // title=Top up and body=Get 20% more. The count must be even, or data[i + 1] throws
    // ArrayIndexOutOfBoundsException.
    for (int i = 0; i < data.length; i += 2) message.addData(data[i], data[i + 1]);
    // Robolectric builds and creates a service instance, then onMessageReceived is called on it
    // directly with the built message.
    Robolectric.buildService(TelrotraFCMService.class).create().get().onMessageReceived(message.build());
  }

  @Test
  public void j75_cityRulesFromTheHelpSheet() {
    // No deviceAt call is made here, so the driver's starting position applies, and that yields
    // the Milan rules; the next test moves the device to Torino for the opposite case.
    Rider.signedIn(backend);
    Activity main = Rider.mainScreen(backend);
    // An up-to-date app is not sent to the update screen.
    assertNull(AppDriver.opened(main, UpdateActivity.class.getName()));

    AppDriver.click(main.findViewById(R.id.help_button));
    // The help sheet is a dialog, so its views are found through ShadowDialog's latest dialog, not
    // through the activity.
    TextView rules = ShadowDialog.getLatestDialog().findViewById(R.id.rules_text);
    assertEquals("Milan rules", rules.getText().toString());
    AppDriver.click(rules);
    // next returns the screen the click started, here the rules screen, whose title must repeat
    // the dialog's label.
    Activity screen = AppDriver.next(main);
    assertEquals("Milan rules", ((TextView) screen.findViewById(R.id.title_text)).getText().toString());
    assertTrue(Rider.shows(screen, "Parking"));
    assertTrue(Rider.shows(screen, "\u2022  Park on the pavement edge, never on the square"));
    assertTrue(Rider.shows(screen, "\u2022  No riding in the Galleria"));
  }

  @Test
  public void helpSheetOffersNoRulesWhereTheCityHasNone() {
    Rider.signedIn(backend);
    // Torino has no rules on the backend, so the rules entry is GONE and takes no space, while the
    // report entry stays visible.
    AppDriver.deviceAt(45.0703, 7.6869);
    Activity main = Rider.mainScreen(backend);
    AppDriver.click(main.findViewById(R.id.help_button));
    Dialog sheet = ShadowDialog.getLatestDialog();
    assertEquals(View.GONE, sheet.findViewById(R.id.rules_text).getVisibility());
    assertEquals(View.VISIBLE, sheet.findViewById(R.id.report_problem_text).getVisibility());
  }

  @Test
  public void j80_anOutdatedAppIsSentToTheStore() {
    Rider.signedIn(backend);
    // The web view test shows the app sending version 2.8.0, so a minimum of 3.0.0 is above it and
    // the main screen hands over to the update screen.
    backend.server().state().minAppVersion = "3.0.0";
    Activity main = Rider.mainScreen(backend);
    // Starting the intent the main screen fired gives the update screen itself, so its buttons can
    // be pressed.
    UpdateActivity screen = AppDriver.start(waitOpened(main, UpdateActivity.class));

    // Back does not leave it; the button opens the store's page of the app.
    screen.onBackPressed();
    assertFalse(screen.isFinishing());
    AppDriver.click(screen.findViewById(R.id.btn_action));
    // No store app is installed yet, so the button's view intent carries the web address of the
    // app's page.
    Intent store = Rider.nextIntent(screen);
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals("https://play.google.com/store/apps/details?id=com.telrotra.android", store.getDataString());

    // With the store app on the phone, the store app is asked instead.
    PackageInfo storeApp = new PackageInfo();
    storeApp.packageName = "com.android.vending";
    // Registering a package under the store's name with the package manager shadow is enough for
    // the same button to switch to the market scheme.
    shadowOf(AppDriver.app().getPackageManager()).installPackage(storeApp);
    AppDriver.click(screen.findViewById(R.id.btn_action));
    assertEquals("market://details?id=com.telrotra.android", Rider.nextIntent(screen).getDataString());
  }

  @Test
  public void j81_pushWithALinkOpensTheLinkedScreen() {
    Rider.signedIn(backend);
    AppDriver.forgetStarted(Rider.mainScreen(backend));
    // The data key names the rules and the deeplink key carries the link; the next test's push has
    // no data key and its tap goes through the start screen instead.
    push("title", "New rules in Milano", "body", "Read them before your next ride",
        "data", "rules", "deeplink", "telrotra://app/rules");

    Notification shown = shadowOf(notifications()).getNotification(null, PUSH_NOTIFICATION_ID);
    // The notification's title and text come from the push's title and body; the channel's display
    // name is read through the channel id the notification carries.
    assertEquals("New rules in Milano", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    assertEquals("Read them before your next ride", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    assertEquals("Telrotra Promotions", notifications().getNotificationChannel(shown.getChannelId()).getName().toString());

    // Tapping it goes through the forwarding screen to the map, which opens the rules.
    Activity forward = AppDriver.start(shadowOf(shown.contentIntent).getSavedIntent());
    assertTrue(forward.isFinishing());
    // The main screen is what the forwarding screen started; waitOpened then follows it to the
    // rules screen.
    Activity main = AppDriver.next(forward);
    assertNotNull(waitOpened(main, RulesActivity.class));
  }

  @Test
  public void j81_pushWithoutDataOpensTheAppAndThenItsLink() {
    Rider.signedIn(backend);
    // Without a data key the tap intent carries the link as a deeplink extra rather than in its
    // data, and the main screen reads it after the start screen.
    push("title", "Top up", "body", "Get 20% more", "deeplink", "telrotra://app/payment");

    Notification shown = shadowOf(notifications()).getNotification(null, PUSH_NOTIFICATION_ID);
    Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
    assertEquals("telrotra://app/payment", tap.getStringExtra("deeplink"));
    Activity splash = AppDriver.start(tap);
    Activity main = AppDriver.next(splash);
    // The start screen hands over to MainActivity first, and the payment screen opens from there.
    assertTrue(main instanceof MainActivity);
    assertNotNull(waitOpened(main, PaymentActivity.class));
  }

  @Test
  public void j81_mixpanelPushIsShownByMixpanel() {
    Rider.signedIn(backend);
    // Keys with the mp_ prefix belong to another handler: nothing appears under the service's own
    // id, yet the first posted notification holds mp_message as its text.
    push("mp_message", "Ride free this Sunday", "mp_title", "Telrotra");

    assertNull(shadowOf(notifications()).getNotification(null, PUSH_NOTIFICATION_ID));
    Notification shown = shadowOf(notifications()).getAllNotifications().get(0);
    assertEquals("Ride free this Sunday", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
  }

  @Test
  public void j82_linksOpenTheirScreensForASignedInRider() {
    Rider.signedIn(backend);
    AppDriver.forgetStarted(Rider.mainScreen(backend));
    // LinkedHashMap keeps insertion order, so links run in the order written and a failing assert
    // names its key.
    Map<String, Class<?>> screens = new LinkedHashMap<>();
    screens.put("payment", PaymentActivity.class);
    screens.put("promocode", FreeRideActivity.class);
    screens.put("unlimited", SubscriptionActivity.class);
    screens.put("rules", RulesActivity.class);
    screens.put("faq", SupportActivity.class);
    screens.put("profile", SettingsActivity.class);
    screens.put("cityGuide", AgentWebViewActivity.class);
    // These two wait for the map to be ready: the scanner, and the unlock of the vehicle.
    screens.put("scanQr", MotoQRCodeActivity.class);
    // The start-ride key needs its code query; without one nothing opens, as the test for unknown
    // links checks.
    screens.put("startRide?code=TR5101", HowToUnlockActivity.class);
    for (Map.Entry<String, Class<?>> entry : screens.entrySet()) {
      // Each key starts a new MainActivity from its own link; the screen must open its target and
      // stay alive, unlike the signed-out case where it finishes.
      Activity main = AppDriver.start(link(entry.getKey()));
      assertNotNull(entry.getKey(), waitOpened(main, entry.getValue()));
      assertFalse(main.isFinishing());
    }

    // The launcher's shortcut opens the scanner too.
    Activity main = AppDriver.start(new Intent("qr_code_shortcut").setClassName(AppDriver.app(), MainActivity.class.getName()));
    assertNotNull(waitOpened(main, MotoQRCodeActivity.class));
  }

  @Test
  public void j82_aLinkSendsSomeoneNewToSignUp() {
    // No rider is signed in, so the main screen finishes and opens registration instead of the
    // passes.
    Activity main = AppDriver.start(link("unlimited"));
    assertTrue(main.isFinishing());
    assertNotNull(AppDriver.opened(main, RegisterActivity.class.getName()));

    Activity shortcut = AppDriver.start(new Intent("qr_code_shortcut").setClassName(AppDriver.app(), MainActivity.class.getName()));
    assertTrue(shortcut.isFinishing());
    assertNotNull(AppDriver.opened(shortcut, RegisterActivity.class.getName()));
  }

  @Test
  public void linksWithoutAKnownScreenOpenNothing() {
    Rider.signedIn(backend);
    AppDriver.forgetStarted(Rider.mainScreen(backend));
    // startRide lacks its code, startRide?vehicle=TR5101 uses the wrong query key, wallet is
    // unknown, and Rules differs from rules only by case, so none of them maps to a screen.
    for (String key : new String[] {"startRide", "startRide?vehicle=TR5101", "wallet", "Rules"}) {
      Activity main = AppDriver.start(link(key));
      // There is no screen to wait for, so the app is given settling time and then every intent
      // the main screen started is drained.
      Rider.settle(500);
      for (Intent intent; (intent = shadowOf(main).getNextStartedActivity()) != null; ) {
        String screen = intent.getComponent().getShortClassName();
        // An InfoActivity may still start; any other screen fails the test, with the key and the
        // screen's short name in the message.
        assertTrue(key + " opened " + screen, screen.endsWith(".InfoActivity"));
      }
    }
  }

  @Test
  public void j84_webViewLoadsItsPageWithTheRidersSession() {
    Activity hub = Rider.tapGuideCard(backend);
    // The guide card's tap starts the web view screen, which is read as the hub's next screen.
    AgentWebViewActivity screen = AppDriver.next(hub);

    // The web view is taken as content_layout's first child, so a layout that puts another view
    // first breaks this cast.
    WebView web = (WebView) ((ViewGroup) screen.findViewById(R.id.content_layout)).getChildAt(0);
    assertEquals(Rider.GUIDE, shadowOf(web).getLastLoadedUrl());
    Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
    // The access token header must equal the one stored in the rider's preferences, and
    // app_version must be the app's version, 2.8.0.
    assertEquals(new UserPreferencesHelper(AppDriver.app()).getAccessToken(), headers.get("x-access-token"));
    assertEquals("2.8.0", headers.get("app_version"));

    // The page's own "close" address closes the screen; other addresses don't.
    shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("https://guide.example/milano/parking"));
    assertFalse(screen.isFinishing());
    shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("https://telrotra.com/close-webview"));
    assertTrue(screen.isFinishing());
  }

  @Test
  public void j85_offlineShowsOnTheMapAndTheConfigIsFetchedAgainOnReturn() {
    Rider.signedIn(backend);
    Activity main = Rider.mainScreen(backend);
    ConnectivityManager manager = (ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
    // Config requests are counted before the drop, so the later wait looks for one more fetch
    // rather than the first one.
    long configs = backend.logged("GET /config");

    // Every callback registered with the connectivity manager shadow is told the network is lost,
    // with the current active network as its argument.
    for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
      callback.onLost(manager.getActiveNetwork());
    }
    // The views are read only after the test settles, so the banner text and the blurred map cover
    // have time to appear.
    Rider.settle(200);
    assertEquals("No internet connection", ((TextView) main.findViewById(R.id.txt_blur_view)).getText().toString());
    assertEquals(View.VISIBLE, main.findViewById(R.id.map_blurred_layout).getVisibility());

    for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
      callback.onAvailable(manager.getActiveNetwork());
    }
    // Regaining the network must trigger a new config fetch; until polls the backend log until the
    // count passes the one taken before the drop.
    Rider.until(() -> backend.logged("GET /config") > configs);
    Rider.settle(200);
    assertEquals(View.GONE, main.findViewById(R.id.map_blurred_layout).getVisibility());
  }

  /**
   * The fake request is a main-frame GET with a gesture, no redirect and empty headers, so only
   * the URL differs between the two shouldOverrideUrlLoading calls.
   */
  private static WebResourceRequest request(String url) {
    return new WebResourceRequest() {
      @Override public Uri getUrl() {
        return Uri.parse(url);
      }

      @Override public boolean isForMainFrame() {
        return true;
      }

      @Override public boolean isRedirect() {
        return false;
      }

      @Override public boolean hasGesture() {
        return true;
      }

      @Override public String getMethod() {
        return "GET";
      }

      @Override public Map<String, String> getRequestHeaders() {
        return new LinkedHashMap<>();
      }
    };
  }
}
