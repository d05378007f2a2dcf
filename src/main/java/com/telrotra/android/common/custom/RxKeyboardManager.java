/*
 * Watches layout changes of a window's decor view and reports when the soft keyboard appears or
 * disappears. Each layout pass reads the visible display frame and compares its height with the
 * height from the previous pass. A drop larger than the threshold counts as the keyboard opening,
 * and a rise larger than it counts as closing; the listener is told in each case. The last height
 * and the visible flag persist between passes, and listening begins inside the constructor.
 */
package com.telrotra.android.common.custom;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.Nullable;

import com.jakewharton.rxbinding2.view.RxView;

/**
 * Util class to handle keyboard visibility changing.
 */
public class RxKeyboardManager {
    private final View decorView;
    @Nullable
    private OnKeyboardChangedListener onKeyboardChangedListener;

    private int lastVisibleDecorViewHeight;

    /**
     * Height change, in pixels, that one layout pass must exceed to count as a keyboard toggle.
     */
    private final int MIN_KEYBOARD_HEIGHT_PX = 150;

    private final Rect windowVisibleDisplayFrame = new Rect();
    private boolean keyboardVisible = false;

    public boolean isKeyboardVisible() {
        return keyboardVisible;
    }

    public RxKeyboardManager(View decorView, @Nullable OnKeyboardChangedListener onKeyboardChangedListener) {
        this.decorView = decorView;
        this.onKeyboardChangedListener = onKeyboardChangedListener;
        addKeyboardListener();
    }

    private void addKeyboardListener() {
        RxView.layoutChanges(decorView)
                .doOnNext(ignored -> {
                    decorView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame);
                    int visibleDecorViewHeight = windowVisibleDisplayFrame.height();

                    // Zero means there is no earlier measurement, so the first pass only records a
                    // baseline and reports nothing.
                    if (lastVisibleDecorViewHeight != 0) {
                        // Example: last 1900 and now 1100 gives 1900 > 1250, so the keyboard
                        // counts as shown; last 1900 and now 1800 is within 150 and reports
                        // nothing.
                        if (lastVisibleDecorViewHeight > visibleDecorViewHeight + MIN_KEYBOARD_HEIGHT_PX) {
                            // The visible flag only changes when a listener is present, so without
                            // one isKeyboardVisible stays false.
                            if (onKeyboardChangedListener != null) {
                                keyboardVisible = true;
                                onKeyboardChangedListener.keyboardVisible();
                            }
                        } else if (lastVisibleDecorViewHeight + MIN_KEYBOARD_HEIGHT_PX < visibleDecorViewHeight) {
                            if (onKeyboardChangedListener != null) {
                                keyboardVisible = false;
                                onKeyboardChangedListener.keyboardInvisible();
                            }
                        }
                    }

                    lastVisibleDecorViewHeight = visibleDecorViewHeight;
                }).subscribe();
    }

    public interface OnKeyboardChangedListener {
        void keyboardVisible();

        void keyboardInvisible();
    }
}
