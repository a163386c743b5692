/*
 * Picks CTA button labels and opens CTA links. The label prefers non-blank button text from the
 * settings, then a non-blank nextMessage, then a string resource chosen by settings type. A link
 * opens as an ACTION_VIEW intent, posted to the main looper after the fragment animation duration
 * plus 100 ms. Launch failures are swallowed.
 */
package com.talsano.surveys.presentation.cta

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.cta.ButtonCloseCtaSettings
import com.talsano.surveys.entities.survey.questions.cta.ButtonLinkCtaSettings
import com.talsano.surveys.entities.survey.questions.cta.ButtonNextCtaSettings
import com.talsano.surveys.entities.survey.questions.cta.SurveyCtaSurveyPoint

internal object CallToActionUtil {

    private const val OPEN_LINK_EXTRA_DELAY_MS = 100

    fun resolveCtaButtonText(
        context: Context,
        ctaSurveyPoint: SurveyCtaSurveyPoint?,
        nextMessage: String?
    ): String? {
        // A null survey point, or settings that are neither next nor close (such as link
        // settings), fall back to the link label.
        val defaultText = when (ctaSurveyPoint?.ctaSettings) {
            is ButtonNextCtaSettings -> context.getString(R.string.talsano_cta_button_next)
            is ButtonCloseCtaSettings -> context.getString(R.string.talsano_cta_button_close)
            else -> context.getString(R.string.talsano_cta_button_link)
        }
        return ctaSurveyPoint?.ctaSettings?.buttonText?.takeIf { it.isNotBlank() }
            ?: nextMessage.takeIf { !it.isNullOrBlank() }
            ?: defaultText
    }

    @JvmStatic
    fun openCtaLink(
        linkSettings: ButtonLinkCtaSettings,
        context: Context
    ) {
        // A null or blank link opens nothing.
        linkSettings.link?.takeIf { it.isNotBlank() }?.let {
            val ctaIntent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
            startActivityDelayed(context, ctaIntent)
        }
    }

    private fun startActivityDelayed(context: Context, intent: Intent) {
        // Example: an animation duration of 300 gives a delay of 400 ms.
        val delay = context.resources.getInteger(R.integer.talsano_fragment_anim_duration) +
                OPEN_LINK_EXTRA_DELAY_MS

        // Posting to the main looper runs the launch on the main thread whatever thread the caller
        // is on. The context is held until the delay ends.
        Handler(Looper.getMainLooper()).postDelayed({
            startActivity(context, intent)
        }, delay.toLong())
    }

    private fun startActivity(context: Context, intent: Intent) {
        try {
            context.startActivity(intent)
        } catch (_: Exception) { /* ignored
                                    ActivityNotFoundException (when no activity can handle Intent)
                                    SecurityException (when Intent targets a component which has signature
                                    permissions and all required permissions are not granted for the calling app)
                                    etc.
                                */
        }
    }
}
