/*
 * A LinearLayout that inflates its own layout and runs a lock/unlock button through six states,
 * using two Lottie animations, a pulsing background view and two text labels. The caller must pass
 * both Lottie loading tasks and a target width to setLottieTasks before any setState call, because
 * the tasks and the pulse animator are lateinit and are only assigned there. setState records the
 * state and hands off to one private routine per state. The success states play the unlocked
 * animation once and, when it ends, call setState again to settle into LOCKED or UNLOCKED. Each
 * task's current listener is kept in a field, so a new state can detach the listener the previous
 * state left on the same task.
 */
package com.telrotra.android.common.custom

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.ColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.LottieTask
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.telrotra.android.R
import com.telrotra.android.common.utils.UiUtils
import kotlinx.android.synthetic.main.view_my_telrotra_unlockig.view.*

class MyTelrotraUnlockingButton(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    // Reading this through getCurrentState or resetToPreviousState before the first setState
    // throws, as with any unset lateinit property.
    private lateinit var state: State
    private lateinit var unlockingTask: LottieTask<LottieComposition>
    private lateinit var unlockedTask: LottieTask<LottieComposition>
    private lateinit var pulseAnimator: ObjectAnimator
    // Target width that compositions are scaled to; while it is 0 the scale stays at 1.
    private var width = 0f
    // These hold the last listener added to each task, so it can be removed before the next one is
    // added.
    private var lockedListener: LottieListener<LottieComposition>? = null
    private var unlockedListener: LottieListener<LottieComposition>? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_my_telrotra_unlockig, this)
    }

    fun getCurrentState() = state

    // Also builds pulseAnimator, which needs view_pulse to exist; init has already inflated it.
    fun setLottieTasks(
        unlockingTask: LottieTask<LottieComposition>,
        unlockedTask: LottieTask<LottieComposition>,
        width: Float
    ) {
        this.unlockingTask = unlockingTask
        this.unlockedTask = unlockedTask
        this.width = width
        setUpPulseAnimator()
    }

    fun setState(state: State) {
        this.state = state
        // A true flag, passed by LOCKING and LOCKED_SUCCESS, selects locking text, reversed
        // playback or a start on the last frame.
        when (state) {
            State.LOCKED -> setLockedState()
            State.UNLOCKED -> setUnlockedState()
            State.LOCKING -> setUnlockingOrLockingState(true)
            State.LOCKED_SUCCESS -> setSuccessState(true)
            State.UNLOCKING -> setUnlockingOrLockingState(false)
            State.UNLOCKED_SUCCESS -> setSuccessState(false)
        }
    }

    private fun setLockedState() {
        lottie_view.removeAllUpdateListeners()
        lottie_bg
            .background
            .setTint(ContextCompat.getColor(context, R.color.white))
        // Because the animation is cancelled, the frame set in the listener stays still until the
        // unlocking state calls playAnimation.
        lottie_view.cancelAnimation()
        val listener = object : LottieListener<LottieComposition> {
            override fun onResult(result: LottieComposition) {
                val compositionWidth = result.bounds.width()
                lottie_view.setComposition(result)
                // For example, a composition 200 wide and a width of 400f give a scale of 2f; if
                // either is zero the scale is 1f.
                val scale = if (compositionWidth != 0 && width != 0f) {
                    width / compositionWidth
                } else {
                    1f
                }
                lottie_view.scale = scale
                lottie_view.frame = 1
                lottie_view.repeatCount = Animation.INFINITE
                changeLottieColorFilter(ContextCompat.getColor(context, R.color.black))
            }
        }
        // Only the newest state's callback should apply the composition when the task delivers it.
        lockedListener?.let { unlockingTask.removeListener(it) }
        lockedListener = listener
        unlockingTask.addListener(listener)
        txt_unlocking.text = context.getString(R.string.press_to_unlock)
        txt_dots.text = ""
        // The pulse is not cancelled here; lowering the repeat count from INFINITE lets a running
        // pulse end instead of looping.
        pulseAnimator.repeatCount = 1
        view_pulse.background.setTint(
            ContextCompat.getColor(
                context,
                R.color.colorMyTelrotraUnlockingGrey
            )
        )
        isEnabled = true
    }

    private fun setSuccessState(isLocking: Boolean) {
        UiUtils.vibratePhone(context, 200)
        pulseAnimator.repeatCount = 1
        lottie_view.removeAllUpdateListeners()
        val text = context.getString(if (isLocking) R.string.locked else R.string.unlocked)
        listenToUnlockedTask(object : LottieListener<LottieComposition> {
            override fun onResult(result: LottieComposition) {
                lottie_view.setComposition(result)
                // Speed -1 plays the unlocked composition backwards, so a lock plays the unlock
                // animation in reverse.
                lottie_view.speed = if (isLocking) -1f else 1f
                lottie_view.repeatCount = 0
                lottie_view.playAnimation()
                txt_unlocking.text = text
                txt_dots.text = ""
                lottie_view.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) = Unit
                    // The listener removes itself first so later playbacks do not trigger it, then
                    // settles into the matching resting state.
                    override fun onAnimationEnd(animation: Animator) {
                        lottie_view.removeAnimatorListener(this)
                        isEnabled = true
                        setState(if (isLocking) State.LOCKED else State.UNLOCKED)
                    }

                    override fun onAnimationStart(animation: Animator) = Unit
                    // On cancel the button is re-enabled but the state stays at the success value.
                    override fun onAnimationCancel(animation: Animator) {
                        lottie_view.removeAnimatorListener(this)
                        isEnabled = true
                    }
                })
            }
        })
    }

    private fun setUnlockedState() {
        lottie_view.removeAllUpdateListeners()
        pulseAnimator.repeatCount = 1
        lottie_bg
            .background
            .setTint(ContextCompat.getColor(context, R.color.colorBlueLink))
        view_pulse.background.setTint(
            ContextCompat.getColor(
                context,
                R.color.colorMyTelrotraUnlockingBlue
            )
        )
        listenToUnlockedTask(object : LottieListener<LottieComposition> {
            override fun onResult(result: LottieComposition) {
                lottie_view.setComposition(result)
                val compositionWidth = result.bounds.width()
                val scale = if (compositionWidth != 0 && width != 0f) {
                    width / compositionWidth
                } else {
                    1f
                }
                lottie_view.scale = scale
                // Shows the composition's last frame as the resting unlocked image.
                lottie_view.frame = lottie_view.maxFrame.toInt()
            }
        })
        txt_dots.text = ""
        txt_unlocking.text = context.getString(R.string.press_to_lock)
        isEnabled = true
    }

    private fun setUnlockingOrLockingState(isLocking: Boolean) {
        // Taps are blocked while an operation runs; the locked, unlocked and success-end paths
        // turn them back on.
        isEnabled = false
        val text = context.getString(if (isLocking) R.string.locking else R.string.unlocking)
        txt_unlocking.text = text
        lottie_bg
            .background
            .setTint(ContextCompat.getColor(context, R.color.colorBlueLink))
        // The pulse loops until a later state sets the repeat count back to 1.
        pulseAnimator.repeatCount = Animation.INFINITE
        view_pulse.background.setTint(
            ContextCompat.getColor(
                context,
                R.color.colorMyTelrotraUnlockingBlue
            )
        )
        pulseAnimator.start()
        changeLottieColorFilter(ContextCompat.getColor(context, R.color.white))
        lottie_view.repeatCount = Animation.INFINITE
        // Unlocking loops whatever composition is loaded, normally the one from unlockingTask;
        // locking only jumps to the last frame of the composition currently set.
        if (!isLocking) {
            lottie_view.speed = 1f
            lottie_view.playAnimation()
        } else {
            lottie_view.frame = lottie_view.maxFrame.toInt()
        }
        txt_dots.text = "..."
    }

    // Replaces the listener that an earlier state left on the long-lived task.
    private fun listenToUnlockedTask(listener: LottieListener<LottieComposition>) {
        unlockedListener?.let { unlockedTask.removeListener(it) }
        unlockedListener = listener
        unlockedTask.addListener(listener)
    }

    private fun setUpPulseAnimator() {
        pulseAnimator = ObjectAnimator
            .ofPropertyValuesHolder(
                view_pulse,
                PropertyValuesHolder.ofFloat("scaleX", 0.7f),
                PropertyValuesHolder.ofFloat("scaleY", 0.7f)
            )
        // Together with REVERSE, each cycle shrinks the view to 0.7 over 410 and grows it back
        // over the next repeat.
        pulseAnimator.duration = 410
        pulseAnimator.repeatMode = ObjectAnimator.REVERSE
    }

    private fun changeLottieColorFilter(color: Int) {
        val simpleColorFilter = SimpleColorFilter(color)
        // The "**" key path matches every layer, so the filter recolours the whole animation.
        val keyPath = KeyPath("**")
        val callback: LottieValueCallback<ColorFilter> = LottieValueCallback(simpleColorFilter)
        lottie_view.addValueCallback(keyPath, LottieProperty.COLOR_FILTER, callback)
    }

    // Only the two in-progress states are reverted: UNLOCKING goes back to LOCKED and LOCKING to
    // UNLOCKED. Any other state is left unchanged.
    fun resetToPreviousState() {
        if (state == State.UNLOCKING) {
            setState(State.LOCKED)
        } else if (state == State.LOCKING) {
            setState(State.UNLOCKED)
        }
    }

    enum class State {
        LOCKED,
        LOCKING,
        LOCKED_SUCCESS,
        UNLOCKED,
        UNLOCKING,
        UNLOCKED_SUCCESS
    }
}
