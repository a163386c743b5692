/*
 * Wraps one NewsStory.RelatedLink, exposes its title and URL through getters, and binds through
 * Compose or RelatedStoryViewHolder. In the Compose branch the single link is drawn with the list
 * component RelatedStories.
 */
package com.dranovan.android.adapter.story

import android.net.Uri
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.dranovan.android.R
import com.dranovan.android.adapter.story.components.RelatedStories
import com.dranovan.android.model.NewsStory

/**
 * One related link of the legacy related-links list.
 */
class BodyRelatedStory : BodyPart() {
    private var story: NewsStory.RelatedLink? = null

    override val type: Int
        get() = TYPE_RELATED_STORY

    fun setStory(story: NewsStory.RelatedLink?) {
        this.story = story
    }

    /**
     * Both getters return null while no link is set.
     */
    fun getTitle(): String? = story?.title

    fun getUrl(): String? = story?.url

    override fun onBindViewHolder(holder: StoryViewHolder) {
        if (holder is ComposeViewHolder) {
            // With no link set, this returns before setContent, so nothing new is drawn into the
            // holder.
            val link = story ?: return
            holder.setContent {
                val sidePadding = dimensionResource(R.dimen.story_side_padding)
                // The link is wrapped in a one-element list. A tap parses the URL into a Uri for
                // the listener, and does nothing when the listener is null.
                RelatedStories(
                    relatedLinks = listOf(link),
                    onLinkClick = { url -> holder.listener?.onRelatedStoryClick(Uri.parse(url)) },
                    modifier = Modifier.padding(horizontal = sidePadding, vertical = 8.dp)
                )
            }
        } else {
            RelatedStoryViewHolder.onBindViewHolder(holder, this)
        }
    }
}
