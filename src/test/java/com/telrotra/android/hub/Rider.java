package com.telrotra.android.hub;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telrotra.android.AppDriver;
import com.telrotra.android.R;
import com.telrotra.android.TestBackend;
import com.telrotra.android.presentation.moto.MotoVerifyActivity;
import com.telrotra.stub.Account;
import com.telrotra.stub.BackendState;
import com.telrotra.stub.Fleet;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowCamera;

/**
 * The rider of the hub, report, own-vehicle and app-shell tests: signed in on an earlier run (and
 * agreed to the terms of the demo city then), standing in Milano's centre with location allowed.
 */
final class Rider {

  /** Piazza del Duomo, inside the demo fleet's Milano region. */
  static final double LAT = 45.4645;
  static final double LON = 9.1880;
  /** The link of the hub card that tapGuideCard taps. */
  static final String GUIDE = "https://guide.example/milano";

  private Rider() {
  }

  static Account signedIn(TestBackend backend) {
    BackendState state = backend.server().state();
    state.fleet.seedDemo();
    state.hub.seedDemo();
    Account account = backend.server().seedUser("ann@example.com", "ride-safe-1", "+393330000001", "Ann", "Rider");
    for (Fleet.Region region : state.fleet.regions()) {
      Fleet.Terms terms = region.terms("en");
      if (terms != null) state.fleet.agree(account.id(), terms.id);
    }
    AppDriver.signedIn(backend, account);
    AppDriver.deviceAt(LAT, LON);
    return account;
  }

  /** Gives the device a back camera and the app leave to use it. */
  static void allowCamera() {
    Camera.CameraInfo info = new Camera.CameraInfo();
    info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    ShadowCamera.addCameraInfo(0, info);
    shadowOf((Application) AppDriver.app()).grantPermissions(Manifest.permission.CAMERA);
  }

  /**
   * On the photo screen: taps the shutter, the camera hands over its next preview frame (grey,
   * 640x480 NV21), and the screen draws itself while the check mark plays, until it closes.
   */
  static void takePhoto(MotoVerifyActivity screen) {
    AppDriver.click(screen.findViewById(R.id.btn_take_photo));
    byte[] frame = new byte[640 * 480 * 3 / 2];
    Arrays.fill(frame, 0, 640 * 480, (byte) 0x60);
    Arrays.fill(frame, 640 * 480, frame.length, (byte) 128);
    screen.getQRCodeScanner().onPreviewFrame(frame, null);
    TestBackend.idleUntil(() -> {
      View window = screen.getWindow().getDecorView();
      window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      return screen.isFinishing();
    });
  }

  /** Launches the app and waits until the map screen has its user and config. */
  static Activity mainScreen(TestBackend backend) {
    Activity main = AppDriver.launch();
    TestBackend.idleUntil(() -> backend.logged("GET /info-screens") > 0 && backend.logged("GET /config") > 0);
    settle(300);
    return main;
  }

  /**
   * A signed-in rider opens the notification hub from the map and taps a card that links to the
   * city guide; gives the hub.
   */
  static Activity tapGuideCard(TestBackend backend) {
    signedIn(backend);
    backend.server().state().hub.addCard("Guides", "card", "City guide").link = GUIDE;
    Activity main = mainScreen(backend);
    AppDriver.forgetStarted(main);
    AppDriver.click(main.findViewById(R.id.btn_notification_hub));
    Activity hub = AppDriver.next(main);
    TestBackend.idleUntil(() -> shows(hub, "City guide"));
    AppDriver.click(text(hub, "City guide"));
    return hub;
  }

  /**
   * Lets a while pass: real time for the background work and the backend, the same time on the
   * main looper's clock for what it has scheduled (timers, animations).
   */
  static void settle(long millis) {
    long end = System.currentTimeMillis() + millis;
    until(() -> System.currentTimeMillis() >= end);
  }

  /** Waits for the condition, the main looper's clock going along with real time. */
  static void until(BooleanSupplier condition) {
    TestBackend.idleUntil(condition, Duration.ofMillis(20), 10_000);
  }

  /**
   * Starts the screen that the activity opened last for a result, lets the step run on it, and
   * hands what it set back to the activity once it closed.
   */
  static <T extends Activity> T forResult(Activity from, java.util.function.Consumer<T> step) {
    Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
    T screen = AppDriver.start(intent);
    step.accept(screen);
    if (!screen.isFinishing()) throw new AssertionError(screen.getClass().getSimpleName() + " did not close");
    shadowOf(from).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    shadowOf(Looper.getMainLooper()).idle();
    return screen;
  }

  static Intent nextIntent(Activity activity) {
    Intent intent = shadowOf(activity).getNextStartedActivity();
    if (intent == null) throw new AssertionError(activity.getClass().getSimpleName() + " opened no screen");
    return intent;
  }

  /** The shown view whose text is exactly this, searching the whole window. */
  static TextView text(Activity activity, String text) {
    TextView found = AppDriver.withText(activity.getWindow().getDecorView(), text);
    if (found == null) throw new AssertionError("no \"" + text + "\" on " + activity.getClass().getSimpleName());
    return found;
  }

  static boolean shows(Activity activity, String text) {
    return shows(activity.getWindow().getDecorView(), text);
  }

  static boolean shows(View root, String text) {
    return AppDriver.withText(root, text) != null;
  }
}
