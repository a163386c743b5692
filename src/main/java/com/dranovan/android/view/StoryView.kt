package com.dranovan.android.view

import android.net.Uri
import android.text.Spanned
import com.dranovan.android.model.NewsStory

/**
 * A view that shows one story page (see ListStoryView).
 */
interface StoryView {

    fun getNewsStory(): NewsStory?

    fun setNewsStory(story: NewsStory)

    fun setStoryClickListener(listener: OnStoryClickListener?)

    fun setCommentCount(count: Int)

    fun setNextStoryTitle(title: Spanned?)

    fun toggleKeyTakeawaysExpanded()

    /**
     * What a story page's parts report when tapped. Every callback does nothing unless the
     * listener overrides it.
     */
    interface OnStoryClickListener {
        fun onCommentsClick(id: Long, title: String) {}

        fun onGalleryClick(id: Long) {}

        fun onGalleryClick(id: Long, selectedIndex: Int) {}

        fun onIWitnessClick() {}

        fun onRelatedStoryClick(id: Long) {}

        fun onRelatedStoryClick(link: Uri) {}

        fun onWebViewButtonClick(link: String) {}

        fun onMostViewedStoryClick(link: String) {}

        fun onVideoClick(video: NewsStory.Video, story: NewsStory) {}

        fun onYouTubeClick(videoId: String, title: String?, contentId: String?) {}

        fun onYouTubeClick(videoId: String, title: String?) {}

        fun onNextStoryClick() {}

        fun onScrolledToBottom(story: NewsStory) {}

        fun onImageCaptionClick(caption: String?) {}

        fun onSidebarBoxClick(sidebarBox: NewsStory.SidebarBox?) {}

        fun onSidebarBoxEmbedClick(link: String?) {}

        fun onKeyTakeawaysExpandCollapseClick(isExpanded: Boolean?) {}

        suspend fun onGetUpdatesClick(storyId: Long, isFromGetUpdatesButton: Boolean = false) {}

        fun onSaveClick(id: Long) {}

        fun onShareClick(id: Long) {}
    }
}
