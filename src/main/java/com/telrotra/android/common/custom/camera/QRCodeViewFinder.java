package com.telrotra.android.common.custom.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.telrotra.android.R;
import com.telrotra.android.common.utils.UiUtils;

import me.dm7.barcodescanner.core.IViewFinder;

/**
 * Finder drawn over the camera preview: the preview outside the frame is covered with the mask
 * colour, and the frame's corners are marked with the border colour. The frame follows the view
 * given to setFrameRect (e.g. a square drawn by the screen's own overlay); without one it is a
 * centred square. In picture mode the finder draws nothing and the frame is the whole view.
 * The screens set only the mask colour, the border colour and the border width; the library's
 * other options (laser, rounded corners, offset, shape, alpha, line length) do nothing here.
 */
public class QRCodeViewFinder extends View implements IViewFinder {

    private static final float DEFAULT_FRAME_RATIO = 0.625f;

    private final boolean pictureMode;
    private View frameView;
    private final Rect framingRect = new Rect();

    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF frameF = new RectF();

    private final int borderLineLength;

    private final OnLayoutChangeListener frameLayoutListener =
            (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> invalidate();

    public QRCodeViewFinder(Context context) {
        this(context, false);
    }

    public QRCodeViewFinder(Context context, boolean pictureMode) {
        super(context);
        this.pictureMode = pictureMode;

        maskPaint.setColor(ContextCompat.getColor(context, R.color.transparent_black_65));
        maskPaint.setStyle(Paint.Style.FILL);

        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(UiUtils.pxFromDp(context, 4));
        borderLineLength = (int) UiUtils.pxFromDp(context, 24);
    }

    /**
     * The frame takes the bounds of frameView, wherever it is laid out on screen.
     */
    public void setFrameRect(View frameView) {
        boolean attached = isAttachedToWindow();
        if (attached && this.frameView != null) {
            this.frameView.removeOnLayoutChangeListener(frameLayoutListener);
        }
        this.frameView = frameView;
        if (attached && frameView != null) {
            frameView.addOnLayoutChangeListener(frameLayoutListener);
        }
        invalidate();
    }

    @Override
    public void setMaskColor(int maskColor) {
        maskPaint.setColor(maskColor);
        invalidate();
    }

    @Override
    public void setBorderColor(int borderColor) {
        borderPaint.setColor(borderColor);
        invalidate();
    }

    @Override
    public void setBorderStrokeWidth(int borderStrokeWidth) {
        borderPaint.setStrokeWidth(borderStrokeWidth);
        invalidate();
    }

    @Override
    public void setLaserColor(int laserColor) {
    }

    @Override
    public void setLaserEnabled(boolean isLaserEnabled) {
    }

    @Override
    public void setBorderLineLength(int borderLineLength) {
    }

    @Override
    public void setBorderCornerRounded(boolean isBorderCornersRounded) {
    }

    @Override
    public void setBorderAlpha(float alpha) {
    }

    @Override
    public void setBorderCornerRadius(int borderCornerRadius) {
    }

    @Override
    public void setViewFinderOffset(int offset) {
    }

    @Override
    public void setSquareViewFinder(boolean isSquareViewFinder) {
    }

    @Override
    public void setupViewFinder() {
        updateFramingRect();
        invalidate();
    }

    @Override
    public Rect getFramingRect() {
        updateFramingRect();
        return framingRect;
    }

    private void updateFramingRect() {
        int width = getWidth();
        int height = getHeight();

        if (pictureMode) {
            framingRect.set(0, 0, width, height);
            return;
        }

        if (frameView != null && frameView.getVisibility() == VISIBLE
                && frameView.getWidth() > 0 && frameView.getHeight() > 0) {
            int[] frameLocation = new int[2];
            int[] ownLocation = new int[2];
            frameView.getLocationInWindow(frameLocation);
            getLocationInWindow(ownLocation);
            int left = frameLocation[0] - ownLocation[0];
            int top = frameLocation[1] - ownLocation[1];
            framingRect.set(left, top, left + frameView.getWidth(), top + frameView.getHeight());
        } else {
            int frameSize = (int) (Math.min(width, height) * DEFAULT_FRAME_RATIO);
            int left = (width - frameSize) / 2;
            int top = (height - frameSize) / 2;
            framingRect.set(left, top, left + frameSize, top + frameSize);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pictureMode) return;

        updateFramingRect();
        if (framingRect.isEmpty()) return;
        frameF.set(framingRect);

        // The mask covers everything but the frame.
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addRect(frameF, Path.Direction.CW);
        canvas.drawPath(path, maskPaint);

        drawBorderCorners(canvas);
    }

    private void drawBorderCorners(Canvas canvas) {
        float length = Math.min(borderLineLength, Math.min(frameF.width(), frameF.height()) / 2);
        float l = frameF.left;
        float t = frameF.top;
        float r = frameF.right;
        float b = frameF.bottom;

        path.reset();
        path.setFillType(Path.FillType.WINDING);
        // Top left
        path.moveTo(l, t + length);
        path.lineTo(l, t);
        path.lineTo(l + length, t);
        // Top right
        path.moveTo(r - length, t);
        path.lineTo(r, t);
        path.lineTo(r, t + length);
        // Bottom right
        path.moveTo(r, b - length);
        path.lineTo(r, b);
        path.lineTo(r - length, b);
        // Bottom left
        path.moveTo(l + length, b);
        path.lineTo(l, b);
        path.lineTo(l, b - length);
        canvas.drawPath(path, borderPaint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The frame is redrawn whenever its view moves, e.g. when the keyboard resizes the screen.
        if (frameView != null) {
            frameView.addOnLayoutChangeListener(frameLayoutListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (frameView != null) {
            frameView.removeOnLayoutChangeListener(frameLayoutListener);
        }
        super.onDetachedFromWindow();
    }
}
