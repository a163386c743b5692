/*
 * Adds a tap handler for the end-side compound drawable of an EditText: when the finger lifts
 * within compoundPaddingEnd of the end edge, the action runs and the touch is consumed.
 */
package com.dranovan.android.util

import android.view.MotionEvent
import android.widget.EditText

fun EditText.onDrawableEndClick(action: () -> Unit) {
    setOnTouchListener { _, event ->
        if (event.action == MotionEvent.ACTION_UP) {
            val isRtl = this.resources.configuration.layoutDirection ==
                android.util.LayoutDirection.RTL
            val drawableEndBounds = if (isRtl) {
                0
            } else {
                this.width
            }
            // In RTL layouts the end drawable sits on the left edge
            val tappedDrawableEnd = if (isRtl) {
                event.x <= drawableEndBounds + this.compoundPaddingEnd
            } else {
                // Example: with width 400 and compoundPaddingEnd 60, a lift at x 340 or more
                // triggers; other touches return false so normal editing continues.
                event.x >= drawableEndBounds - this.compoundPaddingEnd
            }
            if (tappedDrawableEnd) {
                action()
                return@setOnTouchListener true
            }
        }
        false
    }
}
