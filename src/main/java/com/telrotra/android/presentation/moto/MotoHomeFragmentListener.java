/*
 * Callbacks the home fragment makes to its host for things outside the fragment: location
 * permission and GPS state, map enabling, animations, dialogs, payment confirmation and the debt
 * screen.
 */
package com.telrotra.android.presentation.moto;

import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.telrotra.android.data.entity.lottie.LottieFile;

public interface MotoHomeFragmentListener {
    void askForLocationPermission();
    void gpsEnabled(boolean enabled);
    void enableMap(boolean enabled);
    void startLottieOnce(LottieFile lottieFile, LottieAnimationView lottieView);
    void showDialogFragment(DialogFragment dialogFragment);
    void onIntroScreensShown();
    /**
     * The only member that returns a value; the host answers this query.
     */
    boolean isUnlimitedPauseSCA();
    void requestAdditionalInfoFromUser(String scaId);
    void confirmStripePayment(String secret, String setupIntent);
    void payTimeSkip();
    void showDebtScreen(String debitMessage);
    void mapOverlayAdded(boolean added);
}
