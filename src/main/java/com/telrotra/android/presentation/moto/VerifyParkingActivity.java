/*
 * Shows a three-stage progress screen while a stored parking photo is uploaded and then checked,
 * and ends with either an OK result or a hand-off to a bad-parking screen. onCreate injects
 * dependencies, binds views and attaches the presenter, which at once pushes the uploading state.
 * It then starts the upload from the photo and trip id held in preferences plus a location from
 * the intent. The presenter drives the rest through the view callbacks: uploadFinished starts
 * processing, and photoProcessFinished or photoProcessFailed stop the running bar animation and
 * show a Lottie pop-up whose callback continues the flow. The objectAnimator field holds the bar
 * animation in progress.
 */
package com.telrotra.android.presentation.moto;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telrotra.android.R;
import com.telrotra.android.common.custom.popup.PopUpFactory;
import com.telrotra.android.common.custom.popup.PopUpViewGroup;
import com.telrotra.android.common.di.components.DaggerUserAndMotoComponent;
import com.telrotra.android.common.di.components.UserAndMotoComponent;
import com.telrotra.android.common.di.modules.MotoModule;
import com.telrotra.android.common.di.modules.UserModule;
import com.telrotra.android.common.helpers.LottieHelper;
import com.telrotra.android.common.utils.GlideApp;
import com.telrotra.android.common.utils.UiUtils;
import com.telrotra.android.presentation.base.BaseActivity;

import javax.inject.Inject;

public class VerifyParkingActivity extends BaseActivity implements VerifyParkingContract.View {
    /**
     * Intent extra key for the request code; setUpViews reads it back with 0 as the default.
     */
    public static final String REQUEST_CODE_PARAM = "REQUEST_CODE_PARAM";
    @BindView(R.id.progress_view1)
    ProgressBar loadingView1;
    @BindView(R.id.progress_view2)
    ProgressBar loadingView2;
    @BindView(R.id.progress_view3)
    ProgressBar loadingView3;
    @BindView(R.id.progress_text)
    TextView progressText;
    @BindView(R.id.parking_image)
    ImageView parkingImage;
    @BindView(R.id.title_text)
    TextView txtTitle;
    @BindView(R.id.warning_text)
    TextView txtWarning;

    @Inject
    VerifyParkingPresenter presenter;
    @Inject
    LottieHelper lottieHelper;

    private UserAndMotoComponent userAndMotoComponent;
    private Unbinder unbinder;
    /**
     * The bar animation now running, or null; finishCurrentProgress empties it before a result is
     * shown.
     */
    private ObjectAnimator objectAnimator;

    /**
     * Read from the intent in setUpViews and handed on to the bad-parking screen.
     */
    private int requestCode;

    /**
     * Puts only the request code in the intent; the upload also needs a Location under the
     * "userLocation" extra, and without it startPhotoUpload finishes the activity at once.
     */
    public static Intent getCallingIntent(Context ctx, int requestCode) {
        Intent intent = new Intent(ctx, VerifyParkingActivity.class);
        intent.putExtra(REQUEST_CODE_PARAM, requestCode);

        return intent;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_verify_parking;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection and binding must both come before attachView, because attaching makes the
        // presenter call updateProgress, which writes to progressText and the bars.
        getUserAndMotoComponent().inject(this);
        unbinder = ButterKnife.bind(this);

        presenter.attachView(this);

        setUpViews();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            parkingImage.setTransitionName(UiUtils.Constants.TRANSITION_NAME_PREVIEW_IMAGE);
        }
        // Runs last so the view is already attached when the presenter's upload callbacks arrive.
        startPhotoUpload();
    }

    @Override
    public void updateProgress(ParkingState parkingState) {
        updateProgressScreen(parkingState);
    }

    /**
     * A missing intent or extra gives requestCode 0, which keeps the layout's default title and
     * warning; only the value 221 swaps in the pause texts.
     */
    private void setUpViews() {
        requestCode = getIntent() != null ? getIntent().getIntExtra(REQUEST_CODE_PARAM, 0) : 0;
        if (requestCode == 221) {
            txtTitle.setText(R.string.wait_pause);
            txtWarning.setText(R.string.rideNotEndedParkingWithPause);
        }
    }

    /**
     * Sets the message and animates one bar: UPLOADING_PHOTO fills the first bar over 5000 ms,
     * PROCESSING_PHOTO the second over 3000 ms, and any other state only changes the text.
     */
    private void updateProgressScreen(ParkingState status) {
        progressText.setText(status.getMessageRes());
        switch (status) {
            case UPLOADING_PHOTO:
                updateProgressColor(loadingView1, 5000);
                break;
            case PROCESSING_PHOTO:
                updateProgressColor(loadingView2, 3000);
                break;
        }

        // Only the uploading state shows the preview, and it is pushed on attach, before a
        // successful upload clears the stored photo.
        if (status == ParkingState.UPLOADING_PHOTO) {
            int screenWidth = UiUtils.getScreenMetrics(this).widthPixels;

            String base64Image = preferencesHelper.getScooterLocationImage();
            if (base64Image != null) {
                // Base64.decode throws IllegalArgumentException on malformed input.
                byte[] parkingBytes = Base64.decode(base64Image, Base64.DEFAULT);
                // Glide decodes the bytes at no more than the screen width by the image view's max
                // height, fitted to the centre.
                GlideApp.with(context()).asBitmap().load(parkingBytes).fitCenter().into(new CustomTarget<Bitmap>(screenWidth, parkingImage.getMaxHeight()) {
                    @Override
                    public void onResourceReady(Bitmap parkingBmp, Transition<? super Bitmap> transition) {
                        parkingImage.setImageBitmap(parkingBmp);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        /* nothing to clear */
                    }
                });
            }
        }
    }

    @Override
    public void uploadFinished() {
        // Stops the upload bar so the processing bar's animator can take its place in
        // objectAnimator.
        finishCurrentProgress();

        updateProgressScreen(ParkingState.PROCESSING_PHOTO);
        // The presenter answers through photoProcessFinished or photoProcessFailed.
        presenter.startProcessingPhoto();
    }

    @Override
    public void photoProcessFinished() {
        finishCurrentProgress();

        // A null status means the parking was accepted.
        showPopUp(null);
    }

    @Override
    public void photoProcessFailed(String parkingStatus) {
        finishCurrentProgress();

        showPopUp(parkingStatus);
    }

    /**
     * Maps the outcome to two flags: null gives parked and not good, which leads to RESULT_OK; any
     * status gives not parked, with goodParking false only for BAD_PHOTO, e.g. INVALID gives
     * vehicleParked false and goodParking true.
     */
    private void showPopUp(String parkingStatus) {
        boolean vehicleParked;
        boolean goodParking;
        String animationId;

        if (parkingStatus == null) {
            vehicleParked = true;
            goodParking = false;
            animationId = "parking-success";
        } else {
            vehicleParked = false;
            goodParking = !VerifyParkingPresenter.BAD_PHOTO.equals(parkingStatus);
            animationId = "parking-fail";
        }

        PopUpViewGroup popUp = PopUpFactory.createLottiePopUp(
            this,
            LottieHelper.fromId(this, animationId, preferencesHelper.getLottieFiles()),
            () -> continueParkingFlow(vehicleParked, goodParking)
        );

        // With no pop-up the flow continues at once; otherwise the pop-up is made non-cancellable
        // and the flow continues from its callback.
        if (popUp == null) {
            continueParkingFlow(vehicleParked, goodParking);
        } else {
            popUp.setCancelable(false);
            popUp.show();
        }
    }

    /**
     * Either way the activity finishes; on the bad-parking path no result is set, and that screen
     * receives goodParking and the request code.
     */
    private void continueParkingFlow(boolean vehicleParked, boolean goodParking) {
        if (vehicleParked) {
            setResult(RESULT_OK);
        } else {
            navigator.navigateToBadParkingScreen(this, goodParking, requestCode);
        }

        finish();
    }

    /**
     * Loops because ending the second bar's animator fires its listener, which starts the third
     * bar's animator and stores it in objectAnimator. For example, during processing the first
     * pass ends the 3000 ms animation and the second pass ends the new 42000 ms one, which has no
     * listener, so the loop stops. Clearing the field before end() means each animator is ended
     * only once.
     */
    private void finishCurrentProgress() {
        while (objectAnimator != null) {
            ObjectAnimator animator = objectAnimator;
            objectAnimator = null;
            animator.end();
        }
    }

    /**
     * Animates the bar's progress property to 100 and skips a null bar. Only the second bar gets
     * an end listener, so when it completes, on its own or through end(), the third bar fills over
     * 42 seconds.
     */
    private void updateProgressColor(ProgressBar loadingView, long duration) {
        if (loadingView == null) return;
        if (objectAnimator != null) {
            objectAnimator = null;
        }

        objectAnimator = ObjectAnimator.ofInt(loadingView, "progress", 100);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.setDuration(duration);
        if (loadingView2 != null && loadingView.getId() == loadingView2.getId()) {
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    updateProgressColor(loadingView3, 42 * 1000);
                }
            });
        }
        objectAnimator.start();
    }

    /**
     * Reads the photo and trip id from preferences and the location from the intent; if any of
     * them is missing, no upload starts and the activity finishes without a result.
     */
    private void startPhotoUpload() {
        String base64Image = preferencesHelper.getScooterLocationImage();
        String tripId = preferencesHelper.getCurrentTripId();
        Location userLocation = null;
        if (getIntent() != null) {
            userLocation = getIntent().getParcelableExtra("userLocation");
        }

        if (base64Image == null || tripId == null || userLocation == null) {
            finish();
            return;
        }

        presenter.uploadPhoto(base64Image, tripId, userLocation.getLatitude(), userLocation.getLongitude());
    }

    @Override
    public Context context() {
        return this;
    }

    @Override
    public void showLoading() {
        /* nothing to implement */
    }

    @Override
    public void hideLoading() {
        /* nothing to implement */
    }

    @Override
    public void showRetry() {
        /* nothing to implement */
    }

    @Override
    public void hideRetry() {
        /* nothing to implement */
    }

    @Override
    public void showError(String message) {
        /* nothing to implement */
    }

    @Override
    public void onBackPressed() {
        // back in progress state should be ignored
    }

    /**
     * Builds the component on first use and caches it, so later calls reuse the same graph.
     */
    private UserAndMotoComponent getUserAndMotoComponent() {
        if (userAndMotoComponent == null) {
            userAndMotoComponent = DaggerUserAndMotoComponent.builder()
                    .applicationComponent(getApplicationComponent())
                    .activityModule(getActivityModule())
                    .motoModule(new MotoModule())
                    .userModule(new UserModule())
                    .build();
        }

        return userAndMotoComponent;
    }

    @Override
    protected void onDestroy() {
        // Detaching first clears the presenter's use cases before unbind nulls the bound views.
        presenter.detachView();
        unbinder.unbind();

        super.onDestroy();
    }
}
