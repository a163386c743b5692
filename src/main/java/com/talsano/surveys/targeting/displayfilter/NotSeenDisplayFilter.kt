package com.talsano.surveys.targeting.displayfilter

import com.talsano.surveys.PersistenceManager

/**
 * Fulfilled until the survey has been shown once; Talsano.reset() forgets the surveys seen.
 */
class NotSeenDisplayFilter(
    private val surveyId: String,
    private val persistenceManager: PersistenceManager,
) : DisplayFilter {

    override fun isFulfilled(): Boolean = surveyId !in persistenceManager.loadSeenSurveyIds()
}
