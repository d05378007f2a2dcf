package com.telrotra.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.stub.Account;
import com.telrotra.stub.TokenStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app as a user does: from the launcher activity, then each screen the previous one
 * started. Shared by the job tests and the start command.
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
  @SuppressWarnings("unchecked")
  public static <T extends Activity> T start(Intent intent) {
    try {
      Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
      T activity = Robolectric.buildActivity(type, intent).setup().get();
      shadowOf(Looper.getMainLooper()).idle();
      return activity;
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
}
