/*
 * Keeps an optional NewsStory for a follow-story toggle row and hands binding to
 * FollowStoryToggleViewHolder, passing the whole part.
 */
package com.dranovan.android.adapter.story

import com.dranovan.android.model.NewsStory

class BodyFollowStoryToggle : BodyPart() {
    var story: NewsStory? = null

    override fun onBindViewHolder(holder: StoryViewHolder) {
        FollowStoryToggleViewHolder.onBindViewHolder(holder, this)
    }

    fun functionSetStory(story: NewsStory?) {
        this.story = story
    }

    fun functionGetStory(): NewsStory? {
        return story
    }

    /**
     * Routes this part to the follow-toggle holder in BodyPart.onCreateViewHolder.
     */
    override val type: Int
        get() = TYPE_FOLLOW_STORY_TOGGLE
}
