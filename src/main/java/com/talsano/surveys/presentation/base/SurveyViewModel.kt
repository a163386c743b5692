package com.talsano.surveys.presentation.base

/**
 * State of the survey screen that outlives a configuration change (SurveyActivity hands it to its
 * next instance): the text typed per point, not yet submitted.
 */
class SurveyViewModel {

    private val textDrafts = mutableMapOf<Long, String>()

    fun getTextDraft(pointId: Long): String? = textDrafts[pointId]

    fun saveTextDraft(pointId: Long, text: String) {
        textDrafts[pointId] = text
    }

    fun onCleared() {
        textDrafts.clear()
    }
}
