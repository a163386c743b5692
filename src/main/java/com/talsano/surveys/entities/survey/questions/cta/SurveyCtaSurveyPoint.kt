package com.talsano.surveys.entities.survey.questions.cta

import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A message with one button (call to action); its settings say what the button does.
 */
@Serializable
@SerialName("cta")
data class SurveyCtaSurveyPoint(
    override val id: Long,
    override val title: String,
    val content: String? = null,
    val ctaSettings: CtaSettings? = null,
    override val answerType: String = SurveyAnswerType.CTA.value,
) : SurveyPoint()

@Serializable
sealed class CtaSettings {
    abstract val buttonText: String?
}

/** Goes on to the next point. */
@Serializable
@SerialName("next")
data class ButtonNextCtaSettings(override val buttonText: String? = null) : CtaSettings()

/** Closes the survey. */
@Serializable
@SerialName("close")
data class ButtonCloseCtaSettings(override val buttonText: String? = null) : CtaSettings()

/** Opens the link, then goes on. */
@Serializable
@SerialName("link")
data class ButtonLinkCtaSettings(
    override val buttonText: String? = null,
    val link: String? = null,
) : CtaSettings()
