/*
 * Shows a follow toggle for a news story in a ComposeView row. onBindViewHolder asks the
 * BodyFollowStoryToggle part for its story. If one is returned, setStory renders FollowStoryToggle
 * under KslTheme with the story's following state. A toggle launches a coroutine that reports the
 * story id to the listener.
 */
package com.dranovan.android.adapter.story

import android.view.ViewGroup
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import com.dranovan.android.model.NewsStory
import com.dranovan.android.ui.theme.KslTheme
import com.dranovan.android.view.StoryView
import kotlinx.coroutines.launch

class FollowStoryToggleViewHolder(
    private val composeView: ComposeView,
    private val listener: StoryView.OnStoryClickListener?
    ) : StoryViewHolder(composeView){

    fun setStory(story: NewsStory){
        composeView.setContent{
            KslTheme {
                // The scope is tied to this composition, so work launched from it is cancelled
                // when the composition leaves.
                val scope = rememberCoroutineScope()
                FollowStoryToggle(story.isFollowing) {
                    scope.launch {
                        listener?.onGetUpdatesClick(story.id)
                    }
                }
            }
        }
    }
    companion object {
        fun onCreateViewHolder(
            parent: ViewGroup,
            listener: StoryView.OnStoryClickListener?
        ): StoryViewHolder {
            val composeView = ComposeView(parent.context)
            return FollowStoryToggleViewHolder(composeView, listener)
        }

        fun onBindViewHolder(holder: StoryViewHolder, part: BodyFollowStoryToggle) {
            val followStoryToggleViewHolder = holder as FollowStoryToggleViewHolder
            // If no story is returned, setContent isn't called and the row keeps whatever content
            // it showed before.
            part.functionGetStory()?.let { followStoryToggleViewHolder.setStory(it) }
        }
    }
}
