/*
 * Keeps the events that delayed event triggers wait on, and posts callbacks on the main looper for
 * when each delay ends. scheduleDelayFor stores the event and posts one callback per matching
 * trigger. removeOutdatedEvents prunes the stored events, and clear cancels the callbacks and
 * empties the store. The callback carries no event or trigger; it only signals that some delay has
 * elapsed.
 */
package com.talsano.surveys.targeting

import android.os.Handler
import android.os.Looper
import com.talsano.surveys.infrastructure.storage.interfaces.ActiveEventStore
import com.talsano.surveys.utils.TimestampProvider

/**
 * Keeps events that delayed triggers target (in the ActiveEventStore) and calls back when each
 * trigger's delay after the event has elapsed.
 */
class EventDelayTargeting(
    private val activeEventStore: ActiveEventStore,
    private val timestampProvider: TimestampProvider,
) {

    private val handler = Handler(Looper.getMainLooper())
    private var triggers: List<EventDelayTrigger> = emptyList()
    private var onDelayElapsed: (() -> Unit)? = null
    private val scheduledDelays = mutableListOf<Runnable>()

    @Synchronized
    fun setupDelayTriggers(triggers: List<EventDelayTrigger>) {
        this.triggers = triggers
    }

    fun setOnDelayElapsed(onDelayElapsed: () -> Unit) {
        this.onDelayElapsed = onDelayElapsed
    }

    @Synchronized
    fun scheduleDelayFor(activeEvent: ActiveEvent) {
        // The event is stored even when no trigger matches its name.
        activeEventStore.saveDelayedEvents(activeEventStore.provideDelayedEvents() + activeEvent)
        val now = timestampProvider.currentTimeMillis()
        triggers.filter { it.eventName == activeEvent.eventName }.forEach { trigger ->
            val delay = Runnable { onDelayElapsed?.invoke() }
            scheduledDelays += delay
            // The delay is counted from the event time, not from now: an event at 10,000 ms with a
            // 5,000 ms trigger, scheduled at 12,000 ms, posts after 3,000 ms. A deadline already
            // passed gives 0.
            handler.postDelayed(delay, (activeEvent.eventTime + trigger.delayMillis - now).coerceAtLeast(0))
        }
    }

    /**
     * Drops the stored events whose every matching trigger delay has elapsed.
     */
    @Synchronized
    fun removeOutdatedEvents() {
        val now = timestampProvider.currentTimeMillis()
        // An event stays while at least one trigger with its name has not reached its deadline;
        // events that no trigger names are dropped.
        val pending = activeEventStore.provideDelayedEvents().filter { event ->
            triggers.any { it.eventName == event.eventName && event.eventTime + it.delayMillis > now }
        }
        activeEventStore.saveDelayedEvents(pending)
    }

    @Synchronized
    fun clear() {
        // Cancels every callback posted by scheduleDelayFor that has not yet run.
        scheduledDelays.forEach(handler::removeCallbacks)
        scheduledDelays.clear()
        activeEventStore.saveDelayedEvents(emptyList())
    }
}
