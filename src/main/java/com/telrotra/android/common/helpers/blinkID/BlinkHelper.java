/*
 * Starts an ID-document scan in a separate scanning activity and turns that activity's result into
 * a callback. Either startScanning overload builds fresh UI settings around one recognizer that is
 * created once per helper. It also remembers the QR code passed in and launches the scanner with a
 * fixed request code. The host must then forward its activity result to resolveIDResult, which
 * checks that request code, loads the recognizer's result from the returned intent and reports
 * success with a filled UserLicense or failure. The QR code comes back unchanged in both cases.
 */
package com.telrotra.android.common.helpers.blinkID;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.telrotra.android.R;
import com.telrotra.android.common.di.ApplicationContext;
import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.data.entity.userID.UserLicense;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.entities.recognizers.RecognizerBundle;
import com.microblink.entities.recognizers.blinkid.generic.BlinkIdCombinedRecognizer;
import com.microblink.fragment.overlay.blinkid.reticleui.ReticleOverlayStrings;
import com.microblink.uisettings.ActivityRunner;
import com.microblink.uisettings.BlinkIdUISettings;

import javax.inject.Inject;

@PerActivity
public class BlinkHelper {

    private Context context;
    private static final int BLINK_ID_CODE = 999;
    /**
     * The recognizer is made once, and each new RecognizerBundle wraps this same instance, so
     * loading a bundle from an intent fills the result read from this field.
     */
    private BlinkIdCombinedRecognizer blinkIdCombinedRecognizer;
    private BlinkIDScannerListener blinkIDScannerListener;
    /**
     * Holds the code from the latest startScanning call and is handed back to the listener, so the
     * caller can match a scan result to the ride it was started for.
     */
    private String qrCode = null;

    /**
     * Null until the first scan is started; resolveIDResult treats a null bundle as a failed scan.
     */
    private RecognizerBundle recognizerBundle;

    @Inject
    BlinkHelper(@ApplicationContext Context context) {
        this.context = context;
        blinkIdCombinedRecognizer = new BlinkIdCombinedRecognizer();
        // Lets the combined scan finish after the front side for documents whose back side the
        // recognizer does not support, instead of asking for a back scan.
        blinkIdCombinedRecognizer.setSkipUnsupportedBack(true);
    }

    public void startScanning(Activity activity, String qrCode) {
        BlinkIdUISettings settings = getSettings(qrCode);
        if (settings != null) {
            ActivityRunner.startActivityForResult(activity, BLINK_ID_CODE, settings);
        }
    }

    public void startScanning(Fragment activity, String qrCode) {
        BlinkIdUISettings settings = getSettings(qrCode);
        if (settings != null) {
            ActivityRunner.startActivityForResult(activity, BLINK_ID_CODE, settings);
        }
    }

    private BlinkIdUISettings getSettings(String qrCode) {
        this.qrCode = qrCode;
        ReticleOverlayStrings strings = new ReticleOverlayStrings.Builder(context)
                .setFirstSideInstructionsText(context.getString(R.string.please_scan_id)).build();
        // A new bundle is built per scan, so resolveIDResult always reads from the bundle of the
        // most recent launch.
        recognizerBundle = new RecognizerBundle(blinkIdCombinedRecognizer);
        BlinkIdUISettings settings = new BlinkIdUISettings(recognizerBundle);
        settings.setStrings(strings);
        return settings;
    }

    /**
     * Call this from the host's activity-result callback. Results with any other request code are
     * ignored and produce no callback. A cancelled scan, a missing intent or a scan that was never
     * started reports onScannerFail. If no listener is set, the outcome is dropped.
     */
    public void resolveIDResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == BLINK_ID_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null && recognizerBundle != null) {
                recognizerBundle.loadFromIntent(data);
                BlinkIdCombinedRecognizer.Result result = blinkIdCombinedRecognizer.getResult();
                UserLicense userLicense = new UserLicense();
                // Only a Valid result state is turned into a license. Any other state, such as an
                // empty or uncertain read, counts as a failure.
                if (result.getResultState() == Recognizer.Result.State.Valid) {
                    userLicense.init(result);
                    if (blinkIDScannerListener != null) {
                        blinkIDScannerListener.onScannerSuccess(userLicense, qrCode);
                    }
                } else {
                    if (blinkIDScannerListener != null) {
                        blinkIDScannerListener.onScannerFail(qrCode);
                    }
                }
            } else {
                if (blinkIDScannerListener != null) {
                    blinkIDScannerListener.onScannerFail(qrCode);
                }
            }
        }
    }

    public void setBlinkIDScannerListener(BlinkIDScannerListener blinkIDScannerListener) {
        this.blinkIDScannerListener = blinkIDScannerListener;
    }
}
