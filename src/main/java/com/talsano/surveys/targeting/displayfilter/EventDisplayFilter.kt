package com.talsano.surveys.targeting.displayfilter

import com.talsano.surveys.infrastructure.storage.interfaces.ActiveEventStore
import com.talsano.surveys.targeting.ActiveEvent
import com.talsano.surveys.utils.TimestampProvider

/**
 * Fulfilled by the event just reported (no delay), or by a stored event once delayMillis has
 * passed since it happened.
 */
class EventDisplayFilter(
    val eventName: String,
    val delayMillis: Long,
    private val activeEventStore: ActiveEventStore,
    private val timestampProvider: TimestampProvider,
) : DisplayFilter {

    override fun isFulfilled(): Boolean {
        if (delayMillis <= 0) {
            return activeEventStore.provideActiveEvent()?.eventName == eventName
        }
        val now = timestampProvider.currentTimeMillis()
        return activeEventStore.provideDelayedEvents()
            .any { it.eventName == eventName && now - it.eventTime >= delayMillis }
    }

    fun canScheduleDelayFor(activeEvent: ActiveEvent): Boolean =
        delayMillis > 0 && activeEvent.eventName == eventName
}
