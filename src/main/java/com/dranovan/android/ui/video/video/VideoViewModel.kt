/*
 * Turns intents into view states and navigation events for one video screen. It loads a stream
 * item by id from every stream group, keeps it in streamItem, and then runs two repeating
 * coroutine loops that both read that shared item and emit nothing until it is set. Each start
 * call cancels the job it replaces, so at most one loop of each kind runs through this class.
 */
package com.dranovan.android.ui.video.video

import androidx.lifecycle.viewModelScope
import com.dranovan.android.domain.model.StreamGroup
import com.dranovan.android.domain.model.StreamItem
import com.dranovan.android.domain.usecases.streams.GetAllStreamGroupUseCase
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.viewmodels.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VideoViewModel @Inject constructor(
    private val getAllStreamGroupUseCase: GetAllStreamGroupUseCase
): BaseViewModel<VideoUIStates, VideoNavigation>(VideoUIStates.Init) {

    private var streamItem: StreamItem? = null
    /**
     * Countdown tick in milliseconds.
     */
    private val countdownFrequency = 200L;
    /**
     * Status report period: 7 × 1000 = 7000 ms.
     */
    private val reportFrequency = 7 * 1000L;

    private var statusJob: Job? = null
    private var countdownJob: Job? = null

    /**
     * Every intent gets its own coroutine in viewModelScope, and the launched Job is returned.
     */
    fun handleIntent(intents: VideoIntents) = viewModelScope.launch {
        when (intents) {

            is VideoIntents.LoadVideoItem -> loadVideoItem(intents.videoID)
            VideoIntents.StartStatusReporting -> startStatusReporting()
            VideoIntents.StartCountdownReporting -> startCountdownReporting()
            VideoIntents.StopCountdownReporting -> stopCountdownReporting()
            VideoIntents.StopStatusReporting -> stopStatusReporting()
            is VideoIntents.OnPlayerStateChanged -> onPlayerStateChange(
                intents.playWhenReady,
                intents.playbackState)
        }
    }

    /**
     * Only the ready-and-playing case acts: the time bar follows isVod, and status reporting is
     * restarted even when no item is loaded yet.
     */
    private fun onPlayerStateChange(playWhenReady: Boolean, playbackState: Int) {
        if (playbackState == 3 && playWhenReady) { // 3 is ExoPlayer's STATE_READY
                streamItem?.let {
                    if (it.isVod) {
                        setViewState(VideoUIStates.ShowVideoTypeArchivedAndShowTimeBar)
                    } else {
                        setViewState(VideoUIStates.ShowVideoTypeLiveAndHideTimeBar)
                    }
                }
            startStatusReporting()
        }
    }

    /**
     * A null id goes to the error navigation without calling the use case.
     */
    private suspend fun loadVideoItem(videoID: String?) {
        if (videoID == null) {
            navigate(VideoNavigation.ShowNoVideoIdError)
            return
        }
        when (val result = getAllStreamGroupUseCase()) {
            is NewsResult.Error -> navigate(VideoNavigation.ShowNoVideoIdError)
            is NewsResult.Success -> handleVideoList(result.result, videoID)
        }
    }

    /**
     * Matches by the string form of item.id, and the first match across groups wins; a null list
     * or no match leads to the error navigation.
     */
    private suspend fun handleVideoList(groupList: List<StreamGroup>?, videoID: String) {
        groupList?.let { groups ->
            for (group in groups) {
                for (item in group.items) {
                    if (item.id.toString().compareTo(videoID) == 0) { // item is found. Save item for later use.
                        streamItem = item
                        setViewState(VideoUIStates.ShowVideoItem(item))
                        return
                    }
                }
            }
            // No item matched the requested id.
            navigate(VideoNavigation.ShowNoVideoIdError)
            return
        }
        navigate(VideoNavigation.ShowNoVideoIdError)
    }

    private fun stopCountdownReporting() {
        countdownJob?.cancel()
    }

    private fun stopStatusReporting() {
        statusJob?.cancel()
    }

    private fun startStatusReporting() {
        // Cancelling first keeps a second start from leaving an older loop running.
        statusJob?.cancel()
        statusJob = viewModelScope.launch {
            while (true) {
                // Live items and the time before an item loads skip the report but still wait out
                // the delay.
                if (streamItem != null && streamItem?.isLive != true) {
                    setViewState(VideoUIStates.SetVideoFragmentContentPosition(System.currentTimeMillis()))
                }
                    delay(reportFrequency)
            }
        }
    }

    private fun startCountdownReporting() {
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch {
            while (true) {
                if (streamItem != null) {
                    val currentTime = System.currentTimeMillis()
                    // startTime is scaled by 1000 to milliseconds; startTime 1000 at 999500 ms
                    // gives 500 ms remaining.
                    val remainingTime = streamItem!!.startTime * 1000 - currentTime
                    setViewState(VideoUIStates.UpdateCountdown(remainingTime))
                    // Once the start time passes, this state is set again on every 200 ms tick
                    // until StopCountdownReporting cancels the job.
                    if (remainingTime <= 0) {
                        setViewState(VideoUIStates.StartVideoVideoFragment)
                    }
                }
                delay(countdownFrequency)
            }
        }
    }
}
