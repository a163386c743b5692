/*
 * Keeps a heading's HTML as a parsed Spanned and draws it in one of two ways, chosen by the holder
 * the adapter passes in. A ComposeViewHolder gets Compose content; any other holder is bound
 * through HeadingViewHolder. setText parses only once, so every later bind reuses the same
 * Spanned.
 */
package com.dranovan.android.adapter.story

import android.text.Html
import android.text.Spanned
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.dranovan.android.R

/**
 * Heading inside a story body. The text is parsed from HTML.
 */
class BodyHeading : BodyPart() {
    private var text: Spanned? = null

    override val type: Int
        get() = TYPE_HEADING

    fun setText(text: String?) {
        // A null input clears the heading instead of being parsed. Flag 0 is the legacy mode of
        // Html.fromHtml.
        this.text = if (text == null) null else Html.fromHtml(text, 0)
    }

    fun getText(): Spanned? = text

    override fun onBindViewHolder(holder: StoryViewHolder) {
        if (holder is ComposeViewHolder) {
            holder.setContent {
                val sidePadding = dimensionResource(R.dimen.story_side_padding)
                // toString drops the Spanned's style spans, so this branch shows plain text, while
                // HeadingViewHolder sets the Spanned itself. A null heading gives an empty Text.
                Text(
                    text = text?.toString() ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = sidePadding, vertical = 8.dp),
                    style = MaterialTheme.typography.headlineMedium,
                    color = MaterialTheme.colorScheme.onBackground
                )
            }
        } else {
            HeadingViewHolder.onBindViewHolder(holder, this)
        }
    }
}
