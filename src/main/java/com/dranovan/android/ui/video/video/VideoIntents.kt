/*
 * Closed set of video screen inputs: load an item by a possibly null ID, start or stop status and
 * countdown reporting, and pass player state changes.
 */
package com.dranovan.android.ui.video.video

sealed class VideoIntents {
    data class LoadVideoItem(val videoID: String?) : VideoIntents()

    object StartStatusReporting : VideoIntents()

    object StopStatusReporting : VideoIntents()

    object StartCountdownReporting : VideoIntents()

    object StopCountdownReporting : VideoIntents()

    data class OnPlayerStateChanged(
        val playWhenReady: Boolean,
        val playbackState: Int
    ) : VideoIntents()
}
