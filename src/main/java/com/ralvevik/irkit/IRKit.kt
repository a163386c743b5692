package com.ralvevik.irkit

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.ralvevik.analytics.AnalyticsClient
import com.ralvevik.analytics.createAnalyticsConfig
import com.ralvevik.irkit.dto.ProductInCampaignDto
import java.util.concurrent.ConcurrentHashMap

/**
 * Entry point of the SDK: [initialize] once per process (the app does it when the feature is on),
 * then [instance] holds the configuration, the recognition observer and the backend caches.
 */
class IRKit private constructor(
    val context: Context,
    val configuration: IRKitConfiguration,
) {
    val imageRecognitionObserver = IRKitImageRecognitionObserver()

    private val similarCache = ConcurrentHashMap<String, List<ImageModel>>()
    private val history = ArrayDeque<String>()

    /** Ids of the images recognised in this process, newest first. */
    val scanHistory: List<String>
        get() = synchronized(history) { history.toList() }

    internal fun addToHistory(imageId: String) {
        synchronized(history) {
            history.remove(imageId)
            history.addFirst(imageId)
        }
    }

    /** The images the backend lists as similar to [imageId]; cached per id. */
    suspend fun getSimilarImages(imageId: String): List<ImageModel> {
        similarCache[imageId]?.let { return it }
        val response = BackendService.similar(imageId)
        val images = response.similar.map { ImageModel.fromImageDto(it, null, null, false) }
        similarCache[imageId] = images
        return images
    }

    /** The products of a campaign, from the images of it that were loaded. */
    suspend fun getProducts(campaignId: Int): List<ProductInCampaignDto> {
        return ImageRecognitionObserver.getInstance().cachedImages()
            .filter { it.campaignId == campaignId }
            .flatMap { it.products }
            .distinct()
    }

    companion object {
        @Volatile
        private var sdk: IRKit? = null

        /**
         * Starts the SDK and its analytics session. With a configuration that enforces permissions,
         * a missing camera permission throws [IRKitMissingPermissionsException].
         */
        @JvmStatic
        @JvmOverloads
        @Synchronized
        fun initialize(context: Context, configuration: IRKitConfiguration = DefaultIRKitConfiguration()): IRKit {
            sdk?.let { return it }
            if (configuration.enforceRequiredPermissionsAtInit()) {
                val missing = listOf(Manifest.permission.CAMERA).filter {
                    ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
                }
                if (missing.isNotEmpty()) throw IRKitMissingPermissionsException(missing)
            }
            val kit = IRKit(context.applicationContext ?: context, configuration)
            AnalyticsClient.initialize(
                createAnalyticsConfig(
                    apiEndpoint = configuration.backendUrl.trimEnd('/') + "/analytics/events",
                    apiKey = configuration.APIKey,
                    companyName = "ralvevik",
                    bucketName = IREngine.DEFAULT_BUCKET,
                    isDebugBuild = configuration.isDebugMode
                )
            )
            sdk = kit
            return kit
        }

        @JvmStatic
        fun getInstance(): IRKit = sdk ?: throw IllegalStateException("IRKit is not initialized")

        @get:JvmName("instance")
        val instance: IRKit
            get() = getInstance()

        val isInitialized: Boolean
            get() = sdk != null
    }
}
