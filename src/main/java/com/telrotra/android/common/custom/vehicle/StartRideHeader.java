/*
 * In-ride header that slides between a collapsed and an expanded constraint layout, showing a
 * running ride clock, the remaining range and a resume/pause button. expand drives the header. It
 * animates the layout change only when the requested state differs from the current one, starts or
 * cancels a one-second timer, and sets the button state. The timer works out the elapsed time off
 * the main thread and posts the text to the main looper, also caching an hh:mm:ss form for
 * getDuration. Button clicks are forwarded to the OnScooterEventsListener when one is set.
 */
package com.telrotra.android.common.custom.vehicle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.telrotra.android.R;
import com.telrotra.android.common.custom.resumePauseView.ResumePauseButton;
import com.telrotra.android.common.utils.ConverterUtils;
import com.telrotra.android.common.utils.DateUtils;

import java.text.ParseException;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class StartRideHeader extends LinearLayout implements ResumePauseButton.OnClick {

    private TextView rideDurationTxt;
    private TextView txtRange;
    private Timer timer;
    private Slide expandAnimation;
    private Slide collapseAnimation;
    private ConstraintSet expandedSet;
    private ConstraintSet defaultSet;
    private ConstraintLayout holderLayout;
    private boolean isShown = false;
    private ResumePauseButton resumePauseButton;
    /**
     * Written by the timer task on each tick, and returned by getDuration. It is null until the
     * first tick.
     */
    private String rideDurationTime;
    /**
     * Set only by updateCurrentDistance, and returned by getDistance.
     */
    private String currentDistance;
    private OnScooterEventsListener onScooterEventsListener;

    public StartRideHeader(Context context) {
        super(context);
        init(context);
    }

    public StartRideHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StartRideHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.scooter_during_rental_layout_collapsed, this);

        setUpViews();
    }

    private void setUpViews() {
        rideDurationTxt = findViewById(R.id.ride_duration_txt);
        txtRange = findViewById(R.id.txt_range);
        holderLayout = findViewById(R.id.constraint);
        resumePauseButton = findViewById(R.id.btn_change_state);
        resumePauseButton.setOnClickCallback(this);

        setUpTransitons();
    }

    public void expand(boolean show, boolean showResumePause, boolean isPaused, String rideDuration, float remainingRange, boolean metric) {
        isShown = show;
        // The header counts as expanded when the first child of the constraint layout is visible.
        boolean isExpanded = holderLayout.getChildAt(0).getVisibility() == VISIBLE;

        if (show && !isExpanded) {
            if (expandAnimation == null) {
                expandAnimation = new Slide();
                expandAnimation.setSlideEdge(Gravity.TOP);
                expandAnimation.setDuration(250);
            }
            // The transition is begun before the constraint set is applied, so the layout change
            // is animated as a slide from the top.
            TransitionManager.beginDelayedTransition(holderLayout, expandAnimation);
            if (showResumePause) {
                expandedSet.setVisibility(R.id.btn_change_state, VISIBLE);
            } else {
                expandedSet.setVisibility(R.id.btn_change_state, GONE);
            }
            expandedSet.applyTo(holderLayout);

            setBackgroundResource(R.color.colorPrimaryBackground);
        }

        if (!show && isExpanded) {
            if (collapseAnimation == null) {
                collapseAnimation = new Slide();
                collapseAnimation.setDuration(250);
            }
            TransitionManager.beginDelayedTransition(holderLayout, collapseAnimation);
            defaultSet.applyTo(holderLayout);

            setBackgroundResource(android.R.color.transparent);
        }

        // A parse failure shows an error label and stops the clock instead of propagating.
        if (isShown) {
            try {
                scheduleTimer(rideDuration);
            } catch (ParseException e) {
                e.printStackTrace();
                rideDurationTxt.setText(R.string.formatError);
                resetTimer();
            }
        } else {
            resetTimer();
        }

        if (isPaused) {
            setTripPaused();
        } else {
            setTripResumed();
        }
    }

    /**
     * A timer that already exists is left running, so a later call with a different duration does
     * not restart the clock. Only resetTimer makes room for a new one.
     */
    private void scheduleTimer(String rideDuration) throws ParseException {
        if (timer == null) {
            timer = new Timer();
            Handler mainHandler = new Handler(Looper.getMainLooper());

            // Without a start time, the clock counts from now. Otherwise the parsed timestamp is
            // compared, as seconds, with the current time.
            long created = (rideDuration == null) ? System.currentTimeMillis() / 1000L : DateUtils.getTimestamp(rideDuration);

            timer.schedule(
                    new TimerTask() {
                        @Override
                        public void run() {
                            String currentTime = syncTime(created);
                            // The text is computed on the timer thread but set through a
                            // main-looper handler, because views must be changed on the UI thread.
                            mainHandler.post(() -> rideDurationTxt.setText(currentTime));
                        }
                    },
                    0,
                    1000);
        }
    }

    public void updateCurrentDistance(float rideDistance, boolean isMetric) {
        currentDistance = ConverterUtils.units(getContext(), isMetric, rideDistance, 1);
    }

    public void updateRemainingRange(float remainingRange, boolean metric) {
        String tmp = ConverterUtils.units(getContext(), metric, remainingRange, 1);
        txtRange.setText(tmp);
    }

    /**
     * Elapsed time is clamped at zero when the start lies in the future. For example, 100 s gives
     * "01:40", 600 s gives "10:00", and 7500 s gives "125:00".
     */
    private String syncTime(long created) {
        long currentTime = System.currentTimeMillis() / 1000;
        long timeInSeconds = currentTime - created;

        if (timeInSeconds <= 0) {
            timeInSeconds = 0;
        }

        long minutes = timeInSeconds / 60;
        long seconds = timeInSeconds % 60;

        rideDurationTime = newTimeFormat(timeInSeconds);

        if (minutes < 10) {
            return String.format(Locale.US, "0%d:%02d", minutes, seconds);
        } else {
            return String.format(Locale.US, "%d:%02d", minutes, seconds);
        }
    }

    /**
     * Clearing the field after cancelling lets the next scheduleTimer create a fresh timer.
     */
    private void resetTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Hours are not capped. For example, 3725 s gives "01:02:05".
     */
    private String newTimeFormat(long seconds) {
        long sec = seconds % 60;
        long minutes = seconds / 60 % 60;
        long hours = seconds / 3600;
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, sec);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The timer is stopped on detach so its task no longer posts to a view that has left the
        // window.
        resetTimer();
    }

    public String getDuration() {
        return rideDurationTime;
    }

    public String getDistance() {
        return currentDistance;
    }

    public void setTopPadding(int padding) {
        holderLayout.setPadding(0, padding, 0, 0);
    }

    public void setTripPaused() {
        resumePauseButton.setState(ResumePauseButton.State.PAUSED);
    }

    public void setTripResumed() {
        resumePauseButton.setState(ResumePauseButton.State.RESUMED);
    }

    public void setOnScooterEventsListener(OnScooterEventsListener onScooterEventsListener) {
        this.onScooterEventsListener = onScooterEventsListener;
    }

    private void setUpTransitons() {
        defaultSet = new ConstraintSet();
        // The collapsed constraints come from the inflated layout, and the expanded ones from the
        // full layout resource. Collapsing reapplies the former.
        defaultSet.clone(holderLayout);

        expandedSet = new ConstraintSet();
        expandedSet.clone(getContext(), R.layout.scooter_during_rental_layout);
    }

    @Override
    public void onClick() {
        if (onScooterEventsListener != null) {
            onScooterEventsListener.pauseOrResumeTrip();
        }
    }
}
