package com.telrotra.android.registration;

import static com.telrotra.android.registration.RegisterDriver.EMAIL;
import static com.telrotra.android.registration.RegisterDriver.PASSWORD;
import static com.telrotra.android.registration.RegisterDriver.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotra.android.AppDriver;
import com.telrotra.android.R;
import com.telrotra.android.TelrotraApplication;
import com.telrotra.android.TestBackend;
import com.telrotra.android.presentation.main.MainActivity;
import com.telrotra.android.presentation.registration.CountryCodeActivity;
import com.telrotra.android.presentation.registration.RegisterActivity.PageNumbers;
import com.telrotra.stub.Account;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Start, splash routing and sign-up with email, password, phone and texted code, each from the
 * launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

  @Rule public final TestBackend backend = new TestBackend();
  private final RegisterDriver app = new RegisterDriver(backend);

  /** A new user starts on the sign-up screen's welcome page, without Next. */
  @Test
  public void newUserLandsOnWelcome() {
    Activity screen = app.launch();

    assertNotNull(TelrotraApplication.get(AppDriver.app()).getComponent());
    assertEquals("RegisterActivity", screen.getClass().getSimpleName());
    assertEquals(PageNumbers.WELCOME, app.page());
    assertFalse(app.nextShown());
    assertEquals("Continue with e-mail", ((TextView) app.find(R.id.btn_email)).getText().toString());
    assertTrue(backend.server().state().accounts().isEmpty());
  }

  /** A stored token opens the main screen, which reads the rider's profile with it. */
  @Test
  public void storedTokenOpensMainScreen() {
    Account held = backend.server().seedUser(EMAIL, PASSWORD, PHONE, "Held", "Rider");
    AppDriver.signedIn(backend, held);

    Activity screen = app.launch();

    assertTrue(screen instanceof MainActivity);
    TestBackend.idleUntil(() -> EMAIL.equals(RegisterDriver.prefs().getUserEmail()));
  }

  /** The welcome page leads to the social page and, back, to the email page. */
  @Test
  public void welcomeLeadsToSocialAndEmail() {
    app.launchRegister();

    app.click(R.id.btn_social);
    assertEquals(PageNumbers.SOCIAL_LOGIN, app.page());
    app.register.onBackPressed();
    assertEquals(PageNumbers.WELCOME, app.page());
    app.click(R.id.btn_email);
    assertEquals(PageNumbers.EMAIL, app.page());
    assertTrue(app.nextShown());
  }

  /** A new email goes on to the password page; the backend still holds no account. */
  @Test
  public void newEmailGoesToPassword() {
    app.enterEmail("new@example.com");

    assertEquals(PageNumbers.PASSWORD, app.page());
    assertEquals("new@example.com", RegisterDriver.prefs().getRegisterEmail());
    assertNull(backend.server().state().accountByEmail("new@example.com"));
  }

  /** A good password, confirmed, is kept for the sign-up and the phone page opens. */
  @Test
  public void passwordGoesToPhone() {
    app.enterEmail("new@example.com");
    app.type(R.id.field_password, "new-password");
    app.type(R.id.field_confirm, "new-password");
    app.tapNext();

    assertEquals(PageNumbers.VERIFY_PHONE, app.page());
    assertEquals("new-password", RegisterDriver.prefs().getRegisterPassword());
  }

  /**
   * The country picker gives the calling code, the number is typed without it, and the
   * backend makes the account and texts a code to the whole number.
   */
  @Test
  public void phoneWithPickedCountryCreatesTheAccount() {
    app.enterEmail("new@example.com");
    app.type(R.id.field_password, "new-password");
    app.type(R.id.field_confirm, "new-password");
    app.tapNext();
    app.click(R.id.layout_country);

    ShadowActivity.IntentForResult request = app.openedForResult(CountryCodeActivity.class.getName());
    CountryCodeActivity picker = app.start(request.intent);
    ((TextView) picker.findViewById(R.id.simple_search_view)).setText("Ital");
    RecyclerView list = picker.findViewById(R.id.country_code_picker);
    TestBackend.idleUntil(() -> list.getChildCount() == 1);
    list.getChildAt(0).performClick();
    assertTrue(picker.isFinishing());
    shadowOf(app.register).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

    assertEquals("+39", ((TextView) app.find(R.id.txt_country_code)).getText().toString());
    app.type(R.id.field_phone, "333 123 4567");
    app.tapNext();
    app.awaitPage(PageNumbers.VERIFY_CODE);

    Account account = backend.server().state().accountByEmail("new@example.com");
    assertEquals(PHONE, account.phone());
    assertEquals(account.id(), RegisterDriver.prefs().getPrefRegisterTempId());
    assertFalse(account.phoneVerified());
    assertTrue(backend.server().state().sms.lastMessageTo(PHONE).matches(".* \\d{4}"));
  }

  /** The texted code verifies the phone, the app signs in and opens the main screen. */
  @Test
  public void textedCodeFinishesSignUp() {
    app.signUpToCode("new@example.com", "new-password", PHONE);
    app.type(R.id.temp_code_field, app.textedCode(PHONE));
    app.tapNext();
    app.awaitFinished(app.register);

    assertTrue(app.next(app.register) instanceof MainActivity);
    Account account = backend.server().state().accountByEmail("new@example.com");
    assertTrue(account.phoneVerified());
    assertEquals(account.id(), backend.server().state().tokens.accountFor(RegisterDriver.prefs().getAccessToken()));
    assertNull(RegisterDriver.prefs().getRegisterPassword());
  }
}
