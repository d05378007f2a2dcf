/*
 * Gives every view referenced by a ConstraintLayout Group the same click listener, looking each id
 * up from the root view.
 */
package com.telrotra.android.common.custom.extensions

import android.view.View
import androidx.constraintlayout.widget.Group

fun Group.setAllOnClickListener(listener: View.OnClickListener?) {
    referencedIds.forEach { id ->
        rootView.findViewById<View>(id).setOnClickListener(listener)
    }
}
