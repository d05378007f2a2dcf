/*
 * Hosts a camera QR scanner for MotoQRCodeActivity and passes each decoded text to that activity's
 * handleQrCode. Once the view exists it checks camera permission. Only when permission is granted
 * does it build a ZXingScannerView around a styled QRCodeViewFinder and add it to the layout;
 * otherwise it asks for permission and retries from onRequestPermissionsResult. onResume and
 * onPause start and stop the camera only after the scanner exists. The flash button toggles the
 * torch, and the code button switches to the activity's code fragment; the fragment casts its host
 * to MotoQRCodeActivity throughout.
 */
package com.telrotra.android.presentation.moto;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.Result;
import com.telrotra.android.R;
import com.telrotra.android.common.custom.CheckableFab;
import com.telrotra.android.common.custom.MessageBar;
import com.telrotra.android.common.custom.SquareFrameLayout;
import com.telrotra.android.common.custom.camera.QRCodeViewFinder;
import com.telrotra.android.common.custom.camera.ZXingScannerView;
import com.telrotra.android.common.utils.UiUtils;
import com.telrotra.android.presentation.base.BaseFragment;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import me.dm7.barcodescanner.core.IViewFinder;

public class MotoQRScannerFragment extends BaseFragment implements ZXingScannerView.ResultHandler {
  @BindView(R.id.scanner_view)
  FrameLayout mainContent;
  @BindView(R.id.square_frame)
  SquareFrameLayout squareFrameLayout;
  @BindView(R.id.btn_flash)
  CheckableFab btnFlash;
  @BindView(R.id.btn_code)
  ImageView btnCode;
  @BindView(R.id.main_overlay)
  ConstraintLayout mainOverlay;
  @BindView(R.id.layout_btn_holder)
  FrameLayout layoutBtnHolder;

  /**
   * Null until askForCameraPermission runs with permission granted. onResume, onPause and
   * onActivityResult check for null before using it.
   */
  ZXingScannerView scannerView;

  private QRCodeViewFinder qrCodeViewFinder;

  public MotoQRScannerFragment() {
    // Required empty public constructor
  }

  public static MotoQRScannerFragment newInstance() {
    return new MotoQRScannerFragment();
  }

  @Override protected View inflateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    final View rootView =
        bindLayout(inflater, R.layout.fragment_qr_scanner, container, false);

    // Created before permission is known so that askForCameraPermission can configure it whenever
    // the grant arrives.
    qrCodeViewFinder = new QRCodeViewFinder(getActivity());
    // Checked state shows a black background with a white icon, and unchecked shows the primary
    // background with a black icon; onResume syncs the checked state with the camera flash.
    btnFlash.setCheckedBackground(ContextCompat.getColor(getActivity(), R.color.md_black_1000));
    btnFlash.setCheckedIcon(R.drawable.flash_button_white);
    btnFlash.setDefaultBackground(
        ContextCompat.getColor(getActivity(), R.color.colorPrimaryBackground));
    btnFlash.setDefaultIcon(R.drawable.flash_button_black);

    return rootView;
  }

  @Override public void onViewCreated(final View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    askForCameraPermission();
  }

  @Override public void onResume() {
    super.onResume();
    // Before the grant there is no scanner, so nothing starts. The result handler is set again on
    // every resume, and the button mirrors the camera's actual flash state.
    if (scannerView != null) {
      scannerView.setResultHandler(this);
      scannerView.startCamera();
      btnFlash.setChecked(scannerView.getFlash());
    }
  }

  @Override public void onPause() {
    super.onPause();
    // Releases the camera whenever the fragment leaves the foreground, pairing with startCamera in
    // onResume.
    if (scannerView != null) scannerView.stopCamera();
  }

  @Override public void handleResult(Result rawResult) {
    // Skipped when the fragment is detached, so a late scan result never casts a null activity.
    if (getActivity() != null) ((MotoQRCodeActivity)getActivity()).handleQrCode(rawResult.getText());
  }

  private void askForCameraPermission() {
    // Without permission the method stops here; the scanner is built on a later call, once a grant
    // comes back.
    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
        != PackageManager.PERMISSION_GRANTED) {
      requestCameraPermission(getActivity(), 1005);
      return;
    }

    debugLog("Camera permission has already been granted. Scanning for QR Code...");

    // The frame follows the square frame layout. Everything outside it is masked in translucent
    // black, and the border uses colour int 0 (transparent) with a 2 dp stroke converted to
    // pixels.
    qrCodeViewFinder.setFrameRect(squareFrameLayout);
    qrCodeViewFinder.setMaskColor(
        ContextCompat.getColor(getContext(), R.color.transparent_black_65));
    qrCodeViewFinder.setBorderColor(0);
    qrCodeViewFinder.setBorderStrokeWidth((int) UiUtils.pxFromDp(getActivity(), 2f));

    // An anonymous subclass overrides the view-finder factory so the scanner draws the
    // preconfigured qrCodeViewFinder.
    scannerView = new ZXingScannerView(getActivity()) {
      @Override protected IViewFinder createViewFinderView(Context context) {
        return qrCodeViewFinder;
      }
    };

    mainContent.addView(scannerView);
    // The overlay is shown only after the scanner view is in place.
    mainOverlay.setVisibility(View.VISIBLE);
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    switch (requestCode) {
      case 1005: {
        // An interrupted permission request delivers empty results
        if (grantResults.length == 0) {
          break;
        }
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          // A grant re-runs the check, which now passes and builds the scanner.
          askForCameraPermission();
        }
        debugLog("Camera permission granted!");
        // A denial asks again through the rationale bar, unless further requests are blocked.
        if (grantResults[0] == PackageManager.PERMISSION_DENIED
            && ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
            Manifest.permission.CAMERA)) {
          requestCameraPermission(getActivity(), requestCode);
        }
        break;
      }
      default:
        // Other request codes go to the base fragment.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        break;
    }
  }

  private void requestCameraPermission(final Activity activity, final int code) {
    if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
        Manifest.permission.CAMERA)) {
      // With no message bar, the rationale is dropped and no request is made, so the scanner stays
      // unbuilt.
      final MessageBar messageBar = getSnackMessage();
      if (messageBar == null) {
        return;
      }
      messageBar.setText(R.string.permission_rationale_camera);
      // Declining leaves the screen with a back press, since scanning can't go on without the
      // camera.
      messageBar.getDismissBtn().setOnClickListener(v -> {
        messageBar.dismiss();
        activity.onBackPressed();
      });
      // Accepting sends the system request with the caller's code, and only then hides the bar.
      messageBar.getActionBtn().setOnClickListener(v -> {
        ActivityCompat.requestPermissions(activity, new String[] {Manifest.permission.CAMERA},
            code);
        messageBar.dismiss();
      });
      messageBar.getActionBtn().setVisibility(View.VISIBLE);
      messageBar.setType(2);
      messageBar.show();
    } else {
      ActivityCompat.requestPermissions(activity, new String[] {Manifest.permission.CAMERA}, code);
    }
  }

  @Override public void onDestroyView() {
    if (getActivity()!=null) {
      // Hides the activity's message bar when this view goes away.
      MessageBar messageBar = ((MotoQRCodeActivity)getActivity()).getMessageBar();
      if (messageBar != null) messageBar.dismiss();
    }
    super.onDestroyView();
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Acts only on request code 1 with RESULT_OK, and only while the scanner and both buttons
    // exist. It undoes what OnClickBtnCode changed: it re-enables the code button, shows the
    // square frame again and re-syncs the flash button.
    if (requestCode==1 && resultCode==Activity.RESULT_OK && scannerView!=null&& btnFlash!=null&&btnCode!=null) {
      btnFlash.setChecked(scannerView.getFlash());
      btnCode.setClickable(true);
      squareFrameLayout.setVisibility(View.VISIBLE);
      // The relayout waits 100 ms on the main thread and checks scannerView again before asking
      // for a layout pass.
      Completable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).doOnComplete(()->{
        if (scannerView!=null) scannerView.requestLayout();
      }).subscribe();
    }
  }

  public ZXingScannerView getScannerView() {
    return scannerView;
  }

  @OnClick(R.id.btn_code) public void OnClickBtnCode(){
    if (getActivity() == null) return;
    // Disabled before navigating so a repeat tap can't navigate twice. The shown path that
    // re-enables it is onActivityResult with request code 1 and RESULT_OK.
    btnCode.setClickable(false);
    ((MotoQRCodeActivity)getActivity()).navigateToMotoCodeFragment();
    squareFrameLayout.setVisibility(View.GONE);
  }

  @OnClick (R.id.btn_flash) public void OnClickBtnFlash()  {
    // Any RuntimeException from toggling, including one raised while scannerView is still null,
    // becomes the no-flash toast instead of a crash.
    try {
      scannerView.toggleFlash();
      btnFlash.setChecked(scannerView.getFlash());
    } catch (RuntimeException e){
      Toast.makeText(getActivity(), getString(R.string.no_flash_found), Toast.LENGTH_SHORT).show();
    }
  }
}
