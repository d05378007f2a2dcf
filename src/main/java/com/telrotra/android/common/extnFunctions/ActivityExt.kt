/*
 * Overlays a caller-supplied view on the activity's current layout by adding it as a child of that
 * layout's root view group. The root's concrete type decides whether the view first gets
 * match-parent layout params. Unsupported root types only log their class name. In every case the
 * same view instance is returned.
 */
package com.telrotra.android.common.extnFunctions

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout

import com.telrotra.android.common.utils.LogUtils

/**
 * Adds the provided content view directly to current screen Root view
 * Recommended: to use with full screen layouts like the
 * [PopUpViewGroup] likes
 * @param #view layout to be added to the static layout
 */
fun Activity.addProgress(view: View): View {
  // The root is the first child of the android.R.id.content frame, which is the layout set with
  // setContentView.
  val root = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
  when (root) {
    is ConstraintLayout -> {
      // ConstraintLayout and RelativeLayout roots get explicit MATCH_PARENT params so the overlay
      // fills the parent; the Frame, Coordinator and Drawer branches add the view with whatever
      // layout params it already carries.
      view.layoutParams =
          ConstraintLayout.LayoutParams(
              ConstraintLayout.LayoutParams.MATCH_PARENT,
              ConstraintLayout.LayoutParams.MATCH_PARENT
          )
      // Each call gives the view a fresh generated id, replacing any id it had.
      view.id = View.generateViewId()
      root.addView(view)
      LogUtils.debugLog("CONTENT_LAYOUT", "Constraint")
    }
    is FrameLayout -> {
      root.addView(view)
      LogUtils.debugLog("CONTENT_LAYOUT", "Frame")
    }
    is CoordinatorLayout -> {
      root.addView(view)
      LogUtils.debugLog("CONTENT_LAYOUT", "Coordinator")
    }
    is RelativeLayout -> {
      view.layoutParams =
          RelativeLayout.LayoutParams(
              RelativeLayout.LayoutParams.MATCH_PARENT,
              RelativeLayout.LayoutParams.MATCH_PARENT
          )
      root.addView(view)
      LogUtils.debugLog("CONTENT_LAYOUT", "Relative")
    }
    is DrawerLayout -> {
      root.addView(view)
      LogUtils.debugLog("CONTENT_LAYOUT", "Drawer")
    }
    else -> {
      // For any other root type nothing is attached and only the class name is logged.
      LogUtils.debugLog("CONTENT_LAYOUT", "Type: ${root::class.java.name}")
    }
  }
  // The same instance comes back whether or not it was attached.
  return view
}
