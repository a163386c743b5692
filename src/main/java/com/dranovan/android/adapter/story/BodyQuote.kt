/*
 * Keeps a pull quote as a parsed Spanned plus a plain attribution. It draws them either with
 * StoryQuote in a ComposeViewHolder or through QuoteViewHolder for any other holder. The HTML is
 * parsed once, in setQuote, and reused on every bind.
 */
package com.dranovan.android.adapter.story

import android.text.Html
import android.text.Spanned
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.dranovan.android.R
import com.dranovan.android.adapter.story.components.StoryQuote

/**
 * Pull quote with an optional attribution.
 */
class BodyQuote : BodyPart() {
    private var quote: Spanned? = null
    private var attribution: String? = null

    override val type: Int
        get() = TYPE_QUOTE

    fun setQuote(quote: String?) {
        // A null quote clears the field instead of being parsed.
        this.quote = if (quote == null) null else Html.fromHtml(quote, 0)
    }

    fun getQuote(): Spanned? = quote

    fun setAttribution(attribution: String?) {
        this.attribution = attribution
    }

    fun getAttribution(): String? = attribution

    override fun onBindViewHolder(holder: StoryViewHolder) {
        if (holder is ComposeViewHolder) {
            holder.setContent {
                val sidePadding = dimensionResource(R.dimen.story_side_padding)
                // toString drops the HTML style spans, so only the text reaches StoryQuote. A null
                // or blank attribution makes StoryQuote leave out the author line.
                StoryQuote(
                    quote = quote?.toString() ?: "",
                    quoteAuthor = attribution,
                    modifier = Modifier.padding(horizontal = sidePadding, vertical = 16.dp),
                )
            }
        } else {
            QuoteViewHolder.onBindViewHolder(holder, this)
        }
    }
}
