/*
 * Keeps a sponsor description parsed from HTML and draws it either with SponsorSection in a
 * ComposeViewHolder or through SponsorViewHolder for any other holder.
 */
package com.dranovan.android.adapter.story

import android.text.Html
import android.text.Spanned
import com.dranovan.android.adapter.story.components.SponsorSection

/**
 * Sponsor note shown above the body of a sponsored story. The description is parsed from HTML.
 */
class BodySponsor : BodyPart() {
    private var description: Spanned? = null

    override val type: Int
        get() = TYPE_SPONSOR

    fun setDescription(description: String?) {
        // A null description is stored as null instead of being parsed.
        this.description = if (description == null) null else Html.fromHtml(description, 0)
    }

    fun getDescription(): Spanned? = description

    override fun onBindViewHolder(holder: StoryViewHolder) {
        if (holder is ComposeViewHolder) {
            // With no description, this returns before setContent, so the Compose holder gets no
            // new content.
            val text = description ?: return
            holder.setContent {
                SponsorSection(description = text)
            }
        } else {
            SponsorViewHolder.onBindViewHolder(holder, this)
        }
    }
}
