package com.telrotra.android.common.extnFunctions

import android.app.Activity

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.telrotra.android.common.custom.dialogs.TelrotraLoadingBar
import com.telrotra.android.common.custom.dialogs.TelrotraLoadingLottieBar
import com.telrotra.android.common.custom.popup.PopUpViewGroup

/**
 * Creates a AlertDialog progress Bar provided an custom Activity to show a progress in the center of the screen
 */
inline fun Activity.createProgressDialog(func: TelrotraLoadingBar.() -> Unit): AlertDialog {
    val dialog = TelrotraLoadingBar(this)
    // func runs before create(), so whatever it sets up on the builder is in the returned dialog.
    func(dialog)
    return dialog.create()
}

/**
 * Creates a AlertDialog progress Bar provided an custom Activity to show a progress in the center of the screen
 */
inline fun Activity.createProgressLottieDialog(popUpViewGroup: PopUpViewGroup, func: TelrotraLoadingLottieBar.() -> Unit): AlertDialog {
    // Same as createProgressDialog, but the popUpViewGroup is passed through to
    // TelrotraLoadingLottieBar.
    val dialog = TelrotraLoadingLottieBar(this, popUpViewGroup)
    func(dialog)
    return dialog.create()
}

/**
 * Creates a AlertDialog progress Bar provided a Fragment to show a progress in the center of the screen
 */
inline fun Fragment.createProgressDialog(func: TelrotraLoadingBar.() -> Unit): AlertDialog {
    // context!! throws if the fragment is not attached, so only call this while it is attached.
    val dialog = TelrotraLoadingBar(context!!)
    func(dialog)
    return dialog.create()
}
