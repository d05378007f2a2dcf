package com.telrotra.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telrotra.stub.StubBackend;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

/**
 * JUnit rule that runs the stub backend for one test: it starts it on a free loopback port and
 * points the app at it through the api.base.url property before the test body runs. The app's
 * graph builds APIService on first use, which is after this, so every call of the test reaches
 * this backend. Afterwards the backend stops and the property is put back.
 *
 * <pre>
 * {@literal @}Rule public final TestBackend backend = new TestBackend();
 * </pre>
 */
public class TestBackend extends ExternalResource {

  private static final String BASE_URL_PROPERTY = "api.base.url";
  private static final long DEFAULT_TIMEOUT_MILLIS = 10_000;

  private StubBackend server;
  private String previousBaseUrl;

  @Override
  protected void before() throws Throwable {
    server = StubBackend.start(0);
    previousBaseUrl = System.setProperty(BASE_URL_PROPERTY, server.url());
  }

  @Override
  protected void after() {
    if (previousBaseUrl == null) {
      System.clearProperty(BASE_URL_PROPERTY);
    } else {
      System.setProperty(BASE_URL_PROPERTY, previousBaseUrl);
    }
    server.stop();
  }

  /**
   * The running backend, to seed data and to read what it holds.
   */
  public StubBackend server() {
    return server;
  }

  /**
   * How many lines of the backend's log begin with this ("GET /config", "PUT /users/me -> 200").
   */
  public long logged(String start) {
    return server.state().log.lines().stream().filter(line -> line.startsWith(start)).count();
  }

  /**
   * Runs what is posted to the main looper until the condition holds. Work runs on the app's
   * background threads and its results are delivered on the main looper, so a test waits with
   * this for the backend's answer to arrive. Fails after ten seconds.
   */
  public static void idleUntil(BooleanSupplier condition) {
    idleUntil(condition, Duration.ZERO, DEFAULT_TIMEOUT_MILLIS);
  }

  /**
   * As idleUntil, the main looper's clock moving on by the step each round, so that what the
   * screen has scheduled (timers, animations) runs meanwhile.
   */
  public static void idleUntil(BooleanSupplier condition, Duration step, long timeoutMillis) {
    long deadline = System.currentTimeMillis() + timeoutMillis;
    while (true) {
      shadowOf(Looper.getMainLooper()).idleFor(step);
      if (condition.getAsBoolean()) return;
      if (System.currentTimeMillis() > deadline) {
        throw new AssertionError("condition not met within " + timeoutMillis + " ms");
      }
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        throw new AssertionError("interrupted while waiting", e);
      }
    }
  }
}
