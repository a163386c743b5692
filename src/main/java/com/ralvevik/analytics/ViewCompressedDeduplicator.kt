package com.ralvevik.analytics

import android.os.SystemClock

/**
 * Keeps one view/compressed event per image while its card stays up: an image submitted less
 * than [windowMillis] ago is not submitted again. Off when the config disables deduplication.
 */
internal class ViewCompressedDeduplicator(
    private val enabled: Boolean,
    private val windowMillis: Long = 60_000L,
) {
    private val submitted = mutableMapOf<String, Long>()

    @Synchronized
    fun shouldSubmitViewCompressed(imageId: String): Boolean {
        if (!enabled) return true
        val last = submitted[imageId] ?: return true
        return SystemClock.elapsedRealtime() - last >= windowMillis
    }

    @Synchronized
    fun markViewCompressedSubmitted(imageId: String) {
        submitted[imageId] = SystemClock.elapsedRealtime()
    }
}
