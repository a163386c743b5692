package com.ralvevik.irkit

import kotlinx.coroutines.launch

private const val NUMBER_OF_SECONDS_TO_SHOW_NOTIFICATION = 3

/**
 * Process-wide state of the recognitions: the image the lens shows ([lastSeenImage]), whether
 * its details load, the cache of loaded images and when each image was last seen. A live camera
 * sees the same image in many frames; it is announced again only after
 * NUMBER_OF_SECONDS_TO_SHOW_NOTIFICATION seconds.
 */
class ImageRecognitionObserver private constructor() {
    internal val seenImages = mutableMapOf<String, Pair<java.util.Date, ImageModel>>()
    internal val _lastSeenImage = androidx.compose.runtime.mutableStateOf<ImageModel?>(null)
    internal val _isLoadingDetails = androidx.compose.runtime.mutableStateOf(false)
    internal val _isRecognizingAny = androidx.compose.runtime.mutableStateOf(false)
    internal val _isContentExpanded = androidx.compose.runtime.mutableStateOf(false)

    val lastSeenImage: androidx.compose.runtime.State<ImageModel?> = _lastSeenImage
    val isLoadingDetails: androidx.compose.runtime.State<Boolean> = _isLoadingDetails
    val isRecognizingAny: androidx.compose.runtime.State<Boolean> = _isRecognizingAny
    val isContentExpanded: androidx.compose.runtime.State<Boolean> = _isContentExpanded

    /** The engine of the open lens; set when an engine is made. */
    internal var engine: IREngine? = null

    private val cache = java.util.concurrent.ConcurrentHashMap<String, ImageModel>()
    private val scope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.Main)

    fun getCachedImage(imageId: String?): ImageModel? = imageId?.let { cache[it] }

    fun cacheImage(imageModel: ImageModel, imageId: String?) {
        cache[imageId ?: imageModel.imageId] = imageModel
    }

    internal fun cachedImages(): List<ImageModel> = cache.values.toList()

    fun setContentExpanded(expanded: Boolean) {
        _isContentExpanded.value = expanded
    }

    fun clearLastSeenImage() {
        _lastSeenImage.value = null
        _isLoadingDetails.value = false
        _isRecognizingAny.value = false
    }

    private fun seenRecently(imageId: String): Boolean {
        val seen = seenImages[imageId]?.first ?: return false
        return System.currentTimeMillis() - seen.time < NUMBER_OF_SECONDS_TO_SHOW_NOTIFICATION * 1000L &&
            _lastSeenImage.value?.imageId == imageId
    }

    /** A recognised image: it becomes the shown one and its scan is tracked. */
    fun handleImageRecognized(imageSearchResult: ImageSearchResult) {
        val image = imageSearchResult.matchedImage
        if (!imageSearchResult.isSuccess || image == null) {
            handleImageNotRecognized(imageSearchResult)
            return
        }
        cacheImage(image, image.imageId)
        val trackingId = if (image.fromDeepLink) "deeplink" else imageSearchResult.trackingId.orEmpty()
        val currentEngine = engine
        if (currentEngine == null) {
            seenImages[image.imageId] = Pair(java.util.Date(), image)
            _lastSeenImage.value = image
            _isLoadingDetails.value = false
            _isRecognizingAny.value = true
            return
        }
        scope.launch { fetchImageAndNotifyOnMain(image.imageId, image, trackingId, currentEngine) }
    }

    fun handleImageNotRecognized(imageSearchResult: ImageSearchResult) {
        _isLoadingDetails.value = false
        _isRecognizingAny.value = false
        android.util.Log.d("ImageRecognition", "No match for scan ${imageSearchResult.trackingId}")
    }

    /** An image known by id only: its entry is loaded, then it is shown as recognised. */
    fun handleImageSeen(imageId: String?, trackingId: String?, bucketName: String?) {
        if (imageId.isNullOrEmpty() || seenRecently(imageId)) return
        _isLoadingDetails.value = true
        scope.launch {
            val image = getCachedImage(imageId) ?: kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                ImageModel.fetchImage(imageId, trackingId, bucketName)
            }
            if (image == null) {
                _isLoadingDetails.value = false
                return@launch
            }
            cacheImage(image, imageId)
            handleImageRecognized(ImageSearchResult.createSuccess(image, trackingId, bucketName, 0.0, true))
        }
    }

    companion object {
        @Volatile
        private var observer: ImageRecognitionObserver? = null

        @JvmStatic
        fun getInstance(): ImageRecognitionObserver =
            observer ?: synchronized(this) { observer ?: ImageRecognitionObserver().also { observer = it } }
    }
}
