package com.talsano.surveys.presentation.base

import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.presentation.design.CtaPointFragment
import com.talsano.surveys.presentation.design.QuestionPointFragment

/**
 * Makes the fragment that shows a point of the given answer type.
 */
class DesignFactory {

    fun createSurveyPointFragment(answerType: SurveyAnswerType): SurveyPointFragment<*> =
        when (answerType) {
            SurveyAnswerType.SINGLE, SurveyAnswerType.TEXT -> QuestionPointFragment()
            SurveyAnswerType.CTA -> CtaPointFragment()
        }
}
