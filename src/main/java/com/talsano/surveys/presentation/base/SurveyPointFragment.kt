/*
 * Base of the point fragments: it reads the point from the fragment arguments, and reaches the
 * display engine and view model through the hosting SurveyActivity; both are null under any other
 * host.
 */
package com.talsano.surveys.presentation.base

import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import com.talsano.surveys.SurveyActivity
import com.talsano.surveys.entities.survey.questions.SurveyPoint

/**
 * Shows one survey point, given in the arguments under "SURVEY_POINT", inside SurveyActivity.
 */
abstract class SurveyPointFragment<T : SurveyPoint> : Fragment() {

    /**
     * The point is read from the arguments again on each access, and the cast to T is not checked
     * here.
     */
    @Suppress("UNCHECKED_CAST")
    protected val surveyPoint: T
        get() = BundleCompat.getParcelable(requireArguments(), ARGUMENT_SURVEY_POINT, SurveyPoint::class.java) as T

    protected val displayEngine: DisplayEngine?
        get() = (activity as? SurveyActivity)?.displayEngine

    protected val surveyViewModel: SurveyViewModel?
        get() = (activity as? SurveyActivity)?.surveyViewModel

    private companion object {
        const val ARGUMENT_SURVEY_POINT = "SURVEY_POINT"
    }
}
