/*
 * When its composition effect is disposed, sets both the segmentation bounding-box and mask update
 * callbacks on the engine to null.
 */
package com.ralvevik.irkitui

import androidx.compose.runtime.DisposableEffectResult
import com.ralvevik.irkit.IREngine

internal class SegmentationDisposable(private val irEngine: IREngine) : DisposableEffectResult {
    override fun dispose() {
        irEngine.setOnSegmentationBboxUpdate(null)
        irEngine.setOnSegmentationMaskUpdate(null)
    }
}
