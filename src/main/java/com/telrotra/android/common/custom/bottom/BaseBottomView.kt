/*
 * A white FrameLayout inflates a subclass layout and, once attached inside a CoordinatorLayout,
 * becomes a hideable bottom sheet that starts hidden. The show, hide and showOnHide methods all
 * move it through changeState. The sheet callback records each new state and runs a pending
 * one-shot hide action when the sheet becomes hidden. It also fires the public listeners when the
 * slide offset crosses fixed thresholds.
 */
package com.telrotra.android.common.custom.bottom

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

abstract class BaseBottomView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), BaseBottomViewInterface {

    protected var contentView: View?

    private var bottomSheetBehavior: BottomSheetBehavior<BaseBottomView>? = null
    protected var currentState: Int = 5

    var onStartExpand: (() -> Unit) = {}
    var onExpand: (() -> Unit) = {}
    var onHalfExpand: (() -> Unit) = {}
    var onHalfCollapsed: (() -> Unit) = {}
    var onStartCollapsed: (() -> Unit) = {}
    var onCollapsed: (() -> Unit) = {}
    private var onShow: () -> Unit = {}
    private var onHide: () -> Unit = {}
    /**
     * Each flag arms one slide listener. The listener fires once on crossing its threshold and is
     * re-armed only after the offset goes back across. Both collapse flags start disarmed, so the
     * sheet must first rise past their thresholds.
     */
    private var onStartExpandNotCalled = true
    private var onHalfExpandNotCalled = true
    private var onStartCollapsedNotCalled = false
    private var onHalfCollapsedNotCalled = false
    @get:LayoutRes
    protected abstract val layoutId: Int
    protected abstract val sheetHeight: Int

    init {
        // The abstract layoutId is read during base construction, so an override must return a
        // value that does not depend on subclass fields initialised later.
        contentView = LayoutInflater.from(context).inflate(layoutId, this, true)
        setBackgroundColor(Color.WHITE)
    }

    private fun configureBottomBehavior() {
        // The parent must be a CoordinatorLayout, or this cast throws.
        val layoutParamsView = layoutParams as CoordinatorLayout.LayoutParams
        layoutParamsView.height = sheetHeight
        layoutParamsView.behavior = BottomSheetBehavior<BaseBottomView>()
        requestLayout()
        bottomSheetBehavior = BottomSheetBehavior.from(this)
        bottomSheetBehavior?.addBottomSheetCallback(callback)
        bottomSheetBehavior?.peekHeight = sheetHeight
        bottomSheetBehavior?.isHideable = true
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    // Runs the action while the sheet is hidden (hiding it first if needed), then expands it.
    protected fun showOnHide(onHide: () -> Unit) {
        // If the sheet is already hidden, the action runs at once. Otherwise it is stored as the
        // pending hide action, and the callback runs it and then expands once the hidden state is
        // reached.
        if (!isNotHidden()) {
            onHide()
            changeState(BottomSheetBehavior.STATE_EXPANDED)
        } else {
            this.onHide = {
                onHide()
                changeState(BottomSheetBehavior.STATE_EXPANDED)
            }
            changeState(BottomSheetBehavior.STATE_HIDDEN)
        }
    }
    protected fun changeState(state: Int) {
        // The callback turns hideability off in every state except hidden, so it has to be
        // re-enabled before hiding.
        if (state == BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetBehavior?.isHideable = true
        }
        bottomSheetBehavior?.state = state
    }

    override fun hide(onHide: () -> Unit) {
        // This checks the state last reported to the callback, not the behavior's live state.
        if (currentState == BottomSheetBehavior.STATE_HIDDEN) {
            onHide()
        } else {
            this.onHide = {
                onHide()
            }
            changeState(BottomSheetBehavior.STATE_HIDDEN)
        }
    }

    override fun hide() {
        changeState(BottomSheetBehavior.STATE_HIDDEN)
    }

    override fun show() {
        changeState(BottomSheetBehavior.STATE_EXPANDED)
    }

    override fun isNotHidden(): Boolean {
        // Before attachment there is no behavior, and the sheet counts as not hidden.
        return bottomSheetBehavior == null || bottomSheetBehavior?.state != BottomSheetBehavior.STATE_HIDDEN
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        configureBottomBehavior()
    }

    private val callback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(view: View, slideOffset: Float) {
            // The offset is -1 when hidden and 0 at peek height. Rising from hidden to -0.9 fires
            // onStartExpand, and passing -0.5 fires onHalfExpand. Falling back below -0.5 fires
            // onHalfCollapsed.
            if (onStartExpandNotCalled && slideOffset > -1) {
                onStartExpandNotCalled = false
                onStartExpand()
            }
            if (slideOffset <= -1) {
                onStartExpandNotCalled = true
            }
            if (onStartCollapsedNotCalled && slideOffset < 0) {
                onStartCollapsedNotCalled = false
                onStartCollapsed()
            }
            if (slideOffset >= 0) {
                onStartCollapsedNotCalled = true
            }
            if (onHalfExpandNotCalled && slideOffset >= -0.5) {
                onHalfExpandNotCalled = false
                onHalfExpand()
            }
            if (slideOffset < -0.5) {
                onHalfExpandNotCalled = true
            }
            if (onHalfCollapsedNotCalled && slideOffset < -0.5) {
                onHalfCollapsedNotCalled = false
                onHalfCollapsed()
            }
            if (slideOffset >= -0.5) {
                onHalfCollapsedNotCalled = true
            }
        }

        override fun onStateChanged(view: View, newState: Int) {
            currentState = newState
            // The sheet is hideable only while hidden, so the user cannot drag a visible sheet
            // away.
            bottomSheetBehavior?.isHideable = newState == BottomSheetBehavior.STATE_HIDDEN
            // With wrap-content sizing, the peek height follows the measured height.
            if (sheetHeight == ViewGroup.LayoutParams.WRAP_CONTENT && newState != BottomSheetBehavior.STATE_HIDDEN) {
                bottomSheetBehavior?.peekHeight = height
            }
            when (newState) {
                BottomSheetBehavior.STATE_HIDDEN -> {
                    onCollapsed()
                    onHide()
                    // Clearing the pending action after it runs makes it fire only once.
                    onHide = {}
                }
                BottomSheetBehavior.STATE_EXPANDED -> {
                    onExpand()
                    onShow()
                    onShow = {}
                }
            }
        }
    }
}
