/*
 * Compound button that shows the resume or pause action of a ride, taking its colours, icon and
 * label from a State value. Clicks go to an optional OnClick callback. showProgress swaps the
 * button for an indeterminate spinner while an action is pending.
 */
package com.telrotra.android.common.custom.resumePauseView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.telrotra.android.R;

public class ResumePauseButton extends LinearLayout implements ButtonProgressCallback {

    private MaterialButton btnState;
    private ProgressBar progressBar;
    private LinearLayout holder;
    private OnClick onClickCallback;

    public ResumePauseButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_resume_pause_ride, this);
        btnState = findViewById(R.id.btn_state);
        progressBar = findViewById(R.id.progress_bar);
        holder = findViewById(R.id.holder);

        // Clicks are ignored until setOnClickCallback has supplied a callback.
        btnState.setOnClickListener(v -> {
            if (onClickCallback != null) {
                onClickCallback.onClick();
            }
        });
    }

    public void setState(State state) {
        // The label on screen is compared with the state's string, so setting the state already
        // shown does nothing and does not restyle the button.
        if (btnState.getText().toString().equals(getContext().getString(state.stateTxt))) {
            return;
        }
        // The spinner is tinted with the state's text colour, so its colour matches the button it
        // stands in for.
        progressBar.setIndeterminate(true);
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(state.txtColor),
                PorterDuff.Mode.MULTIPLY);

        btnState.setText(getContext().getString(state.stateTxt));
        btnState.setTextColor(getResources().getColor(state.txtColor));
        btnState.setIconResource(state.txtColor);
        btnState.setIconResource(state.stateIcon);
        btnState.setIconTint(ColorStateList.valueOf(ContextCompat.getColor(getContext(), state.txtColor)));
        btnState.setStrokeColorResource(state.background);

        // RESUMED keeps a white fill with its black stroke, while PAUSED is filled with its
        // background colour.
        if (state == State.RESUMED) {
            btnState.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        } else {
            btnState.setBackgroundColor(getContext().getResources().getColor(state.background));
        }
    }

    @Override
    public void showProgress(boolean showProgress) {
        // Exactly one of the spinner and the button is visible. GONE frees the button's space for
        // the spinner.
        if (showProgress) {
            progressBar.setVisibility(VISIBLE);
            btnState.setVisibility(GONE);
        } else {
            progressBar.setVisibility(GONE);
            btnState.setVisibility(VISIBLE);
        }
    }

    public void setOnClickCallback(OnClick onClickCallback) {
        this.onClickCallback = onClickCallback;
    }

    /**
     * Each constant holds resource ids in the order text colour, icon, background colour, label.
     */
    public enum State {
        PAUSED(R.color.white, R.drawable.ic_resume, R.color.colorBaseBlue, R.string.resume_ride),
        RESUMED(R.color.black, R.drawable.ic_pause, R.color.black, R.string.pause_ride);

        int txtColor;
        int stateIcon;
        int background;
        int stateTxt;

        State(int txtColor, int icon, int background, int stateTxt) {
            this.txtColor = txtColor;
            this.stateIcon = icon;
            this.background = background;
            this.stateTxt = stateTxt;
        }
    }

    public interface OnClick {
        void onClick();
    }
}
