package com.talsano.surveys.entities.survey

import com.talsano.surveys.entities.models.SurveyAnswer
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.theme.SurveyTheme
import com.talsano.surveys.targeting.displayfilter.DisplayFilter
import java.util.Locale

/**
 * A survey with its points in order, its targeting (display filters) and the points translated
 * per language code.
 */
class Survey(
    val id: String,
    val name: String,
    val points: List<SurveyPoint>,
    val theme: SurveyTheme?,
    val displayFilters: List<DisplayFilter>,
    private val translations: Map<String, List<SurveyPoint>> = emptyMap(),
) {

    /**
     * The answers given since the survey was last shown.
     */
    val answers: MutableList<SurveyAnswer> = mutableListOf()

    fun canBeDisplayed(): Boolean = points.isNotEmpty() && displayFilters.all { it.isFulfilled() }

    fun resetState() {
        answers.clear()
    }

    fun translatedTo(locale: Locale): Survey {
        val translatedPoints = translations[locale.language] ?: return this
        return Survey(id, name, translatedPoints, theme, displayFilters, translations)
    }

    override fun toString(): String = "Survey(id=$id, name=$name)"
}
