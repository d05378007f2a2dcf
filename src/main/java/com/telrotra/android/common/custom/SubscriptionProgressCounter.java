/*
 * Compound view that shows a subscription count as a number beside a progress bar, which animates
 * from empty to the new value with a bounce. Each call to setSubscriptionProgress first stops any
 * running animation. It then builds a fresh animator, sets the bar's scale and drawable, writes
 * the number and starts the animation. finishProgress can also be called on its own to stop it.
 */
package com.telrotra.android.common.custom;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.BounceInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.telrotra.android.R;

public class SubscriptionProgressCounter extends ConstraintLayout {

    private ProgressBar progressBar;
    private TextView counterText;

    //Drawables to be applied to progress bar
    private Drawable passingDrawable;


    //Object animator for progress bar
    private ObjectAnimator objectAnimator;

    public SubscriptionProgressCounter(Context context) {
        super(context);

        init(context);
    }

    public SubscriptionProgressCounter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SubscriptionProgressCounter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.custom_subscription_progress_counter,this);

        setUpViews();
    }

    private void setUpViews(){
        counterText = findViewById(R.id.counter_text);
        progressBar = findViewById(R.id.progress_bar);

        passingDrawable = ContextCompat.getDrawable(getContext(), R.drawable.progress_active_subscriptions);
    }

    //Set new progress to animate to
    public void setSubscriptionProgress(int newProgress, int maxSubscriptions){
        // Stops the previous animator so two animations never drive the same bar at once.
        finishProgress();
        // Progress and max are both multiplied by 10000 so the integer progress moves in fine
        // steps: 3 of 5 animates to 30000 of 50000, which is 60 percent. Values above 214748
        // overflow an int.
        objectAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, newProgress*10000);
        objectAnimator.setInterpolator(new BounceInterpolator());
        objectAnimator.setDuration(2000);

        progressBar.setMax(maxSubscriptions*10000);
        progressBar.setProgressDrawable(passingDrawable);

        // The number shows the target value at once, while the bar is still animating toward it.
        counterText.setText(String.valueOf(newProgress));
        objectAnimator.start();
    }

    public void finishProgress() {
        // Does nothing when no animation was started or the last one was already finished.
        if (objectAnimator!=null) {
            objectAnimator.removeAllUpdateListeners();
            objectAnimator.removeAllListeners();
            objectAnimator.cancel();
            objectAnimator = null;
        }
    }

}
