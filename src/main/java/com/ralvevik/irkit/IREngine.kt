package com.ralvevik.irkit

/**
 * Non-positive ids count as absent and yield null.
 */
internal fun ImageModel?.getCampaignIdForAnalytics(): String? =
    this?.campaignId?.takeIf { it > 0 }?.toString()

/**
 * An empty name yields null, as a null model does.
 */
internal fun ImageModel?.getCampaignNameForAnalytics(): String? =
    this?.campaignName?.takeIf { it.isNotEmpty() }

/**
 * The recognition engine of one lens: sends camera frames or picked photos to the IREngine
 * backend and turns a match into an [ImageModel].
 */
class IREngine(private val context: android.content.Context) {
    val TAG = "IREngine"

    var configuration: IRKitConfiguration? = null
        private set

    /** Tracking id of the latest scan. */
    var trackingId: String = ""
        private set

    val tenantBucketName: String
        get() = DEFAULT_BUCKET

    /** The camera the lens uses; a stand-in without a device (see [IRKitCamera]). */
    var camera: IRKitCamera? = IRKitCamera()

    private var onSegmentationBboxUpdate: ((android.graphics.RectF) -> Unit)? = null
    private var onSegmentationMaskUpdate: ((android.graphics.Bitmap) -> Unit)? = null

    init {
        ImageRecognitionObserver.getInstance().engine = this
    }

    fun setConfiguration(configuration: IRKitConfiguration) {
        this.configuration = configuration
        com.ralvevik.irkit.utils.ImageLifecycleTracker.loggingEnabled = configuration.isImageLifecycleLoggingEnabled
    }

    fun setOnSegmentationBboxUpdate(callback: ((android.graphics.RectF) -> Unit)?) {
        onSegmentationBboxUpdate = callback
    }

    fun setOnSegmentationMaskUpdate(callback: ((android.graphics.Bitmap) -> Unit)?) {
        onSegmentationMaskUpdate = callback
    }

    /** No on-device segmentation model is bundled, so there is nothing to reload. */
    fun reloadSegmentationModelIfChanged() {
        android.util.Log.d(TAG, "No segmentation model to reload")
    }

    /** Recognises one JPEG image under a new tracking id. */
    suspend fun processImageData(imageData: ByteArray): ImageSearchResult {
        val scanId = java.util.UUID.randomUUID().toString()
        trackingId = scanId
        return processImageData(scanId, this, imageData)
            ?: ImageSearchResult.createFailure(scanId, tenantBucketName, 0.0, false)
    }

    /**
     * Sends [imageData] to the engine; on a match loads the image's entry, its similar images and
     * products. Null when nothing matched. Errors of the backend are thrown.
     */
    suspend fun processSnapShotImage(
        imageData: ByteArray,
        logThisInHistory: Boolean,
        lifecycleTrackingId: String?
    ): ImageModel? {
        val scanId = lifecycleTrackingId ?: trackingId
        val answer = BackendService.recognize(imageData, scanId, tenantBucketName)
        readApiResponseClip(answer)
        val clip = answer.clip ?: return null
        val image = ImageModel.fetchImageFromAsset(clip, scanId, clip.bucketName ?: tenantBucketName)
            ?: return null
        if (logThisInHistory) IRKit.getInstance().addToHistory(image.imageId)
        preloadExpandedCardData(this, image.imageId, image)
        val similar = runCatching { IRKit.getInstance().getSimilarImages(image.imageId) }.getOrDefault(emptyList())
        return (image as? ImageModel.FullImage)?.copy(countSimilar = similar.size) ?: image
    }

    companion object {
        const val DEFAULT_BUCKET = "irdbMain"
    }
}
