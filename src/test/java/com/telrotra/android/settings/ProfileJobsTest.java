/*
 * Walks a signed-in rider through the account screen of the settings against a test backend. Each
 * test seeds the rider, launches the main screen, opens the account settings, acts on a field or
 * button, and waits until the backend's state and the app's stored user agree. The backend state
 * checked is the profile, photo, SMS record, ride data or request log. Activities the screen
 * starts are answered by hand with Robolectric's receiveResult, using the exact intent the screen
 * opened, so each step runs only after the previous result is delivered. These include the camera,
 * gallery, ID page and scanner. The temporary folder holds the picture picked from the gallery.
 */
package com.telrotra.android.settings;

import static com.telrotra.android.AppDriver.text;
import static com.telrotra.android.settings.SettingsApp.edit;
import static com.telrotra.android.settings.SettingsApp.idle;
import static com.telrotra.android.settings.SettingsApp.openAccount;
import static com.telrotra.android.settings.SettingsApp.opened;
import static com.telrotra.android.settings.SettingsApp.profile;
import static com.telrotra.android.settings.SettingsApp.text;
import static com.telrotra.android.settings.SettingsApp.top;
import static com.telrotra.android.settings.SettingsApp.view;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.microblink.uisettings.ScanningActivity;
import com.telrotra.android.AppDriver;
import com.telrotra.android.R;
import com.telrotra.android.TestBackend;
import com.telrotra.android.common.utils.GlideUtils;
import com.telrotra.android.presentation.info.InfoActivity;
import com.telrotra.android.presentation.main.MainActivity;
import com.telrotra.android.presentation.registration.RegisterActivity;
import com.telrotra.android.presentation.settings.SettingsActivity;
import com.telrotra.android.presentation.settings.SettingsFragment;
import com.telrotra.android.presentation.settings.SettingsListFragment;
import com.telrotra.android.presentation.settings.VerifySettingsFragment;
import com.telrotra.stub.Account;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Profile fields, profile photo, ID upload, phone change and account deletion:
 * from the account screen of the settings, opened by a signed-in rider.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(qualifiers = "w360dp-h1000dp")
public class ProfileJobsTest {

  @Rule public final TestBackend backend = new TestBackend();
  @Rule public final TemporaryFolder folder = new TemporaryFolder();

  /** Names, gender, ZIP and fiscal code are kept by the backend and shown on the screens. */
  @Test public void profileFieldsAreUpdated() {
    Account rider = SettingsApp.rider(backend);
    MainActivity main = SettingsApp.launch();
    SettingsActivity settings = openAccount(main);
    assertEquals("Ann", text(view(settings), R.id.field_first_name));
    // The phone field shows the country code and the number separated by a space.
    assertEquals("+39 3331112222", text(view(settings), R.id.field_phone));

    edit(settings, R.id.field_first_name, "Ann", "Anna");
    // There are two waits: first for the backend to hold the new name, then for the editor to
    // close back to SettingsFragment showing it, because the screen refreshes only after the
    // answer arrives.
    TestBackend.idleUntil(() -> "Anna".equals(profile(rider, "firstName")));
    TestBackend.idleUntil(() -> top(settings) instanceof SettingsFragment && "Anna".equals(text(view(settings), R.id.field_first_name)));
    view(settings).findViewById(R.id.btn_female).performClick();
    TestBackend.idleUntil(() -> "Female".equals(profile(rider, "gender")));
    edit(settings, R.id.field_zip_code, "", "20121");
    TestBackend.idleUntil(() -> "20121".equals(profile(rider, "zipCode")));
    edit(settings, R.id.field_fiscal_code, "", "rssmra80a01h501u");
    // The fiscal code is stored under connectedAccounts rather than as a top-level profile field,
    // so the wait is for that object to appear; the next line shows that the lower-case input is
    // kept upper-cased.
    TestBackend.idleUntil(() -> rider.profile().has("connectedAccounts"));
    assertEquals("RSSMRA80A01H501U", rider.profile().getAsJsonObject("connectedAccounts").get("fiscalCode").getAsString());
    TestBackend.idleUntil(() -> "RSSMRA80A01H501U".equals(text(view(settings), R.id.field_fiscal_code)));
    assertEquals("20121", text(view(settings), R.id.field_zip_code));
    // The user kept in the app's preferences must carry the new name too, not just the screen.
    assertEquals("Anna", settings.getUserFromPrefs().getFirstName());

    // The two back presses leave the editor and then the settings activity. Robolectric does not
    // deliver the settings' result to main, so it is handed over with the intent that opened
    // settings. After that, main shows the full name.
    settings.onBackPressed();
    settings.onBackPressed();
    shadowOf(main).receiveResult(SettingsActivity.getCallingIntent(main), shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
    assertEquals("Anna Lee", text(main, R.id.user_name_field));
  }

  /** A photo taken with the camera, after the permissions are granted, becomes the avatar. */
  @Test public void cameraPhotoBecomesTheAvatar() throws Exception {
    Account rider = SettingsApp.rider(backend);
    MainActivity main = SettingsApp.launch();
    SettingsActivity settings = openAccount(main);

    view(settings).findViewById(R.id.profile_image).performClick();
    idle();
    AppDriver.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), settings.getString(R.string.layout_c_take_photo)).performClick();
    idle();
    // Choosing to take a photo first asks for permissions under request code 1006, and the answer
    // below reuses that code.
    assertEquals(1006, shadowOf(settings).getLastRequestedPermission().requestCode);
    // The rider allows the camera and storage, and all-files access (API 30+) in the system settings.
    shadowOf((Application) AppDriver.app()).grantPermissions(Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    // Gives the emulated device external storage for the capture to use.
    ShadowEnvironment.addExternalDir("sdcard");
    // Zero is PackageManager.PERMISSION_GRANTED, so both requested permissions are reported as
    // granted, which lets the screen go on to open the camera.
    settings.onRequestPermissionsResult(1006, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0, 0});
    Intent camera = opened(settings, MediaStore.ACTION_IMAGE_CAPTURE);
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

    // The camera result carries a 120 by 90 bitmap in the data extra, which is how a capture
    // intent without an output file returns its picture.
    Bitmap preview = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
    preview.eraseColor(Color.BLUE);
    shadowOf(settings).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", preview));
    TestBackend.idleUntil(() -> rider.photo() != null);
    assertTrue(rider.photo().length > 0);
    String avatar = profile(rider, "avatar");
    // The avatar address names the rider's image and ends with v=1 after this first upload.
    assertTrue(avatar, avatar.endsWith("/users/" + rider.id() + "/image?v=1"));
    TestBackend.idleUntil(() -> avatar.equals(settings.getUserFromPrefs().getAvatar()));
    // The address the screens load the avatar from serves the photo.
    String url = GlideUtils.getProfileUrl(settings.getUserPreferencesHelper().getAccessToken(), avatar);
    // Fetching that address from the test backend must return exactly the uploaded bytes.
    try (InputStream in = new URL(url).openStream()) {
      assertArrayEquals(rider.photo(), in.readAllBytes());
    }
  }

  /** A picture picked from the gallery replaces the avatar. */
  @Test public void galleryPictureReplacesTheAvatar() throws Exception {
    Account rider = SettingsApp.rider(backend);
    // Write-storage is granted before launch, so choosing from the gallery opens the picker
    // without a permission request.
    shadowOf((Application) AppDriver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    MainActivity main = SettingsApp.launch();
    SettingsActivity settings = openAccount(main);
    File picture = folder.newFile("picked.png");
    Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
    // A real PNG is written so that the picked file URI points to a decodable image.
    try (FileOutputStream out = new FileOutputStream(picture)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }

    view(settings).findViewById(R.id.profile_image).performClick();
    idle();
    AppDriver.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), settings.getString(R.string.layout_c_choose_from_library)).performClick();
    Intent gallery = opened(settings, Intent.ACTION_PICK);
    assertEquals(Intent.ACTION_PICK, gallery.getAction());
    shadowOf(settings).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

    TestBackend.idleUntil(() -> rider.photo() != null);
    // Waits until the avatar in the app's stored user matches the one the backend now holds.
    TestBackend.idleUntil(() -> profile(rider, "avatar").equals(settings.getUserFromPrefs().getAvatar()));
  }

  /** Re-uploading an ID asks first, then runs the ID page, which hands over to the scanner. */
  @Test public void reuploadIdAsksFirstAndEndsAtTheScannerWithoutAResult() {
    Account rider = SettingsApp.rider(backend);
    // With a licence on record, the upload row reads "reupload" and the verified icon is shown.
    backend.server().state().rides.seedLicence(rider, "1990-04-01");
    MainActivity main = SettingsApp.launch();
    SettingsActivity settings = openAccount(main);
    assertEquals(settings.getString(R.string.reupload), text(view(settings), R.id.txt_upload_id));
    assertEquals(View.VISIBLE, view(settings).findViewById(R.id.img_id_verified).getVisibility());

    view(settings).findViewById(R.id.txt_upload_id).performClick();
    AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    Intent verify = opened(settings, InfoActivity.class.getName());
    // The ID page is told it was opened from settings through the qrCode extra.
    assertEquals("settings", verify.getStringExtra("qrCode"));
    InfoActivity info = AppDriver.start(verify);
    info.findViewById(R.id.btn_verify).performClick();
    // The verify button finishes the ID page, and its result is then fed back to settings so
    // settings can move on to the scanner.
    assertTrue(info.isFinishing());
    shadowOf(settings).receiveResult(verify, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
    idle();

    // The scanner's screen closes without a result: the app's scanner-failed path runs and the
    // licence held stays as it was.
    Intent scan = opened(settings, ScanningActivity.class.getName());
    Activity scanner = AppDriver.start(scan);
    // Started without any scan taking place, the scanner ends with RESULT_CANCELED and no data.
    assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
    shadowOf(settings).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    AppDriver.awaitMixpanelEvent("ID Verification Fail");
    // No licence update reached the backend, and the held date of birth is unchanged.
    assertEquals(0, backend.logged("PUT /users/me/license -> "));
    assertEquals("1990-04-01", rider.profile().getAsJsonObject("license").get("dateOfBirth").getAsString());
  }

  /** A new number gets a texted code, and the code makes it the verified phone. */
  @Test public void phoneIsChangedWithTheTextedCode() {
    Account rider = SettingsApp.rider(backend);
    MainActivity main = SettingsApp.launch();
    SettingsActivity settings = openAccount(main);

    view(settings).findViewById(R.id.field_phone).performClick();
    // Clicking the phone field replaces the screen with VerifySettingsFragment, which shows the
    // country code apart from the local number.
    assertTrue(top(settings) instanceof VerifySettingsFragment);
    assertEquals("+39", text(view(settings), R.id.txt_country_code));
    EditText phone = view(settings).findViewById(R.id.field_phone);
    assertEquals("3331112222", phone.getText().toString());
    phone.setText("3339998888");
    view(settings).findViewById(R.id.btn_update_phone_number).performClick();
    // The code is texted to the full number, which is the country code followed by the digits
    // typed.
    String sms = awaitSms("+393339998888");
    TestBackend.idleUntil(() -> view(settings).findViewById(R.id.temp_code_field) != null);

    ((EditText) view(settings).findViewById(R.id.temp_code_field)).setText(sms.replaceAll("[^0-9]", ""));
    TestBackend.idleUntil(() -> top(settings) instanceof SettingsListFragment
        && "3339998888".equals(settings.getUserFromPrefs().getDisplayPhone().getMobile()));
    assertEquals("+393339998888", profile(rider, "phone"));
    assertTrue(rider.profile().get("smsVerified").getAsBoolean());
  }

  /** Deleting the account after confirming removes it and lands on sign-up. */
  @Test public void deletedAccountLandsOnSignUp() {
    Account rider = SettingsApp.rider(backend);
    MainActivity main = SettingsApp.launch();
    SettingsActivity settings = openAccount(main);

    view(settings).findViewById(R.id.btn_delete).performClick();
    AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

    // Waits until the backend no longer has the account, then checks that the app opened
    // registration and cleared its stored user.
    TestBackend.idleUntil(() -> backend.server().state().accountById(rider.id()) == null);
    opened(settings, RegisterActivity.class.getName());
    assertNull(settings.getUserFromPrefs());
    assertNull(backend.server().state().accountByEmail(SettingsApp.EMAIL));
  }

  /**
   * Polls until the backend's SMS record has a message for the number, then reads it again. It
   * returns the latest message to that number, so a resend would replace an earlier code.
   */
  String awaitSms(String phone) {
    TestBackend.idleUntil(() -> backend.server().state().sms.lastMessageTo(phone) != null);
    return backend.server().state().sms.lastMessageTo(phone);
  }
}
