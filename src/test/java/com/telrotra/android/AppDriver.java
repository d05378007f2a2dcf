package com.telrotra.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.stub.Account;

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
   * A rider who signed in on an earlier run: the app keeps the access token the backend gave at
   * log-in, as LoginPresenter stores it.
   */
  public static void signedIn(TestBackend backend, Account account) {
    String token = backend.server().state().tokens.issue(account.id()).access;
    new UserPreferencesHelper(app()).saveAccessToken(token);
  }

  /**
   * Starts the manifest's launcher activity and follows the screens that hand over at once (the
   * splash) to the first one that stays.
   */
  public static Activity launch() {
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
