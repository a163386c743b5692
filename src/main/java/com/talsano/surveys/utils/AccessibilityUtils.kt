package com.talsano.surveys.utils

import android.content.Context
import android.view.accessibility.AccessibilityManager

object AccessibilityUtils {

    /**
     * TalkBack (or another screen reader) is on when accessibility and touch exploration are both
     * enabled.
     */
    fun isTalkbackEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
            ?: return false
        return manager.isEnabled && manager.isTouchExplorationEnabled
    }
}
