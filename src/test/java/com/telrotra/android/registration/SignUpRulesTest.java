/*
 * Drives the sign-up pages through RegisterDriver from the launcher activity. It checks two
 * things: what the pages refuse locally, and how the stub backend answers what they do send. Local
 * refusals show as Next left unactivated, error texts on the TextInputLayout wrappers or the
 * message bar. Backend answers are read from the backend's state and request log. Each test method
 * gets a new driver bound to the backend object the rule manages, so its waits and SMS reads see
 * the same server state.
 */
package com.telrotra.android.registration;

import static com.telrotra.android.registration.RegisterDriver.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.telrotra.android.R;
import com.telrotra.android.TestBackend;
import com.telrotra.android.presentation.registration.RegisterActivity.PageNumbers;
import com.telrotra.stub.BackendState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the sign-up pages apply before anything is sent, and the backend's answers to what
 * they send: email, password and phone checks, the four-digit code, texted codes that are
 * replaced or run out, and a phone number another rider holds.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpRulesTest {

  @Rule public final TestBackend backend = new TestBackend();
  private final RegisterDriver app = new RegisterDriver(backend);

  @Test
  public void invalidEmailIsNotSent() {
    app.launchRegister();
    app.click(R.id.btn_email);
    app.type(R.id.email_field, "rider@");
    // Next stays visible but not activated for a malformed address; tapping it anyway puts the
    // error on the wrapper instead of sending anything.
    assertFalse(app.nextEnabled());
    app.tapNext();

    assertEquals("Please enter a valid email address", error(R.id.email_wrapper));
    assertEquals(PageNumbers.EMAIL, app.page());
    // The absence of the existence-lookup log line shows the page made no request for this email.
    assertFalse(backend.server().state().log.lines().contains("GET /users/exists -> 200"));
  }

  @Test
  public void passwordMustBeLongEnoughAndConfirmed() {
    app.enterEmail("new@example.com");
    // Next with both password fields still empty already yields the too-short error.
    app.tapNext();
    assertEquals("The password is too short", error(R.id.password_wrapper));
    app.type(R.id.field_password, "short");
    app.type(R.id.field_confirm, "short");
    assertFalse(app.nextEnabled());
    app.tapNext();
    assertEquals("The password is too short", error(R.id.password_wrapper));

    app.type(R.id.field_password, "long-enough");
    // A long-enough password clears the wrapper's error as soon as it is typed, before Next is
    // tapped.
    assertNull(error(R.id.password_wrapper));
    // The confirmation differs only in its last character, so the length rule passes and the
    // mismatch check alone fails; no register password is stored.
    app.type(R.id.field_confirm, "long-enougx");
    app.tapNext();
    assertEquals("The passwords do not match", error(R.id.confirm_wrapper));
    assertEquals(PageNumbers.PASSWORD, app.page());
    assertNull(RegisterDriver.prefs().getRegisterPassword());
  }

  @Test
  public void phoneNumberRules() {
    app.enterEmail("new@example.com");
    app.type(R.id.field_password, "new-password");
    app.type(R.id.field_confirm, "new-password");
    app.tapNext();

    app.type(R.id.field_phone, "+39333");
    assertFalse(app.nextEnabled());
    app.tapNext();
    assertEquals("Please enter a valid phone number", app.message());

    // A calling code no country has: nothing is sent.
    app.type(R.id.field_phone, "+9993331234567");
    assertTrue(app.nextEnabled());
    app.tapNext();
    assertEquals(PageNumbers.VERIFY_PHONE, app.page());
    assertTrue(backend.server().state().accounts().isEmpty());
  }

  @Test
  public void phoneOfAnotherRiderIsRefused() {
    backend.server().seedUser("held@example.com", "right-password", PHONE, "Held", "Rider");
    app.enterEmail("new@example.com");
    app.type(R.id.field_password, "new-password");
    app.type(R.id.field_confirm, "new-password");
    app.tapNext();
    app.type(R.id.field_phone, PHONE);
    app.tapNext();

    // The account seeded above already owns PHONE, so the backend refuses it and nothing is
    // created for the new email.
    assertEquals("This phone number belongs to another account.", app.awaitMessage());
    assertEquals(PageNumbers.VERIFY_PHONE, app.page());
    assertNull(backend.server().state().accountByEmail("new@example.com"));
  }

  @Test
  public void codeHasFourDigitsAndIsGoodOnceForTenMinutes() {
    app.signUpToCode("new@example.com", "new-password", PHONE);
    String first = app.textedCode(PHONE);

    app.type(R.id.temp_code_field, "123");
    assertFalse(app.nextEnabled());
    app.tapNext();
    assertEquals("The verification code is not valid", app.message());
    // A fifth digit is dropped; the field keeps only the four-digit code.
    app.type(R.id.temp_code_field, first + "9");
    assertEquals(first, ((TextView) app.find(R.id.temp_code_field)).getText().toString());

    // "Resend code" texts a new code; the first one is no longer good.
    String second = first;
    // A resend can produce the same four digits again, so the loop repeats until the code differs.
    // Each round waits for the logged SMS count to rise past the count taken before the click.
    while (second.equals(first)) {
      long sent = backend.logged("SMS to " + PHONE + ": ");
      app.click(R.id.btn_resend_code);
      TestBackend.idleUntil(() -> backend.logged("SMS to " + PHONE + ": ") > sent);
      second = app.textedCode(PHONE);
    }
    // The field still holds the first code, which the resend replaced, so verify answers 400
    // exactly once.
    app.tapNext();
    TestBackend.idleUntil(() -> "The code is not valid".equals(app.message()));
    assertEquals(1, backend.logged("POST /users/verify -> 400"));

    // Ten minutes on, the new code has run out too.
    backend.server().state().clock.advance(BackendState.PHONE_CODE_TTL_MILLIS);
    // Once the clock has moved past the code lifetime, the newer code is refused too: the 400
    // count reaches two and the phone stays unverified.
    app.type(R.id.temp_code_field, second);
    app.tapNext();
    TestBackend.idleUntil(() -> backend.logged("POST /users/verify -> 400") == 2);
    assertEquals(PageNumbers.VERIFY_CODE, app.page());
    assertFalse(backend.server().state().accountByEmail("new@example.com").phoneVerified());
  }

  /**
   * Returns null when the wrapper shows no error, which lets assertNull test for a cleared error.
   */
  private String error(int wrapper) {
    CharSequence error = ((TextInputLayout) app.find(wrapper)).getError();
    return error == null ? null : error.toString();
  }
}
