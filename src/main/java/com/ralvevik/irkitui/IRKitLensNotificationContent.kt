/*
 * Renders the recognition notification for whichever image is in displayedNotificationImage and
 * routes its interactions back into state passed in by the caller. The inputs are MutableState or
 * State references, so writes made here (expansion flag, timing stamps, dialog image, clearing the
 * displayed image) are seen by the caller and trigger recomposition. Link taps from the body and
 * from the header both go through openUrl with the same timing states. Expanding takes one of
 * three paths: the external browser for showInChromeTab images, a details dialog for ArtCard and
 * Contact cards, or inline expansion with timing bookkeeping. Collapsing is handed to
 * compressedCollapseLog on the IO dispatcher.
 */
package com.ralvevik.irkitui

import android.content.Context
import android.util.Log
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import com.ralvevik.analytics.ViewSource
import com.ralvevik.irkit.IRKitImageRecognitionObserver
import com.ralvevik.irkit.ImageModel
import com.ralvevik.irkit.dto.ProductInCampaignDto
import com.ralvevik.irkit.enums.CardTypes
import com.ralvevik.irkit.getCardTypeEmum
import com.ralvevik.irkitui.ui.resultCards.RecognitionNotification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class IRKitLensNotificationContent(
    private val displayedNotificationImage: MutableState<ImageModel?>,
    private val topContentPadding: Dp,
    private val currentCameraMode: MutableState<CameraMode>,
    private val currentScanTrackingId: MutableState<String?>,
    private val isLoadingDetails: State<Boolean>,
    private val isExpanded: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val imageRecognitionObserver: IRKitImageRecognitionObserver,
    private val context: Context,
    private val lastSeenImage: State<ImageModel?>,
    private val expandedNotificationStartTime: MutableState<Long?>,
    private val compressedNotificationStartTime: MutableState<Long?>,
    private val currentTimedImageId: MutableState<String?>,
    private val showImageDetailsDialog: MutableState<ImageModel?>,
    private val onImageTapForFullDetails: (ImageModel) -> Unit,
    private val onProductClicked: (ImageModel, ProductInCampaignDto) -> Unit,
) {

    @Composable
    fun show(animatedScope: AnimatedVisibilityScope) {
        // A null image ends composition here, so setting displayedNotificationImage to null, as
        // the browser branch does, removes the notification on the next recomposition.
        val image = displayedNotificationImage.value ?: return

        // Restarts whenever a different image is displayed
        LaunchedEffect(image.imageId) { image.recognitionLaunchEffect(currentCameraMode, currentScanTrackingId) }

        // Reading these values during composition subscribes show to them, so toggling isExpanded
        // or the loading flag recomposes the notification.
        val isLoading = isLoadingDetails.value
        val isNotificationExpanded = isExpanded.value

        val coroutineScope = scope
        val ctx = context

        // The body's link handler omits viewSource and notificationState, so openUrl uses its
        // default values for them, unlike the header handler below.
        RecognitionNotification(
            image = image,
            isLoadingDetails = isLoading,
            isExpanded = isNotificationExpanded,
            content = {
                RecognitionNotificationDetails(
                    image = image,
                    onImageTapForFullDetails = onImageTapForFullDetails,
                    onProductClicked = onProductClicked,
                    onLinkClick = { link ->
                        coroutineScope.openUrl(
                            context = ctx,
                            lastSeenImage = lastSeenImage,
                            currentCameraMode = currentCameraMode,
                            expandedNotificationStartTime = expandedNotificationStartTime,
                            compressedNotificationStartTime = compressedNotificationStartTime,
                            currentTimedImageId = currentTimedImageId,
                            currentScanTrackingId = currentScanTrackingId,
                            url = link.url,
                            link = link,
                            imageOverride = image
                        )
                    }
                )
            },
            onLinkClick = { link ->
                val source = when (currentCameraMode.value) {
                    // The when is used as an expression with no else branch, so these three cases
                    // must cover every CameraMode. isExpanded is read at tap time, so
                    // notificationState reflects the card's state when the link is tapped.
                    CameraMode.LIVE -> ViewSource.LIVE_SCAN
                    CameraMode.SNAPSHOT -> ViewSource.SNAPSHOT
                    CameraMode.CREATOR -> ViewSource.CREATOR
                }
                coroutineScope.openUrl(
                    context = ctx,
                    lastSeenImage = lastSeenImage,
                    currentCameraMode = currentCameraMode,
                    expandedNotificationStartTime = expandedNotificationStartTime,
                    compressedNotificationStartTime = compressedNotificationStartTime,
                    currentTimedImageId = currentTimedImageId,
                    currentScanTrackingId = currentScanTrackingId,
                    url = link.url,
                    link = link,
                    imageOverride = image,
                    viewSource = source,
                    notificationState = if (isExpanded.value) "expanded" else "compressed"
                )
            },
            onNotificationExpandChanged = { expanded ->
                Log.d("IRKitLens", "Notification expand changed to: $expanded")
                val imageIdForCampaign = image.imageId.ifEmpty { null }
                if (expanded) {
                    // When a showInChromeTab image is expanded, the card is never expanded inline.
                    // If links is null or its url is empty, the tap does nothing at all.
                    if (image.showInChromeTab) {
                        // Copied to a local so the null check smart-casts it for the uses below.
                        val links = image.links
                        if (links != null && links.url.isNotEmpty()) {
                            Log.d("IRKitLens", "showInChromeTab=true, opening external browser: ${links.url}")

                            coroutineScope.launch { openBrowserLog(image) }

                            // Opened before the image is cleared, with image passed directly as
                            // imageOverride.
                            coroutineScope.openUrl(
                                context = ctx,
                                lastSeenImage = lastSeenImage,
                                currentCameraMode = currentCameraMode,
                                expandedNotificationStartTime = expandedNotificationStartTime,
                                compressedNotificationStartTime = compressedNotificationStartTime,
                                currentTimedImageId = currentTimedImageId,
                                currentScanTrackingId = currentScanTrackingId,
                                url = links.url,
                                link = links,
                                imageOverride = image
                            )
                            // Clearing both the observer's last seen image and the displayed image
                            // dismisses the card instead of expanding it.
                            imageRecognitionObserver.clearLastSeenImage()
                            displayedNotificationImage.value = null
                        }
                    } else {
                        val cardType = image.getCardTypeEmum()
                        // ArtCard and Contact cards open the details dialog. isExpanded and the
                        // timing states are left untouched on this path.
                        if (cardType == CardTypes.ArtCard || cardType == CardTypes.Contact) {
                            coroutineScope.launch { cardDetailsLog(image) }
                            showImageDetailsDialog.value = image
                        } else {
                            coroutineScope.launch {
                                expandedRecognitionLog(image, imageIdForCampaign, currentCameraMode, currentScanTrackingId)
                            }
                            // Hands timing over from the compressed state to the expanded state.
                            // The compressed start is cleared and the expanded start is stamped in
                            // epoch milliseconds. An empty imageId gives a null
                            // currentTimedImageId.
                            compressedNotificationStartTime.value = null
                            expandedNotificationStartTime.value = System.currentTimeMillis()
                            currentTimedImageId.value = imageIdForCampaign
                            isExpanded.value = true
                            // Keeps the observer's expanded flag in step with isExpanded, which is
                            // set just above.
                            imageRecognitionObserver.setContentExpanded(true)
                        }
                    }
                } else {
                    // Collapsing changes no state here. compressedCollapseLog receives the timing
                    // states and isExpanded and runs on the IO dispatcher.
                    coroutineScope.launch(Dispatchers.IO) {
                        compressedCollapseLog(imageRecognitionObserver, expandedNotificationStartTime, compressedNotificationStartTime, isExpanded)
                    }
                }
            },
            topPadding = topContentPadding
        )
    }
}
