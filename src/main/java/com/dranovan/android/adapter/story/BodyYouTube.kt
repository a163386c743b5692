/*
 * Carries a YouTube embed's video id, preview image, title and the id of its story, each nullable
 * and set on its own. YouTubeViewHolder reads them back through the getters.
 */
package com.dranovan.android.adapter.story

/**
 * Embedded YouTube video: id, preview image and title, plus the id of the story holding it.
 */
class BodyYouTube : BodyPart() {
    private var title: String? = null
    private var videoId: String? = null
    private var image: String? = null
    private var storyId: String? = null

    override val type: Int
        get() = TYPE_YOUTUBE

    fun setTitle(title: String?) {
        this.title = title
    }

    fun getTitle(): String? = title

    fun setVideoId(videoId: String?) {
        this.videoId = videoId
    }

    fun getVideoId(): String? = videoId

    fun setImage(image: String?) {
        this.image = image
    }

    fun getImage(): String? = image

    fun setStoryId(storyId: String?) {
        this.storyId = storyId
    }

    fun getStoryId(): String? = storyId

    override fun onBindViewHolder(holder: StoryViewHolder) {
        // There is no Compose branch: every holder is passed to YouTubeViewHolder.
        YouTubeViewHolder.onBindViewHolder(holder, this)
    }
}
