package com.ralvevik.irkitui

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.ralvevik.irkit.IRKitImageRecognitionObserver
import com.ralvevik.irkit.ImageModel
import kotlinx.coroutines.delay

private suspend fun resetNotFoundSheet(
    observer: IRKitImageRecognitionObserver,
    showIRCodeNotFoundTopSheet: MutableState<Boolean>,
    capturedBitmap: MutableState<Bitmap?>,
    displayedNotificationImage: MutableState<ImageModel?>
) {
    // Does nothing if the sheet is already hidden, so no delay runs.
    if (showIRCodeNotFoundTopSheet.value) {
        delay(3000) // Show "IR Code not found" for 3 seconds
        // Everything below runs only after the full delay; if the coroutine is cancelled during
        // it, the sheet stays shown and nothing is cleared.
        showIRCodeNotFoundTopSheet.value = false
        // Clear cached bitmap when reset
        capturedBitmap.value = null
        // Clear the observer's last seen image
        observer.clearLastSeenImage()
        // Also clear displayed notification image
        displayedNotificationImage.value = null
    }
}

/**
 * Hides the "IR code not found" sheet after its time on screen (see [resetNotFoundSheet]).
 */
internal suspend fun notFoundSheetReset(
    observer: IRKitImageRecognitionObserver,
    showIRCodeNotFoundTopSheet: MutableState<Boolean>,
    capturedBitmap: MutableState<Bitmap?>,
    displayedNotificationImage: MutableState<ImageModel?>
) = resetNotFoundSheet(observer, showIRCodeNotFoundTopSheet, capturedBitmap, displayedNotificationImage)
