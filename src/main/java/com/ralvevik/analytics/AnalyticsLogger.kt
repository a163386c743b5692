/*
 * Writes the SDK's log lines under one tag: debug lines only with logDebugEnabled, errors only
 * with loggingEnabled.
 */
package com.ralvevik.analytics

import android.util.Log

internal class AnalyticsLogger(private val config: AnalyticsConfig) {
    fun logDebug(message: String) {
        if (config.logDebugEnabled) Log.d("RalvevikAnalytics", message)
    }

    fun logError(message: String, error: Throwable? = null) {
        if (config.loggingEnabled) Log.e("RalvevikAnalytics", message, error)
    }
}
