package ui

import android.view.View
import app.coroutines.DeviceUtils

// Kotlin forms of the panel animations in DeviceUtils.

/** Shows the panel, sliding it up from below. */
fun View.showView() = DeviceUtils.slideIn(this)

/** Slides the panel down out of sight. */
fun View.hideView() = DeviceUtils.slideOut(this)

fun View.slideIn() = DeviceUtils.slideIn(this)

/** Moves the view down by offset pixels (up when negative), following a sliding toolbar. */
fun View.applyOffset(offset: Int) {
    translationY = offset.toFloat()
}
