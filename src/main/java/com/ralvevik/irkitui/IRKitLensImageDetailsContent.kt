/*
 * Shows the full-screen details view for one recognised image and wires its callbacks to the
 * shared scanner state passed in. Dismissing clears the dialog, the captured snapshot, the
 * observer's last seen image and the displayed notification together. Both link callbacks route
 * through openUrl with the same timing and tracking state holders. The product path first reports
 * the link as a product to the host, while the link path also passes the image, the link and a
 * source derived from the current camera mode.
 */
package com.ralvevik.irkitui

import android.content.Context
import android.graphics.Bitmap

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.ralvevik.analytics.ViewSource
import com.ralvevik.irkit.IRKitImageRecognitionObserver
import com.ralvevik.irkit.ImageModel
import com.ralvevik.irkit.dto.MetaContent
import com.ralvevik.irkit.dto.ProductInCampaignDto
import com.ralvevik.irkitui.ui.dialogs.ircode.ImageDetailsView

import kotlinx.coroutines.CoroutineScope

private class IRKitLensImageDetailsContent(
    private val imageModel: ImageModel,
    private val imageRecognitionObserver: IRKitImageRecognitionObserver,
    private val showImageDetailsDialog: MutableState<ImageModel?>,
    private val capturedBitmap: MutableState<Bitmap?>,
    private val displayedNotificationImage: MutableState<ImageModel?>,
    private val onProductClicked: ((ImageModel, ProductInCampaignDto) -> Unit)?,
    private val scope: CoroutineScope,
    private val context: Context,
    private val lastSeenImage: State<ImageModel?>,
    private val currentCameraMode: MutableState<CameraMode>,
    private val expandedNotificationStartTime: MutableState<Long?>,
    private val compressedNotificationStartTime: MutableState<Long?>,
    private val currentTimedImageId: MutableState<String?>,
    private val currentScanTrackingId: MutableState<String?>
) {
    @Composable
    operator fun invoke() {
        // Resets all four pieces of overlay state in one step, so no dialog, snapshot or
        // notification remains after closing.
        val onDismiss = {
            showImageDetailsDialog.value = null
            capturedBitmap.value = null
            imageRecognitionObserver.clearLastSeenImage()
            displayedNotificationImage.value = null
        }
        // A null handler means the host gave no product callback, and a click then only opens the
        // URL.
        val onProduct: ((ImageModel, ProductInCampaignDto) -> Unit)? = onProductClicked
        val onLinkClick: (ImageModel, MetaContent.Link) -> Unit = { image, link ->
            if (onProduct != null) {
                // The link is wrapped as a product with no id and an empty name, carrying only the
                // link's title and url, before the URL is opened.
                onProduct.invoke(
                    image,
                    ProductInCampaignDto(
                        id = null,
                        name = "",
                        title = link.title,
                        url = link.url
                    )
                )
            }
            openUrl(
                scope = scope,
                context = context,
                lastSeenImage = lastSeenImage,
                currentCameraMode = currentCameraMode,
                expandedNotificationStartTime = expandedNotificationStartTime,
                compressedNotificationStartTime = compressedNotificationStartTime,
                currentTimedImageId = currentTimedImageId,
                currentScanTrackingId = currentScanTrackingId,
                url = link.url
            )
        }
        // This callback never calls onProductClicked, and unlike the product path it sends the
        // link, the image, a view source and display mode full to openUrl.
        val onLinkClickExtended: (ImageModel, MetaContent.Link) -> Unit = { image, link ->
            openUrl(
                scope = scope,
                context = context,
                lastSeenImage = lastSeenImage,
                currentCameraMode = currentCameraMode,
                expandedNotificationStartTime = expandedNotificationStartTime,
                compressedNotificationStartTime = compressedNotificationStartTime,
                currentTimedImageId = currentTimedImageId,
                currentScanTrackingId = currentScanTrackingId,
                url = link.url,
                link = link,
                image = image,
                sourceOfOpening = when (currentCameraMode.value) {
                    // No else branch is given, so these three values must be every CameraMode
                    // constant. The mode is read when a link is clicked, not when the view is
                    // composed.
                    CameraMode.LIVE -> ViewSource.LIVE_SCAN
                    CameraMode.SNAPSHOT -> ViewSource.SNAPSHOT
                    CameraMode.CREATOR -> ViewSource.CREATOR
                },
                displayMode = "full"
            )
        }
        // The view's onProductClick slot receives onLinkClick, and its onLinkClick slot receives
        // onLinkClickExtended. The view itself is opened with source UNDEFINED.
        ImageDetailsView(
            image = imageModel,
            onDismiss = onDismiss,
            onProductClick = onLinkClick,
            onLinkClick = onLinkClickExtended,
            sourceOfOpening = ViewSource.UNDEFINED,
            modifier = Modifier.fillMaxSize(),
        )
    }
}
