package com.talsano.surveys.presentation.theming

import android.graphics.Color
import kotlin.math.roundToInt

object ColorHelper {

    /**
     * The colour given as "#RRGGBB" (or "#AARRGGBB") with its alpha replaced by the opacity (0..1).
     */
    fun getArgbValue(color: String, opacity: Float): Int {
        val alpha = (opacity.coerceIn(0f, 1f) * 255).roundToInt()
        val parsed = Color.parseColor(color)
        return Color.argb(alpha, Color.red(parsed), Color.green(parsed), Color.blue(parsed))
    }
}
