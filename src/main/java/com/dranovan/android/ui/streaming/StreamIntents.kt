/*
 * Lists the inputs that StreamsViewModel.handleIntent dispatches on; actions without data are
 * singletons, and the data classes carry nullable values through unchanged.
 */
package com.dranovan.android.ui.streaming

sealed class StreamIntents {
    object Init : StreamIntents()
    object LoadStreams : StreamIntents()
    object OnStart : StreamIntents()

    data class EventStream(val streamId: String?) : StreamIntents()
    data class TrackAudioEvent(val title: String?) : StreamIntents()
    data class EventAudioStream(val url: String?, val title: String?, val imageUrl: String?) :
        StreamIntents()
}
