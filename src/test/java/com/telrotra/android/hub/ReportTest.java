/*
 * Follows a signed-in rider from the map's help sheet into the report screen. The rider picks a
 * reason, fills the vehicle code and a comment through screens started for a result, and sends;
 * the test then checks the report stored in the backend's hub. openReport grants the camera, taps
 * the sheet's report entry and waits until the street text is filled. The send button stays
 * disabled while no reason is chosen. The brake case asks for a photo before sending, the
 * not-found case sends without one, and an unknown code keeps the screen open with the backend's
 * message.
 */
package com.telrotra.android.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.telrotra.android.AppDriver;
import com.telrotra.android.R;
import com.telrotra.android.TestBackend;
import com.telrotra.android.presentation.base.BaseActivity;
import com.telrotra.android.presentation.moto.MotoQRCodeActivity;
import com.telrotra.android.presentation.moto.MotoVerifyActivity;
import com.telrotra.android.presentation.report.ReportCommentActivity;
import com.telrotra.android.presentation.report.ReportIssueActivity;
import com.telrotra.stub.Hub;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Reporting a problem with a vehicle, from the map's help sheet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReportTest {

  /**
   * Each test gets a new backend, so reports() is empty at the start of each test.
   */
  @Rule public final TestBackend backend = new TestBackend();

  /** Help sheet > "Report a problem", once the address of where the rider stands is shown. */
  private ReportIssueActivity openReport() {
    Rider.signedIn(backend);
    // Camera permission is granted before the report screen can open the scanner and photo
    // screens.
    Rider.allowCamera();
    Activity main = Rider.mainScreen(backend);
    AppDriver.forgetStarted(main);
    AppDriver.click(main.findViewById(R.id.help_button));
    Dialog sheet = ShadowDialog.getLatestDialog();
    AppDriver.click(sheet.findViewById(R.id.report_problem_text));
    ReportIssueActivity report = AppDriver.next(main);
    // idleUntil runs the app until the street line has text, and only then is the screen returned.
    TestBackend.idleUntil(() -> ((TextView) report.findViewById(R.id.street_name_text)).length() > 0);
    return report;
  }

  private List<Hub.Report> reports() {
    return backend.server().state().hub.reports();
  }

  @Test
  public void j74_reportABrokenBrakeWithCodeCommentAndPhoto() {
    ReportIssueActivity report = openReport();
    // The geocoded address of the rider's position.
    assertEquals("45.4645, 9.188", ((TextView) report.findViewById(R.id.street_name_text)).getText().toString());
    assertFalse(report.findViewById(R.id.report_issue_btn).isEnabled());

    // Picking a reason chip turns the send button on.
    AppDriver.click(Rider.text(report, "Brake"));
    assertTrue(report.findViewById(R.id.report_issue_btn).isEnabled());

    // The vehicle's code, typed under the scanner.
    AppDriver.click(report.findViewById(R.id.scan_id_text));
    // forResult takes the screen the report started and a lambda acting on it; entering TR5101
    // under btn_code and pressing btn_unlock gives the report its vehicle code.
    Rider.<MotoQRCodeActivity>forResult(report, scanner -> {
      AppDriver.click(scanner.findViewById(R.id.btn_code));
      ((EditText) scanner.findViewById(R.id.scooter_code_field)).setText("TR5101");
      AppDriver.click(scanner.findViewById(R.id.btn_unlock));
    });
    assertEquals("Vehicle with code TR5101", ((TextView) report.findViewById(R.id.scan_id_text)).getText().toString());

    AppDriver.click(report.findViewById(R.id.comment_text));
    Rider.<ReportCommentActivity>forResult(report, comment -> {
      ((EditText) comment.findViewById(R.id.comment_input_field)).setText("The front brake is loose");
      // Back from the comment screen carries the typed text back, with no save button pressed.
      comment.onBackPressed();
    });
    assertEquals("The front brake is loose", ((TextView) report.findViewById(R.id.comment_text)).getText().toString());

    // Sending asks for a photo of the vehicle first, then the report goes.
    AppDriver.click(report.findViewById(R.id.report_issue_btn));
    // Sending starts the photo screen first; only after Rider::takePhoto has acted on it does the
    // report finish.
    Rider.<MotoVerifyActivity>forResult(report, Rider::takePhoto);
    TestBackend.idleUntil(report::isFinishing);
    Activity submitted = AppDriver.next(report);
    assertEquals("Report sent successfully", ((TextView) submitted.findViewById(R.id.txt_title)).getText().toString());

    Hub.Report sent = reports().get(0);
    // The reason is sent upper-cased: the chip labelled Brake arrives as BRAKE.
    assertEquals("BRAKE", sent.reason);
    assertEquals("TR5101", sent.vehicleCode);
    assertEquals("The front brake is loose", sent.comment);
    // Latitude and longitude are doubles, so they are compared within a 1e-9 tolerance.
    assertEquals(45.4645, sent.lat, 1e-9);
    assertEquals(9.188, sent.lon, 1e-9);
    assertTrue(sent.photo);
    // The photo is not kept for the next report.
    assertNull(((BaseActivity) report).getPreferencesHelper().getScooterLocationImage());
  }

  @Test
  public void aVehicleThatCannotBeFoundIsReportedWithoutAPhoto() {
    ReportIssueActivity report = openReport();
    // This reason sends straight away with no photo screen, so sent.photo is false, and
    // vehicleCode is null because no code was entered.
    AppDriver.click(Rider.text(report, "Couldn't find the vehicle"));
    AppDriver.click(report.findViewById(R.id.report_issue_btn));

    TestBackend.idleUntil(report::isFinishing);
    assertEquals(".presentation.report.ReportSubmittedActivity", Rider.nextIntent(report).getComponent().getShortClassName());
    Hub.Report sent = reports().get(0);
    // The reason is the chip text upper-cased, with the apostrophe kept.
    assertEquals("COULDN'T FIND THE VEHICLE", sent.reason);
    assertNull(sent.vehicleCode);
    assertFalse(sent.photo);
  }

  @Test
  public void sendingNeedsAReasonAndAKnownVehicle() {
    ReportIssueActivity report = openReport();
    // Unchecking the reason disables sending again.
    TextView chip = Rider.text(report, "Couldn't find the vehicle");
    // Two taps on the same chip check it and then uncheck it, leaving no reason chosen.
    AppDriver.click(chip);
    AppDriver.click(chip);
    assertFalse(report.findViewById(R.id.report_issue_btn).isEnabled());

    // A code no vehicle has is refused by the backend, and the screen says why.
    AppDriver.click(report.findViewById(R.id.scan_id_text));
    Rider.<MotoQRCodeActivity>forResult(report, scanner -> {
      AppDriver.click(scanner.findViewById(R.id.btn_code));
      ((EditText) scanner.findViewById(R.id.scooter_code_field)).setText("ZZ9999");
      AppDriver.click(scanner.findViewById(R.id.btn_unlock));
    });
    // The chip is checked again so that a reason is set and only the unknown code can stop the
    // send.
    AppDriver.click(chip);
    AppDriver.click(report.findViewById(R.id.report_issue_btn));
    // The backend's refusal shows as text on the report screen; the screen stays open and no
    // report is stored.
    TestBackend.idleUntil(() -> Rider.shows(report, "No vehicle has the code ZZ9999."));
    assertFalse(report.isFinishing());
    assertTrue(reports().isEmpty());
  }
}
