package com.telrotra.android.registration;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.telrotra.android.AppDriver;
import com.telrotra.android.R;
import com.telrotra.android.TestBackend;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.presentation.registration.RegisterActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Runs the app from its launcher activity as a user does, keeping every screen it opens so that
 * screens which finished are taken through destroy, as Android does (their observers, such as the
 * session observer of BaseActivity, stop then). On the registration screen it types into the
 * fields of the page shown, taps the toolbar's Next and reads the message bar.
 */
public final class RegisterDriver {

  public static final String EMAIL = "held@example.com";
  public static final String PASSWORD = "right-password";
  public static final String PHONE = "+393331234567";

  private final TestBackend backend;
  private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
  public RegisterActivity register;

  public RegisterDriver(TestBackend backend) {
    this.backend = backend;
  }

  public static UserPreferencesHelper prefs() {
    return new UserPreferencesHelper(AppDriver.app());
  }

  /**
   * The launcher activity, then the screens it hands over to at once (the splash), to the first
   * that stays.
   */
  public Activity launch() {
    Intent intent = AppDriver.app().getPackageManager().getLaunchIntentForPackage(AppDriver.app().getPackageName());
    Activity activity = start(intent);
    while (activity.isFinishing()) activity = next(activity);
    return activity;
  }

  /**
   * Launches and expects the registration screen.
   */
  public RegisterActivity launchRegister() {
    return (RegisterActivity) launch();
  }

  public <T extends Activity> T start(Intent intent) {
    ActivityController<T> controller = AppDriver.<T>build(intent).setup();
    screens.add(controller);
    shadowOf(Looper.getMainLooper()).idle();
    T activity = controller.get();
    if (activity instanceof RegisterActivity) register = (RegisterActivity) activity;
    return activity;
  }

  /**
   * The screen the given one opened last; screens that finished are destroyed first.
   */
  public <T extends Activity> T next(Activity from) {
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertNotNull(from.getClass().getSimpleName() + " opened no screen", intent);
    destroyFinished();
    return start(intent);
  }

  /**
   * The last request of the registration screen to open the given activity for a result.
   */
  public ShadowActivity.IntentForResult openedForResult(String activityClass) {
    ShadowActivity.IntentForResult request;
    do {
      request = shadowOf(register).getNextStartedActivityForResult();
      assertNotNull(activityClass + " was not opened", request);
    } while (!request.intent.getComponent().getClassName().equals(activityClass));
    return request;
  }

  public void destroyFinished() {
    for (ActivityController<? extends Activity> controller : new ArrayList<>(screens)) {
      if (controller.get().isFinishing()) {
        controller.pause().stop().destroy();
        screens.remove(controller);
      }
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * The user leaves the app and comes back to the screen: stop, then start and resume again.
   */
  public void leaveAndReturn(Activity activity) {
    for (ActivityController<? extends Activity> controller : screens) {
      if (controller.get() == activity) {
        controller.pause().stop();
        controller.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return;
      }
    }
    throw new AssertionError("not a screen of this run");
  }

  // The registration pager

  public int page() {
    return ((ViewPager) register.findViewById(R.id.view_pager)).getCurrentItem();
  }

  private View pageView() {
    return register.getNavController().getRegisteredFragment(page()).getView();
  }

  public <V extends View> V find(int id) {
    V view = pageView().findViewById(id);
    assertNotNull("no such view on page " + page(), view);
    return view;
  }

  public void click(int id) {
    find(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  public void type(int id, String text) {
    ((EditText) find(id)).setText(text);
    shadowOf(Looper.getMainLooper()).idle();
  }

  public boolean nextShown() {
    return register.getBtnNext() != null && register.getBtnNext().isVisible();
  }

  public boolean nextEnabled() {
    return register.getBtnNext().getActionView().isActivated();
  }

  public void tapNext() {
    register.getBtnNext().getActionView().performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  public void awaitPage(int page) {
    TestBackend.idleUntil(() -> page() == page);
  }

  /**
   * The text of the message bar, or null while it is hidden.
   */
  public String message() {
    return AppDriver.message(register);
  }

  public String awaitMessage() {
    return AppDriver.awaitMessage(register);
  }

  public void awaitFinished(Activity activity) {
    TestBackend.idleUntil(activity::isFinishing);
  }

  // What the backend sent, as the user reads it

  /**
   * The four-digit code of the last text message to the phone.
   */
  public String textedCode(String phone) {
    TestBackend.idleUntil(() -> backend.server().state().sms.lastMessageTo(phone) != null);
    String sms = backend.server().state().sms.lastMessageTo(phone);
    return sms.substring(sms.length() - 4);
  }

  // Steps that several jobs start with

  /**
   * Welcome, "Continue with e-mail", the email and Next: the page the email leads to.
   */
  public void enterEmail(String email) {
    launchRegister();
    click(R.id.btn_email);
    type(R.id.email_field, email);
    tapNext();
    TestBackend.idleUntil(() -> page() != RegisterActivity.PageNumbers.EMAIL);
  }

  /**
   * A held account signs in with email and password and lands on the main screen.
   */
  public Activity logIn(String email, String password) {
    enterEmail(email);
    type(R.id.field_password, password);
    tapNext();
    awaitFinished(register);
    return next(register);
  }

  /**
   * A new user gives email, password and phone (as typed, "+39..." included) and reaches the code
   * page.
   */
  public void signUpToCode(String email, String password, String phone) {
    enterEmail(email);
    type(R.id.field_password, password);
    type(R.id.field_confirm, password);
    tapNext();
    awaitPage(RegisterActivity.PageNumbers.VERIFY_PHONE);
    type(R.id.field_phone, phone);
    tapNext();
    awaitPage(RegisterActivity.PageNumbers.VERIFY_CODE);
  }
}
