/*
 * Takes the camera's current frame and either hands it to a creation callback or runs image
 * recognition on it. For recognition, the internal overload sets the shared isSearching flag and
 * makes two copies of the frame: one is published through capturedBitmap for display, and the
 * other is handed to an IO coroutine. There, the private suspend overload JPEG-encodes that copy,
 * passes the bytes to the engine, records tracking, and then switches to the main thread to notify
 * the observer and callbacks. Every outcome, including an exception, ends with isSearching
 * cleared.
 */
package com.ralvevik.irkitui

import android.graphics.Bitmap
import android.util.Log
import androidx.compose.runtime.MutableState
import com.ralvevik.irkit.IREngine
import com.ralvevik.irkit.IRKit
import com.ralvevik.irkit.ImageModel
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Compresses the transformed frame and processes it for image recognition
 */
private suspend fun captureAndProcessImage(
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
        val saved = ByteArrayOutputStream().apply {
            // Quality 60 on Android's 0–100 scale keeps the payload small; the bytes exist only in
            // memory.
            transformedBitmap.compress(Bitmap.CompressFormat.JPEG, 60, this)
        }.toByteArray()
        
        // This call runs on the launching dispatcher (IO), so the engine work stays off the main
        // thread.
        val result = irEngine.processImageData(saved)
        trackSnapshotScanSubmission(
            result,
            currentCameraMode.value
        )
        
        // The Compose state writes and the caller's callbacks below happen on the main thread.
        withContext(Dispatchers.Main) {
            if (result.isSuccess) {
                Log.d("IRKitLens", "Image recognized successfully")
                IRKit.instance.imageRecognitionObserver.handleImageRecognized(result)
                // In any mode other than SNAPSHOT, a match only reaches the observer; no dialog
                // opens and onImageRecognized is not called.
                if (currentCameraMode.value == CameraMode.SNAPSHOT) {
                    result.matchedImage?.let { matchedImage ->
                        showImageDetailsDialog.value = matchedImage
                        onImageRecognized?.invoke(matchedImage)
                    }
                }
            } else {
                Log.d("IRKitLens", "Image not recognized")
                trackNoMatchScanResult(
                    result,
                    currentCameraMode.value,
                    false
                )
                IRKit.instance.imageRecognitionObserver.handleImageNotRecognized(result)
                // The callback gets the display copy, which stays unrecycled, rather than
                // transformedBitmap.
                onImageNotRecognized?.invoke(capturedImage!!)
            }
            isSearching.value = false
        }
    } catch (e: Exception) {
        Log.e("IRKitLens", "Error processing image", e)
        withContext(Dispatchers.Main) {
            isSearching.value = false
        }
    } finally {
        // Runs on success, no match and exception, so the encoding copy is released exactly once
        // by its only user.
        transformedBitmap.recycle()
    }
}

/**
 * The capture button: takes the camera's current frame. In creator mode (or while capturing for
 * a new IR code) the frame goes to [onImageCaptured]; otherwise it is recognised, with the frame
 * kept in [capturedBitmap] for the lens to show. Without a frame nothing happens.
 */
internal fun captureAndProcessImage(
    scope: kotlinx.coroutines.CoroutineScope,
    irEngine: IREngine,
    currentCameraMode: MutableState<CameraMode>,
    onImageCaptured: ((Bitmap) -> Unit)?,
    isCapturingForCreation: MutableState<Boolean>,
    capturedBitmap: MutableState<Bitmap?>,
    isSearching: MutableState<Boolean>,
    onImageNotRecognized: ((Bitmap) -> Unit)?,
    onImageRecognized: ((ImageModel) -> Unit)?,
    showImageDetailsDialog: MutableState<ImageModel?>
) {
    val frame = irEngine.camera?.takePicture()
    if (frame == null) {
        Log.w("IRKitLens", "No camera frame to capture")
        return
    }
    // The creation path skips the isSearching guard and leaves capturedBitmap untouched; clearing
    // the flag means the next capture is recognised again.
    if (currentCameraMode.value == CameraMode.CREATOR || isCapturingForCreation.value) {
        isCapturingForCreation.value = false
        onImageCaptured?.invoke(frame)
        return
    }
    // A tap during a running search is dropped, and the frame is not stored.
    if (isSearching.value) return
    isSearching.value = true
    // The copies are separate immutable bitmaps, so recycling one leaves the displayed one intact;
    // a null config falls back to ARGB_8888.
    val capturedImage = frame.copy(frame.config ?: Bitmap.Config.ARGB_8888, false)
    capturedBitmap.value = capturedImage
    val transformedBitmap = frame.copy(frame.config ?: Bitmap.Config.ARGB_8888, false)
    scope.launch(Dispatchers.IO) {
        captureAndProcessImage(
            transformedBitmap,
            irEngine,
            currentCameraMode,
            onImageNotRecognized,
            capturedImage,
            onImageRecognized,
            showImageDetailsDialog,
            isSearching
        )
    }
}
