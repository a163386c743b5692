/*
 * Builds a call-to-action point's view in code, without inflating a layout: the title column from
 * pointLayout, the optional content text, then one button labelled by CallToActionUtil. A click is
 * dispatched on the type of the point's ctaSettings to the display engine, which either closes the
 * survey or moves past this point.
 */
package com.talsano.surveys.presentation.design

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.talsano.surveys.entities.survey.questions.cta.ButtonCloseCtaSettings
import com.talsano.surveys.entities.survey.questions.cta.ButtonLinkCtaSettings
import com.talsano.surveys.entities.survey.questions.cta.SurveyCtaSurveyPoint
import com.talsano.surveys.presentation.base.SurveyPointFragment
import com.talsano.surveys.presentation.cta.CallToActionUtil

/**
 * A message with one button: it goes on to the next point, closes the survey, or opens the link
 * and goes on.
 */
internal class CtaPointFragment : SurveyPointFragment<SurveyCtaSurveyPoint>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val point = surveyPoint
        return pointLayout(context, point.title).apply {
            // Content is optional; when it is null, only the title and the button are shown.
            point.content?.let { content -> addView(TextView(context).apply { text = content }, matchWidth()) }
            addView(Button(context).apply {
                text = CallToActionUtil.resolveCtaButtonText(context, point, null)
                setOnClickListener { onButtonClicked(point) }
            }, matchWidth())
        }
    }

    private fun onButtonClicked(point: SurveyCtaSurveyPoint) {
        // Close ends the whole survey, link opens the link and then moves on, and any other
        // settings type just moves on. Engine calls are skipped when no SurveyActivity hosts the
        // fragment.
        when (val settings = point.ctaSettings) {
            is ButtonCloseCtaSettings -> displayEngine?.surveyClosed()
            is ButtonLinkCtaSettings -> {
                CallToActionUtil.openCtaLink(settings, requireContext())
                displayEngine?.goToNextPoint(point)
            }
            else -> displayEngine?.goToNextPoint(point)
        }
    }
}
