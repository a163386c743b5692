/*
 * Puts the lens notification back in its collapsed state: it clears both notification start times,
 * sets the expanded flag to false, and then tells the recognition observer that content is not
 * expanded.
 */
package com.ralvevik.irkitui

import androidx.compose.runtime.MutableState

import com.ralvevik.irkit.IRKitImageRecognitionObserver

/**
 * Helper function to reset collapsed state
 */
suspend fun resetCollapsedState(
    imageRecognitionObserver: IRKitImageRecognitionObserver,
    expandedNotificationStartTimeDelegate: MutableState<Long?>,
    compressedNotificationStartTimeDelegate: MutableState<Long?>,
    isExpandedDelegate: MutableState<Boolean>,
) {
    expandedNotificationStartTimeDelegate.value = null
    compressedNotificationStartTimeDelegate.value = null
    isExpandedDelegate.value = false
    // The observer is updated last, after the local Compose state has already been collapsed.
    imageRecognitionObserver.setContentExpanded(false)
}
