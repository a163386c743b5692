/*
 * Events a video player sends to its view model: start, pause and resume carry a title and content
 * id, start also a url.
 */
package com.dranovan.android.ui.video.videoplayer

sealed class VideoPlayerIntents {
    data class VideoStartEvent(val title: String?, val contentId: String, val url: String?) : VideoPlayerIntents()
    data class VideoResumeEvent(val title: String?, val contentId: String) : VideoPlayerIntents()
    data class VideoPauseEvent(val title: String?, val contentId: String) : VideoPlayerIntents()

    object VideoViewEvent : VideoPlayerIntents()
}
