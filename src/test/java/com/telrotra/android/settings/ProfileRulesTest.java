/*
 * Checks the edges of the profile jobs against a test backend. It covers what the field editor
 * enables, which edits never reach the backend, and how backend refusals appear in the settings'
 * message bar. Most tests read the count of logged requests for a route before acting and compare
 * it afterwards, so "nothing sent" means that count did not move. The refusal tests seed backend
 * state first, such as a ride in progress, so the backend answers with an error.
 */
package com.telrotra.android.settings;

import static com.telrotra.android.settings.SettingsApp.edit;
import static com.telrotra.android.settings.SettingsApp.idle;
import static com.telrotra.android.settings.SettingsApp.openAccount;
import static com.telrotra.android.settings.SettingsApp.profile;
import static com.telrotra.android.settings.SettingsApp.text;
import static com.telrotra.android.settings.SettingsApp.top;
import static com.telrotra.android.settings.SettingsApp.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.telrotra.android.AppDriver;
import com.telrotra.android.R;
import com.telrotra.android.TestBackend;
import com.telrotra.android.presentation.main.MainActivity;
import com.telrotra.android.presentation.settings.SettingsActivity;
import com.telrotra.android.presentation.settings.SettingsFragment;
import com.telrotra.android.presentation.settings.UpdateSettingsFragment;
import com.telrotra.stub.Account;
import com.telrotra.stub.Fleet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The rules the profile jobs rest on: what the editor lets through, what is not sent, what the
 * backend refuses and how the app shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class ProfileRulesTest {

  @Rule public final TestBackend backend = new TestBackend();

  /** An empty field disables the update; blanks pass the button but trim to nothing and send nothing. */
  @Test public void emptyOrBlankNameSendsNothing() {
    Account rider = SettingsApp.rider(backend);
    SettingsActivity settings = openAccount(SettingsApp.launch());
    // logged() gives how many requests to the route are in the backend's log so far.
    long before = backend.logged("PUT /users/me -> ");

    view(settings).findViewById(R.id.field_first_name).performClick();
    EditText value = view(settings).findViewById(R.id.value_edit);
    View update = view(settings).findViewById(R.id.update_button);
    assertTrue(update.isEnabled());
    value.setText("");
    // Only empty text disables the button; three spaces enable it again, so the check is on the
    // raw text and not on the trimmed text.
    assertFalse(update.isEnabled());
    value.setText("   ");
    assertTrue(update.isEnabled());
    update.performClick();
    idle();

    assertTrue(top(settings) instanceof SettingsFragment);
    // The blank name trimmed to nothing, so no update was sent and both the backend and the screen
    // keep the old name.
    assertEquals(before, backend.logged("PUT /users/me -> "));
    assertEquals("Ann", profile(rider, "firstName"));
    assertEquals("Ann", text(view(settings), R.id.field_first_name));
  }

  /** Updating with the value already held closes the editor without a call. */
  @Test public void unchangedValueSendsNothing() {
    SettingsApp.rider(backend);
    SettingsActivity settings = openAccount(SettingsApp.launch());
    long before = backend.logged("PUT /users/me -> ");

    view(settings).findViewById(R.id.field_last_name).performClick();
    assertTrue(top(settings) instanceof UpdateSettingsFragment);
    // The editor is prefilled with the held value, so pressing update without typing submits it
    // unchanged.
    assertEquals("Lee", ((EditText) view(settings).findViewById(R.id.value_edit)).getText().toString());
    view(settings).findViewById(R.id.update_button).performClick();
    idle();

    assertTrue(top(settings) instanceof SettingsFragment);
    assertEquals(before, backend.logged("PUT /users/me -> "));
  }

  /** Two gender taps before the first answer send one update each, and the last one stays. */
  @Test public void twoQuickGenderTapsSendTwoUpdates() {
    Account rider = SettingsApp.rider(backend);
    SettingsActivity settings = openAccount(SettingsApp.launch());
    long before = backend.logged("PUT /users/me -> ");

    view(settings).findViewById(R.id.btn_female).performClick();
    view(settings).findViewById(R.id.btn_male).performClick();
    // There is no single answer to wait for, so the test idles two seconds of wall-clock time to
    // let both updates finish.
    long calm = System.currentTimeMillis() + 2000;
    TestBackend.idleUntil(() -> System.currentTimeMillis() > calm);

    // Both taps reach the backend, and the later tap (male) is the value that stays.
    assertEquals(before + 2, backend.logged("PUT /users/me -> "));
    assertEquals("Male", profile(rider, "gender"));
  }

  /** A ZIP code the backend refuses is shown as its message and changes nothing. */
  @Test public void refusedZipCodeShowsTheMessage() {
    Account rider = SettingsApp.rider(backend);
    SettingsActivity settings = openAccount(SettingsApp.launch());

    // A one-character ZIP code, which the backend refuses.
    edit(settings, R.id.field_zip_code, "", "2");

    TestBackend.idleUntil(() -> settings.getMessageBar().getVisibility() == View.VISIBLE);
    // The backend's own message is shown as is, and the field keeps its placeholder label because
    // no ZIP code was stored.
    assertEquals("Enter a valid ZIP code.", AppDriver.message(settings));
    assertEquals(null, profile(rider, "zipCode"));
    assertEquals(settings.getString(R.string.zip_code), text(view(settings), R.id.field_zip_code));
  }

  /** The account of a rider on a ride is not deleted; the app says a ride is in progress. */
  @Test public void deleteIsRefusedDuringARide() {
    Account rider = SettingsApp.rider(backend);
    Fleet.Vehicle vehicle = backend.server().state().fleet.addVehicle("v-1", "QR-v-1", "SCOOTER", 45.47, 9.19);
    // Seeding a ride puts the rider on a ride in progress, so the backend refuses the delete that
    // follows.
    backend.server().state().rides.seedRide(rider, vehicle, 5);
    MainActivity main = SettingsApp.launch();
    SettingsActivity settings = openAccount(main);

    view(settings).findViewById(R.id.btn_delete).performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

    // The delete is sent exactly once and refused; the app shows the inRide text, and the rider
    // stays both on the backend and in the app's preferences.
    TestBackend.idleUntil(() -> backend.logged("DELETE /users/me -> ") == 1);
    TestBackend.idleUntil(() -> settings.getMessageBar().getVisibility() == View.VISIBLE);
    assertEquals(settings.getString(R.string.inRide), AppDriver.message(settings));
    assertNotNull(backend.server().state().accountById(rider.id()));
    assertNotNull(settings.getUserFromPrefs());
  }

  /** A short number can't be sent; a wrong code is refused and the new number stays unverified. */
  @Test public void shortPhoneAndWrongCodeAreRefused() {
    Account rider = SettingsApp.rider(backend);
    SettingsActivity settings = openAccount(SettingsApp.launch());
    view(settings).findViewById(R.id.field_phone).performClick();
    EditText phone = view(settings).findViewById(R.id.field_phone);
    View update = view(settings).findViewById(R.id.btn_update_phone_number);

    phone.setText("333444");
    // Six digits keep the button disabled, while ten digits enable it.
    assertFalse(update.isEnabled());
    phone.setText("3334445555");
    assertTrue(update.isEnabled());
    update.performClick();
    TestBackend.idleUntil(() -> view(settings).findViewById(R.id.temp_code_field) != null);
    String sent = backend.server().state().sms.lastMessageTo("+393334445555").replaceAll("[^0-9]", "");
    // Picks a code that cannot equal the one sent: 0000, or 1111 if 0000 was the code sent.
    String wrong = sent.equals("0000") ? "1111" : "0000";
    ((EditText) view(settings).findViewById(R.id.temp_code_field)).setText(wrong);

    // Exactly one verification request is made for the wrong code.
    TestBackend.idleUntil(() -> backend.logged("POST /users/verify -> ") == 1);
    TestBackend.idleUntil(() -> settings.getMessageBar().getVisibility() == View.VISIBLE);
    assertEquals(settings.getString(R.string.invalidCode), AppDriver.message(settings));
    assertEquals("+393334445555", profile(rider, "phone"));
    // The backend holds the new number, but it is not SMS-verified.
    assertFalse(rider.profile().get("smsVerified").getAsBoolean());
  }
}
