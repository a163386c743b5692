/*
 * Sets the contract for pieces of a story body: each part reports an integer view type and binds
 * itself into a StoryViewHolder. When the list needs a new row, the companion turns that view type
 * into a holder. A part's type therefore decides which holder class its onBindViewHolder receives.
 * Several text-like types switch to a shared Compose holder when the story redesign use case
 * returns true, and otherwise build their classic view holders.
 */
package com.dranovan.android.adapter.story

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dranovan.android.analytics.managers.AnalyticsManager
import com.dranovan.android.domain.usecases.main.IsStoryRedesignEnabledUseCase
import com.dranovan.android.view.StoryView

/**
 * Subclasses supply a type constant from the companion and their own binding logic.
 */
abstract class BodyPart {
    /**
     * Must be one of the TYPE_ constants below, because any other value makes onCreateViewHolder
     * throw.
     */
    abstract val type: Int
    /**
     * The holder comes from the same type. BodyText checks for ComposeViewHolder and falls back to
     * the classic holder, so binding must cope with both kinds where the type has a redesign
     * branch.
     */
    abstract fun onBindViewHolder(holder: StoryViewHolder)

    companion object {
        // The ids run from 1 to 25 with no gaps or repeats. A new part needs an unused value and
        // its own branch in onCreateViewHolder.
        const val TYPE_TEXT = 1
        const val TYPE_TITLE_IMAGE = 2
        const val TYPE_HTML_EMBED = 3
        const val TYPE_IMAGE = 4
        const val TYPE_BOX = 5
        const val TYPE_QUOTE = 6
        const val TYPE_HEADING = 7
        const val TYPE_NEXT_STORY = 8
        const val TYPE_VIDEO = 9
        const val TYPE_RELATED_STORY = 10
        const val TYPE_YOUTUBE = 11
        const val TYPE_IWITNESS_BUTTON = 12
        const val TYPE_SPONSOR = 13
        const val TYPE_BLOCK_AD = 14
        const val TYPE_WEBVIEW_BUTTON = 15
        const val TYPE_SIDEBAR_BOX = 16
        const val TYPE_SIDEBAR_BOX_EMBED = 17
        const val TYPE_KEY_TAKEAWAYS = 18
        const val TYPE_DISCLAIMER = 19
        const val TYPE_AUDIO_PLAYER = 20
        const val TYPE_COMPOSE = 21
        const val TYPE_MOST_VIEWED = 22
        const val TYPE_GET_UPDATES_BUTTON = 23
        const val TYPE_AUTHOR = 24
        const val TYPE_FOLLOW_STORY_TOGGLE = 25

        // analyticsManager and memberId reach only the key takeaways holder. The click listener
        // goes to every Compose holder and to many classic ones.
        fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
            storyClickListener: StoryView.OnStoryClickListener?,
            inflater: LayoutInflater,
            analyticsManager: AnalyticsManager,
            contentId: Long,
            memberId: Int,
            isStoryRedesignEnabledUseCase: IsStoryRedesignEnabledUseCase
        ): StoryViewHolder {
            // The redesign use case is called again in each flagged branch each time a holder is
            // built, so a change in its result affects only holders created later. Unknown view
            // types throw.
            return when (viewType) {
                // With viewType 1 and the use case returning true, the result is a
                // ComposeViewHolder and BodyText takes its Compose branch; if it returns false,
                // the result is a TextViewHolder and BodyText takes its else branch.
                TYPE_TEXT -> if (isStoryRedesignEnabledUseCase()) getComposeViewHolder(parent, storyClickListener) else TextViewHolder.onCreateViewHolder(inflater, parent)
                TYPE_TITLE_IMAGE -> if (isStoryRedesignEnabledUseCase()) getComposeViewHolder(parent, storyClickListener) else TitleImageViewHolder.onCreateViewHolder(storyClickListener, inflater, parent)
                TYPE_HTML_EMBED -> HTMLEmbedViewHolder.onCreateViewHolder(inflater, parent)
                TYPE_IMAGE -> ImageViewHolder.onCreateViewHolder(inflater, parent)
                TYPE_BOX -> BoxViewHolder.onCreateViewHolder(inflater, parent)
                TYPE_QUOTE -> if (isStoryRedesignEnabledUseCase()) getComposeViewHolder(parent, storyClickListener) else QuoteViewHolder.onCreateViewHolder(inflater, parent)
                TYPE_HEADING -> if (isStoryRedesignEnabledUseCase()) getComposeViewHolder(parent, storyClickListener) else HeadingViewHolder.onCreateViewHolder(inflater, parent)
                TYPE_NEXT_STORY -> if (isStoryRedesignEnabledUseCase()) getComposeViewHolder(parent, storyClickListener) else NextStoryViewHolder.onCreateViewHolder(storyClickListener, inflater, parent)
                TYPE_VIDEO -> VideoViewHolder.onCreateViewHolder(storyClickListener, inflater, parent)
                TYPE_RELATED_STORY -> if (isStoryRedesignEnabledUseCase()) getComposeViewHolder(parent, storyClickListener) else RelatedStoryViewHolder.onCreateViewHolder(storyClickListener, inflater, parent)
                TYPE_YOUTUBE -> YouTubeViewHolder.onCreateViewHolder(storyClickListener, inflater, parent)
                TYPE_IWITNESS_BUTTON -> IWitnessViewHolder.onCreateViewHolder(storyClickListener, inflater, parent)
                TYPE_SPONSOR -> if (isStoryRedesignEnabledUseCase()) getComposeViewHolder(parent, storyClickListener) else SponsorViewHolder.onCreateViewHolder(inflater, parent)
                TYPE_BLOCK_AD -> BlockAdViewHolder.onCreateViewHolder(inflater, parent)
                TYPE_WEBVIEW_BUTTON -> if (isStoryRedesignEnabledUseCase()) getComposeViewHolder(parent, storyClickListener) else WebViewButtonViewHolder.onCreateViewHolder(storyClickListener, inflater, parent)
                TYPE_SIDEBAR_BOX -> SidebarBoxViewHolder.onCreateViewHolder(storyClickListener, inflater, parent)
                TYPE_SIDEBAR_BOX_EMBED -> if (isStoryRedesignEnabledUseCase()) getComposeViewHolder(parent, storyClickListener) else SidebarBoxEmbedViewHolder.onCreateViewHolder(storyClickListener, inflater, parent)
                TYPE_KEY_TAKEAWAYS -> KeyTakeawaysViewHolder.onCreateViewHolder(inflater, parent, analyticsManager, memberId, storyClickListener)
                TYPE_DISCLAIMER -> DisclaimerViewHolder.onCreateViewHolder(inflater, parent)
                TYPE_AUDIO_PLAYER -> ExoAudioPlayerViewHolder.onCreateViewHolder(inflater, parent)
                // TYPE_COMPOSE, TYPE_MOST_VIEWED and TYPE_AUTHOR get a ComposeViewHolder whatever
                // the redesign use case returns.
                TYPE_COMPOSE -> getComposeViewHolder(parent, storyClickListener)
                TYPE_MOST_VIEWED -> getComposeViewHolder(parent, storyClickListener)
                // This holder and the follow-toggle holder are built from parent and listener
                // alone, with no inflater.
                TYPE_GET_UPDATES_BUTTON -> GetUpdatesButtonViewHolder.onCreateViewHolder(parent, storyClickListener)
                TYPE_AUTHOR -> getComposeViewHolder(parent, storyClickListener)
                TYPE_FOLLOW_STORY_TOGGLE -> FollowStoryToggleViewHolder.onCreateViewHolder(parent, storyClickListener)
                else -> throw Exception("Unexpected viewType $viewType")
            }
        }

        // Wraps a ComposeView created for the parent in a holder that also keeps the click
        // listener for the bound content.
        private fun getComposeViewHolder(parent: View, listener: StoryView.OnStoryClickListener?) : ComposeViewHolder {
            val composeView = ComposeViewHolder.createComposeView(parent)
            return ComposeViewHolder(composeView, listener)
        }
    }
}
