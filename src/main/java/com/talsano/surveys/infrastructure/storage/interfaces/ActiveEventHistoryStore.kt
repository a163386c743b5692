package com.talsano.surveys.infrastructure.storage.interfaces

import com.talsano.surveys.targeting.ActiveEvent

interface ActiveEventHistoryStore {

    /**
     * The times (ms) of the earlier occurrences of the event.
     */
    fun findMatchingHistory(eventName: String): List<Long>

    fun saveHistoryFor(activeEvent: ActiveEvent)
}
