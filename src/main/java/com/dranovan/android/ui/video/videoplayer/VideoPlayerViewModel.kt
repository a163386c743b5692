/*
 * Turns video player events into analytics reports. handleIntents launches a coroutine per event
 * and dispatches on its type. Start, pause and resume each send a GTM custom event: the title is
 * the label, and the bundle holds the content id and a "Video: title" screen name. Start also
 * forwards the play to the repository, and the view event only logs a named event through the
 * analytics manager. UI state is never changed here beyond the initial state given to the base
 * class.
 */
package com.dranovan.android.ui.video.videoplayer

import androidx.lifecycle.viewModelScope
import com.dranovan.android.analytics.GTM
import com.dranovan.android.analytics.managers.AnalyticsManager
import com.dranovan.android.smart_octo.SmartOctoRepository
import com.dranovan.android.util.viewmodels.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VideoPlayerViewModel @Inject constructor(
    internal val analyticsManager: AnalyticsManager,
    private val smartOctoRepository: SmartOctoRepository
) : BaseViewModel<VideoPlayerUIState, VideoPlayerNavigation>(VideoPlayerUIState.Init) {

    /**
     * The returned Job covers the dispatch only, because work launched inside it, such as the
     * repository call on start, runs as a separate coroutine in the same scope.
     */
    fun handleIntents(intents: VideoPlayerIntents): Job = viewModelScope.launch {
        when (intents) {
            is VideoPlayerIntents.VideoStartEvent -> {
                onVideoStartEvent(intents.title, intents.contentId, intents.url)
            }

            is VideoPlayerIntents.VideoPauseEvent -> {
                onVideoPauseEvent(intents.title, intents.contentId)
            }

            is VideoPlayerIntents.VideoResumeEvent -> {
                onVideoResumeEvent(intents.title, intents.contentId)
            }

            VideoPlayerIntents.VideoViewEvent -> {
                analyticsManager.logEvent("video_view")
            }
        }
    }

    private fun onVideoPauseEvent(title: String?, contentId: String) {
        GTM.customEventTracker(
            category = "Video",
            action = "Pause",
            label = title,
            bundleKey = "contentId",
            bundleValue = contentId.toString(),
            bundleKey2 = "screenName",
            bundleValue2 = "Video: $title"
        )
    }

    private fun onVideoStartEvent(title: String?, contentId: String, url: String?) {
        GTM.customEventTracker(
            category = "Video",
            action = "Play",
            label = title,
            bundleKey = "contentId",
            bundleValue = contentId,
            bundleKey2 = "screenName",
            bundleValue2 = "Video: $title"
        )
        // This is launched on viewModelScope itself rather than as a child, so the Job from
        // handleIntents neither waits for it nor cancels it. A null title or url is sent as an
        // empty string.
        viewModelScope.launch {
            smartOctoRepository.sendVideoPlayEvent(title.orEmpty(), url.orEmpty(), contentId)
        }
    }

    /**
     * Resume reports the same "Play" action as start, so the GTM events for the two are identical.
     * Only start goes on to make the repository call.
     */
    private fun onVideoResumeEvent(title: String?, contentId: String) {
        GTM.customEventTracker(
            category = "Video",
            action = "Play",
            label = title,
            bundleKey = "contentId",
            bundleValue = contentId,
            bundleKey2 = "screenName",
            bundleValue2 = "Video: $title"
        )
    }
}
