/*
 * Records whether any survey has been presented this session.
 */
package com.talsano.surveys.infrastructure.storage.interfaces

interface PresentationStateStore {

    fun saveAnySurveyPresentedInSession(presented: Boolean)
}
