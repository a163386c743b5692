package com.talsano.surveys.infrastructure.storage.interfaces

import com.talsano.surveys.entities.survey.Workspace
import com.talsano.surveys.targeting.ActiveEvent

/**
 * Event names the app reports that no survey of the workspace targets yet (suggestions for new
 * targeting).
 */
interface SuggestionsRepository {

    fun updateSuggestionsFrom(workspace: Workspace)

    fun addEventSuggestionFor(activeEvent: ActiveEvent)

    fun clear()
}
