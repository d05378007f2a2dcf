package com.telrotra.android.registration;

import static com.telrotra.android.registration.RegisterDriver.EMAIL;
import static com.telrotra.android.registration.RegisterDriver.PASSWORD;
import static com.telrotra.android.registration.RegisterDriver.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.telrotra.android.R;
import com.telrotra.android.TestBackend;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.presentation.main.MainActivity;
import com.telrotra.android.presentation.registration.RegisterActivity.PageNumbers;
import com.telrotra.stub.Account;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Log-in by email and password with the answers the backend gives, password reset and
 * re-verification of the phone, each from the launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public class LogInTest {

  @Rule public final TestBackend backend = new TestBackend();
  private final RegisterDriver app = new RegisterDriver(backend);

  /** A held email leads to the log-in page; the password opens the main screen. */
  @Test
  public void heldRiderLogsIn() {
    Account held = backend.server().seedUser(EMAIL, PASSWORD, PHONE, "Held", "Rider");
    app.enterEmail(EMAIL);
    assertEquals(PageNumbers.LOGIN, app.page());
    assertEquals(EMAIL, ((TextView) app.find(R.id.email_field)).getText().toString());

    app.type(R.id.field_password, PASSWORD);
    app.tapNext();
    app.awaitFinished(app.register);

    assertTrue(app.next(app.register) instanceof MainActivity);
    UserPreferencesHelper prefs = RegisterDriver.prefs();
    assertEquals(held.id(), backend.server().state().tokens.accountFor(prefs.getAccessToken()));
    // The refresh token of the answer is kept for AuthenticationHelper.
    assertNotNull(backend.server().state().tokens.refresh(prefs.getRefreshToken()));
  }

  /** A wrong password is told with the string of the backend's key; nothing is stored. */
  @Test
  public void wrongPasswordIsTold() {
    backend.server().seedUser(EMAIL, PASSWORD, PHONE, "Held", "Rider");
    app.enterEmail(EMAIL);
    app.type(R.id.field_password, "wrong-password");
    app.tapNext();

    assertEquals("Incorrect email or password", app.awaitMessage());
    assertEquals(PageNumbers.LOGIN, app.page());
    assertNull(RegisterDriver.prefs().getAccessToken());
  }

  /**
   * A rider who left before entering the texted code logs in later: "unverified" leads
   * to the phone page, the number is sent again for the same registration, and its code signs in.
   */
  @Test
  public void unverifiedRiderFinishesOnThePhonePage() {
    app.signUpToCode(EMAIL, PASSWORD, PHONE);
    app.register.finish();
    app.destroyFinished();

    app.enterEmail(EMAIL);
    assertEquals(PageNumbers.LOGIN, app.page());
    app.type(R.id.field_password, PASSWORD);
    app.tapNext();
    assertEquals("Your phone number is not verified yet. Please verify it to continue.", app.awaitMessage());
    app.awaitPage(PageNumbers.VERIFY_PHONE);
    app.type(R.id.field_phone, "+393339876543");
    app.tapNext();
    app.awaitPage(PageNumbers.VERIFY_CODE);
    app.type(R.id.temp_code_field, app.textedCode("+393339876543"));
    app.tapNext();
    app.awaitFinished(app.register);

    assertTrue(app.next(app.register) instanceof MainActivity);
    assertEquals(1, backend.server().state().accounts().size());
    Account account = backend.server().state().accountByEmail(EMAIL);
    assertEquals("+393339876543", account.phone());
    assertTrue(account.phoneVerified());
  }

  /**
   * The reset mails a new password, ends the rider's sessions and the pager returns to its
   * first page.
   */
  @Test
  public void resetMailsANewPassword() {
    Account held = backend.server().seedUser(EMAIL, PASSWORD, PHONE, "Held", "Rider");
    String session = backend.server().state().tokens.issue(held.id()).access;
    resetPassword();

    assertEquals("We sent you an email with your new password", app.message());
    assertEquals(PageNumbers.WELCOME, app.page());
    String mailed = mailedPassword();
    assertTrue(held.passwordMatches(mailed));
    assertFalse(held.passwordMatches(PASSWORD));
    assertNull(backend.server().state().tokens.accountFor(session));
  }

  /**
   * The first log-in with the mailed password must be confirmed with a code texted to the
   * phone ("reverify"); the page sends it, and the code signs in.
   */
  @Test
  public void logInAfterResetIsConfirmedByPhone() {
    Account held = backend.server().seedUser(EMAIL, PASSWORD, PHONE, "Held", "Rider");
    resetPassword();
    app.click(R.id.btn_email);
    app.type(R.id.email_field, EMAIL);
    app.tapNext();
    app.awaitPage(PageNumbers.LOGIN);
    app.type(R.id.field_password, mailedPassword());
    app.tapNext();
    app.awaitPage(PageNumbers.RE_VERIFY_PHONE);

    assertEquals("We sent a verification code to " + PHONE, ((TextView) app.find(R.id.title_text)).getText().toString());
    assertTrue(held.mustReverify());
    app.type(R.id.temp_code_field, app.textedCode(PHONE));
    app.tapNext();
    app.awaitFinished(app.register);

    assertTrue(app.next(app.register) instanceof MainActivity);
    assertFalse(held.mustReverify());
    assertEquals(held.id(), backend.server().state().tokens.accountFor(RegisterDriver.prefs().getAccessToken()));
  }

  /** Welcome, email, "Forgot password?", the email again and Next. */
  private void resetPassword() {
    app.enterEmail(EMAIL);
    app.click(R.id.btn_forgot_password);
    assertEquals(PageNumbers.RESET_PASSWORD, app.page());
    app.type(R.id.email_field, EMAIL);
    app.tapNext();
    app.awaitMessage();
  }

  private String mailedPassword() {
    String mail = backend.server().state().mail.lastMessageTo(EMAIL);
    return mail.substring(mail.lastIndexOf(' ') + 1);
  }
}
