/*
 * A loading dialog whose content is inflated from a layout. The builder is built when the object
 * is constructed, so the lazily inflated view is created at that point as well.
 */
package com.telrotra.android.common.custom.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.telrotra.android.R

class TelrotraLoadingBar(context: Context) : BaseDialogHelper() {

    override val dialogView: View by lazy {
        LayoutInflater.from(context).inflate(
            R.layout.telrotra_loading_layout, null
        )
    }

    /**
     * Reading dialogView here forces the lazy inflation during construction, which works because
     * the delegate above is declared first.
     */
    override val builder: AlertDialog.Builder = AlertDialog.Builder(context).setView(dialogView)

    /**
     * Method to set Click Listener
     */
    private fun setClickListenerToDialogIcon(view: View, func: (() -> Unit)?) {
        view.setOnClickListener {
            func?.invoke()
            dialog?.dismiss()
        }
    }
}
