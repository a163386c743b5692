/*
 * Sends a bitmap to the recognition engine as JPEG bytes and records the scan submission with the
 * current camera mode. It then switches to the main dispatcher to apply the result, or the error
 * handling, to UI state. The bitmap is recycled at the end in every case, so callers must keep
 * their own copy of anything shown afterwards.
 */
package com.ralvevik.irkitui

import android.graphics.Bitmap
import android.util.Log

import androidx.compose.runtime.MutableState

import com.ralvevik.irkit.IREngine
import com.ralvevik.irkit.ImageModel

import java.io.ByteArrayOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun recognizeTransformedImage(
    transformedBitmap: Bitmap,
    irEngine: IREngine,
    currentCameraMode: MutableState<CameraMode>,
    onImageNotRecognized: ((Bitmap) -> Unit)?,
    capturedImage: Bitmap?,
    onImageRecognized: ((ImageModel) -> Unit)?,
    showImageDetailsDialog: MutableState<ImageModel?>,
    isSearching: MutableState<Boolean>
) {
    try {
        val outputStream = ByteArrayOutputStream()
        // Quality 60 trades detail for a smaller payload; the engine receives these bytes, not the
        // bitmap itself.
        transformedBitmap.compress(Bitmap.CompressFormat.JPEG, 60, outputStream)
        val imageData = outputStream.toByteArray()

        val result = irEngine.processImageData(imageData)
        trackSnapshotScanSubmission(result, currentCameraMode.value)

        withContext(Dispatchers.Main) {
            handleRecognitionResult(
                result = result,
                onImageNotRecognized = onImageNotRecognized,
                capturedImage = capturedImage,
                onImageRecognized = onImageRecognized,
                showImageDetailsDialog = showImageDetailsDialog,
                currentCameraMode = currentCameraMode,
                isSearching = isSearching
            )
        }
    } catch (e: Exception) {
        Log.e("IRKitLens", "Error processing selected image", e)
        withContext(Dispatchers.Main) {
            handleRecognitionError(isSearching)
        }
    } finally {
        // Runs on success and on failure alike.
        transformedBitmap.recycle()
    }
}
