/*
 * Hides, shows and queries a bottom sheet; hide can take a completion action.
 */
package com.telrotra.android.common.custom.bottom

interface BaseBottomViewInterface {

    fun hide(onHide: () -> Unit = {})

    fun show()

    fun isNotHidden(): Boolean

    fun hide()
}
