/*
 * Pairs a survey point with whether it is reached by navigating back.
 */
package com.talsano.surveys.entities.models

import com.talsano.surveys.entities.survey.questions.SurveyPoint

data class SurveyPointDisplayRequest(
    val surveyPoint: SurveyPoint,
    val isNavigatingBack: Boolean,
)
