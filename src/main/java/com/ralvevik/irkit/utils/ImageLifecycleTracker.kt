package com.ralvevik.irkit.utils

import android.os.SystemClock
import android.util.Log
import java.util.concurrent.ConcurrentHashMap

/**
 * Times the stages of one scan (by its tracking id), from the recognition request to the card on
 * screen.
 */
object ImageLifecycleTracker {
    enum class Stage {
        RECOGNITION_START,
        RECOGNITION_COMPLETE,
        NOTIFICATION_DISPLAYED,
    }

    private const val MAX_TRACKED = 50

    var loggingEnabled: Boolean = false

    private val stages = ConcurrentHashMap<String, MutableMap<Stage, Long>>()

    fun recordStage(trackingId: String, stage: Stage) {
        if (stages.size > MAX_TRACKED && !stages.containsKey(trackingId)) {
            stages.keys.firstOrNull()?.let { stages.remove(it) }
        }
        val times = stages.getOrPut(trackingId) { ConcurrentHashMap() }
        times[stage] = SystemClock.elapsedRealtime()
        if (loggingEnabled) Log.d("ImageLifecycle", "$trackingId: $stage")
    }

    /**
     * Milliseconds from the start of the recognition to the card being displayed; null until both
     * were recorded.
     */
    fun getTimeToDisplay(trackingId: String): Long? {
        val times = stages[trackingId] ?: return null
        val start = times[Stage.RECOGNITION_START] ?: return null
        val shown = times[Stage.NOTIFICATION_DISPLAYED] ?: return null
        return shown - start
    }
}
