/*
 * Custom FrameLayout that inflates view_acceleration_mode_state into itself at construction, then
 * relabels its txt_mode text view from an integer mode, with a leading mode icon and a trailing
 * down arrow.
 */
package com.telrotra.android.common.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.telrotra.android.R
import kotlinx.android.synthetic.main.view_acceleration_mode_state.view.*

class AccelerationModeIndicator : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_acceleration_mode_state, this)
    }

    // Only 1 (slow_mode text and icon) and 3 (fast_mode text and icon) are handled; any other
    // value leaves the label and drawables as they were.
    fun setAccelerationMode(mode: Int) {
        when (mode) {
            1 -> {
                txt_mode.text = context.getString(R.string.slow_mode)
                txt_mode.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_indicator_slow_mode, 0, R.drawable.ic_arrow_down_small, 0)
            }
            3 -> {
                txt_mode.text = context.getString(R.string.fast_mode)
                txt_mode.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_indicator_fast_mode, 0, R.drawable.ic_arrow_down_small, 0)
            }
        }
    }
}
