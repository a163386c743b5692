package com.dranovan.android.ui.video.video

/**
 * One-off events VideoViewModel sends to VideoActivity through navigate.
 */
sealed class VideoNavigation {
    object ShowNoVideoIdError : VideoNavigation()
}
