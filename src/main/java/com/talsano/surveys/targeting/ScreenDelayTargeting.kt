package com.talsano.surveys.targeting

import android.os.Handler
import android.os.Looper
import com.talsano.surveys.utils.TimestampProvider

/**
 * Calls back when a screen delay trigger's time on an active screen has passed, and shortly after
 * an orientation change (once the screens have settled).
 */
class ScreenDelayTargeting(private val timestampProvider: TimestampProvider) {

    private val handler = Handler(Looper.getMainLooper())
    private var triggers: List<ScreenDelayTrigger> = emptyList()
    private val scheduledDelays = mutableListOf<Runnable>()
    private var orientationDelay: Runnable? = null

    @Synchronized
    fun setupDelayTriggers(triggers: List<ScreenDelayTrigger>) {
        this.triggers = triggers
    }

    /**
     * Replaces the scheduled delays by those of the given screens that have not yet elapsed.
     */
    @Synchronized
    fun updateActiveScreens(activeScreens: Set<ActiveScreen>, onDelayElapsed: () -> Unit) {
        cancelScheduledDelays()
        val now = timestampProvider.currentTimeMillis()
        for (trigger in triggers) {
            activeScreens.filter { it.screenName == trigger.screenName }.forEach { screen ->
                val remaining = screen.enteredAt + trigger.delayMillis - now
                if (remaining > 0) {
                    val delay = Runnable { onDelayElapsed() }
                    scheduledDelays += delay
                    handler.postDelayed(delay, remaining)
                }
            }
        }
    }

    @Synchronized
    fun scheduleScreenOrientationDelay(onDelayElapsed: () -> Unit) {
        orientationDelay?.let(handler::removeCallbacks)
        orientationDelay = Runnable { onDelayElapsed() }.also {
            handler.postDelayed(it, ORIENTATION_CHANGE_DELAY_MS)
        }
    }

    @Synchronized
    fun clear() {
        cancelScheduledDelays()
        orientationDelay?.let(handler::removeCallbacks)
        orientationDelay = null
    }

    private fun cancelScheduledDelays() {
        scheduledDelays.forEach(handler::removeCallbacks)
        scheduledDelays.clear()
    }

    private companion object {
        const val ORIENTATION_CHANGE_DELAY_MS = 1000L
    }
}
