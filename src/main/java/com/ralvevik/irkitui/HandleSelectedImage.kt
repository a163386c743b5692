/*
 * Turns a picture picked by URI into a recognition request. The bitmap is decoded on the IO
 * dispatcher, shrunk with a matrix, and published as a mutable copy through capturedBitmap. It is
 * then handed to recognizeTransformedImage on IO. isSearching is raised before the transform and
 * lowered here only when the transform throws. The decoded original is recycled once recognition
 * returns or fails.
 */
package com.ralvevik.irkitui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.util.Log

import androidx.compose.runtime.MutableState

import com.ralvevik.irkit.IREngine
import com.ralvevik.irkit.ImageModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun handleSelectedImage(
    context: Context,
    selectedUri: Uri,
    isSearching: MutableState<Boolean>,
    capturedBitmap: MutableState<Bitmap?>,
    irEngine: IREngine,
    currentCameraMode: MutableState<CameraMode>,
    onImageNotRecognized: ((Bitmap) -> Unit)?,
    onImageRecognized: ((ImageModel) -> Unit)?,
    showImageDetailsDialog: MutableState<ImageModel?>
) {
    try {
        // Load bitmap from URI in background thread
        val originalBitmap = withContext(Dispatchers.IO) {
            loadSelectedBitmap(context, selectedUri)
        }
        
        // A null bitmap means the stream could not be opened or decoded; loadSelectedBitmap
        // already logged the cause, so the search flag is left untouched.
        if (originalBitmap == null) {
            Log.e("IRKitLens", "Failed to load bitmap from selected URI")
            return
        }
        
        try {
            isSearching.value = true

            // Transform the image (scale and position)
            val matrix = Matrix()
            // Scaling by 0.8 makes a 1000×800 source come out as 800×640; the 10% offsets for that
            // size are 100 and 80.
            val scale = 0.8f
            matrix.postScale(scale, scale)
            val translateX = originalBitmap.width * 0.1f
            val translateY = originalBitmap.height * 0.1f
            matrix.postTranslate(translateX, translateY)

            val transformedBitmap = Bitmap.createBitmap(
                originalBitmap,
                0, 0,
                originalBitmap.width,
                originalBitmap.height,
                matrix,
                true
            )
            
            // A separate mutable copy is stored for display because recognizeTransformedImage
            // recycles transformedBitmap in its finally block.
            val capturedImage = transformedBitmap.copy(
                transformedBitmap.config ?: Bitmap.Config.ARGB_8888,
                true
            )
            capturedBitmap.value = capturedImage

            withContext(Dispatchers.IO) {
                recognizeTransformedImage(
                    transformedBitmap = transformedBitmap,
                    irEngine = irEngine,
                    currentCameraMode = currentCameraMode,
                    onImageNotRecognized = onImageNotRecognized,
                    capturedImage = capturedImage,
                    onImageRecognized = onImageRecognized,
                    showImageDetailsDialog = showImageDetailsDialog,
                    isSearching = isSearching
                )
            }
        } catch (e: Exception) {
            Log.e("IRKitLens", "Error transforming selected image", e)
            isSearching.value = false
        } finally {
            // Clean up original bitmap
            if (!originalBitmap.isRecycled) {
                // Runs only after the IO recognition call has returned, since withContext suspends
                // until then.
                originalBitmap.recycle()
            }
        }
    } catch (e: Exception) {
        Log.e("IRKitLens", "Error handling selected image", e)
    }
}
