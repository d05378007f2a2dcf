/*
 * Scroll view that reports, on every scroll change, whether it is at the bottom, at the top, or in
 * between, through a single listener set from outside.
 */
package com.telrotra.android.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class SmartScrollView extends ScrollView {

    public interface OnScrollListener {
        void scrolledToBottom();

        void scrolledToTop();

        void scrollInProgress(int left, int top, int oldLeft, int oldTop);
    }

    private OnScrollListener onScrollListener;

    public SmartScrollView(Context context) {
        super(context);
    }

    public SmartScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        // Checked before the top, so content too short to scroll either way is reported as bottom;
        // each scroll event at an edge fires the callback again, not just the first one.
        if (!canScrollVertically(1)) {
            // With no listener, scroll events only reach the base class.
            if (onScrollListener != null) {
                onScrollListener.scrolledToBottom();
            }
        } else if (!canScrollVertically(-1)) {
            if (onScrollListener != null) {
                onScrollListener.scrolledToTop();
            }
        } else {
            if (onScrollListener != null) {
                // Passes the raw offsets on for positions strictly between the edges.
                onScrollListener.scrollInProgress(left, top, oldLeft, oldTop);
            }
        }
    }

    /**
     * Set the scroll listener
     */
    public void setOnScrollListener(SmartScrollView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

}
