package com.dranovan.android.fragment

import com.dranovan.android.model.NewsStory
import com.dranovan.android.view.StoryView

/**
 * Fetches the story's comment count and shows it on the view.
 */
suspend fun fetchCommentsCount(
    fragment: NewsSliderFragment,
    view: StoryView,
    story: NewsStory
) {
    // Suspends until the count for story.id is fetched, then shows it as an Int.
    val count = fragment.getStoryCommentsCountUseCase(story.id)
    view.setCommentCount(count.toInt())
}
