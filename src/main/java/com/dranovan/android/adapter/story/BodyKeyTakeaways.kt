package com.dranovan.android.adapter.story

import com.dranovan.android.model.NewsStory

/**
 * Key takeaways box of a story. When showGetUpdatesButton is set, the box carries the
 * "Get Updates" button itself.
 */
class BodyKeyTakeaways : BodyPart() {
    var story: NewsStory? = null
    var showGetUpdatesButton: Boolean = false
        private set

    override fun onBindViewHolder(holder: StoryViewHolder) {
        KeyTakeawaysViewHolder.onBindViewHolder(holder, this)
    }

    fun functionSetStory(story: NewsStory?) {
        this.story = story
    }

    fun functionGetStory(): NewsStory? {
        return story
    }

    fun setShowGetUpdatesButton(show: Boolean) {
        this.showGetUpdatesButton = show
    }

    override val type: Int
        get() = TYPE_KEY_TAKEAWAYS
}
