package com.ralvevik.irkitui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ralvevik.analytics.AnalyticsClient
import com.ralvevik.analytics.ButtonSource
import com.ralvevik.analytics.ButtonType
import com.ralvevik.analytics.ScanType
import com.ralvevik.analytics.ViewSource
import com.ralvevik.irkit.IRKitImageRecognitionObserver
import com.ralvevik.irkit.ImageModel
import com.ralvevik.irkit.ImageSearchResult
import com.ralvevik.irkit.dto.MetaContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The view source analytics reports for a camera mode. */
internal fun CameraMode.toViewSource(): ViewSource = when (this) {
    CameraMode.LIVE -> ViewSource.LIVE_SCAN
    CameraMode.SNAPSHOT -> ViewSource.SNAPSHOT
    CameraMode.CREATOR -> ViewSource.CREATOR
}

/**
 * Tracks a tap on a link of a result card (as a link button press of the IR code view).
 * Nothing is tracked while analytics is off.
 */
fun trackLinkClick(
    link: MetaContent.Link,
    image: ImageModel,
    source: ViewSource?,
    screen: String,
    irId: String?
) {
    if (!AnalyticsClient.isInitialized) return
    val metadata = mutableMapOf<String, Any>("viewType" to screen, "buttonLink" to link.url)
    source?.let { metadata["viewSource"] = it.value }
    irId?.let { metadata["irID"] = it }
    AnalyticsClient.getInstance().trackButtonPressedEvent(
        buttonType = ButtonType.LINK,
        buttonSource = ButtonSource.IRCODE_VIEW,
        buttonText = link.title.ifEmpty { null },
        imageId = image.imageId.ifEmpty { null },
        metadata = metadata
    )
}

/**
 * Tracks the scan of a picture sent in snapshot or creator mode; live scans are tracked by the
 * recognition observer, and unmatched ones by [trackNoMatchScanResult].
 */
internal suspend fun trackSnapshotScanSubmission(result: ImageSearchResult, cameraMode: CameraMode) {
    if (cameraMode == CameraMode.LIVE || !result.isSuccess || !AnalyticsClient.isInitialized) return
    val image = result.matchedImage
    AnalyticsClient.getInstance().trackScanEvent(
        scanType = ScanType.SNAPSHOT,
        recognitionSuccess = true,
        imageId = image?.imageId,
        campaignId = image?.campaignId?.takeIf { it > 0 }?.toString(),
        campaignName = image?.campaignName?.takeIf { it.isNotEmpty() },
        trackingCode = result.trackingId,
        confidence = (image as? ImageModel.FullImage)?.countSimilar,
        deepLink = false,
        queryImageUrl = null,
        viewSource = cameraMode.toViewSource(),
        title = image?.title,
        imagePreviewUrl = image?.displayImageUrl
    )
}

/**
 * Tracks a picture that matched nothing. A gallery picture counts as a snapshot scan whatever
 * the mode; a live no-match is dropped by the analytics client.
 */
internal suspend fun trackNoMatchScanResult(result: ImageSearchResult, cameraMode: CameraMode, fromGallery: Boolean) {
    if (!AnalyticsClient.isInitialized) return
    AnalyticsClient.getInstance().trackScanEvent(
        scanType = if (cameraMode == CameraMode.LIVE && !fromGallery) ScanType.LIVE else ScanType.SNAPSHOT,
        recognitionSuccess = false,
        imageId = null,
        campaignId = null,
        campaignName = null,
        trackingCode = result.trackingId,
        confidence = null,
        deepLink = false,
        queryImageUrl = null,
        viewSource = cameraMode.toViewSource(),
        title = null,
        imagePreviewUrl = null
    )
}

/** Opens [url] in the browser; false when nothing can open it. */
internal fun launchUrl(context: Context, url: String): Boolean {
    if (url.isBlank()) return false
    return try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        true
    } catch (e: ActivityNotFoundException) {
        Log.w("IRKitLens", "No app can open $url")
        false
    }
}

/**
 * Opens a link or product of the shown image. The tap is tracked, the buffered view is sent
 * (the user leaves the lens) and the card timers restart when the user comes back.
 */
internal fun openUrl(
    scope: CoroutineScope,
    context: Context,
    lastSeenImage: State<ImageModel?>,
    currentCameraMode: MutableState<CameraMode>,
    expandedNotificationStartTime: MutableState<Long?>,
    compressedNotificationStartTime: MutableState<Long?>,
    currentTimedImageId: MutableState<String?>,
    currentScanTrackingId: MutableState<String?>,
    url: String,
    title: String? = null,
    isProduct: Boolean = false,
    link: MetaContent.Link? = null,
    image: ImageModel? = null,
    source: ViewSource? = null,
    screen: String = "compressed",
) {
    val shownImage = image ?: lastSeenImage.value
    val viewSource = source ?: currentCameraMode.value.toViewSource()
    if (shownImage != null) {
        trackLinkClick(
            link ?: MetaContent.Link(url = url, title = title.orEmpty(), isProduct = isProduct),
            shownImage,
            viewSource,
            screen,
            currentScanTrackingId.value
        )
    }
    scope.launch(Dispatchers.IO) {
        if (AnalyticsClient.isInitialized) AnalyticsClient.getInstance().sendBufferedViewEvent(0L)
    }
    if (launchUrl(context, url)) {
        if (expandedNotificationStartTime.value != null) expandedNotificationStartTime.value = System.currentTimeMillis()
        if (compressedNotificationStartTime.value != null) compressedNotificationStartTime.value = System.currentTimeMillis()
        currentTimedImageId.value = shownImage?.imageId
    }
}

/** [openUrl] from a card of the notification, with the card's state as the screen name. */
internal fun CoroutineScope.openUrl(
    context: Context,
    lastSeenImage: State<ImageModel?>,
    currentCameraMode: MutableState<CameraMode>,
    expandedNotificationStartTime: MutableState<Long?>,
    compressedNotificationStartTime: MutableState<Long?>,
    currentTimedImageId: MutableState<String?>,
    currentScanTrackingId: MutableState<String?>,
    url: String,
    link: MetaContent.Link? = null,
    imageOverride: ImageModel? = null,
    viewSource: ViewSource? = null,
    notificationState: String = "compressed",
) = openUrl(
    this,
    context,
    lastSeenImage,
    currentCameraMode,
    expandedNotificationStartTime,
    compressedNotificationStartTime,
    currentTimedImageId,
    currentScanTrackingId,
    url,
    link?.title,
    link?.isProduct ?: false,
    link,
    imageOverride,
    viewSource,
    notificationState
)

/** [openUrl] from the full-details dialog, which names the source it was opened from and its display mode. */
@JvmName("openUrlFromDetails")
internal fun openUrl(
    scope: CoroutineScope,
    context: Context,
    lastSeenImage: State<ImageModel?>,
    currentCameraMode: MutableState<CameraMode>,
    expandedNotificationStartTime: MutableState<Long?>,
    compressedNotificationStartTime: MutableState<Long?>,
    currentTimedImageId: MutableState<String?>,
    currentScanTrackingId: MutableState<String?>,
    url: String,
    link: MetaContent.Link?,
    image: ImageModel?,
    sourceOfOpening: ViewSource?,
    displayMode: String,
) = openUrl(
    scope,
    context,
    lastSeenImage,
    currentCameraMode,
    expandedNotificationStartTime,
    compressedNotificationStartTime,
    currentTimedImageId,
    currentScanTrackingId,
    url,
    link?.title,
    link?.isProduct ?: false,
    link,
    image,
    sourceOfOpening,
    displayMode
)

/** A meta link of the expanded card was tapped: tracked, then opened. */
internal fun irKitLensMetaLinkClick(
    image: ImageModel,
    currentCameraModeDelegate: MutableState<CameraMode>,
    scope: CoroutineScope,
    context: Context,
    cameraModeState: State<CameraMode>,
    expandedNotificationStartTimeDelegate: MutableState<Long?>,
    compressedNotificationStartTimeDelegate: MutableState<Long?>,
    isExpandedDelegate: MutableState<Boolean>,
    currentScanTrackingIdDelegate: MutableState<String?>,
    link: MetaContent.Link
) {
    trackLinkClick(
        link,
        image,
        cameraModeState.value.toViewSource(),
        if (isExpandedDelegate.value) "expanded" else "compressed",
        currentScanTrackingIdDelegate.value
    )
    if (launchUrl(context, link.url)) {
        if (expandedNotificationStartTimeDelegate.value != null) expandedNotificationStartTimeDelegate.value = System.currentTimeMillis()
        if (compressedNotificationStartTimeDelegate.value != null) compressedNotificationStartTimeDelegate.value = System.currentTimeMillis()
    }
    scope.launch(Dispatchers.IO) {
        if (AnalyticsClient.isInitialized) AnalyticsClient.getInstance().sendBufferedViewEvent(0L)
    }
}

internal suspend fun openBrowserLog(image: ImageModel) {
    Log.d("IRKitLens", "Opening ${image.imageId} in the browser")
}

internal suspend fun cardDetailsLog(image: ImageModel) {
    Log.d("IRKitLens", "Opening details of ${image.imageId} (${image.cardType})")
}

/** The notification expanded: expanded view and button analytics (see [trackExpandedView]). */
internal suspend fun expandedRecognitionLog(
    image: ImageModel,
    imageIdForCampaign: String?,
    currentCameraMode: MutableState<CameraMode>,
    currentScanTrackingId: MutableState<String?>
) {
    if (!AnalyticsClient.isInitialized) return
    trackExpandedView(image, imageIdForCampaign ?: image.imageId, currentCameraMode, currentScanTrackingId)
}

/** The notification collapsed: analytics, then the collapsed state (see [trackCollapsedView]). */
internal suspend fun compressedCollapseLog(
    imageRecognitionObserver: IRKitImageRecognitionObserver,
    expandedNotificationStartTime: MutableState<Long?>,
    compressedNotificationStartTime: MutableState<Long?>,
    isExpanded: MutableState<Boolean>
) {
    trackCollapsedView(imageRecognitionObserver, expandedNotificationStartTime, compressedNotificationStartTime, isExpanded)
}
