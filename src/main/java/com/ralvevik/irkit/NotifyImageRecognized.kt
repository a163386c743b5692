/*
 * Resolves an image id to a model, using the observer's cache first and otherwise fetching it. It
 * then tells the observer either that the image was recognized or, when no model is available,
 * only that the id was seen. Fetched models are cached under the id for later calls.
 */
package com.ralvevik.irkit

import android.util.Log

internal suspend fun notifyImageRecognized(
    imageId: String?, trackingId: String?, bucketName: String?,
    engine: IREngine
) {
    try {
                    val observer = ImageRecognitionObserver.getInstance()
                    var imageModel = observer.getCachedImage(imageId)
                    if (imageModel != null) {
                        Log.d("ImageResult", "Cache HIT for imageId: $imageId - Using cached data (IREngine)")
                    } else {
                        Log.d("ImageResult", "Cache MISS for imageId: $imageId - Loading from REST API (IREngine)")
                        // Only a non-null fetch result is cached below, so a failed fetch stores
                        // nothing here.
                        imageModel = ImageModel.fetchImage(imageId, trackingId, bucketName)
                        if (imageModel != null) {
                            observer.cacheImage(imageModel, imageId)
                        }
                    }

                    if (imageModel != null) {
                        // The recognition time is 0.0 because this path times no recognition.
                        // processImageData passes false where this passes true.
                        val result = ImageSearchResult.createSuccess(
                            imageModel,
                            trackingId,
                            bucketName,
                            0.0,
                            true
                        )
                        observer.handleImageRecognized(result)
                    } else {
                        // Signal that we have an ID but no image data
                        observer.handleImageSeen(imageId, trackingId, bucketName)
                    }
                } catch (ex: Exception) {
                    // Any exception in lookup, caching or notification falls back to
                    // handleImageSeen with the raw id, so the observer still hears about it.
                    android.util.Log.e(engine.TAG, "Error in notifyImageRecognized fallback: ${ex.message}")
                    // Signal the raw ID
                    ImageRecognitionObserver.getInstance().handleImageSeen(imageId, trackingId, bucketName)
                }

    }
