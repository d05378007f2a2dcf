package com.telrotra.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.stub.Account;
import com.telrotra.stub.TokenStore;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app as a user does: from the launcher activity, then each screen the previous one
 * started, tapping and reading what they show. Shared by the job tests and the start command.
 */
public final class AppDriver {

  private AppDriver() {
  }

  public static Context app() {
    return RuntimeEnvironment.getApplication();
  }

  /**
   * A rider who signed in on an earlier run: the app keeps the access and refresh tokens the
   * backend gave at log-in, as LoginPresenter stores them.
   */
  public static void signedIn(TestBackend backend, Account account) {
    TokenStore.Pair tokens = backend.server().state().tokens.issue(account.id());
    UserPreferencesHelper preferences = new UserPreferencesHelper(app());
    preferences.saveAccessToken(tokens.access);
    preferences.saveRefreshToken(tokens.refresh);
  }

  /**
   * Starts the manifest's launcher activity and follows the screens that hand over at once (the
   * splash) to the first one that stays.
   */
  public static Activity launch() {
    enableClicks();
    Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    if (intent == null) throw new AssertionError("no LAUNCHER activity in the manifest");
    Activity activity = start(intent);
    for (int hops = 0; activity.isFinishing() && hops < 5; hops++) {
      Intent next = shadowOf(activity).getNextStartedActivity();
      if (next == null) break;
      activity = start(next);
    }
    return activity;
  }

  /**
   * ButterKnife's click listeners let one click through, then ignore clicks until the main looper
   * runs the re-enable they post. A test that ends right after a click leaves them ignoring clicks
   * for the tests after it (the looper is reset in between), so each launch starts with clicks
   * enabled, as a fresh app does.
   */
  private static void enableClicks() {
    try {
      java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
      enabled.setAccessible(true);
      enabled.setBoolean(null, true);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  /**
   * Builds the activity the intent names through its whole start (create, start, resume, visible).
   */
  public static <T extends Activity> T start(Intent intent) {
    T activity = AppDriver.<T>build(intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  /**
   * The controller of the activity the intent names, not started yet.
   */
  @SuppressWarnings("unchecked")
  public static <T extends Activity> ActivityController<T> build(Intent intent) {
    try {
      Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
      return Robolectric.buildActivity(type, intent);
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  /**
   * Starts the screen that the given one opened last, failing when it opened none.
   */
  public static <T extends Activity> T next(Activity from) {
    Intent intent = shadowOf(from).getNextStartedActivity();
    if (intent == null) throw new AssertionError(from.getClass().getSimpleName() + " opened no screen");
    return start(intent);
  }

  /**
   * The screen of this class (or intent action) among those opened since last asked, passing over
   * the others opened meanwhile (the map opens info screens, for one); null when there is none.
   */
  public static Intent opened(Activity from, String screen) {
    for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
      if (screen.equals(intent.getAction())
          || intent.getComponent() != null && screen.equals(intent.getComponent().getClassName())) {
        return intent;
      }
    }
    return null;
  }

  /**
   * Waits with the given wait (the test's own, with its pace of the main looper's clock) until the
   * activity opened a screen of this class (or intent action), and gives its intent.
   */
  public static Intent awaitOpened(Activity from, String screen, Consumer<BooleanSupplier> wait) {
    Intent[] found = new Intent[1];
    wait.accept(() -> (found[0] = opened(from, screen)) != null);
    return found[0];
  }

  /**
   * Forgets the screens opened so far, so that the next one read is one the test's taps open.
   */
  public static void forgetStarted(Activity activity) {
    while (shadowOf(activity).getNextStartedActivity() != null) {
      // dropped
    }
    while (shadowOf(activity).getNextStartedActivityForResult() != null) {
      // dropped
    }
  }

  /**
   * The rider has allowed the app their location and the device's position is there.
   */
  public static void deviceAt(double lat, double lon) {
    shadowOf((Application) app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION);
    LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
    shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    Location location = new Location(LocationManager.GPS_PROVIDER);
    location.setLatitude(lat);
    location.setLongitude(lon);
    location.setAccuracy(5);
    location.setTime(System.currentTimeMillis());
    location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
    shadowOf(manager).simulateLocation(location);
  }

  /**
   * Clicks the view (or the row, card etc. around it that takes the click) and runs what it posted.
   */
  public static void click(View view) {
    View target = view;
    while (!target.hasOnClickListeners() && !target.isClickable() && target.getParent() instanceof View) {
      target = (View) target.getParent();
    }
    target.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * The first shown view under the root whose text is exactly this, or null.
   */
  public static TextView withText(View root, String text) {
    if (root.getVisibility() != View.VISIBLE) return null;
    if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
    if (root instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) root;
      for (int i = 0; i < group.getChildCount(); i++) {
        TextView found = withText(group.getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  /**
   * The text of the activity's view with this id.
   */
  public static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /**
   * The dialog shown last, while it shows; else null.
   */
  public static Dialog dialog() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    return dialog != null && dialog.isShowing() ? dialog : null;
  }

  /**
   * The text of the activity's message bar while it shows, else null.
   */
  public static String message(Activity activity) {
    ViewGroup bar = activity.findViewById(R.id.warning_layout);
    if (bar == null || bar.getVisibility() != View.VISIBLE) return null;
    return ((TextView) bar.getChildAt(0)).getText().toString();
  }

  /**
   * Waits for the activity's message bar to show and gives its text.
   */
  public static String awaitMessage(Activity activity) {
    TestBackend.idleUntil(() -> message(activity) != null);
    return message(activity);
  }

  /** The JSON rows of a table of Mixpanel's database on the phone, oldest first. */
  public static List<String> mixpanelRows(String table) {
    List<String> rows = new ArrayList<>();
    File file = app().getDatabasePath("mixpanel");
    if (!file.exists()) return rows;
    try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
         Cursor cursor = db.rawQuery("SELECT data FROM " + table + " ORDER BY created_at", null)) {
      while (cursor.moveToNext()) rows.add(cursor.getString(0));
    } catch (RuntimeException e) {
      // Not written yet: read again later.
    }
    return rows;
  }

  /** Waits until Mixpanel has queued an event of this name. */
  public static void awaitMixpanelEvent(String name) {
    TestBackend.idleUntil(() -> mixpanelRows("events").stream().anyMatch(row -> row.contains("\"event\":\"" + name + "\"")),
        Duration.ofMillis(20), 10_000);
  }
}
