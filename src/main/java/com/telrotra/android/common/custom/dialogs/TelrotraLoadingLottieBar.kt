/*
 * A loading dialog that shows a PopUpViewGroup supplied by the caller. Because the caller keeps
 * that view, the base create() first detaches it from any earlier parent, so the view can be shown
 * again.
 */
package com.telrotra.android.common.custom.dialogs

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.telrotra.android.common.custom.popup.PopUpViewGroup

class TelrotraLoadingLottieBar(
    context: Context,
    popUpViewGroup: PopUpViewGroup
) : BaseDialogHelper() {

    override val dialogView: View by lazy {
        popUpViewGroup
    }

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
