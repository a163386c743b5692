/*
 * On disposal, only writes a debug log entry under the IRKitLens tag.
 */
package com.ralvevik.irkitui

import android.util.Log

import androidx.compose.runtime.DisposableEffectResult

class LoggingDisposable : DisposableEffectResult {
    override fun dispose() {
        Log.d("IRKitLens", "Disposing IRKitLens")
    }
}
