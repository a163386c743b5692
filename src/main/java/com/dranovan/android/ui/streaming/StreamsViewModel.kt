/*
 * Turns each StreamIntents value into work in viewModelScope. Analytics calls go to
 * AnalyticsManager, and stream loading goes through GetAllStreamGroupUseCase. Results reach the
 * screen as StreamUIStates through setViewState, or as StreamNavigation through navigate. Loading
 * publishes Loading first and then ShowError or ShowStreams.
 */
package com.dranovan.android.ui.streaming

import androidx.lifecycle.viewModelScope
import com.dranovan.android.analytics.managers.AnalyticsManager
import com.dranovan.android.domain.usecases.streams.GetAllStreamGroupUseCase
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.viewmodels.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StreamsViewModel @Inject constructor(
  private val getAllStreamGroupUseCase: GetAllStreamGroupUseCase,
  private val analyticsManager: AnalyticsManager
) : BaseViewModel<StreamUIStates, StreamNavigation>(StreamUIStates.Init) {

  /**
   * Returns the launched Job so a caller can join or cancel it; every call starts its own
   * coroutine, so several intents may be in flight at once.
   */
  fun handleIntent(intents: StreamIntents): Job {
    return viewModelScope.launch {
      when (intents) {
        StreamIntents.Init -> {
          init()
        }
        StreamIntents.OnStart -> {
          setViewState(StreamUIStates.Start)
        }
        is StreamIntents.EventStream -> {
          navigate(StreamNavigation.EventStreamReceived(intents.streamId))
        }
        StreamIntents.LoadStreams -> {
          loadStreams()
        }
        is StreamIntents.EventAudioStream -> {
          setViewState(StreamUIStates.EventAudioStream(intents.url, intents.title, intents.imageUrl))
        }
        is StreamIntents.TrackAudioEvent -> {
          trackAudioEvent(intents.title)
        }
      }
    }
  }

  private fun trackAudioEvent(title: String?) {
    analyticsManager.handleStreamsTrackAudioEvent(title)
  }

  private suspend fun loadStreams() {
    setViewState(StreamUIStates.Loading)
    // Suspends until the use case finishes; an Error result maps to its error message, and a
    // Success result maps to its possibly null list.
    val result = getAllStreamGroupUseCase()
    when (result) {
      is NewsResult.Error -> {
        setViewState(StreamUIStates.ShowError(result.error.message))
      }
      is NewsResult.Success -> {
        setViewState(StreamUIStates.ShowStreams(result.result))
      }
    }
  }

  fun init() {
    analyticsManager.handleStreamsTrackScreenView()
  }
}
