package com.talsano.surveys.entities.models

import kotlinx.serialization.Serializable

/**
 * One answer to one survey point: the chosen answer's id and/or the text typed.
 */
@Serializable
data class SurveyAnswer(
    val surveyId: String,
    val pointId: Long,
    val answerId: Long? = null,
    val text: String? = null,
    val answeredAt: Long,
)
