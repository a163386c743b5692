/*
 * Applies a recognition result for a picked or captured picture. handleRecognitionResult forwards
 * its arguments unchanged to the private handleGalleryResult. Neither function switches
 * dispatcher, so writes to the Compose state happen on the caller's thread.
 */
package com.ralvevik.irkitui

import android.graphics.Bitmap
import android.util.Log
import androidx.compose.runtime.MutableState
import com.ralvevik.irkit.IRKit
import com.ralvevik.irkit.ImageModel
import com.ralvevik.irkit.ImageSearchResult

/**
 * Handles the result of gallery image search
 */
private suspend fun handleGalleryResult(
    imageSearchResult: ImageSearchResult,
    onImageNotRecognized: ((Bitmap) -> Unit)?,
    capturedImage: Bitmap?,
    onImageRecognized: ((ImageModel) -> Unit)?,
    showImageDetailsDialog: MutableState<ImageModel?>,
    currentCameraMode: MutableState<CameraMode>,
    isSearching: MutableState<Boolean>
) {
    // Unlike the camera path, a match here opens the dialog whatever the camera mode is.
    if (imageSearchResult.isSuccess) {
        Log.d("IRKitLens", "Image recognized successfully from gallery")
        IRKit.instance.imageRecognitionObserver.handleImageRecognized(imageSearchResult)
        imageSearchResult.matchedImage?.let { matchedImage ->
            showImageDetailsDialog.value = matchedImage
            onImageRecognized?.invoke(matchedImage)
        }
    } else {
        Log.d("IRKitLens", "Image not recognized from gallery")
        // The final true marks this no-match as coming from this path, whereas the camera path
        // passes false.
        trackNoMatchScanResult(
            imageSearchResult,
            currentCameraMode.value,
            true
        )
        IRKit.instance.imageRecognitionObserver.handleImageNotRecognized(imageSearchResult)
        // The not-recognised callback receives the picture that was searched.
        onImageNotRecognized?.invoke(capturedImage!!)
    }
    // Reached on both branches, so searching ends whether or not a match was found.
    isSearching.value = false
}

/**
 * Applies a recognition result of a picked or captured picture (see [handleGalleryResult]).
 */
internal suspend fun handleRecognitionResult(
    result: ImageSearchResult,
    onImageNotRecognized: ((Bitmap) -> Unit)?,
    capturedImage: Bitmap?,
    onImageRecognized: ((ImageModel) -> Unit)?,
    showImageDetailsDialog: MutableState<ImageModel?>,
    currentCameraMode: MutableState<CameraMode>,
    isSearching: MutableState<Boolean>
) = handleGalleryResult(
    result,
    onImageNotRecognized,
    capturedImage,
    onImageRecognized,
    showImageDetailsDialog,
    currentCameraMode,
    isSearching
)
