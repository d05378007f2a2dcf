/*
 * Checks how the app handles an expired session against a test backend. A rider is seeded and
 * logged in, then the backend's clock is moved past a token lifetime. The main screen is then left
 * and re-entered so that the app calls the backend again with the tokens it holds. Past the
 * access-token lifetime, a new token pair must be stored and accepted while the main screen stays
 * open. Past the refresh-token lifetime, the refresh must get a 403 and the app must land on the
 * registration welcome page with no access token.
 */
package com.telrotra.android.session;

import static com.telrotra.android.registration.RegisterDriver.EMAIL;
import static com.telrotra.android.registration.RegisterDriver.PASSWORD;
import static com.telrotra.android.registration.RegisterDriver.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.telrotra.android.TestBackend;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.presentation.main.MainActivity;
import com.telrotra.android.presentation.registration.RegisterActivity;
import com.telrotra.android.registration.RegisterDriver;
import com.telrotra.stub.Account;
import com.telrotra.stub.TokenStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The access token a rider signed in with expires; AuthenticationHelper refreshes it with the
 * refresh token of the log-in and repeats the call, and a refused refresh (403) signs the app out.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

  @Rule public final TestBackend backend = new TestBackend();
  private final RegisterDriver app = new RegisterDriver(backend);

  @Test
  public void expiredTokenIsRefreshed() {
    Account held = backend.server().seedUser(EMAIL, PASSWORD, PHONE, "Held", "Rider");
    Activity main = app.logIn(EMAIL, PASSWORD);
    UserPreferencesHelper prefs = RegisterDriver.prefs();
    String signedIn = prefs.getAccessToken();
    String refresh = prefs.getRefreshToken();

    // One second beyond the access lifetime makes the signed-in token strictly expired on the
    // backend's clock. The next line proves the backend no longer maps it to an account, so any
    // later success can only come from a refresh.
    backend.server().state().clock.advance(TokenStore.ACCESS_TTL_MILLIS + 1000);
    assertNull(backend.server().state().tokens.accountFor(signedIn));
    // Re-entering the main screen makes it call the backend again, and that call is where the
    // expired token is met.
    app.leaveAndReturn(main);
    // AuthenticationHelper keeps the new pair as soon as the refresh answers.
    TestBackend.idleUntil(() -> !signedIn.equals(prefs.getAccessToken()) && !refresh.equals(prefs.getRefreshToken()));

    // The new access token must belong to the same account as the first log-in, not merely be
    // different.
    assertEquals(held.id(), backend.server().state().tokens.accountFor(prefs.getAccessToken()));
    // The old refresh token was spent by the refresh.
    assertNull(backend.server().state().tokens.refresh(refresh));
    // A successful refresh must not sign the rider out, so the main screen is still running.
    assertFalse(main.isFinishing());
  }

  @Test
  public void refusedRefreshSignsOut() {
    backend.server().seedUser(EMAIL, PASSWORD, PHONE, "Held", "Rider");
    Activity main = app.logIn(EMAIL, PASSWORD);
    assertTrue(main instanceof MainActivity);

    // Moving past the refresh-token lifetime makes the refresh attempt itself fail.
    backend.server().state().clock.advance(TokenStore.REFRESH_TTL_MILLIS + 1000);
    app.leaveAndReturn(main);
    // Waits for the main screen to finish, so that the asserts below see where the app went after
    // the refused refresh.
    app.awaitFinished(main);

    assertTrue(backend.server().state().log.lines().contains("POST /auth/refresh -> 403"));
    // next() gives the activity that the finished main screen started, which must be registration.
    assertTrue(app.next(main) instanceof RegisterActivity);
    assertEquals(RegisterActivity.PageNumbers.WELCOME, app.page());
    assertNull(RegisterDriver.prefs().getAccessToken());
  }
}
