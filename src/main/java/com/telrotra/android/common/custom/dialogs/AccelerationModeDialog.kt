/*
 * A bottom sheet for choosing between two speed modes, coded as 1 for slow and 3 for fast. On
 * construction it inflates its layout, checks the radio button that matches the given mode, and
 * wires each layout group. Tapping a group checks its button, reports that mode to the listener,
 * and then closes the sheet after a short delay.
 */
package com.telrotra.android.common.custom.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import androidx.constraintlayout.widget.Group
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telrotra.android.R
import com.telrotra.android.common.custom.extensions.setAllOnClickListener
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class AccelerationModeDialog(
    speedMode: Int,
    context: Context,
    listener: DialogButtonClickListener
) : BottomSheetDialog(context) {

    interface DialogButtonClickListener {
        fun onModeClick(speedMode: Int)
    }

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_bottom_acceleration_mode, null)
        setContentView(view)
        // This must run after setContentView, because findViewById only finds views once the
        // content is set.
        setProperModeCheck(speedMode)

        findViewById<Group>(R.id.group_fast).setAllOnClickListener {
            setProperModeCheck(3)
            listener.onModeClick(3)
            dismissDialog()
        }
        findViewById<Group>(R.id.group_slow).setAllOnClickListener {
            setProperModeCheck(1)
            listener.onModeClick(1)
            dismissDialog()
        }
    }

    /**
     * Any mode other than 1 or 3 leaves both buttons unchecked.
     */
    private fun setProperModeCheck(speedMode: Int) {
        findViewById<RadioButton>(R.id.btn_slow).isChecked = speedMode == 1
        findViewById<RadioButton>(R.id.btn_fast).isChecked = speedMode == 3
    }

    private fun dismissDialog() {
        // Dismissing after 300 ms on the main thread keeps the newly checked button visible
        // briefly before the sheet closes.
        Completable
            .timer(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .doOnComplete { dismiss() }
            .subscribe()
    }
}
