/*
 * Shows a camera scanner inside the fragment_end_ride_scooter layout once the CAMERA permission is
 * granted, and passes picture-compression progress on to the host activity. onViewCreated checks
 * the permission: if it is already granted, a ZXingScannerView using the QRCodeViewFinder from
 * inflateView is added to mainContent; if not, request code 1005 is used, with a rationale
 * MessageBar when the system asks for one. A grant runs the check again, which then builds the
 * scanner. The host must be a MotoVerifyActivity, because it is cast to one for the message bar
 * and the progress calls.
 */
package com.telrotra.android.presentation.moto;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.telrotra.android.R;
import com.telrotra.android.common.custom.MessageBar;
import com.telrotra.android.common.custom.camera.BarcodeScannerView;
import com.telrotra.android.common.custom.camera.QRCodeViewFinder;
import com.telrotra.android.common.custom.camera.ZXingScannerView;
import com.telrotra.android.data.entity.utils.BitmapWithBase64;
import com.telrotra.android.presentation.base.BaseFragment;

import me.dm7.barcodescanner.core.IViewFinder;

public class MotoCameraFragment extends BaseFragment implements BarcodeScannerView.OnPictureTakenCallback {

    public static MotoCameraFragment newInstance() {
        return new MotoCameraFragment();
    }

    @BindView(R.id.scanner_view)
    FrameLayout mainContent;
    @BindView(R.id.scooter_image)
    ImageView scooterImage;
    ZXingScannerView scannerView;
    /**
     * Created in inflateView so that it already exists when the scanner asks for its viewfinder.
     */
    private QRCodeViewFinder qrCodeViewFinder;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = bindLayout(inflater, R.layout.fragment_end_ride_scooter, container, false);

        qrCodeViewFinder = new QRCodeViewFinder(getActivity(), true);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        askForCameraPermission();
    }

    @Override
    public void onResume() {
        super.onResume();
        // scannerView stays null until the permission is granted, so the camera is started and
        // stopped only after that.
        if (scannerView != null) {
            scannerView.startCamera();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (scannerView != null) {
            scannerView.stopCamera();
        }
    }

    private void askForCameraPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(),
                "android.permission.CAMERA")
                != PackageManager.PERMISSION_GRANTED) {
            // Request the permission
            requestCameraPermission(getActivity(), 1005);
        } else {
            debugLog("Camera permission has already been granted.");

            // The anonymous subclass replaces the scanner's default viewfinder with the prepared
            // QRCodeViewFinder.
            scannerView = new ZXingScannerView(getActivity()) {
                @Override
                protected IViewFinder createViewFinderView(Context context) {
                    return qrCodeViewFinder;
                }
            };

            mainContent.addView(scannerView);
            // This fragment receives the compression callbacks and passes them to the activity.
            scannerView.setOnPictureTakenCallback(this);
        }
    }

    // Callback received when a permissions request has been completed.
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        // On grant, askForCameraPermission builds the scanner. On denial, the request is repeated
        // through the rationale bar only when the system allows it.
        if (requestCode == 1005) {
            // Request for camera permission.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // After a grant the permission check passes and the scanner is built.
                askForCameraPermission();
            }
            debugLog("Camera permission granted!");

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED
                    && ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    "android.permission.CAMERA")) {
                // Since the rationale check above passed, this call takes the MessageBar path
                // rather than asking the system directly.
                requestCameraPermission(getActivity(), requestCode);
            }
            return;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void requestCameraPermission(Activity act, int requestCode) {
        // When a rationale is needed, the MessageBar offers two choices: dismiss closes the bar
        // and leaves through onBackPressed, while the action asks again with the same request
        // code. If getSnackMessage returns null, nothing is shown or requested.
        if (ActivityCompat.shouldShowRequestPermissionRationale(act,
                "android.permission.CAMERA")) {
            final Activity activity = act;
            final int request = requestCode;
            final MessageBar snackBar = getSnackMessage();
            if (snackBar != null) {
                snackBar.setText(R.string.permission_rationale_camera);
                snackBar
                        .getDismissBtn()
                        .setOnClickListener(v -> {
                            snackBar.dismiss();
                            activity.onBackPressed();
                        });
                snackBar
                        .getActionBtn()
                        .setOnClickListener(v -> {
                            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA"},
                                    request);
                            snackBar.dismiss();
                        });
                snackBar.getActionBtn().setVisibility(View.VISIBLE);
                snackBar.setType(2);
                snackBar.show();
            }

        } else {
            ActivityCompat.requestPermissions(act, new String[]{"android.permission.CAMERA"}, requestCode);
        }
    }

    @Override
    public void onDestroyView() {
        // Dismiss an eventual Snackbar
        if (getActivity() != null) {
            // Cast to the host activity so its message bar is dismissed along with this view.
            MessageBar messageBar = ((MotoVerifyActivity) getActivity()).getMessageBar();
            if (messageBar != null) {
                messageBar.dismiss();
            }
        }

        super.onDestroyView();
    }

    /**
     * Returns null until the permission has been granted.
     */
    public ZXingScannerView getScannerView() {
        return scannerView;
    }

    @Override
    public void pictureCompressionStarted() {
        // The activity null checks skip callbacks that arrive while the fragment is not attached.
        if (getActivity() != null) {
            ((MotoVerifyActivity) getActivity()).startCameraProgress();
        }
    }

    @Override
    public void pictureCompressionFinished(BitmapWithBase64 result) {
        if (getActivity() != null) {
            ((MotoVerifyActivity) getActivity()).endCameraProgress(result);
        }
    }

    @Override
    public void pictureCompressionError(Throwable throwable) {
        // On a compression error the progress ends with a null result.
        if (getActivity() != null) {
            ((MotoVerifyActivity) getActivity()).endCameraProgress(null);
        }
    }
}
