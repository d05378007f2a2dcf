/*
 * Ride button that morphs between a pill and a circle, revealing or hiding a companion layout with
 * a circular animation. Expanding shrinks the width to the height while the corners animate. When
 * that set ends, a posted runnable reveals the extended layout. Collapsing works the other way: it
 * first hides the layout with the reverse reveal, and the reveal's end listener then starts the
 * resize back. The extended and inProgress flags are shared by all these paths. setStartRideLayout
 * must run before any animation, since both reveal runnables read extendedLayout.
 */
package com.telrotra.android.common.custom.vehicle;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.telrotra.android.R;
import com.telrotra.android.common.utils.UiUtils;

public class StartRideButton extends LinearLayout {

    /**
     * Durations in milliseconds: the reveal runs twice as long as the resize.
     */
    private static final int CIRCLE_REVEAL_DURATION = 500;
    private static final int TRANSFORM_DURATION = 250;
    private LayerDrawable layerDrawable = null;
    /**
     * extended becomes true only when the expanding set ends and false only when the collapsing
     * set ends. inProgress stays true from the start of a morph until its final stage ends.
     */
    private boolean extended = false;
    private boolean inProgress = false;
    private boolean inRide = false;
    private AnimatorSet expandingAnimatorSet = null;
    private AnimatorSet collapsingAnimatorSet = null;
    private FrameLayout imageHolder = null;
    private TextView textView = null;
    private ViewGroup extendedLayout = null;

    /**
     * The runnables are kept as fields so onDetachedFromWindow can remove the same instances that
     * were posted.
     */
    private final Runnable revealAnimationRunnable =
            () -> circleRevealLayout(StartRideButton.this, extendedLayout, true);

    private final Runnable collapseAnimationRunnable =
            () -> circleRevealLayout(StartRideButton.this, extendedLayout, false);

    /**
     * Zero means the pill size has not been captured yet, and setInRide skips resizing until it
     * has.
     */
    private int initialWidth = 0;
    private int initialHeight = 0;
    private boolean startEnabled;
    private final float startRidePadding;
    private final float endRidePadding;
    private final int endRideWidth;

    public StartRideButton(Context context) {
        super(context);

        startEnabled = false;
        startRidePadding = getResources().getDimension(R.dimen.margin_start_end_content);
        endRidePadding = UiUtils.pxFromDp(getContext(), 61);
        // The end-ride padding minus the standard margin. For example, 183 px minus 48 px gives an
        // extra 135 px of width in the ride state.
        endRideWidth = (int) (endRidePadding - getResources().getDimension(R.dimen.margin_start_end_content));

        init(context);
    }

    public StartRideButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        startEnabled = false;
        startRidePadding = getResources().getDimension(R.dimen.margin_start_end_content);
        endRidePadding = UiUtils.pxFromDp(getContext(), 61);
        endRideWidth = (int) (endRidePadding - getResources().getDimension(R.dimen.margin_start_end_content));

        init(context);
    }

    public StartRideButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        startEnabled = false;
        startRidePadding = getResources().getDimension(R.dimen.margin_start_end_content);
        endRidePadding = UiUtils.pxFromDp(getContext(), 61);
        endRideWidth = (int) (endRidePadding - getResources().getDimension(R.dimen.margin_start_end_content));

        init(context);
    }

    private void init(Context context) {
        // The layout must be inflated before setUpViews looks up its children.
        LayoutInflater.from(context).inflate(R.layout.start_ride_layout, this);

        layerDrawable =
                (LayerDrawable) ContextCompat.getDrawable(context, R.drawable.start_ride_btn_bg);
        setBackground(layerDrawable);

        setUpViews();
        setupAnimators();
    }

    private void setUpViews() {
        imageHolder = findViewById(R.id.image_holder);
        textView = findViewById(R.id.txt_start);
        // Applies the initial text colour for a disabled, not-in-ride button.
        enableStart();
    }

    private void setupAnimators() {
        // MORPHING ANIMATION
        expandingAnimatorSet = new AnimatorSet();
        expandingAnimatorSet.setDuration(TRANSFORM_DURATION);
        // These listeners are added once but survive every rebuild, because renewAnimatorSet
        // copies them into each new set.
        expandingAnimatorSet.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The reveal is posted rather than run inline so it starts after the final
                        // layout pass of the morph.
                        post(revealAnimationRunnable);
                        extended = true;
                    }
                });

        collapsingAnimatorSet = new AnimatorSet();
        collapsingAnimatorSet.setDuration(TRANSFORM_DURATION);
        collapsingAnimatorSet.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        extended = false;
                        inProgress = false;

                        // The label was hidden when expansion started and is shown again only once
                        // the button is back to its pill size.
                        textView.setVisibility(VISIBLE);
                    }
                });
    }

    /**
     * Toggles between the two shapes, and ignores calls made while a morph is still running.
     */
    public void playAnimation() {
        if (!inProgress) {
            if (extended) {
                startCollapsingAnimation();
            } else {
                startExtendingAnimation();
            }
        }
    }

    public void startExtendingAnimation() {
        inProgress = true;

        textView.setVisibility(INVISIBLE);

        // SET INITIAL VALUES
        if (initialWidth == 0 && initialHeight == 0) {
            initialWidth = getWidth();
            initialHeight = getHeight();
        }

        // The target width equals the height, so the button ends as a square. For example, a
        // 600×150 pill animates to 150×150.
        int extendedWidth = initialHeight;

        // CREATE VALUES
        ObjectAnimator cornersAnimator =
                ObjectAnimator.ofFloat(layerDrawable, "cornerRadius", 500, 1000);
        ValueAnimator widthAnimator = ValueAnimator.ofInt(initialWidth, extendedWidth);
        widthAnimator.addUpdateListener(animator -> changeLayoutWidth(animator));

        ValueAnimator heightAnimator = ValueAnimator.ofInt(initialHeight, extendedWidth);
        heightAnimator.addUpdateListener(animator -> changeLayoutHeight(animator));

        // A new set is built each time, because playTogether adds to the set's existing children
        // and reusing it would also replay the animators from earlier runs.
        expandingAnimatorSet = renewAnimatorSet(expandingAnimatorSet);
        expandingAnimatorSet.playTogether(cornersAnimator, widthAnimator, heightAnimator);
        expandingAnimatorSet.start();
    }

    /**
     * Nothing is resized here: the set is only prepared, and it starts when the hide reveal posted
     * below ends.
     */
    public void startCollapsingAnimation() {
        inProgress = true;

        int collapsedWidth = initialWidth;
        int collapsedHeight = initialHeight;

        // CREATE VALUES
        ValueAnimator widthAnimator;
        if (inRide) {
            // During a ride the button grows back wider than the pill. For example, 150 grows to
            // 600 + 135 = 735.
            widthAnimator = ValueAnimator.ofInt(collapsedHeight, collapsedWidth + endRideWidth);
        } else {
            widthAnimator = ValueAnimator.ofInt(collapsedHeight, collapsedWidth);
        }
        widthAnimator.addUpdateListener(animator -> changeLayoutWidth(animator));

        ValueAnimator heightAnimator = ValueAnimator.ofInt(initialHeight, collapsedHeight);
        heightAnimator.addUpdateListener(animator -> changeLayoutHeight(animator));

        collapsingAnimatorSet = renewAnimatorSet(collapsingAnimatorSet);
        collapsingAnimatorSet.playTogether(widthAnimator, heightAnimator);

        post(collapseAnimationRunnable);
    }

    /**
     * Copies the duration and listeners of a set into an empty one, so the end handlers above keep
     * firing.
     */
    private AnimatorSet renewAnimatorSet(AnimatorSet oldSet) {
        AnimatorSet newSet = new AnimatorSet();
        newSet.setDuration(oldSet.getDuration());
        if (oldSet.getListeners() != null) {
            for (Animator.AnimatorListener listener : oldSet.getListeners()) {
                newSet.addListener(listener);
            }
        }
        return newSet;
    }

    /**
     * Each animation frame writes into the current layout params. setLayoutParams makes the parent
     * lay the button out again at the new size.
     */
    private void changeLayoutHeight(ValueAnimator animator) {
        int height = (int) animator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = height;
        setLayoutParams(layoutParams);
    }

    private void changeLayoutWidth(ValueAnimator animator) {
        int width = (int) animator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = width;
        setLayoutParams(layoutParams);
    }

    /**
     * The circle is centred horizontally at the button's height above the layout's bottom edge.
     * For a 1080×400 layout and a 150 px button, the centre is (540, 250) and the radius runs
     * between 0 and 1080. Below Lollipop the layout is shown or hidden at once.
     */
    private void circleRevealLayout(View hiddingView, View extendedLayout, boolean show) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int width = extendedLayout.getWidth();
            int x = width / 2;
            int y = extendedLayout.getHeight() - hiddingView.getHeight();
            Animator anim;

            if (show) {
                anim = ViewAnimationUtils.createCircularReveal(extendedLayout, x, y, 0, width);
            } else {
                anim = ViewAnimationUtils.createCircularReveal(extendedLayout, x, y, width, 0);
            }

            anim.setDuration(CIRCLE_REVEAL_DURATION);
            anim.addListener(
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            animation.removeListener(this);

                            // The hide path finishes by starting the resize back to a pill. The
                            // show path is the last stage of expanding, so it clears inProgress.
                            if (!show) {
                                extendedLayout.setVisibility(INVISIBLE);

                                collapsingAnimatorSet.start();
                            } else {
                                inProgress = false;
                            }
                        }
                    });
            // The layout is made visible before the reveal starts, so the circle is seen growing
            // from radius 0.
            if (show) {
                extendedLayout.setVisibility(VISIBLE);
            }
            anim.start();
        } else if (show) {
            extendedLayout.setVisibility(VISIBLE);
        } else {
            extendedLayout.setVisibility(INVISIBLE);
        }
    }

    public boolean isInProgress() {
        return inProgress;
    }

    /**
     * Expands or collapses only when the requested state differs from isExtended. Unlike
     * playAnimation, it does not check inProgress.
     */
    public void inRideState(boolean show) {
        if (!isExtended() && show) {
            startExtendingAnimation();
        } else if (isExtended() && !show) {
            startCollapsingAnimation();
        }
    }

    public void showDefaultState() {
        if (isExtended()) {
            startCollapsingAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing both runnables stops a pending reveal from running once the view has left the
        // window.
        super.onDetachedFromWindow();

        removeCallbacks(revealAnimationRunnable);
        removeCallbacks(collapseAnimationRunnable);
    }

    public void setStartRideLayout(StartRideLayout startRideLayout) {
        extendedLayout = startRideLayout.getExtendedLayout();
    }

    public boolean isExtended() {
        return extended;
    }

    public boolean isInRide() {
        return inRide;
    }

    public void setInRide(boolean inRide) {
        this.inRide = inRide;

        if (inRide) {
            // The width is changed directly only while the button is collapsed and its pill size
            // is known. When the button is extended, startCollapsingAnimation applies the wider
            // end-ride width instead.
            if (!isExtended() && initialWidth != 0) {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                if (layoutParams.width != (initialWidth + endRideWidth)) {
                    layoutParams.width = initialWidth + endRideWidth;
                    setLayoutParams(layoutParams);
                }
            }

            imageHolder.setVisibility(INVISIBLE);
            // Restyling happens only when the label is not already the end-ride text, so repeated
            // calls do not reset the padding and background.
            if (!textView.getText().toString().equals(getContext().getString(R.string.endRide))) {
                textView.setText(R.string.endRide);
                textView.setPadding(0, 0, (int) endRidePadding, 0);
                setBackgroundResource(R.drawable.rounded_primary_button_borderless);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            }
        } else {
            // Leaving the ride state always restores the pill width, icon, label, padding and
            // background.
            if (!isExtended() && initialWidth != 0) {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.width = initialWidth;
                setLayoutParams(layoutParams);
            }

            imageHolder.setVisibility(VISIBLE);
            textView.setText(R.string.startRide);
            textView.setPadding(0, 0, (int) startRidePadding, 0);
            setBackgroundResource(R.drawable.start_ride_btn_bg);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorStartRideTextColor));
        }
    }

    public boolean isStartEnabled() {
        return startEnabled;
    }

    public void setStartEnabled(boolean startEnabled) {
        this.startEnabled = startEnabled;
        enableStart();
    }

    /**
     * During a ride the text is black whatever startEnabled holds. Otherwise it uses the enabled
     * or disabled colour.
     */
    private void enableStart() {
        if (!inRide) {
            if (!startEnabled) {
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorH3Text));
            }

            if (startEnabled) {
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorStartRideTextColor));
            }
        } else {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        }
    }
}
