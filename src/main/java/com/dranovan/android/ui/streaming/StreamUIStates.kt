/*
 * States the view model publishes to the screen: Init, Start, Loading, a stream list or an error,
 * and audio-playback requests.
 */
package com.dranovan.android.ui.streaming

import com.dranovan.android.domain.model.StreamGroup

sealed class StreamUIStates {
    data class EventAudioStream(
            val url: String?,
            val title: String?,
            val imageUrl: String?,
            val time: Long = System.currentTimeMillis()
    ) : StreamUIStates()

    data class ShowError(val message: String) : StreamUIStates()
    data class ShowStreams(val list: List<StreamGroup>?) : StreamUIStates()
    object Loading : StreamUIStates()
    object Init : StreamUIStates()
    object Start : StreamUIStates()
}
