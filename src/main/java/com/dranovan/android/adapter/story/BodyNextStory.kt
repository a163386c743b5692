package com.dranovan.android.adapter.story

import com.dranovan.android.adapter.story.components.NextStoryButton

/**
 * "Next story" part, always last in a story. Its title is filled in once the next story is known;
 * until then it stays empty and nothing is shown.
 */
class BodyNextStory : BodyPart() {
    private var title: CharSequence? = null

    override val type: Int
        get() = TYPE_NEXT_STORY

    fun setTitle(title: CharSequence?) {
        this.title = title
    }

    fun getTitle(): CharSequence? = title

    override fun onBindViewHolder(holder: StoryViewHolder) {
        if (holder is ComposeViewHolder) {
            val nextTitle = title
            holder.setContent {
                if (!nextTitle.isNullOrEmpty()) {
                    NextStoryButton(nextTitle.toString(), { holder.listener?.onNextStoryClick() })
                }
            }
        } else {
            NextStoryViewHolder.onBindViewHolder(holder, this)
        }
    }
}
