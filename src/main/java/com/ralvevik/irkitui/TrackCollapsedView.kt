package com.ralvevik.irkitui

import android.util.Log

import androidx.compose.runtime.MutableState

import com.ralvevik.analytics.AnalyticsClient
import com.ralvevik.irkit.IRKitImageRecognitionObserver

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Helper function to track collapsed view analytics
 * CRITICAL: REQUIRED for collapsed view analytics
 *
 * Analytics are sent before the UI state is reset.
 */
suspend fun trackCollapsedView(
    imageRecognitionObserver: IRKitImageRecognitionObserver,
    expandedNotificationStartTimeDelegate: MutableState<Long?>,
    compressedNotificationStartTimeDelegate: MutableState<Long?>,
    isExpandedDelegate: MutableState<Boolean>,
) {
    // Any exception from the send or from the first reset lands in the catch. The catch resets
    // again so the UI still collapses.
    try {
        // Collapsed view analytics - MUST be awaited to ensure they're sent before UI changes
        val analyticsClient = AnalyticsClient.getInstance()

        // Send buffered expanded view with timeToDisplay = 0 (SYNCHRONOUS)
        val expandedViewSent = analyticsClient.sendBufferedViewEventSync(0L)
        if (expandedViewSent) {
            Log.d("IRKitLens", "✅ Sent buffered expanded view event on collapse, timeToDisplay=0")
        }

        // The reset starts only after the synchronous send returns, so the expanded view goes out
        // before the UI changes. It runs on Main because it writes Compose state.
        withContext(Dispatchers.Main) {
            // UI state reset back to main thread
            resetCollapsedState(
                imageRecognitionObserver,
                expandedNotificationStartTimeDelegate,
                compressedNotificationStartTimeDelegate,
                isExpandedDelegate
            )
        }
    } catch (e: Exception) {
        Log.e("IRKitLens", "Error tracking collapse analytics", e)
        withContext(Dispatchers.Main) {
            // Still reset the UI state even if analytics tracking failed
            resetCollapsedStateRetry(
                imageRecognitionObserver,
                expandedNotificationStartTimeDelegate,
                compressedNotificationStartTimeDelegate,
                isExpandedDelegate
            )
        }
    }
}
