package com.telrotra.android.domain.interactor.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.telrotra.android.TelrotraApplication;
import com.telrotra.android.TestBackend;
import com.telrotra.android.common.di.components.ApplicationComponent;
import com.telrotra.android.common.di.modules.UserModule;
import com.telrotra.android.common.di.modules.UserModule_LoginUserFactory;
import com.telrotra.android.data.entity.error.MessageWithPhoneAndUserIdError;
import com.telrotra.android.data.entity.user.User;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.data.repository.remote.APIService;
import com.telrotra.stub.Account;
import com.telrotra.stub.TokenStore;

import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Signs in through LoginUser, UserDataRepository and APIService as the app's graph joins them,
 * against the stub backend.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginUserTest {

  private static final String EMAIL = "held@example.com";
  private static final String PASSWORD = "right-password";
  private static final String PHONE = "+15550101";

  @Rule public final TestBackend backend = new TestBackend();

  @Test
  public void heldUserGetsAToken() {
    Account held = backend.server().seedUser(EMAIL, PASSWORD, PHONE, "Held", "Rider");

    Response<JsonObject> response = logIn(new User(EMAIL, PASSWORD, ""));

    assertTrue(response.isSuccessful());
    String token = response.body().get("token").getAsString();
    assertFalse(token.isEmpty());
    // The token is one the backend handed out for this account.
    assertEquals(held, backend.server().state().accountById(backend.server().state().tokens.accountFor(token)));
  }

  @Test
  public void wrongPasswordGetsAnError() throws Exception {
    backend.server().seedUser(EMAIL, PASSWORD, PHONE, "Held", "Rider");

    Response<JsonObject> response = logIn(new User(EMAIL, "wrong-password", ""));

    assertEquals(400, response.code());
    assertNull(response.body());
    JsonObject error = APIService.Creator.gson.fromJson(response.errorBody().string(), JsonObject.class);
    assertEquals("error_incorrect_password", error.get("key").getAsString());
    assertFalse(error.get("message").getAsString().isEmpty());
  }

  @Test
  public void unverifiedUserIsToldSoWithItsIdAndPhone() throws Exception {
    // Registered through the app's repository; the phone code is never sent back.
    ApplicationComponent component = component();
    String temporaryId = component.userDataRepository()
        .createUser(new User(EMAIL, PASSWORD, PHONE))
        .blockingFirst().body().getResult().getTemporaryId();

    Response<JsonObject> response = logIn(new User(EMAIL, PASSWORD, ""));

    assertEquals(400, response.code());
    MessageWithPhoneAndUserIdError error = APIService.Creator.gson
        .fromJson(response.errorBody().string(), MessageWithPhoneAndUserIdError.class);
    assertEquals("unverified", error.key());
    assertEquals(temporaryId, error.userId());
    assertEquals(PHONE, error.phone());
    // A new code went out to the phone, as a text message would.
    assertTrue(backend.server().state().sms.lastMessageTo(PHONE).matches(".*\\b\\d{4}$"));
  }

  @Test
  public void theTokenOpensTheProfileUntilItExpires() {
    backend.server().seedUser(EMAIL, PASSWORD, PHONE, "Held", "Rider");
    String token = logIn(new User(EMAIL, PASSWORD, "")).body().get("token").getAsString();
    // Saved where the sign-in screen saves it; ServiceInterceptor sends it from there.
    ApplicationComponent component = component();
    component.userPreferencesHelper().saveAccessToken(token);

    UserQuery profile = component.userDataRepository().getUserDetails().blockingFirst();
    assertEquals(EMAIL, profile.getEmail());
    assertEquals("Held", profile.getFirstName());

    backend.server().state().clock.advance(TokenStore.ACCESS_TTL_MILLIS + 1);
    try {
      component.userDataRepository().getUserDetails().blockingFirst();
      throw new AssertionError("an expired token still opened the profile");
    } catch (HttpException expired) {
      assertEquals(401, expired.code());
    }
  }

  private static ApplicationComponent component() {
    return TelrotraApplication.get(RuntimeEnvironment.getApplication()).getComponent();
  }

  /**
   * Runs LoginUser the way the sign-in screen does, with LoginUser built by the user module's
   * factory from the application graph, and waits on the main looper for its answer.
   */
  private static Response<JsonObject> logIn(User user) {
    ApplicationComponent component = component();
    LoginUser loginUser = UserModule_LoginUserFactory.create(new UserModule(),
        component::userDataRepository, component::threadExecutor, component::postExecutionThread).get();

    AtomicReference<Response<JsonObject>> answer = new AtomicReference<>();
    AtomicReference<Throwable> failure = new AtomicReference<>();
    loginUser.execute(user, new DisposableObserver<Response<JsonObject>>() {
      @Override public void onNext(Response<JsonObject> response) {
        answer.set(response);
      }

      @Override public void onError(Throwable e) {
        failure.set(e);
      }

      @Override public void onComplete() {
      }
    });

    TestBackend.idleUntil(() -> answer.get() != null || failure.get() != null);
    loginUser.clear();
    if (failure.get() != null) throw new AssertionError("log-in failed", failure.get());
    return answer.get();
  }
}
