/*
 * Renders the expanded view for one recognized image, showing product cards when the image carries
 * products and general expanded content otherwise. Both paths send link taps through openUrl. Each
 * call hands over the coroutine scope, the context and the shared Compose state holders for camera
 * mode, notification start times, timed image id and scan tracking id, which this class only
 * passes along and never writes itself. The current camera mode is read during composition and
 * mapped to a ViewSource, and the screen label is always "expanded".
 */
package com.ralvevik.irkitui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ralvevik.analytics.ViewSource
import com.ralvevik.irkit.ImageModel
import com.ralvevik.irkit.dto.MetaContent
import com.ralvevik.irkit.dto.ProductInCampaignDto
import com.ralvevik.irkitui.ui.components.ExpandedContent
import com.ralvevik.irkitui.ui.resultCards.ResultCardProductView
import kotlinx.coroutines.CoroutineScope

/**
 * The recognized image is fixed at construction, so showing a different image needs a different
 * instance.
 */
internal class IRKitLensExpandedContent(
    private val recognizedImage: ImageModel,
    private val onImageTapForFullDetails: ((ImageModel) -> Unit)?,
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

    /**
     * Shows the product cards when the recognized image has products,
     * otherwise the expanded content of the image.
     */
    @Composable
    operator fun invoke() {
        // Only an empty product list, not a missing one, selects the expanded-content branch.
        if (recognizedImage.products.isNotEmpty()) {
            // A product tap first calls the optional onProductClicked callback with the image and
            // product, then opens the product's linkToFollow with its title. Unlike generic links,
            // this call passes no ViewSource or screen label.
            ResultCardProductView(
                image = recognizedImage,
                products = recognizedImage.products,
                onProductClicked = { product ->
                    onProductClicked?.invoke(recognizedImage, product)
                    openUrl(
                        scope,
                        context,
                        lastSeenImage,
                        currentCameraMode,
                        expandedNotificationStartTime,
                        compressedNotificationStartTime,
                        currentTimedImageId,
                        currentScanTrackingId,
                        product.linkToFollow,
                        product.title,
                        true
                    )
                },
                onLinkClicked = { link ->
                    openExpandedLink(
                        recognizedImage,
                        currentCameraMode,
                        scope,
                        context,
                        lastSeenImage,
                        expandedNotificationStartTime,
                        compressedNotificationStartTime,
                        currentTimedImageId,
                        currentScanTrackingId,
                        link
                    )
                },
                viewSource = when (currentCameraMode.value) {
                    // This when has no else branch, so adding a CameraMode value stops compilation
                    // until this mapping and the two matching ones below are extended.
                    CameraMode.LIVE -> ViewSource.LIVE_SCAN
                    CameraMode.SNAPSHOT -> ViewSource.SNAPSHOT
                    CameraMode.CREATOR -> ViewSource.CREATOR
                },
                screen = "expanded",
                cameraMode = currentCameraMode.value
            )
        } else {
            // When onImageTapForFullDetails is null, null is passed as onImageClicked, so no image
            // handler is set. Otherwise the handler is bound to recognizedImage.
            ExpandedContent(
                recognizedImage,
                onLinkClicked = { link ->
                    openExpandedLink(
                        recognizedImage,
                        currentCameraMode,
                        scope,
                        context,
                        lastSeenImage,
                        expandedNotificationStartTime,
                        compressedNotificationStartTime,
                        currentTimedImageId,
                        currentScanTrackingId,
                        link
                    )
                },
                onImageClicked = onImageTapForFullDetails?.let { 
                    { onImageTapForFullDetails(recognizedImage) }
                },
                viewSource = when (currentCameraMode.value) {
                    // Reading currentCameraMode.value inside the composable makes it recompose
                    // when the camera mode changes, so the source passed down stays current.
                    CameraMode.LIVE -> ViewSource.LIVE_SCAN
                    CameraMode.SNAPSHOT -> ViewSource.SNAPSHOT
                    CameraMode.CREATOR -> ViewSource.CREATOR
                },
                screen = "expanded",
                cameraMode = currentCameraMode.value
            )
        }
    }

    /**
     * Shared by both branches for generic link taps. Its parameters shadow the class properties,
     * and both callers pass exactly those properties, so the values match the fields.
     */
    private fun openExpandedLink(
        recognizedImage: ImageModel,
        currentCameraMode: MutableState<CameraMode>,
        scope: CoroutineScope,
        context: Context,
        lastSeenImage: State<ImageModel?>,
        expandedNotificationStartTime: MutableState<Long?>,
        compressedNotificationStartTime: MutableState<Long?>,
        currentTimedImageId: MutableState<String?>,
        currentScanTrackingId: MutableState<String?>,
        link: MetaContent.Link
    ) {
        // The link's url is the target, while the whole link, the image and the mode-derived
        // source are passed alongside it.
        openUrl(
            scope,
            context,
            lastSeenImage,
            currentCameraMode,
            expandedNotificationStartTime,
            compressedNotificationStartTime,
            currentTimedImageId,
            currentScanTrackingId,
            link.url,
            link = link,
            image = recognizedImage,
            source = when (currentCameraMode.value) {
                // Evaluated when the link is tapped rather than during composition, so the
                // reported source reflects the camera mode at that moment.
                CameraMode.LIVE -> ViewSource.LIVE_SCAN
                CameraMode.SNAPSHOT -> ViewSource.SNAPSHOT
                CameraMode.CREATOR -> ViewSource.CREATOR
            },
            screen = "expanded"
        )
    }
}
