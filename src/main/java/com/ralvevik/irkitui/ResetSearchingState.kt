package com.ralvevik.irkitui

import androidx.compose.runtime.MutableState

/**
 * Resets the searching state
 */
private suspend fun resetSearchingState(isSearching: MutableState<Boolean>) {
    // No dispatcher switch here; the write runs on the caller's context.
    isSearching.value = false
}

/**
 * A recognition failed: the lens stops searching.
 */
internal suspend fun handleRecognitionError(isSearching: MutableState<Boolean>) = resetSearchingState(isSearching)
