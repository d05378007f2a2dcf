package com.telrotra.android.registration;

import static com.telrotra.android.registration.RegisterDriver.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.telrotra.android.AppDriver;
import com.telrotra.android.R;
import com.telrotra.android.TelrotraApplication;
import com.telrotra.android.TestBackend;
import com.telrotra.android.common.di.components.ApplicationComponent;
import com.telrotra.android.common.helpers.socialAccounts.SocialAccount;
import com.telrotra.android.data.entity.error.MessageWithPhoneAndUserIdError;
import com.telrotra.android.data.entity.user.User;
import com.telrotra.android.data.entity.user.UserPhone;
import com.telrotra.android.data.repository.remote.APIService;
import com.telrotra.android.domain.repository.UserRepository;
import com.telrotra.android.presentation.registration.RegisterActivity.PageNumbers;
import com.telrotra.stub.Account;
import com.telrotra.stub.IdentityProviders;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import retrofit2.Response;

/**
 * Facebook, Google and Firebase sign-in. The SDKs run as far as they can here (no
 * Facebook servers, no Google Play services, no Firebase user); the backend's side of them (the
 * provider tokens at sign-up and log-in) runs through the app's repository.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInTest {

  @Rule public final TestBackend backend = new TestBackend();
  private final RegisterDriver app = new RegisterDriver(backend);

  /**
   * "Continue with Facebook" opens Facebook's log-in screen. With no Facebook app, browser or
   * Facebook server here it closes at once, cancelled, and the social page stays as it was.
   */
  @Test
  public void facebookOpensItsLogInScreen() {
    app.launchRegister();
    app.click(R.id.btn_social);
    app.click(R.id.holder_facebook);

    ShadowActivity.IntentForResult started = app.openedForResult("com.facebook.FacebookActivity");
    Activity facebook = app.start(started.intent);
    assertTrue(facebook.isFinishing());
    assertEquals(Activity.RESULT_CANCELED, shadowOf(facebook).getResultCode());
    shadowOf(app.register).receiveResult(started.intent, Activity.RESULT_CANCELED, shadowOf(facebook).getResultIntent());

    assertEquals(PageNumbers.SOCIAL_LOGIN, app.page());
    assertNull(app.message());
    assertTrue(backend.server().state().log.lines().stream().noneMatch(line -> line.contains("/users")));
  }

  /** Without Google Play services the Google option goes away, as on a Huawei device. */
  @Test
  public void googleNeedsPlayServices() {
    app.launchRegister();
    app.click(R.id.btn_social);
    app.click(R.id.holder_google);

    assertEquals(View.GONE, app.find(R.id.holder_google).getVisibility());
    assertNull(shadowOf(app.register).getNextStartedActivity());
  }

  /**
   * What the social page sends once a provider has signed the user in: sign-up with the
   * Google token or the Facebook id, the texted code, then log-in with the provider's token.
   */
  @Test
  public void providerTokensSignUpAndLogIn() throws Exception {
    UserRepository users = component().userDataRepository();
    IdentityProviders providers = backend.server().state().identities;
    String google = providers.issue(IdentityProviders.GOOGLE, "g-17", "gina@example.com");
    String facebook = providers.issue(IdentityProviders.FACEBOOK, "fb-42", "fabio@example.com");

    signUp(users, User.google(google, "gina@example.com", "", "Gina", "Rossi", PHONE));
    signUp(users, User.facebook("fb-42", "fabio@example.com", "", "Fabio", "Bianchi", "+393330000002"));

    Response<JsonObject> gina = users.loginUser(new User(SocialAccount.GOOGLE, google, "gina@example.com")).blockingFirst();
    Response<JsonObject> fabio = users.loginUser(new User(SocialAccount.FACEBOOK, facebook, "fabio@example.com")).blockingFirst();
    assertEquals(backend.server().state().accountByEmail("gina@example.com").id(),
        backend.server().state().tokens.accountFor(gina.body().get("token").getAsString()));
    assertEquals(backend.server().state().accountByEmail("fabio@example.com").id(),
        backend.server().state().tokens.accountFor(fabio.body().get("token").getAsString()));

    // Another user's Facebook token does not open Fabio's account; a made-up one opens none.
    String other = providers.issue(IdentityProviders.FACEBOOK, "fb-99", "fabio@example.com");
    assertEquals(401, users.loginUser(new User(SocialAccount.FACEBOOK, other, "fabio@example.com")).blockingFirst().code());
    assertEquals(401, users.loginUser(new User(SocialAccount.GOOGLE, "google.forged", "gina@example.com")).blockingFirst().code());
  }

  /**
   * No Firebase user is ever signed in here, so the splash opens the sign-up screen. A
   * Firebase ID token's first log-in makes the "skip" account, unverified until its phone is.
   */
  @Test
  public void firebaseTokenMakesTheSkipAccount() throws Exception {
    assertEquals("RegisterActivity", app.launch().getClass().getSimpleName());

    UserRepository users = component().userDataRepository();
    String firebase = backend.server().state().identities.issue(IdentityProviders.FIREBASE, "fire-1", null);
    Response<JsonObject> first = users.loginUserWithFirebaseToken(firebase).blockingFirst();
    assertEquals(403, first.code());
    MessageWithPhoneAndUserIdError error = APIService.Creator.gson.fromJson(first.errorBody().string(), MessageWithPhoneAndUserIdError.class);
    assertEquals("unverified", error.key());

    users.resendPhoneNumber(new UserPhone(error.userId(), PHONE)).blockingFirst();
    users.verifyPhoneCode(app.textedCode(PHONE), error.userId()).blockingFirst();
    Response<JsonObject> second = users.loginUserWithFirebaseToken(firebase).blockingFirst();
    assertEquals(error.userId(), backend.server().state().tokens.accountFor(second.body().get("token").getAsString()));
    assertEquals(401, users.loginUserWithFirebaseToken("firebase.forged").blockingFirst().code());
  }

  private void signUp(UserRepository users, User user) {
    String id = users.createUser(user).blockingFirst().body().getResult().getTemporaryId();
    Account account = backend.server().state().accountById(id);
    assertNotNull(account);
    assertEquals(200, users.verifyPhoneCode(app.textedCode(account.phone()), id).blockingFirst().code());
  }

  private static ApplicationComponent component() {
    return TelrotraApplication.get(AppDriver.app()).getComponent();
  }
}
