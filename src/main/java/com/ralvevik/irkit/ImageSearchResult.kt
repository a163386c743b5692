package com.ralvevik.irkit

/**
 * Outcome of one recognition: the matched image (success) or none, with the scan's tracking id,
 * bucket and how long the recognition took, in seconds. [isFromLookup] marks results built from
 * an image id (cache or fetch) rather than from a recognition.
 */
data class ImageSearchResult(
    val isSuccess: Boolean,
    val matchedImage: ImageModel?,
    val trackingId: String?,
    val bucketName: String?,
    val recognitionTime: Double,
    val isFromLookup: Boolean,
) {
    companion object {
        fun createSuccess(
            image: ImageModel,
            trackingId: String?,
            bucketName: String?,
            recognitionTime: Double,
            isFromLookup: Boolean
        ) = ImageSearchResult(true, image, trackingId, bucketName, recognitionTime, isFromLookup)

        fun createFailure(
            trackingId: String?,
            bucketName: String?,
            recognitionTime: Double,
            isFromLookup: Boolean
        ) = ImageSearchResult(false, null, trackingId, bucketName, recognitionTime, isFromLookup)
    }
}
