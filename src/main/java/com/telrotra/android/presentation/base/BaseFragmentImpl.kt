/*
 * Base fragment that requires subclasses to refresh their view from an object.
 */
package com.telrotra.android.presentation.base

import androidx.fragment.app.Fragment

abstract class BaseFragmentImpl : Fragment(){
    abstract fun updateView(obj: Any?)
}
