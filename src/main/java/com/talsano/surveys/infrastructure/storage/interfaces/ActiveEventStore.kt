package com.talsano.surveys.infrastructure.storage.interfaces

import com.talsano.surveys.targeting.ActiveEvent

/**
 * The event just reported (until the next survey challenge) and the events kept for delayed
 * triggers.
 */
interface ActiveEventStore {

    fun provideActiveEvent(): ActiveEvent?

    fun saveActiveEvent(activeEvent: ActiveEvent?)

    fun provideDelayedEvents(): List<ActiveEvent>

    fun saveDelayedEvents(events: List<ActiveEvent>)
}
