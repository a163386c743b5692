/*
 * Keeps an optional NewsStory and an overlap flag for the key takeaways, and binds by passing the
 * whole part to GetUpdatesButtonViewHolder.
 */
package com.dranovan.android.adapter.story

import com.dranovan.android.model.NewsStory

class BodyGetUpdatesButton : BodyPart() {
    var story: NewsStory? = null
    /**
     * Starts false; setShouldOverlap or a direct assignment changes it.
     */
    var shouldOverlapKeyTakeaways: Boolean = false

    override fun onBindViewHolder(holder: StoryViewHolder) {
        GetUpdatesButtonViewHolder.onBindViewHolder(holder, this)
    }

    fun functionSetStory(story: NewsStory?) {
        this.story = story
    }

    fun functionGetStory(): NewsStory? {
        return story
    }
    
    fun setShouldOverlap(shouldOverlap: Boolean) {
        this.shouldOverlapKeyTakeaways = shouldOverlap
    }

    override val type: Int
        get() = TYPE_GET_UPDATES_BUTTON
}
