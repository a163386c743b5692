package com.talsano.surveys.infrastructure.storage

import com.talsano.surveys.entities.survey.Workspace
import com.talsano.surveys.infrastructure.storage.interfaces.SuggestionsRepository
import com.talsano.surveys.targeting.ActiveEvent
import com.talsano.surveys.targeting.displayfilter.EventDisplayFilter

/**
 * Keeps the suggested event names in memory only: the SDK's backend, which would receive them for
 * its administration panel, is an outside service that this copy does not call.
 */
class LocalSuggestionsRepository : SuggestionsRepository {

    private var targetedEventNames: Set<String> = emptySet()
    private val suggestedEventNames = linkedSetOf<String>()

    @Synchronized
    override fun updateSuggestionsFrom(workspace: Workspace) {
        targetedEventNames = workspace.surveys
            .flatMap { it.displayFilters }
            .filterIsInstance<EventDisplayFilter>()
            .map { it.eventName }
            .toSet()
        suggestedEventNames.removeAll(targetedEventNames)
    }

    @Synchronized
    override fun addEventSuggestionFor(activeEvent: ActiveEvent) {
        if (activeEvent.eventName !in targetedEventNames) {
            suggestedEventNames += activeEvent.eventName
        }
    }

    @Synchronized
    override fun clear() {
        suggestedEventNames.clear()
    }
}
