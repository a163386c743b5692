package com.talsano.surveys.targeting.provider

import com.talsano.surveys.PersistenceManager

class PresentationTimesProvider(private val persistenceManager: PersistenceManager) {

    /**
     * Survey id to the time (ms) it was last presented; surveys never presented are absent.
     */
    fun loadLastPresentationTimes(): Map<String, Long> = persistenceManager.loadLastPresentationTimes()
}
