package com.ralvevik.irkit

import android.util.Log
import com.ralvevik.irkit.dto.ImageDto
import com.ralvevik.irkit.models.ClipInfoData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches an image from the backend using clip info data and converts it to an [ImageModel].
 *
 * This function performs a network operation and should be called from a coroutine.
 * The entire operation runs on the IO dispatcher to avoid blocking the main thread.
 *
 * @param clipInfoData The clip info data containing asset information
 * @param trackingId The tracking ID for this image
 * @param bucketName The bucket name for this image
 * @return An [ImageModel] containing the fetched image data, or null if fetching or conversion fails
 */
suspend fun ImageModel.Companion.fetchImageFromAsset(
    clipInfoData: ClipInfoData,
    trackingId: String,
    bucketName: String
): ImageModel? = withContext(Dispatchers.IO) {
    try {
        val dto: ImageDto = BackendService.getImageFromAsset(clipInfoData)
        fromImageDto(dto, trackingId, bucketName, false)
    } catch (e: Exception) {
        Log.e("network", e.toString())
        null
    }
}
