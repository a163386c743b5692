/*
 * Disables the given orientation listener when the effect is disposed, stopping further
 * orientation events.
 */
package com.ralvevik.irkitui

import android.view.OrientationEventListener

import androidx.compose.runtime.DisposableEffectResult

class OrientationDisposable(
    private val orientationListener: OrientationEventListener
) : DisposableEffectResult {
    override fun dispose() {
        orientationListener.disable()
    }
}
