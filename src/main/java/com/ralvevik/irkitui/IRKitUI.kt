package com.ralvevik.irkitui

import android.util.Log
import com.ralvevik.irkit.IRKit
import com.ralvevik.irkit.ImageRecognitionObserver

/**
 * UI side of the SDK: whether a lens is on screen, and its teardown when the host screen leaves
 * the foreground.
 */
object IRKitUI {
    @Volatile
    var isLensVisible: Boolean = false
        private set

    fun setLensVisible(visible: Boolean) {
        isLensVisible = visible
    }

    /** Re-reads the configuration the lens runs with when it becomes visible. */
    suspend fun refreshLensConfig() {
        if (!IRKit.isInitialized) return
        Log.d("IRKitUI", "Lens config: engine ${IRKit.instance.configuration.IREngineUrl}")
    }

    /** Clears what the closed lens showed, so the next lens starts empty. */
    fun deInitialize() {
        isLensVisible = false
        ImageRecognitionObserver.getInstance().clearLastSeenImage()
        ImageRecognitionObserver.getInstance().setContentExpanded(false)
        ImageRecognitionObserver.getInstance().engine = null
    }
}
