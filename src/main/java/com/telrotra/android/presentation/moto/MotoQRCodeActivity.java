/*
 * Hosts QR-code entry for a moto ride: the root fragment is a camera scanner, and a typed-code
 * fragment can be pushed on top of it. onCreate injects dependencies, installs the scanner as root
 * and starts the camera animation. After every fragment transaction the toolbar and Lottie
 * animation are switched according to whether the root is showing. handleQrCode ends the activity
 * and returns the code to the caller under the "qrCode" extra with RESULT_OK.
 */
package com.telrotra.android.presentation.moto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.telrotra.android.R;
import com.telrotra.android.common.custom.camera.ZXingScannerView;
import com.telrotra.android.common.di.HasComponent;
import com.telrotra.android.common.di.components.BaseComponent;
import com.telrotra.android.common.helpers.LottieHelper;
import com.telrotra.android.common.utils.FragNavController;
import com.telrotra.android.common.utils.UiUtils;
import com.telrotra.android.presentation.base.NavigationActivity;

import javax.inject.Inject;

public class MotoQRCodeActivity extends NavigationActivity implements HasComponent<BaseComponent> {
    /**
     * Request code passed to addFragment when the typed-code fragment is opened.
     */
    public static final int MOTO_CODE_REQUEST = 1;

    @BindView(R.id.animation_view)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Inject
    LottieHelper lottieHelper;


    public static Intent getCallingIntent(Context context) {
        return new Intent(context, MotoQRCodeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before startQRCameraAnimation below, which uses lottieHelper.
        getComponent().inject(this);

        setUpFragmentNavigation(savedInstanceState, R.id.content_main, MotoQRScannerFragment.newInstance());

        setUpToolbar(toolbar, true, true);

        startQRCameraAnimation();
    }

    @Override
    public void onBackPressed() {
        // Resets the keyboard mode from the resize mode set in navigateToMotoCodeFragment, so the
        // layout does not resize while leaving the typed-code screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        UiUtils.hideSoftKeyboard(this);
        super.onBackPressed();
        this.overridePendingTransition(R.anim.activity_stay, R.anim.slide_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through the same back path, so it gets the same keyboard
        // reset and slide-out transition.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_moto_qrcode;
    }

    /**
     * Returns null whenever the current fragment is not the scanner, for example while the
     * typed-code fragment is on top, so callers must check for null.
     */
    public ZXingScannerView getQRCodeScanner() {
        if (getNavController().getCurrentFrag() instanceof MotoQRScannerFragment)
            return ((MotoQRScannerFragment) getNavController().getCurrentFrag()).getScannerView();
        return null;
    }

    public void handleQrCode(String code) {
        UiUtils.hideSoftKeyboard(this);
        Intent returnIntent = new Intent();
        returnIntent.putExtra("qrCode", code);
        // The result is set before finish() so the calling activity receives the code under
        // "qrCode".
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public BaseComponent getComponent() {
        return getBaseComponent();
    }

    @Override
    public void onFragmentTransaction(Fragment fragment, FragNavController.TransactionType transactionType) {
        // The root fragment is the scanner, so being at the root selects the camera toolbar and
        // animation, and any other depth selects the typed-code ones.
        setProperToolbar(getNavController().isRootFragment());
        updateLottieAnimation();
    }

    private void updateLottieAnimation(){
        if(getNavController().isRootFragment())
            startQRCameraAnimation();
        else
            startQRCodeAnimation();
    }

    private void startQRCameraAnimation(){
        lottieHelper.startFromId(this, lottieAnimationView, "scan-qr", true);
    }

    private void startQRCodeAnimation(){
        lottieHelper.startFromId(this, lottieAnimationView, "type-code-light", true);
    }

    private void setProperToolbar(boolean isQRCamera) {
        setUpToolbar(toolbar, true, isQRCamera);
        toolbarTitle.setText(isQRCamera ? R.string.scanQR : R.string.enterQR);
        // White title on the camera screen and black on the code-entry screen.
        toolbarTitle.setTextColor(isQRCamera ? getResources().getColor(R.color.white) : getResources().getColor(R.color.black));

    }

    public void navigateToMotoCodeFragment() {
        // Resize mode lets the layout shrink above the keyboard while a code is typed;
        // onBackPressed sets it back.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        addFragment(MotoCodeFragment.newInstance(), MOTO_CODE_REQUEST);
    }

    public void popQrCodeFragment() {
        // Goes through onBackPressed, so at the root this finishes the activity instead of popping
        // a fragment.
        onBackPressed();
    }
}
