/*
 * A FrameLayout overlay that holds one popup element at child index 0 and fades itself in and out.
 * setElement replaces all children with the given view, either directly or wrapped in a padded
 * white circular container. show, dismiss and cancel set isShowing and run fades through
 * ViewAnimatorHelper. getWidget and the size setters act on child 0, so setElement must be called
 * before them.
 */
package com.telrotra.android.common.custom.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.telrotra.android.R;
import com.telrotra.android.common.custom.ViewAnimatorHelper;

public class PopUpViewGroup extends FrameLayout {

    private static final int ANIMATION_DURATION = 500;

    /**
     * Tracks calls to show, dismiss and cancel, not the view's actual visibility.
     */
    private boolean isShowing = false;
    /**
     * Only consulted by isCancelable while the popup is showing.
     */
    private boolean cancelable = true;

    private LottieAnimationView lottieAnimationView = null;
    private ViewAnimatorHelper parentAnimatorHelper;

    /**
     * Does not run init, so no tinted background is set up.
     */
    public PopUpViewGroup(Context context) {
        super(context);
        parentAnimatorHelper = new ViewAnimatorHelper(this);
    }

    public PopUpViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PopUpViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent_black_10));
        parentAnimatorHelper = new ViewAnimatorHelper(this);

    }

    /**
     * Clears existing children, then inserts v at index 0, full width and centered.
     */
    void setElement(@NonNull View v) {
        removeAllViews();
        LayoutParams linearParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        linearParams.gravity = Gravity.CENTER;
        v.setLayoutParams(linearParams);
        if (v instanceof LottieAnimationView) {
            lottieAnimationView = (LottieAnimationView) v;
        }
        addView(v, 0);
    }

    /**
     * Wraps v in a new white circular container padded equally on all four sides; PopUpFactory
     * passes 20 dp converted to pixels.
     */
    void setElement(@NonNull View v, int padding) {
        removeAllViews();
        FrameLayout lottieContainer = new FrameLayout(getContext());
        lottieContainer.setBackgroundResource(R.drawable.circle_image_background_white);
        lottieContainer.setPadding(padding,padding,padding,padding);
        LayoutParams linearParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        linearParams.gravity = Gravity.CENTER;
        lottieContainer.setLayoutParams(linearParams);
        if (v instanceof LottieAnimationView) {
            lottieAnimationView = (LottieAnimationView) v;
        }
        lottieContainer.removeAllViews();
        // addView throws IllegalStateException for a view that already has a parent, so v is
        // detached first.
        if (v.getParent() != null) ((ViewGroup)v.getParent()).removeView(v);
        lottieContainer.addView(v);
        addView(lottieContainer, 0);
    }

    /**
     * Appends after index 0, so getWidget still returns the main element.
     */
    void addElement(View v) {
        addView(v);
    }

    public void show() {
        isShowing = true;
        setVisibility(VISIBLE);
        parentAnimatorHelper.fadeIn(ANIMATION_DURATION);
    }

    public void dismiss() {
        isShowing = false;
        parentAnimatorHelper.fadeOutHidden(ANIMATION_DURATION);
    }

    /**
     * Differs from dismiss only in which ViewAnimatorHelper fade-out it calls.
     */
    public void cancel() {
        isShowing = false;
        parentAnimatorHelper.fadeOutGone(ANIMATION_DURATION);
    }

    public boolean isPopUpShowing() {
        return isShowing;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public boolean isCancelable() {
        // Always true when not showing; while showing, the value from setCancelable decides.
        return !isShowing || this.cancelable;
    }

    public View getWidget() {
        // Child 0 is the element or its circle container, or null when nothing was set.
        return getChildAt(0);
    }

    public void setWidgetHeight(int height) {
        View widget = getWidget();
        // With the circle container, the size is applied to the container, not the wrapped view;
        // throws NullPointerException if no element is set.
        LayoutParams params = (LayoutParams)widget.getLayoutParams();
        params.height = height;
        widget.setLayoutParams(params);
    }

    public void setWidgetWidth(int width) {
        View widget = getWidget();
        LayoutParams params = (LayoutParams)widget.getLayoutParams();
        params.width = width;
        widget.setLayoutParams(params);
    }

    void setEnterAnimation() {

    }

    void setExitAnimation() {

    }

}
