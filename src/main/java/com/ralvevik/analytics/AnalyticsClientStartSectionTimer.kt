package com.ralvevik.analytics

/**
 * Starts the section timer that matches the given view source.
 *
 * Recognised ViewSource values → TimerType:
 *   .HISTORY    → SECTION_HISTORY
 *   .SAVE       → SECTION_SAVE
 *   .MY_IRCODES → SECTION_MY_IRCODES
 *   .TRASH      → SECTION_TRASH
 *   .PROFILE    → SECTION_PROFILE
 *   any other   → not tracked as a section timer (ignored)
 *
 * For untracked sections the call is silently ignored.
 */
internal suspend fun AnalyticsClient.startSectionTimer(section: ViewSource) {
    // Only the five section views have a timer; every other ViewSource maps to null.
    val timerType = when (section) {
        ViewSource.HISTORY -> TimerManager.TimerType.SECTION_HISTORY
        ViewSource.SAVE -> TimerManager.TimerType.SECTION_SAVE
        ViewSource.MY_IRCODES -> TimerManager.TimerType.SECTION_MY_IRCODES
        ViewSource.TRASH -> TimerManager.TimerType.SECTION_TRASH
        ViewSource.PROFILE -> TimerManager.TimerType.SECTION_PROFILE
        else -> null // not tracked
    }
    // Null means untracked: no timer is started, and the caller gets no signal that the call did
    // nothing.
    timerType?.let { timerManager.startTimer(it) }
}
