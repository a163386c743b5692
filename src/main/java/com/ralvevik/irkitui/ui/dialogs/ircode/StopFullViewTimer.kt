/*
 * Stops the full-view analytics timer and logs the duration it returns, in milliseconds, under the
 * ImageDetailsView tag.
 */
package com.ralvevik.irkitui.ui.dialogs.ircode

import android.util.Log

import com.ralvevik.analytics.AnalyticsClient
import com.ralvevik.analytics.ViewType

internal suspend fun stopFullViewTimer() {
    val finalDuration = AnalyticsClient.getInstance().stopViewTimer(ViewType.FULL)
    Log.d("ImageDetailsView", "Stopped FULL_VIEW timer, final duration: ${finalDuration}ms")
}
