/*
 * Header bar that inflates snackbar_view into itself, slides by its own height to show a message
 * and slides back after a delay. A public show call sets the text and starts slideDown, whose end
 * listener posts hide(). hide runs the return animation and clears shown when it ends. The one
 * ViewAnimatorHelper built in init drives both animations, so init must run before any show or
 * hide, and every constructor calls it.
 */
package com.telrotra.android.common.custom

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.telrotra.android.R

open class MessageHeader : LinearLayout {
    private lateinit var viewAnimatorHelper: ViewAnimatorHelper

    /**
     * This value sets the length of each slide and, through the public show overloads, the wait
     * before the automatic hide: show("x") slides in over 300, waits 300, then slides back over
     * 300.
     */
    private var animationDuration:Long = 300
    private var shown:Boolean = false

    companion object {
        val _LENGTH_SHORT:Int = 1000
        val _LENGTH_MEDIUM:Int = 2000
        val _LENGTH_LONG:Int = 4000
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.snackbar_view, this)
        viewAnimatorHelper = ViewAnimatorHelper(this)
    }

    fun hide() {
        hide(animationDuration)
    }

    fun show(text:String) {
        show(text, animationDuration)
    }

    fun show(text:Int) {
        show(text, animationDuration)
    }

    private fun show(text:String, duration:Long) {
        shown = true
        val textView = findViewById<TextView>(R.id.snackbar_text)
        textView.text = text
        slideDown(duration)
    }

    private fun show(text:Int, duration:Long) {
        shown = true
        findViewById<TextView>(R.id.snackbar_text).setText(text)
        slideDown(duration)
    }

    private fun hide(duration: Long) {
        // shown is reset only in the end listener, so it stays true while the return animation
        // runs.
        viewAnimatorHelper.returnFromY(duration).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                shown = false
            }
        }).    start()
    }

    // Slides in over animationDuration, then waits `duration` before hiding again.
    private fun slideDown(duration: Long) {
        // The slide distance is read from height at call time, so a header not yet laid out passes
        // 0.
        viewAnimatorHelper.slideYTo(this.height.toFloat(), animationDuration).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Each show ends in an automatic hide, `duration` after this animation finishes.
                this@MessageHeader.postDelayed({ hide() }, duration)
            }
        }).start()
    }

    fun showActionBtn(){
        findViewById<TextView>(R.id.snackbar_action).visibility = View.VISIBLE
    }

    fun hideActionBtn() {
        findViewById<TextView>(R.id.snackbar_action).visibility = View.GONE
    }

    private fun onActionClickListener(view:View, func:(() -> Unit)?) {
        view.setOnClickListener { func?.invoke() }
    }
}
