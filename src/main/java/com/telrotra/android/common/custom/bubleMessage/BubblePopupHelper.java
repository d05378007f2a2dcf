/*
 * Builds a speech-bubble PopupWindow that points at a target view and keeps it in step with that
 * view's layout. The Builder collects optional sizes, text and placement. Then create fills in
 * defaults, styles a BubbleView with a BubbleDrawable and subscribes to the target's global layout
 * passes. Each pass shows, moves or dismisses the popup depending on the target's visibility, and
 * the subscription ends, dismissing the popup, when the target detaches. BubblePopupHelper keeps
 * only the builder and its popup, so create must be called before it is constructed.
 */
package com.telrotra.android.common.custom.bubleMessage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.telrotra.android.common.utils.UiUtils;
import com.jakewharton.rxbinding2.view.RxView;

public class BubblePopupHelper {
    private PopupWindow popupWindow;
    private Builder builder;

    public static class Builder {
        private PopupWindow popupWindow;
        private View targetView;
        private BubbleView bubbleView;
        private int x = 0;
        private int y = 0;
        private int width = 0;
        private int height = 0;
        private int gravity = 0;
        private float pointerWidth = 0;
        private float pointerHeight = 0;
        /**
         * String resource id handed to BubbleView.setText.
         */
        private int text;
        private PointDirection pointDirection;
        /**
         * When true the bubble sits above the target; otherwise it drops below with no vertical
         * offset.
         */
        private boolean above = true;
        private int pointerPadding = 0;

        public Builder(View targetView) {
            this.targetView = targetView;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setPointerWidth(float width) {
            this.pointerWidth = width;
            return this;
        }

        public Builder setPointerHeight(float height) {
            this.pointerHeight = height;
            return this;
        }

        public Builder setText(int text) {
            this.text = text;
            return this;
        }

        public Builder setAbove(boolean above) {
            this.above = above;
            return this;
        }

        public Builder setPointDirection(PointDirection pointDirection) {
            this.pointDirection = pointDirection;
            return this;
        }

        public Builder setPointerPadding(int pointerPadding) {
            this.pointerPadding = pointerPadding;
            return this;
        }

        public Builder create() {
            final Context context = targetView.getContext();
            bubbleView = new BubbleView(context);
            // Zero means unset, so the pointer falls back to 20 by 15 dp converted to pixels.
            if (pointerWidth == 0) {
                pointerWidth = UiUtils.pxFromDp(context, 20);
            }
            if (pointerHeight == 0) {
                pointerHeight = UiUtils.pxFromDp(context, 15);
            }
            if (pointDirection == null) {
                pointDirection = PointDirection.CENTER;
            }

            popupWindow = new PopupWindow(context);

            bubbleView.setText(text);

            final BubbleDrawable bubbleDrawable = new BubbleDrawable(pointDirection, (int) pointerWidth, (int) pointerHeight);

            bubbleDrawable.setCornerRadius(UiUtils.pxFromDp(context, 10));
            bubbleView.setBackground(bubbleDrawable);

            popupWindow.setContentView(bubbleView);
            popupWindow.setOutsideTouchable(false);

            // A width or height of zero likewise becomes WRAP_CONTENT.
            width = width == 0 ? (ViewGroup.LayoutParams.WRAP_CONTENT) : width;
            height = height == 0 ? (ViewGroup.LayoutParams.WRAP_CONTENT) : height;

            popupWindow.setWidth(width);
            popupWindow.setHeight(height);

            popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
            popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, android.R.color.transparent));

            // Global layout events fire on every layout pass of the tree, so the popup follows the
            // target as it moves or changes visibility.
            RxView.globalLayouts(targetView)
                    .takeUntil(RxView.detaches(targetView))
                    .doOnComplete(() -> popupWindow.dismiss())
                    .map(layout -> targetView.getVisibility()).subscribe(visibility -> {
                // The measured height is 0 before the bubble's first measure, and showPopUp and
                // update use that to keep it invisible until it has a real size.
                final int bubbleHeight = bubbleView.getMeasuredHeight();

                if (visibility == View.VISIBLE) {
                    if (!popupWindow.isShowing()) {
                        showPopUp(bubbleHeight);
                    } else {
                        update(bubbleHeight);
                    }
                } else {
                    popupWindow.dismiss();
                }
            });

            return this;
        }

        private void showPopUp(int bubbleHeight) {
            if (popupWindow == null) {
                throw new RuntimeException("First create a bubble before calling show()");
            } else {
                // If bubble was never measured, its content stays hidden
                if (bubbleHeight <= 0) {
                    popupWindow.getContentView().setVisibility(View.INVISIBLE);
                }
                popupWindow.showAsDropDown(targetView, getPointerXoff(), getPointerYoff(bubbleHeight));
            }
        }

        private void update(int bubbleHeight) {
            // Show our actual child view if it was measured
            if (bubbleHeight > 0) {
                popupWindow.getContentView().setVisibility(View.VISIBLE);
            }

            // -1 keeps the current popup size
            popupWindow.update(targetView, getPointerXoff(), getPointerYoff(bubbleHeight), -1, -1);
        }

        private int getPointerXoff() {
            int xOffset = 0;
            // Only CENTER shifts horizontally; LEFT and RIGHT leave the bubble aligned with the
            // target's left edge, where showAsDropDown places it.
            switch (pointDirection) {
                case CENTER:
                    // A 300 px bubble over a 100 px target gives -100, which centres the bubble on
                    // the target.
                    xOffset = -(bubbleView.getWidth() - targetView.getWidth()) / 2;
                    break;
            }

            return xOffset;
        }

        private int getPointerYoff(int bubbleHeight) {
            int yOffset = 0;
            if (above) {
                // showAsDropDown puts the popup below the target, so subtracting the target
                // height, bubble height and padding lifts it above: 48, 120 and 8 give -176.
                yOffset = -targetView.getHeight() - bubbleHeight - pointerPadding;
            }

            return yOffset;
        }
    }

    /**
     * Takes the popup made by Builder.create, which is null if create was never called.
     */
    public BubblePopupHelper(Builder builder) {
        this.builder = builder;
        this.popupWindow = builder.popupWindow;
    }
}
