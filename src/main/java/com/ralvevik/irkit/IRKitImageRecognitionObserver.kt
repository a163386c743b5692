/*
 * Forwards every call and both state values to the object from
 * ImageRecognitionObserver.getInstance(), adding no logic of its own.
 */
package com.ralvevik.irkit

class IRKitImageRecognitionObserver {
    private val observer = ImageRecognitionObserver.getInstance()

    /**
     * Both values are read once, when this wrapper is built, not again on each access.
     */
    val lastSeenImage = observer.lastSeenImage
    val isLoadingDetails = observer.isLoadingDetails

    fun setContentExpanded(expanded: Boolean) = observer.setContentExpanded(expanded)
    fun clearLastSeenImage() = observer.clearLastSeenImage()
    fun handleImageSeen(imageId: String, trackingId: String, bucketName: String) =
        observer.handleImageSeen(imageId, trackingId, bucketName)

    fun handleImageRecognized(imageSearchResult: ImageSearchResult) =
        observer.handleImageRecognized(imageSearchResult)

    fun handleImageNotRecognized(imageSearchResult: ImageSearchResult) =
        observer.handleImageNotRecognized(imageSearchResult)
}
