package com.telrotra.android.payment;

import static org.junit.Assert.assertTrue;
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
import com.telrotra.stub.Payments;
import com.stripe.android.model.SetupIntent;
import com.stripe.android.model.Token;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.robolectric.android.controller.ActivityController;

/**
 * What the payment tests share: the stub backend with the demo packages and promo codes, the rider
 * Ann, and what they do as her: open the app signed in, reach the payment screen through the
 * drawer, read the message bar, lists and dialogs, and tap in them.
 */
public abstract class PaymentScreens {

  @Rule public final TestBackend backend = new TestBackend();

  Payments payments;
  Account ann;

  @Before
  public void seed() {
    payments = backend.server().state().payments;
    payments.seedDemo();
    ann = backend.server().seedUser("ann@example.com", "pw-123456", "+393330000001", "Ann", "Rider");
  }

  /** The app started for a signed-in rider, on the main screen with the profile loaded. */
  static Activity mainScreen(TestBackend backend, Account account) {
    AppDriver.signedIn(backend, account);
    Activity main = AppDriver.launch();
    TestBackend.idleUntil(() -> new UserPreferencesHelper(main).getUserInfo() != null);
    AppDriver.forgetStarted(main);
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
    ActivityController<T> controller = AppDriver.build(intent);
    if (caller != null) shadowOf(controller.get()).setCallingActivity(new ComponentName(caller, caller.getClass()));
    controller.setup();
    idle();
    AppDriver.forgetStarted(controller.get());
    return controller;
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
    return AppDriver.dialog();
  }

  /** Taps the positive button of the alert dialog shown last. */
  static void confirm() {
    ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
  }

  /** A card token as the card service's SDK gives it for a card of the given funding. */
  static Token token(String id, String funding) throws Exception {
    return Token.fromJson(new JSONObject("{\"id\":\"" + id + "\",\"object\":\"token\",\"type\":\"card\","
        + "\"created\":1600000000,\"livemode\":false,\"used\":false,\"card\":{\"id\":\"card_1\",\"object\":\"card\","
        + "\"brand\":\"Visa\",\"last4\":\"4242\",\"exp_month\":12,\"exp_year\":2030,\"funding\":\"" + funding + "\"}}"));
  }

  /** What the card service's SDK reports once the rider confirmed the setup of the payment method. */
  static SetupIntent succeededSetup(String paymentMethod) throws Exception {
    return SetupIntent.fromJson(new JSONObject("{\"id\":\"seti_1\",\"object\":\"setup_intent\","
        + "\"payment_method\":\"" + paymentMethod + "\",\"status\":\"succeeded\"}"));
  }

  String log() {
    return String.join("\n", backend.server().state().log.lines());
  }

  /** The payment method of the card setup the backend opened last. */
  String lastSetupPaymentMethod() {
    String log = log();
    int at = log.lastIndexOf("card setup ");
    assertTrue("no card setup in the log", at >= 0);
    return log.substring(at + "card setup ".length()).split("[\\s]")[0];
  }
}
