package com.talsano.surveys.entities.survey

/**
 * The kinds of survey point this copy can show, by their names in the survey definitions.
 */
enum class SurveyAnswerType(val value: String) {
    SINGLE("single"),
    TEXT("text"),
    CTA("cta");

    companion object {

        fun fromString(value: String?): SurveyAnswerType? = entries.firstOrNull { it.value == value }
    }
}
