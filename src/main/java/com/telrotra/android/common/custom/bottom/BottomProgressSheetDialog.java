/*
 * Bottom sheet dialog base that ties a ProgressButton, supplied by the subclass, to the sheet's
 * cancelability. While progress runs the sheet cannot be cancelled; when progress stops it becomes
 * cancelable again and, by default, dismisses itself. The button's listener is attached in
 * onStart, so subclasses must have created their button by then.
 */
package com.telrotra.android.common.custom.bottom;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.telrotra.android.common.custom.progressbutton.ProgressButton;

public abstract class BottomProgressSheetDialog extends BottomSheetDialog implements ProgressButton.Listener {

    /**
     * Set to false to keep the sheet open after progress stops.
     */
    protected boolean hideOnStopProgress = true;

    public BottomProgressSheetDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onStart() {
        super.onStart();

        getProgressButton().setListener(this);
    }

    protected abstract ProgressButton getProgressButton();

    public void showProgress(boolean progressRunning) {
        getProgressButton().showProgress(progressRunning);
    }

    public boolean isProgressRunning() {
        return getProgressButton().isProgressRunning();
    }

    public void setHideOnStopProgress(boolean hideOnStopProgress) {
        this.hideOnStopProgress = hideOnStopProgress;
    }

    @Override
    public void onProgressStart() {
        setCancelable(false);
    }

    @Override
    public void onProgressStop() {
        setCancelable(true);
        if (hideOnStopProgress) {
            this.dismiss();
        }
    }
}
