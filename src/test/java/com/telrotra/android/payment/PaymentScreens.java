package com.telrotra.android.payment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotra.android.AppDriver;
import com.telrotra.android.R;
import com.telrotra.android.TestBackend;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.presentation.payment.PaymentActivity;
import com.telrotra.stub.Account;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the payment tests do as a rider: open the app signed in, reach the payment screen through
 * the drawer, read the message bar, lists and dialogs, and tap in them.
 */
final class PaymentScreens {

  private PaymentScreens() {
  }

  /** The app started for a signed-in rider, on the main screen with the profile loaded. */
  static Activity mainScreen(TestBackend backend, Account account) {
    AppDriver.signedIn(backend, account);
    Activity main = AppDriver.launch();
    TestBackend.idleUntil(() -> new UserPreferencesHelper(main).getUserInfo() != null);
    forgetStarted(main);
    return main;
  }

  /** Taps the drawer item at the position (NavigationPositions order) and starts the screen it opens. */
  static <T extends Activity> ActivityController<T> drawer(Activity main, int position) {
    ViewGroup menu = main.findViewById(R.id.nav_menu);
    menu.getChildAt(position).performClick();
    return start(shadowOf(main).getNextStartedActivity(), null);
  }

  /** The drawer's Payment item, from the main screen. */
  static ActivityController<PaymentActivity> paymentScreen(Activity main) {
    return drawer(main, 2);
  }

  /**
   * Builds the activity the intent names through its whole start; with a caller, as one started
   * for a result by it.
   */
  static <T extends Activity> ActivityController<T> start(Intent intent, Activity caller) {
    if (intent == null) throw new AssertionError("no screen was opened");
    @SuppressWarnings("unchecked")
    Class<T> type = (Class<T>) classOf(intent);
    ActivityController<T> controller = Robolectric.buildActivity(type, intent);
    if (caller != null) shadowOf(controller.get()).setCallingActivity(new ComponentName(caller, caller.getClass()));
    controller.setup();
    idle();
    forgetStarted(controller.get());
    return controller;
  }

  /** Forgets the screens opened so far, so that the next one read is one the test's taps open. */
  static void forgetStarted(Activity activity) {
    while (shadowOf(activity).getNextStartedActivity() != null) {
      // drained
    }
    while (shadowOf(activity).getNextStartedActivityForResult() != null) {
      // drained
    }
  }

  private static Class<?> classOf(Intent intent) {
    try {
      return Class.forName(intent.getComponent().getClassName());
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  /** Types the text into the field one key at a time, as a user does. */
  static void type(Activity activity, int fieldId, String text) {
    EditText field = activity.findViewById(fieldId);
    field.requestFocus();
    for (char c : text.toCharArray()) field.getText().append(c);
    idle();
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The text of the activity's message bar while it shows, else null. */
  static String message(Activity activity) {
    idle();
    ViewGroup bar = activity.findViewById(R.id.warning_layout);
    if (bar == null || bar.getVisibility() != View.VISIBLE) return null;
    return ((TextView) bar.getChildAt(0)).getText().toString();
  }

  /** Waits for the message bar to show and gives its text. */
  static String awaitMessage(Activity activity) {
    TestBackend.idleUntil(() -> message(activity) != null);
    return message(activity);
  }

  static void hideMessage(Activity activity) {
    View bar = activity.findViewById(R.id.warning_layout);
    if (bar != null) bar.setVisibility(View.GONE);
  }

  /** The texts of each row of a list, rows laid out. */
  static List<String> rows(RecyclerView list) {
    list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
    list.layout(0, 0, 720, 4000);
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) rows.add(texts(list.getChildAt(i)));
    return rows;
  }

  /** The row of a list whose texts contain the given text. */
  static View row(RecyclerView list, String text) {
    rows(list);
    for (int i = 0; i < list.getChildCount(); i++) {
      if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
    }
    throw new AssertionError("no row with " + text + " in " + rows(list));
  }

  /** All visible texts under a view, joined by " | ". */
  static String texts(View view) {
    StringBuilder out = new StringBuilder();
    collect(view, out);
    return out.toString();
  }

  private static void collect(View view, StringBuilder out) {
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      if (out.length() > 0) out.append(" | ");
      out.append(((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }
  }

  /** The dialog shown last, if it is still showing. */
  static Dialog dialog() {
    idle();
    Dialog dialog = ShadowDialog.getLatestDialog();
    return dialog != null && dialog.isShowing() ? dialog : null;
  }

  /** Taps the positive button of the alert dialog shown last. */
  static void confirm() {
    ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
  }
}
