/*
 * Logs, refreshes the lens configuration, then calls reloadSegmentationModelIfChanged on the given
 * engine, in that order.
 */
package com.ralvevik.irkitui

import android.util.Log
import com.ralvevik.irkit.IREngine

internal suspend fun lensVisibleEffect(irEngine: IREngine) {
    Log.d("IRKitLens", "Lens visible — refreshing lens config")
    IRKitUI.refreshLensConfig()
    irEngine.reloadSegmentationModelIfChanged()
}
