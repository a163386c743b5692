package com.ralvevik.irkitui

import android.content.Context
import android.view.OrientationEventListener
import androidx.compose.runtime.MutableState

/**
 * Orientation detector for Lens.
 * Uses OrientationEventListener and updates landscape state; landscape is detected at 60-120° and 240-300°.
 */
class IRKitLensOrientationListener(
    context: Context,
    private val isLandscape: MutableState<Boolean>
) : OrientationEventListener(context) {
    override fun onOrientationChanged(orientation: Int) {
        // A device lying flat reports unknown; returning here keeps the last landscape value
        // instead of flipping it to portrait.
        if (orientation == ORIENTATION_UNKNOWN) return
        
        // Consider it landscape between 60°/120° and 240°/300°
        val landscape = (orientation in 60..120) || (orientation in 240..300)
        // Only update if the value actually changed
        if (landscape != isLandscape.value) {
            isLandscape.value = landscape
        }
    }
}
