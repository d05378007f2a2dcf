/*
 * An ImageSpan that draws its drawable after a leading padding, vertically centred on the text.
 * getSize reserves the padding plus the drawable width. When the drawable is taller than the font,
 * getSize also widens the line metrics to fit it. draw then translates the canvas so the
 * drawable's centre sits on the font's centre.
 */
package com.telrotra.android.common.custom.progressbutton;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

class DrawableSpan extends ImageSpan {

    private int paddingStart;

    public DrawableSpan(@NonNull Drawable b, int paddingStart) {
        super(b);
        this.paddingStart = paddingStart;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence charSequence, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetrics fmPaint = paint.getFontMetrics();
            float fontHeight = fmPaint.bottom - fmPaint.top;
            float drHeight = rect.bottom - rect.top;
            // The line must fit the taller of font and drawable, e.g. font 50 and drawable 80 give
            // 80.
            float viewHeight = Math.max(fontHeight, drHeight);
            // Centre of the font box relative to the baseline, e.g. top -40 and height 50 give
            // -15; ascent becomes -55 and descent 25.
            float top = ((fontHeight / 2) + fmPaint.top);
            fm.ascent  = (int) (top - (viewHeight/2));
            fm.descent = (int) (top + (viewHeight/2));
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        // Horizontal space the span takes, e.g. padding 20 plus width 80 gives 100.
        return paddingStart + rect.width();
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        Paint.FontMetrics fm = paint.getFontMetrics();
        float fontHeight = fm.descent - fm.ascent;
        // Baseline plus descent minus half the font height is the font centre; half the drawable
        // height is then subtracted so the drawable's centre sits on it.
        float drY = y + fm.descent - fontHeight / 2 - drawable.getBounds().height() / 2f;
        float transX = x + paddingStart;
        canvas.translate(transX, drY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
