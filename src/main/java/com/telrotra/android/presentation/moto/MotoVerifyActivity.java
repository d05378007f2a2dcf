/*
 * Hosts a camera fragment, lets the user take a photo through its scanner view, shows the photo
 * with a check-mark animation, stores its Base64 text in preferences, and then leaves the screen.
 * A tap on the take-photo button starts a capture sized to the preview; startCameraProgress swaps
 * the button for a spinner, and endCameraProgress decodes and shows the image. When the check mark
 * finishes, navigateToProperScreen picks the exit from the intent extras read in onCreate. It
 * either returns a result or opens the verify-parking screen with the request code that
 * getCallingIntent stored.
 */
package com.telrotra.android.presentation.moto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telrotra.android.R;
import com.telrotra.android.common.custom.BubbleMessageView;
import com.telrotra.android.common.custom.CheckableImageView;
import com.telrotra.android.common.custom.camera.ZXingScannerView;
import com.telrotra.android.common.di.HasComponent;
import com.telrotra.android.common.di.components.BaseComponent;
import com.telrotra.android.common.helpers.LottieHelper;
import com.telrotra.android.common.utils.FragNavController;
import com.telrotra.android.common.utils.GlideApp;
import com.telrotra.android.common.utils.UiUtils;
import com.telrotra.android.data.entity.utils.BitmapWithBase64;
import com.telrotra.android.presentation.base.NavigationActivity;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class MotoVerifyActivity extends NavigationActivity implements HasComponent<BaseComponent> {

    /**
     * Extra key that getCallingIntent writes and onCreate reads back, with 0 as the default when
     * the extra is missing.
     */
    public static final String REQUEST_CODE_PARAM = "REQUEST_CODE_PARAM";

    /**
     * The requestCode stored here is handed to navigateToVerifyParkingScreen only when
     * authorization is needed and no fine applies.
     */
    public static Intent getCallingIntent(Context context, int requestCode){
        Intent intent = new Intent(context, MotoVerifyActivity.class);
        intent.putExtra(REQUEST_CODE_PARAM, requestCode);
        return intent;
    }

    @Inject LottieHelper lottieHelper;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_title) TextView toolbarTitle;


    @BindView(R.id.btn_take_photo) ImageView btnTakePhoto;
    @BindView(R.id.preview_image) ImageView previewImage;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.bubble_message_view) BubbleMessageView bubbleMessageView;
    @BindView(R.id.animation_view) LottieAnimationView lottieAnimationView;
    @BindView(R.id.btn_flash) CheckableImageView btnFlash;



    /**
     * Animated check mark drawn on the take-photo button after a capture; its end callback calls
     * navigateToProperScreen.
     */
    private AnimatedVectorDrawableCompat checkMark;

    /**
     * Set from the "needAuthorization" extra and checked only when applyFine is false: true opens
     * the verify-parking screen, false returns RESULT_OK.
     */
    private boolean needAuthorization = false;

    private int requestCode;

    @Override
    protected int layoutId() {
        return R.layout.activity_moto_camera;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the lottieHelper call below, because that field is filled by this
        // injection.
        getComponent().inject(this);

        // Installs MotoCameraFragment in content_main; getQRCodeScanner finds a scanner only while
        // this fragment is the current one.
        setUpFragmentNavigation(savedInstanceState, R.id.content_main, MotoCameraFragment.newInstance());

        setUpToolbar(toolbar, true, true);

        setUpViews();
        lottieHelper.startFromId(this, lottieAnimationView, "parking-explain", true);

        // Both flags stay false when there is no intent or the extra is absent.
        needAuthorization = getIntent() != null
                && getIntent().getBooleanExtra("needAuthorization", false);

        applyFine = getIntent() != null
                && getIntent().getBooleanExtra("applyFine", false);

        // Gives the preview the shared transition-name constant; the same preview view is later
        // passed to navigateToVerifyParkingScreen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            previewImage.setTransitionName(UiUtils.Constants.TRANSITION_NAME_PREVIEW_IMAGE);
        }

        requestCode = getIntent() != null
                ? getIntent().getIntExtra(REQUEST_CODE_PARAM, 0)
                : 0;
    }

    private void setUpViews(){
        // create can return null, which is why the callback is registered only on a non-null
        // drawable.
        checkMark = AnimatedVectorDrawableCompat.create(MotoVerifyActivity.this, R.drawable.animated_check_mark_white);

        if (checkMark != null) {
            checkMark.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                @Override
                public void onAnimationEnd(Drawable drawable) {
                    navigateToProperScreen();
                }
            });
        }

        // Shows the bubble 888 ms later on the main thread; the null check covers views already
        // cleared by unbind before the timer fires.
        Completable
                .timer(888, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    if(bubbleMessageView != null){
                        bubbleMessageView.show();
                    }
                })
                .subscribe();

        // The extra only has to be present, and its value is never read; without it only the
        // bubble text changes and the toolbar keeps its default title.
        if(toolbarTitle != null && bubbleMessageView != null) {
            if(getIntent() != null && getIntent().hasExtra("fromIssueReport")) {
                toolbarTitle.setText(R.string.take_photo_title);
                bubbleMessageView.setMessage(getString(R.string.please_take_photo_of_the_vehicle));
            } else {
                bubbleMessageView.setMessage(getString(R.string.takeParkingPhoto));
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Adds the slide-out exit animation after the inherited back handling has run.
        overridePendingTransition(R.anim.activity_stay, R.anim.slide_out);
    }

    @Override
    public void onFragmentTransaction(Fragment fragment, FragNavController.TransactionType transactionType) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home button acts like back, including the slide-out animation.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns null when the current fragment is not a MotoCameraFragment, so callers must check
     * the result before using it.
     */
    public ZXingScannerView getQRCodeScanner(){
        if(getNavController().getCurrentFrag() instanceof MotoCameraFragment){
            return ((MotoCameraFragment) getNavController().getCurrentFrag()).getScannerView();
        }
        return null;
    }

    @OnClick(R.id.btn_take_photo)
    public void OnClickBtnTakePhoto(){
        // Without a scanner the tap is ignored; otherwise the button is disabled so a second tap
        // cannot start another capture.
        if(getQRCodeScanner() == null) return;

        bubbleMessageView.hide();
        btnTakePhoto.setEnabled(false);

        getAnalytics().trackMixpanelEvent("Parking Photo", null);

        // The capture is requested at the preview's current pixel size, the same size
        // endCameraProgress uses for its Glide target.
        getQRCodeScanner().takePicture(previewImage.getWidth(), previewImage.getHeight());
    }

    /**
     * INVISIBLE keeps the button's space in the layout while the spinner shows.
     */
    public void startCameraProgress(){
        btnTakePhoto.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * A null argument does nothing, so the spinner stays visible. Otherwise the Base64 text is
     * decoded to bytes, and Glide fits them into a target the size of the preview.
     */
    public void endCameraProgress(final BitmapWithBase64 bitmapWithBase64){

       if(bitmapWithBase64 != null) {

           // Flag 0 is Base64.DEFAULT.
           byte[] data = Base64.decode(bitmapWithBase64.getBase64(), 0);

           GlideApp.with(MotoVerifyActivity.this)
                   .asBitmap()
                   .load(data)
                   .fitCenter()
                   .into(new CustomTarget<Bitmap>(previewImage.getWidth(), previewImage.getHeight()) {
                       @Override
                       public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                           //save in preferences
                           getPreferencesHelper().setScooterLocationImage(
                                   bitmapWithBase64.getBase64());

                           progressBar.setVisibility(View.INVISIBLE);
                           previewImage.setVisibility(View.VISIBLE);

                           previewImage.setImageBitmap(resource);

                           // On API 21 and above, navigation waits for the check mark's end
                           // callback; below that, it happens right away.
                           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                               btnTakePhoto.setImageDrawable(checkMark);
                               if (checkMark != null) {
                                   checkMark.start();
                               }
                           } else {
                               btnTakePhoto.setImageDrawable(checkMark);
                               navigateToProperScreen();
                           }
                           btnTakePhoto.setVisibility(View.VISIBLE);
                       }

                       @Override
                       public void onLoadCleared(Drawable placeholder) {}
                   });

       }
    }

    /**
     * Set from the "applyFine" extra in onCreate; it takes priority over needAuthorization in
     * navigateToProperScreen.
     */
    private boolean applyFine = false;

    /**
     * Three exits. With applyFine it finishes with RESULT_OK and the extra applyFine=true. Without
     * applyFine and needAuthorization it finishes with a bare RESULT_OK. Otherwise it opens the
     * verify-parking screen with the user location, the preview view and requestCode, and does not
     * finish.
     */
    private void navigateToProperScreen(){

        if(applyFine){

            Intent intent = new Intent();
            intent.putExtra("applyFine", true);
            setResult(Activity.RESULT_OK, intent);
            finish();
            overridePendingTransition(R.anim.activity_stay, R.anim.slide_out);

        } else {

            if (!needAuthorization) {
                setResult(Activity.RESULT_OK);
                finish();
                overridePendingTransition(R.anim.activity_stay, R.anim.slide_out);
            } else {

                navigator.navigateToVerifyParkingScreen(this, userPreferencesHelper.getUserLocation(),
                        previewImage, requestCode);
            }

        }
    }

    /**
     * onCreate injects this activity through the component returned here.
     */
    @Override public BaseComponent getComponent() {
        return getBaseComponent();
    }

    /**
     * Mirrors the scanner's reported flash state on the checkable button. A RuntimeException from
     * the toggle shows the no-flash toast instead of propagating.
     */
    @OnClick(R.id.btn_flash)
    public void OnClickBtnFlash(){
        ZXingScannerView scannerView = getQRCodeScanner();
        if(scannerView != null) {

            try{
                scannerView.toggleFlash();
                btnFlash.setChecked(scannerView.getFlash());
            } catch (RuntimeException runtimeException){
                Toast.makeText(this, getString(R.string.no_flash_found), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
