/*
 * Stand-in for the view properties that the Kotlin Android Extensions compiler plugin (Gradle
 * only, not usable from Maven) generates for layout view_my_telrotra_unlockig: each view id of the
 * layout as a property of the View that holds the inflated layout, found by its id.
 */
package kotlinx.android.synthetic.main.view_my_telrotra_unlockig.view

import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.telrotra.android.R

val View.lottie_view: LottieAnimationView
    get() = findViewById(R.id.lottie_view)

val View.lottie_bg: View
    get() = findViewById(R.id.lottie_bg)

val View.txt_unlocking: TextView
    get() = findViewById(R.id.txt_unlocking)

val View.txt_dots: TextView
    get() = findViewById(R.id.txt_dots)

val View.view_pulse: View
    get() = findViewById(R.id.view_pulse)
