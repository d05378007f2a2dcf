/*
 * A full loading overlay inflated from telrotra_loading_layout that starts hidden. When shown, it
 * displays either a looping Lottie animation or a plain ProgressBar. showProgress picks the
 * animation when a Lottie task is given and the bar otherwise, but only if the overlay is not
 * already visible. hideProgress only changes the overlay's visibility.
 */
package com.telrotra.android.common.custom.popup;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieTask;
import com.telrotra.android.R;
import com.telrotra.android.common.utils.UiUtils;

public class TelrotraPopUp extends FrameLayout {

    private ProgressBar progressBar;
    private LottieAnimationView lottieAnimationView;


    public TelrotraPopUp(Context context) {
        super(context);
        init(context);
    }

    public TelrotraPopUp(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TelrotraPopUp(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setVisibility(GONE);
        LayoutInflater.from(context).inflate(R.layout.telrotra_loading_layout, this);
        progressBar  = findViewById(R.id.progressBar);
        lottieAnimationView = findViewById(R.id.animation_view);
    }

    public void showProgress(Activity context, LottieTask<LottieComposition> lottieTask) {
        // Calls made while already visible are ignored, so a second task never adds another
        // listener.
        if (getVisibility() != VISIBLE) {
            if (lottieTask != null) {
                // The animation view is made visible only once the composition arrives, inside
                // createLottieProgress.
                progressBar.setVisibility(GONE);
                createLottieProgress(context, lottieTask);
            } else {
                // Hides any animation left from an earlier call, so it does not show alongside the
                // bar.
                lottieAnimationView.setVisibility(GONE);
                progressBar.setVisibility(VISIBLE);
            }
            setVisibility(VISIBLE);
        }
    }

    public void hideProgress() {
        setVisibility(GONE);
    }

    private void createLottieProgress(Activity context,LottieTask<LottieComposition> task) {
        // Target width is a fifth of the screen width, e.g. 1080 px gives 216 px.
        float lottieWidth = (float) (UiUtils.getScreenMetrics(context).widthPixels * 0.2);
        task.addListener(composition -> {
            lottieAnimationView.setVisibility(VISIBLE);
            int inSize = composition.getBounds().width();
            lottieAnimationView.setComposition(composition);
            // Scales the composition to the target width, e.g. 216 / 432 = 0.5; a zero width falls
            // back to 1.
            float scale = (inSize != 0 && lottieWidth != 0) ? (lottieWidth / inSize) : 1;
            lottieAnimationView.setScale(scale);
            // Loops until the overlay is hidden; hideProgress does not stop playback.
            lottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
            lottieAnimationView.playAnimation();
        });
    }
}
