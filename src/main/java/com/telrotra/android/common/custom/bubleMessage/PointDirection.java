/*
 * Pointer placement for bubbles; BubblePopupHelper offsets the popup only for CENTER.
 */
package com.telrotra.android.common.custom.bubleMessage;

public enum PointDirection {
    LEFT,
    RIGHT,
    CENTER
}
