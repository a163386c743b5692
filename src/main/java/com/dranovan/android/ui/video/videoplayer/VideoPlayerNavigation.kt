package com.dranovan.android.ui.video.videoplayer

/**
 * VideoPlayerViewModel sends no navigation events; the class fills its BaseViewModel type slot.
 */
sealed class VideoPlayerNavigation
