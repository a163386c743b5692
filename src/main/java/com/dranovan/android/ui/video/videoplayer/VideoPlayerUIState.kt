package com.dranovan.android.ui.video.videoplayer

/**
 * VideoPlayerViewModel only reports player events; Init is its starting state and it sets no other.
 */
sealed class VideoPlayerUIState {
    object Init : VideoPlayerUIState()
}
