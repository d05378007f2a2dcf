package com.telrotra.android.common.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.core.content.ContextCompat;

import com.telrotra.android.R;

/**
 * The drawer toggle's hamburger icon with a round badge at its top right corner showing a short
 * text (the count of unread support tickets). The badge shows while enabled.
 */
public class BadgeDrawerArrowDrawable extends DrawerArrowDrawable {

    // Badge size relative to the icon's bounds.
    private static final float SIZE_FACTOR = .4f;
    private static final float HALF_SIZE_FACTOR = SIZE_FACTOR / 2;

    private final Paint backgroundPaint;
    private final Paint textPaint;
    private final Rect textBounds = new Rect();
    private String text;
    private boolean enabled = true;

    public BadgeDrawerArrowDrawable(Context context) {
        super(context);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.errorColor));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(UiUtils.pxFromDp(context, SIZE_FACTOR * 0.75f * 24));
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (!enabled) {
            return;
        }

        Rect bounds = getBounds();
        float x = (1 - HALF_SIZE_FACTOR) * bounds.width() + bounds.left;
        float y = HALF_SIZE_FACTOR * bounds.height() + bounds.top;
        canvas.drawCircle(x, y, SIZE_FACTOR * bounds.width() / 2, backgroundPaint);

        if (text == null || text.length() == 0) {
            return;
        }

        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        canvas.drawText(text, x, y + textBounds.height() / 2f, textPaint);
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            invalidateSelf();
        }
    }

    public void setText(String text) {
        if (text == null ? this.text != null : !text.equals(this.text)) {
            this.text = text;
            invalidateSelf();
        }
    }
}
