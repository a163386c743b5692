package com.dranovan.android.ui.video.floatingplayer

/**
 * FloatingPlayerViewModel sends no navigation events; the class fills its BaseViewModel type slot.
 */
sealed class FloatingPlayerNavigation
