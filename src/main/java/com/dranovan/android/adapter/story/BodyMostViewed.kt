/*
 * Shows the most-viewed stories as a Compose section and forwards the link of a tapped story to
 * the holder's listener.
 */
package com.dranovan.android.adapter.story

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranovan.android.adapter.story.components.MostViewedSection
import com.dranovan.android.model.MostViewedStory

class BodyMostViewed : BodyPart() {
    /**
     * Read while the content composes, so a change made before a bind shows on that bind.
     */
    var stories: List<MostViewedStory> = emptyList()

    override fun onBindViewHolder(holder: StoryViewHolder) {
        // onCreateViewHolder always gives TYPE_MOST_VIEWED a ComposeViewHolder; any other holder
        // is left unbound here.
        if (holder is ComposeViewHolder) {
            holder.setContent {
                // A tap does nothing when the holder has no listener.
                MostViewedSection(
                    mostViewedStories = stories,
                    modifier = Modifier.padding(vertical = 24.dp),
                    onStoryClick = { link ->
                        holder.listener?.onMostViewedStoryClick(link)
                    }
                )
            }
        }
    }

    override val type: Int
        get() = TYPE_MOST_VIEWED
}
