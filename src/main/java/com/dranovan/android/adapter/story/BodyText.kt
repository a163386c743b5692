/*
 * Holds one paragraph of story text parsed from HTML. On bind it renders as Compose content when
 * the holder is a ComposeViewHolder, and otherwise goes through TextViewHolder. setText must run
 * first, because it strips leading underscores from text that contains a double underscore,
 * records that in hasLine, and parses the result.
 */
package com.dranovan.android.adapter.story

import android.content.Intent
import android.net.Uri
import android.text.Html
import android.text.Spanned
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranovan.android.R
import com.dranovan.android.adapter.story.components.StoryText
import com.dranovan.android.util.RemoteConfig

class BodyText : BodyPart() {
    @JvmField
    var text: Spanned? = null
    /**
     * Only setText assigns it, and only ever to true.
     */
    var hasLine: Boolean = false
    /**
     * Drives the drop cap in the Compose branch only.
     */
    var isFirstParagraph: Boolean = false

    override fun onBindViewHolder(holder: StoryViewHolder) {
        if (holder is ComposeViewHolder) {
            holder.setContent {
                val context = LocalContext.current
                
                // remember keeps this font for the life of the composition, so a later remote
                // change shows only in new compositions. Any exception from the lookup gives sans
                // serif.
                val fontFamily = remember {
                    try {
                        when (RemoteConfig.getBodyFont()) {
                            RemoteConfig.BODY_FONT.SERIF -> FontFamily.Serif
                            else -> FontFamily.SansSerif
                        }
                    } catch (_: Exception) {
                        FontFamily.SansSerif
                    }
                }

                val sidePadding = dimensionResource(R.dimen.story_side_padding)

                // A null text is shown as an empty string.
                StoryText(
                    text = text ?: "",
                    modifier = Modifier.padding(horizontal = sidePadding, vertical = 8.dp),
                    style = MaterialTheme.typography.bodyLarge.copy(
                        fontSize = 18.sp,
                        lineHeight = 28.sp
                    ),
                    dropCap = isFirstParagraph,
                    color = MaterialTheme.colorScheme.primary,
                    fontFamily = fontFamily,
                    onLinkClick = { url ->
                        try {
                            // Any failure to open the link, such as no app for the URL, is
                            // ignored.
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        } catch (_: Exception) { }
                    }
                )
            }
        } else {
            // Any holder that is not Compose is bound by TextViewHolder, which is given the whole
            // part.
            TextViewHolder.onBindViewHolder(holder, this)
        }
    }

    override val type: Int
        get() = TYPE_TEXT

    fun setText(text: String?) {
        var isLine = false
        // Example: "__Breaking" is marked as a line, and "_a" is not, because it has only one
        // underscore.
        if (text != null && text.contains("__")) {
            isLine = true
        }
        var processedText = text
        if (isLine && processedText != null) {
            // Only underscores at the very start are removed, so "__Breaking" becomes "Breaking",
            // while "x__y" sets hasLine but keeps all its text.
            processedText = processedText.replaceFirst("^_+".toRegex(), "")
            hasLine = true
        }
        // Parsing happens once here, so both bind paths only read the stored Spanned.
        this.text = Html.fromHtml(processedText)
    }
}
