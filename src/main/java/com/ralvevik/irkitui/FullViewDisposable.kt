/*
 * When the surrounding DisposableEffect is disposed, logs the dismissal and launches
 * fullViewDismissedSnapshot on the IO dispatcher in the supplied scope, so dispose returns without
 * waiting for it.
 */
package com.ralvevik.irkitui

import android.util.Log
import androidx.compose.runtime.DisposableEffectResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class FullViewDisposable(
    private val scope: CoroutineScope
) : DisposableEffectResult {
    override fun dispose() {
        // Log full view dismissal for snapshot mode
        Log.d("IRKitLens", "Full view dismissed for SNAPSHOT mode")
        scope.launch(Dispatchers.IO) { fullViewDismissedSnapshot() }
    }
}
