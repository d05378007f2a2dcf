/*
 * A MaterialButton that shows a label plus a spinning circular indicator while busy. init builds a
 * spannable from the styled text resource, with its trailing space drawn as the spinner through
 * DrawableSpan. showProgress(true) saves the current text, starts the drawable, shows the
 * spannable and disables clicks. showProgress(false) stops the drawable and restores the saved
 * text. The drawable's callback invalidates the button so each animation frame is redrawn.
 */
package com.telrotra.android.common.custom.progressbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.google.android.material.button.MaterialButton;
import com.telrotra.android.R;

public class ProgressButton extends MaterialButton {

    public interface Listener {
        void onProgressStart();
        void onProgressStop();
    }

    private CircularProgressDrawable progressDrawable;
    private CharSequence buttonText;
    private Listener listener;
    private SpannableString spannableString;

    public ProgressButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ProgressButton);
        // Index 0 of the ProgressButton styleable gives the label resource; 0 means none, leaving
        // only the space and thus a spinner with no label.
        int id = array.getResourceId(0, 0);
        String text;
        if (id != 0) {
            text = getContext().getString(id) + " ";
        } else text = " ";
        array.recycle();
        progressDrawable = new CircularProgressDrawable(getContext());
        progressDrawable.setStyle(CircularProgressDrawable.LARGE);
        progressDrawable.setColorSchemeColors(Color.WHITE);
        // Square bounds equal to the spinner's full diameter, e.g. radius 30 and stroke 8 give 76.
        int bounds = (int)(progressDrawable.getCenterRadius() + progressDrawable.getStrokeWidth());
        bounds = bounds * 2;
        progressDrawable.setBounds(0, 0, bounds, bounds);
        // Without this callback the drawable's invalidations would not redraw the button, and the
        // spinner would not animate.
        progressDrawable.setCallback(callback);
        spannableString = new SpannableString(text);
        // The trailing space is replaced by the spinner
        DrawableSpan drawableSpan = new DrawableSpan(progressDrawable,20);
        // The span covers only the final character, the space added above.
        spannableString.setSpan(drawableSpan, spannableString.length() - 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void showProgress(boolean start) {
        setClickable(!start);
        if (start) {
            // Fires on every start call, even when progress is already running.
            if (listener != null) listener.onProgressStart();
            // Captured only when not already running, so stop restores the text shown before
            // progress began.
            if (!progressDrawable.isRunning()) buttonText = getText();
            progressDrawable.start();
            setText(spannableString);
        } else {
            if (listener != null) listener.onProgressStop();
            progressDrawable.stop();
            // If stop is called before any start, buttonText is still null and the text is
            // cleared.
            setText(buttonText);
        }
    }

    public boolean isProgressRunning() {
        return progressDrawable.isRunning();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private Drawable.Callback callback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(@NonNull Drawable who) {
            // Redraws the whole button whenever the spinner advances a frame.
            invalidate();
        }

        @Override
        public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {

        }

        @Override
        public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {

        }
    };

}
