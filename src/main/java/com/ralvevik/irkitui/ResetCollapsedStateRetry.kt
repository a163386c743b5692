/*
 * Does the same four resets as resetCollapsedState, in the same order. trackCollapsedView calls it
 * from its catch block on the main dispatcher, so even a failed analytics call still leaves the UI
 * collapsed.
 */
package com.ralvevik.irkitui

import androidx.compose.runtime.MutableState

import com.ralvevik.irkit.IRKitImageRecognitionObserver

/**
 * Helper function to retry reset collapsed state (error handler)
 */
suspend fun resetCollapsedStateRetry(
    imageRecognitionObserver: IRKitImageRecognitionObserver,
    expandedNotificationStartTimeDelegate: MutableState<Long?>,
    compressedNotificationStartTimeDelegate: MutableState<Long?>,
    isExpandedDelegate: MutableState<Boolean>,
) {
    expandedNotificationStartTimeDelegate.value = null
    compressedNotificationStartTimeDelegate.value = null
    isExpandedDelegate.value = false
    imageRecognitionObserver.setContentExpanded(false)
}
