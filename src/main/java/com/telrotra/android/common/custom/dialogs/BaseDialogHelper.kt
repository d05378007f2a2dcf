/*
 * This is a base class for dialogs whose subclass supplies a builder and a content view. create()
 * turns the builder into an AlertDialog, applies the cancelable flag and an optional transparent
 * window, and keeps the result in dialog. Set both flags before calling create(), because they are
 * read only there.
 */
package com.telrotra.android.common.custom.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog

/**
 * This class is multi purpose class to show dynamic dialog
 */
abstract class BaseDialogHelper() {

    abstract val builder: AlertDialog.Builder

    var dialog: AlertDialog? = null
    abstract val dialogView: View
    var isBackGroundTransparent: Boolean = true
    var cancelable: Boolean = true

    fun create(): AlertDialog {
        (dialogView.parent as? ViewGroup)?.removeView(dialogView)
        dialog = builder.setCancelable(cancelable).create()
        if (isBackGroundTransparent) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return dialog!!
    }

    /**
     * The listener is set on the builder, so it applies only to dialogs created after this call.
     */
    fun onCancelListener(func: () -> Unit): AlertDialog.Builder {
        return builder.setOnCancelListener { func.invoke() }
    }
}
