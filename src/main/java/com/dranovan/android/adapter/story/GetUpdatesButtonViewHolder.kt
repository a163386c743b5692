/*
 * Hosts a Compose get-updates button inside a RecyclerView-style view holder. `onCreateViewHolder`
 * wraps a fresh `ComposeView`. `onBindViewHolder` then takes the story from the body part and
 * calls `setStory`, which swaps in themed content. Tapping the button reports the story id to the
 * optional listener from a coroutine.
 */
package com.dranovan.android.adapter.story

import android.view.ViewGroup

import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView

import com.dranovan.android.model.NewsStory
import com.dranovan.android.ui.theme.KslTheme
import com.dranovan.android.view.StoryView

import kotlinx.coroutines.launch

/**
 * ViewHolder for the get updates button shown in a story.
 */
class GetUpdatesButtonViewHolder(
    private val composeView: ComposeView,
    internal val listener: StoryView.OnStoryClickListener?
) : StoryViewHolder(composeView) {

    /**
     * Each call replaces the whole composition, so rebinding to another story discards the
     * previous button's state.
     */
    fun setStory(story: NewsStory, shouldOverlap: Boolean = false) {
        composeView.setContent {
            KslTheme {
                val scope = rememberCoroutineScope()
                // Keying on `story` builds a new click lambda when a different story is bound.
                // Otherwise the same lambda is reused across recompositions.
                val onFollowClick: () -> Unit = remember(scope, this, story) {
                    {
                        // The coroutine belongs to the composition's scope, so it is cancelled if
                        // the content is disposed. A null listener makes the tap do nothing.
                        scope.launch {
                            listener?.onGetUpdatesClick(story.id, true)
                        }
                    }
                }
                GetUpdatesButton(
                    story.isFollowing,
                    shouldOverlap,
                    onFollowClick
                )
            }
        }
    }

    companion object {
        fun onCreateViewHolder(parent: ViewGroup, listener: StoryView.OnStoryClickListener?): StoryViewHolder {
            val composeView = ComposeView(parent.context)
            return GetUpdatesButtonViewHolder(composeView, listener)
        }

        fun onBindViewHolder(holder: StoryViewHolder, part: BodyGetUpdatesButton) {
            // The cast throws if a holder of another type is paired with this part. When
            // `functionGetStory` returns null, nothing is bound and the holder keeps its previous
            // content.
            val viewHolder = (holder as GetUpdatesButtonViewHolder)
            part.functionGetStory()?.let {
                viewHolder.setStory(it, part.shouldOverlapKeyTakeaways)
            }
        }
    }
}
