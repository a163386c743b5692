/*
 * One in-memory object serves as all four targeting stores, so screens, events and history saved
 * through one interface are the same values read through another. Every method is @Synchronized on
 * the instance. Saved sets and lists are kept by reference, so any later change a caller makes to
 * them shows up here.
 */
package com.talsano.surveys.infrastructure.storage

import com.talsano.surveys.infrastructure.storage.interfaces.ActiveEventHistoryStore
import com.talsano.surveys.infrastructure.storage.interfaces.ActiveEventStore
import com.talsano.surveys.infrastructure.storage.interfaces.ActiveScreenStore
import com.talsano.surveys.infrastructure.storage.interfaces.PresentationStateStore
import com.talsano.surveys.targeting.ActiveEvent
import com.talsano.surveys.targeting.ActiveScreen

/**
 * The targeting state of the running session (active screens, events, event history), held in
 * memory: a new process starts with none.
 */
class SessionTargetingStore :
    ActiveScreenStore,
    ActiveEventStore,
    ActiveEventHistoryStore,
    PresentationStateStore {

    private var activeScreens: Set<ActiveScreen> = emptySet()
    private var activeEvent: ActiveEvent? = null
    private var delayedEvents: List<ActiveEvent> = emptyList()
    /**
     * Holds, per event name, the event's history times followed by its latest time.
     */
    private val eventHistory = mutableMapOf<String, List<Long>>()
    private var anySurveyPresentedInSession = false

    @Synchronized
    override fun provideActiveScreens(): Set<ActiveScreen> = activeScreens

    @Synchronized
    override fun saveActiveScreens(activeScreens: Set<ActiveScreen>) {
        this.activeScreens = activeScreens
    }

    @Synchronized
    override fun provideActiveEvent(): ActiveEvent? = activeEvent

    @Synchronized
    override fun saveActiveEvent(activeEvent: ActiveEvent?) {
        this.activeEvent = activeEvent
    }

    @Synchronized
    override fun provideDelayedEvents(): List<ActiveEvent> = delayedEvents

    @Synchronized
    override fun saveDelayedEvents(events: List<ActiveEvent>) {
        delayedEvents = events
    }

    /**
     * Unknown event names give an empty list.
     */
    @Synchronized
    override fun findMatchingHistory(eventName: String): List<Long> = eventHistory[eventName].orEmpty()

    @Synchronized
    override fun saveHistoryFor(activeEvent: ActiveEvent) {
        // Replaces rather than appends to what was stored. For example, history [100, 200] with
        // time 300 stores [100, 200, 300], whatever the map held before.
        eventHistory[activeEvent.eventName] = activeEvent.eventHistory + activeEvent.eventTime
    }

    @Synchronized
    override fun saveAnySurveyPresentedInSession(presented: Boolean) {
        anySurveyPresentedInSession = presented
    }
}
