/*
 * On disposal, tells IRKitUI that the lens is no longer visible.
 */
package com.ralvevik.irkitui

import androidx.compose.runtime.DisposableEffectResult

class LensVisibilityDisposable : DisposableEffectResult {
    override fun dispose() {
        IRKitUI.setLensVisible(false)
    }
}
