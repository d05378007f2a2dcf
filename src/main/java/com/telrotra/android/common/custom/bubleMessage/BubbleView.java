/*
 * Frame layout that inflates the bubble layout into itself and shows one text resource;
 * hasMultipleLines reports whether that text wrapped.
 */
package com.telrotra.android.common.custom.bubleMessage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrotra.android.R;

public class BubbleView extends FrameLayout {
    private int bubbleMessage;
    private TextView txtBubble;
    private ImageView imgBubble;

    public BubbleView(Context context) {
        super(context);
        initView();
    }

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(this.getContext(), R.layout.bubble_view_layout, this);
        txtBubble = findViewById(R.id.txt_bubble);
    }

    /**
     * Takes a string resource id, not literal text.
     */
    public void setText(int message) {
        this.bubbleMessage = message;
        txtBubble.setText(bubbleMessage);
    }

    /**
     * The line count is 0 until the text has been laid out, so this returns false before the first
     * layout.
     */
    public boolean hasMultipleLines() {
        return txtBubble.getLineCount() > 1;
    }
}
