/*
 * Screen where the user picks one issue reason, can scan a vehicle code and add a comment, then
 * submits a Report built from these plus the coordinates passed in the intent. onCreate injects
 * dependencies through the lazily built MotoComponent, binds views, attaches the presenter, reads
 * the coordinates and builds the reason chips, then asks the presenter to resolve the address,
 * which comes back through locationFound. Sub-screens report back through onActivityResult: scan
 * results set vehicleCode, comment results set savedComment, and an OK for request 220 sends the
 * report. On success the presenter calls reportFinished.
 */
package com.telrotra.android.presentation.report;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.telrotra.android.R;
import com.telrotra.android.common.di.HasComponent;
import com.telrotra.android.common.di.components.DaggerMotoComponent;
import com.telrotra.android.common.di.components.MotoComponent;
import com.telrotra.android.common.di.modules.MotoModule;
import com.telrotra.android.common.utils.PermissionUtils;
import com.telrotra.android.data.entity.moto.Report;
import com.telrotra.android.presentation.base.BaseActivity;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ReportIssueActivity extends BaseActivity
    implements ReportIssueContract.View, HasComponent<MotoComponent> {

  /**
   * ReportCommentActivity returns its text under this key, and handleCommentResult reads the same
   * key.
   */
  public static final String COMMENT_INTENT_CODE = "comment_code";
  public static final String LATITUDE_EXTRA = "latitude_extra";
  public static final String LONGITUDE_EXTRA = "longitude_extra";

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.reasons_group) ChipGroup reasonsGroup;
  @BindView(R.id.scan_id_text) TextView scanText;
  @BindView(R.id.comment_text) TextView commentText;
  @BindView(R.id.report_issue_btn) Button btnReportIssue;
  @BindView(R.id.address_layout) LinearLayout addressLayout;
  @BindView(R.id.street_name_text) TextView streetNameText;
  @BindView(R.id.city_name_text) TextView cityNameText;

  @Inject ReportIssuePresenter presenter;

  private MotoComponent motoComponent;
  private Unbinder unbinder;

  /**
   * Stays null when either coordinate extra is missing, and is then passed to Report as null.
   */
  private Report.Location location;
  /**
   * Null until a comment result arrives; an empty returned comment resets it to an empty string.
   */
  private String savedComment;
  /**
   * Empty means no chip is checked; the chip listener disables the submit button whenever this
   * becomes empty.
   */
  private String reportReason = "";
  /**
   * Null until a scan returns OK; an OK scan result without a code resets it to null.
   */
  private String vehicleCode;

  public static Intent getCallingIntent(Context context, Double latitude, Double longitude) {
    Intent intent = new Intent(context, ReportIssueActivity.class);
    intent.putExtra(LATITUDE_EXTRA, latitude);
    intent.putExtra(LONGITUDE_EXTRA, longitude);
    return intent;
  }

  @Override
  protected int layoutId() {
    return R.layout.activity_report_issue;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come before attachView, because presenter is null until inject runs.
    getComponent().inject(this);

    unbinder = ButterKnife.bind(this);
    presenter.attachView(this);

    setUpToolbar(toolbar, true, false);
    getDataFromIntent();
    setUpViews();
    // The coordinates are read again with 0 as the default for a missing extra, so the lookup runs
    // whether or not location was set.
    presenter.getLocationAddress(new LatLng(
        getIntent().getDoubleExtra(LATITUDE_EXTRA, 0), getIntent().getDoubleExtra(LONGITUDE_EXTRA, 0)));
  }

  private void getDataFromIntent() {
    if (getIntent() != null && getIntent().hasExtra(LATITUDE_EXTRA) && getIntent().hasExtra(
        LONGITUDE_EXTRA)) {
      location = new Report.Location();
      location.setLat(getIntent().getDoubleExtra(LATITUDE_EXTRA, 0));
      location.setLon(getIntent().getDoubleExtra(LONGITUDE_EXTRA, 0));
    }
  }

  private void setUpViews() {
    List<String> reasons = generateListOfIssues();
    // Each chip is inflated with reasonsGroup as parent for its layout params but added by hand,
    // in the order generateListOfIssues returns.
    for (int i = 0; i < reasons.size(); i++) {
      Chip chip =
          (Chip) LayoutInflater.from(this).inflate(R.layout.chip_report_issue, reasonsGroup, false);
      chip.setText(reasons.get(i));
      reasonsGroup.addView(chip);
    }

    // checkedId -1 means the selection was cleared, which empties the reason and disables the
    // button; otherwise the checked chip's label becomes the reason.
    reasonsGroup.setOnCheckedChangeListener((group, checkedId) -> {
      String reason = "";
      if (checkedId != -1) {
        Chip chip = group.findViewById(checkedId);
        reason = chip.getText().toString();
      }
      reportReason = reason;
      btnReportIssue.setEnabled(!reportReason.isEmpty());
    });
  }

  private void createAndSendReport() {
    // The reason is upper-cased in the default locale, so a label such as "Brake" is sent as
    // "BRAKE". The image is whatever the preferences hold now; the presenter resets it to null
    // after every attempt.
    Report report =
        new Report(vehicleCode, reportReason.toUpperCase(), location, savedComment, preferencesHelper.getScooterLocationImage());

    presenter.reportIssue(report);
  }

  /**
   * Labels come from string resources, so the reason text, and hence the reason sent, follows the
   * device language.
   */
  private List<String> generateListOfIssues() {
    List<String> reasons = new ArrayList<>();
    reasons.add(getString(R.string.brake));
    reasons.add(getString(R.string.throttle));
    reasons.add(getString(R.string.kickstand));
    reasons.add(getString(R.string.lights));
    reasons.add(getString(R.string.connectivity));
    reasons.add(getString(R.string.locking_issue));
    reasons.add(getString(R.string.couldnt_find_vehicle));
    reasons.add(getString(R.string.bad_parking));
    reasons.add(getString(R.string.vandalism));

    return reasons;
  }

  /**
   * Without camera permission it requests it under code 1005, and the scan screen then opens from
   * onRequestPermissionsResult once granted.
   */
  @OnClick(R.id.scan_id_text) public void onScanLayoutClicked() {
    if (PermissionUtils.isPermissionNotGranted(this, Manifest.permission.CAMERA)) {
      PermissionUtils.requestPermission(this, 1005,
          R.string.permission_rationale_camera, new String[] { Manifest.permission.CAMERA }, false);
    } else {
      navigator.navigateToQRCodeScreenForReport(this);
    }
  }

  @OnClick(R.id.comment_text) public void onCommentTextClick() {
    // Passes the current comment so the editor can start pre-filled; the edited text comes back
    // through onActivityResult.
    navigator.navigateToCommentActivity(this, savedComment);
  }

  @OnClick(R.id.report_issue_btn) public void onReportBtnClick() {
    // The compare is case-insensitive against the localized label. For any other reason nothing is
    // sent here, and sending is left to handleImageResult on an OK result for request 220.
    if (!reportReason.equalsIgnoreCase(getString(R.string.couldnt_find_vehicle))) {
      navigator.navigateToVerifyScooterScreen(this, true);
    } else {
      createAndSendReport();
    }
  }

  @Override public void onRequestPermissionsResult(int requestCode,
      @NonNull String[] permissions, @NonNull int[] grantResults) {
    // 1005: camera permission request
    if (requestCode == 1005) {
      // A denied or cancelled request, where grantResults is empty, does nothing, so the user has
      // to tap the scan text again.
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        navigator.navigateToQRCodeScreenForReport(this);
      }
    } else {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 218: QR scan, 219: comment, 220: scooter location image
    switch (requestCode) {
      case 218:
        handleScanResult(resultCode, data);
        break;
      case 219:
        handleCommentResult(resultCode, data);
        break;
      case 220:
        handleImageResult(resultCode);
        break;
      default:
        super.onActivityResult(requestCode, resultCode, data);
        break;
    }
  }

  private void handleScanResult(int resultCode, Intent data) {
    if (resultCode == RESULT_OK) {
      // A null code still overwrites vehicleCode, but the label keeps its previous text.
      String result = data.getStringExtra("qrCode");
      vehicleCode = result;
      if (result != null) {
        scanText.setText(getString(R.string.vehicle_with_code, result));
      }
    }
  }

  private void handleCommentResult(int resultCode, Intent data) {
    if (resultCode == RESULT_OK) {
      String comment = data.getStringExtra(ReportIssueActivity.COMMENT_INTENT_CODE);
      // A missing or empty comment resets savedComment to "" and puts back the placeholder label.
      if (comment != null && !comment.equalsIgnoreCase("")) {
        savedComment = comment;
        commentText.setText(comment);
      } else {
        savedComment = "";
        commentText.setText(getString(R.string.write_comment_three_dots));
      }
    }
  }

  private void handleImageResult(int resultCode) {
    if (resultCode == RESULT_OK) {
      // Any result other than OK leaves the report unsent.
      createAndSendReport();
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override protected void onDestroy() {
    // Detaching first lets the presenter clear both use cases before the views are unbound.
    if (presenter != null) presenter.detachView();
    unbinder.unbind();

    super.onDestroy();
  }

  @Override public MotoComponent getComponent() {
    // Built once and cached, so the injection in onCreate and any later caller share one instance.
    if (motoComponent == null) {
      motoComponent = DaggerMotoComponent.builder()
          .applicationComponent(getApplicationComponent())
          .activityModule(getActivityModule())
          .motoModule(new MotoModule())
          .build();
    }
    return motoComponent;
  }

  @Override public void showLoading() {
    showProgress(true);
  }

  @Override public void hideLoading() {
    showProgress(false);
  }

  @Override public void showRetry() {
  }

  @Override public void hideRetry() {
  }

  @Override public void showError(String message) {
    // Does nothing when the base class provides no message bar.
    if (getMessageBar() != null) {
      getMessageBar().setType(0);
      getMessageBar().setText(message);
      getMessageBar().show(1000);
    }
  }

  @Override public Context context() {
    return this;
  }

  @Override public void locationFound(String street, String city) {
    // The layout is shown for any result, but each line is hidden when its text is null or empty;
    // for example, street "" and city "X" shows only the city line.
    addressLayout.setVisibility(View.VISIBLE);

    streetNameText.setText(street);
    cityNameText.setText(city);

    streetNameText.setVisibility((street == null || street.isEmpty()) ? View.GONE : View.VISIBLE);
    cityNameText.setVisibility((city == null || city.isEmpty()) ? View.GONE : View.VISIBLE);
  }

  @Override public void reportFinished() {
    // Reached only from the presenter's successful report callback.
    navigator.navigateToReportSubmittedActivity(this, ReportSubmittedActivity.Type.REPORT);
  }
}
