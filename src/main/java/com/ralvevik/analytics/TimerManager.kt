package com.ralvevik.analytics

import android.os.SystemClock

/**
 * Named stopwatches of the analytics client. A timer that was never started, or was stopped,
 * has a duration of 0.
 */
internal class TimerManager {
    enum class TimerType {
        GLOBAL_SESSION,
        SCAN_MATCH,
        COMPRESSED_VIEW,
        EXPANDED_VIEW,
        FULL_VIEW,
        SECTION_HISTORY,
        SECTION_SAVE,
        SECTION_MY_IRCODES,
        SECTION_TRASH,
        SECTION_PROFILE,
    }

    private val started = mutableMapOf<TimerType, Long>()

    @Synchronized
    fun startTimer(type: TimerType) {
        started[type] = SystemClock.elapsedRealtime()
    }

    /** Milliseconds since [startTimer], or 0 when the timer does not run. */
    @Synchronized
    fun getDuration(type: TimerType): Long {
        val start = started[type] ?: return 0L
        return SystemClock.elapsedRealtime() - start
    }

    /** Stops the timer and returns its last duration. */
    @Synchronized
    fun stopTimer(type: TimerType): Long {
        val duration = getDuration(type)
        started.remove(type)
        return duration
    }
}
