/*
 * Stand-in for the view properties that the Kotlin Android Extensions compiler plugin (Gradle
 * only, not usable from Maven) generates for layout view_acceleration_mode_state: each view id of
 * the layout as a property of the View that holds the inflated layout, found by its id.
 */
package kotlinx.android.synthetic.main.view_acceleration_mode_state.view

import android.view.View
import android.widget.TextView
import com.telrotra.android.R

val View.txt_mode: TextView
    get() = findViewById(R.id.txt_mode)
