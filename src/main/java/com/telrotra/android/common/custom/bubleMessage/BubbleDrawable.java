/*
 * Paints a white speech bubble as one filled path. buildPath recomputes the path whenever the
 * bounds or the corner radius change, and draw only fills that cached path. The body takes the
 * bounds minus the bottom pointerHeight pixels, and a downward triangle in that strip is placed by
 * the direction. getPadding reports the same strip, so a view using this as its background lays
 * its content out inside the body.
 */
package com.telrotra.android.common.custom.bubleMessage;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * White speech bubble: a rounded body with a pointer under it, pointing down at the view the bubble
 * sits above. The direction places the pointer near the left edge, the middle or the right edge.
 * The pointer's height is reported as bottom padding, so content stays inside the body.
 */
public class BubbleDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Reused on every rebuild instead of being allocated per call.
     */
    private final RectF body = new RectF();

    private final PointDirection pointDirection;
    private final int pointerWidth;
    private final int pointerHeight;
    /**
     * 0 gives square corners until setCornerRadius is called.
     */
    private float cornerRadius = 0;

    public BubbleDrawable(PointDirection pointDirection, int pointerWidth, int pointerHeight) {
        this.pointDirection = pointDirection;
        this.pointerWidth = pointerWidth;
        this.pointerHeight = pointerHeight;
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        // onBoundsChange fires only when the bounds change, so a new radius must rebuild the path
        // with the current bounds itself.
        buildPath(getBounds());
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        buildPath(bounds);
    }

    private void buildPath(Rect bounds) {
        path.reset();
        // Before the first layout the bounds are empty, so the path stays empty and draw paints
        // nothing.
        if (bounds.isEmpty()) return;

        // Example: bounds 0,0,200,100 with pointerHeight 10 give a body from 0,0 to 200,90.
        body.set(bounds.left, bounds.top, bounds.right, bounds.bottom - pointerHeight);
        path.addRoundRect(body, cornerRadius, cornerRadius, Path.Direction.CW);

        // The pointer's centre keeps clear of the rounded corners.
        float halfPointer = pointerWidth / 2f;
        float minX = body.left + cornerRadius + halfPointer;
        float maxX = body.right - cornerRadius - halfPointer;
        float centerX;
        switch (pointDirection) {
            case LEFT:
                centerX = minX;
                break;
            case RIGHT:
                centerX = maxX;
                break;
            default:
                centerX = body.centerX();
                break;
        }
        // A body too narrow for its corners plus the pointer, e.g. width 40, radius 12, pointer 20
        // (minX 22, maxX 18), gets the pointer centred whatever the direction.
        if (maxX < minX) centerX = body.centerX();

        // The triangle's base lies on the body's bottom edge and its tip on the bottom of the
        // bounds.
        path.moveTo(centerX - halfPointer, body.bottom);
        path.lineTo(centerX, bounds.bottom);
        path.lineTo(centerX + halfPointer, body.bottom);
        path.close();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean getPadding(@NonNull Rect padding) {
        padding.set(0, 0, 0, pointerHeight);
        // Returning true tells the view that padding was supplied.
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // The corners and the sides of the pointer leave transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
