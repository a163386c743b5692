/*
 * Runs the lens screen. All screen state lives in remembered MutableStates, which are handed to
 * helpers (the bottom bar and notification objects, handleSelectedImage, openUrl) that write them
 * back. Recognised images arrive through the shared observer's lastSeenImage, and an effect copies
 * each one into displayedNotificationImage, which drives the top card. A no-match sets
 * showNotFound, which shows the sheet and starts notFoundSheetReset. Disposable effects tie lens
 * visibility, segmentation, orientation listening and logging to the time the lens stays in
 * composition. The details dialog is drawn last, over everything, and closing it clears the
 * picture, the card and the observer's image.
 */
package com.ralvevik.irkitui

import android.graphics.Bitmap
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralvevik.irkit.IREngine
import com.ralvevik.irkit.IRKit
import com.ralvevik.irkit.ImageModel
import com.ralvevik.irkit.dto.MetaContent
import com.ralvevik.irkit.dto.ProductInCampaignDto
import com.ralvevik.irkitui.ui.baseComponents.ShadowButton
import com.ralvevik.irkitui.ui.components.ExpandedContent
import com.ralvevik.irkitui.ui.components.LoadingIndicatorView
import com.ralvevik.irkitui.ui.dialogs.ircode.ImageDetailsView
import com.ralvevik.irkitui.ui.resultCards.ResultCardProductView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The IR code camera lens. It shows the camera (here: the last captured or picked picture over
 * black, see [com.ralvevik.irkit.IRKitCamera]), recognises a captured frame or a gallery photo
 * through [engine], and shows the result card of a match at the top (tap: expanded card; art and
 * contact cards and snapshot results open the full details), or the "not found" sheet for three
 * seconds when nothing matched.
 *
 * @param onProductTap a product of a result card was tapped (its link opens as well)
 * @param showDismissButton draws the lens's own close button, which calls [onDismiss]
 * @param showProductCarousel shows the products of a product card in its expanded card
 * @param contentPadding top padding of the cards, e.g. below the status bar
 */
@Composable
fun IRKitLens(
    engine: IREngine,
    mode: CameraMode = CameraMode.LIVE,
    modifier: Modifier = Modifier,
    onProductTap: ((ImageModel, ProductInCampaignDto) -> Unit)? = null,
    showDismissButton: Boolean = true,
    showProductCarousel: Boolean = true,
    showDebugOverlay: Boolean = false,
    contentPadding: Dp = 0.dp,
    showGalleryButton: Boolean = true,
    onImageRecognized: ((ImageModel) -> Unit)? = null,
    onImageNotRecognized: ((Bitmap) -> Unit)? = null,
    onImageCaptured: ((Bitmap) -> Unit)? = null,
    onSelectImage: (() -> Unit)? = null,
    onTorchToggle: ((Boolean) -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // remember has no key, so the observer is read once for the whole time the lens is in
    // composition; lastSeenImage is a State, and reading its value below recomposes and restarts
    // the effect when it changes.
    val observer = remember { IRKit.instance.imageRecognitionObserver }
    val lastSeenImage = observer.lastSeenImage

    // The state is seeded from mode only on first composition; a later change of the mode argument
    // does not reset it, so mode switches come from the bottom bar writing this state.
    val currentCameraMode = remember { mutableStateOf(mode) }
    val isSearching = remember { mutableStateOf(false) }
    val capturedBitmap = remember { mutableStateOf<Bitmap?>(null) }
    val isCapturingForCreation = remember { mutableStateOf(false) }
    // A non-null value means the full-details dialog is open for that image; it hides the top card
    // and the bottom bar.
    val showImageDetailsDialog = remember { mutableStateOf<ImageModel?>(null) }
    // Kept apart from lastSeenImage so the lens decides when a card is replaced or cleared, e.g.
    // the details dialog nulls it on dismiss.
    val displayedNotificationImage = remember { mutableStateOf<ImageModel?>(null) }
    val showNotFound = remember { mutableStateOf(false) }
    val isExpanded = remember { mutableStateOf(false) }
    val torch = remember { mutableStateOf(false) }
    val isLandscape = remember { mutableStateOf(false) }
    // These timer starts are null while their timer is not running; openUrl restarts only the ones
    // already non-null.
    val expandedNotificationStartTime = remember { mutableStateOf<Long?>(null) }
    val compressedNotificationStartTime = remember { mutableStateOf<Long?>(null) }
    val currentTimedImageId = remember { mutableStateOf<String?>(null) }
    val currentScanTrackingId = remember { mutableStateOf<String?>(null) }

    // Wraps the host callback so the not-found sheet always shows first; the gallery path and the
    // bottom bar both receive this wrapper.
    val notRecognized: (Bitmap) -> Unit = { bitmap ->
        showNotFound.value = true
        onImageNotRecognized?.invoke(bitmap)
    }

    // The observer's image becomes the card; a different one replaces it after its buffered
    // view was sent.
    LaunchedEffect(lastSeenImage.value) {
        // A cleared observer (null) leaves the card as it is; clearing the card is done by the
        // details dialog's dismiss instead.
        val image = lastSeenImage.value ?: return@LaunchedEffect
        val previous = displayedNotificationImage.value
        // Only a different imageId counts as a replacement: card A then B sends A's view event and
        // collapses the card, while A re-emitted keeps the expansion as it was.
        if (previous != null && previous.imageId != image.imageId) {
            // Runs off the main thread; an empty tracking id is passed as null.
            launch(Dispatchers.IO) { sendReplacementViewEvent(previous.trackingId.ifEmpty { null }) }
            isExpanded.value = false
        }
        showNotFound.value = false
        displayedNotificationImage.value = image
        // The compressed-card timer restarts on every new observed value, so its start always
        // belongs to the image in currentTimedImageId.
        compressedNotificationStartTime.value = System.currentTimeMillis()
        currentTimedImageId.value = image.imageId
    }
    // Keyed on the flag, so the reset runs when it turns true; turning false again (e.g. a match
    // arriving) cancels a reset still suspended.
    LaunchedEffect(showNotFound.value) {
        if (showNotFound.value) {
            notFoundSheetReset(observer, showNotFound, capturedBitmap, displayedNotificationImage)
        }
    }
    // The Unit key runs this once, when the lens enters composition.
    LaunchedEffect(Unit) { lensVisibleEffect(engine) }
    DisposableEffect(Unit) {
        // Marks the lens visible on entry; the returned disposable runs when the lens leaves
        // composition.
        IRKitUI.setLensVisible(true)
        LensVisibilityDisposable()
    }
    // Keyed on engine: passing a different engine disposes the old one's effect and starts one for
    // the new engine.
    DisposableEffect(engine) { SegmentationDisposable(engine) }
    DisposableEffect(context) {
        // The listener writes isLandscape, which only the debug overlay reads here; it is enabled
        // only when the device can report orientation.
        val listener = IRKitLensOrientationListener(context, isLandscape)
        if (listener.canDetectOrientation()) listener.enable()
        OrientationDisposable(listener)
    }
    DisposableEffect(Unit) { LoggingDisposable() }

    // GetContent returns null when the user backs out of the picker; that case is logged and
    // nothing changes.
    val selectImageLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri == null) {
            Log.d("IRKitLens", "No image picked")
            return@rememberLauncherForActivityResult
        }
        // Runs in the composition's coroutine scope, so a recognition still running is cancelled
        // if the lens leaves composition.
        scope.launch {
            handleSelectedImage(
                context = context,
                selectedUri = uri,
                isSearching = isSearching,
                capturedBitmap = capturedBitmap,
                irEngine = engine,
                currentCameraMode = currentCameraMode,
                onImageNotRecognized = notRecognized,
                onImageRecognized = onImageRecognized,
                showImageDetailsDialog = showImageDetailsDialog
            )
        }
    }

    // Receives the State objects themselves, not their values, so the bar can set mode, searching,
    // picture and dialog.
    val bottomBar = IRKitLensBottomBarVisibility(
        showGalleryButton = showGalleryButton,
        currentCameraModeState = currentCameraMode,
        scope = scope,
        irEngine = engine,
        onImageCaptured = onImageCaptured,
        isCapturingForCreationState = isCapturingForCreation,
        capturedBitmapState = capturedBitmap,
        isSearchingState = isSearching,
        onImageNotRecognized = notRecognized,
        onImageRecognized = onImageRecognized,
        showImageDetailsDialogState = showImageDetailsDialog,
        onSelectImage = onSelectImage,
        selectImageLauncher = selectImageLauncher,
        onTorchToggle = onTorchToggle,
        torchState = torch
    )

    // With no host callback the tap still opens the product link below.
    val onProductClicked: (ImageModel, ProductInCampaignDto) -> Unit = { image, product ->
        onProductTap?.invoke(image, product)
    }
    // A product tap is reported as a product (isProduct true) on the "expanded" screen: tracked,
    // buffered view sent, link opened and timers restarted.
    val notification = IRKitLensNotificationContent(
        displayedNotificationImage = displayedNotificationImage,
        topContentPadding = contentPadding,
        currentCameraMode = currentCameraMode,
        currentScanTrackingId = currentScanTrackingId,
        isLoadingDetails = observer.isLoadingDetails,
        isExpanded = isExpanded,
        scope = scope,
        imageRecognitionObserver = observer,
        context = context,
        lastSeenImage = lastSeenImage,
        expandedNotificationStartTime = expandedNotificationStartTime,
        compressedNotificationStartTime = compressedNotificationStartTime,
        currentTimedImageId = currentTimedImageId,
        showImageDetailsDialog = showImageDetailsDialog,
        onImageTapForFullDetails = { image -> showImageDetailsDialog.value = image },
        onProductClicked = { image, product ->
            onProductClicked(image, product)
            openUrl(
                scope, context, lastSeenImage, currentCameraMode, expandedNotificationStartTime,
                compressedNotificationStartTime, currentTimedImageId, currentScanTrackingId,
                product.linkToFollow, product.title, true, image = image, screen = "expanded"
            )
        },
    )

    // Children draw in order, so the details dialog added last covers the card, sheet, bottom bar
    // and close button.
    Box(modifier = modifier.background(Color.Black).testTag("irkit_lens")) {
        // Fit keeps the whole picture with its aspect ratio; the black background fills the rest.
        capturedBitmap.value?.let { bitmap ->
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit
            )
        }
        if (isSearching.value) {
            LoadingIndicatorView(modifier = Modifier.align(Alignment.Center))
        }
        // Shows the live values of mode, searching and orientation for debugging.
        if (showDebugOverlay) {
            Text(
                text = "mode=${currentCameraMode.value.displayName} searching=${isSearching.value} landscape=${isLandscape.value}",
                modifier = Modifier.align(Alignment.CenterStart).padding(8.dp),
                color = Color.Green,
                fontSize = 11.sp
            )
        }

        // The card needs an image and no open dialog; its slide moves it up by its own height.
        AnimatedVisibility(
            visible = displayedNotificationImage.value != null && showImageDetailsDialog.value == null,
            modifier = Modifier.align(Alignment.TopCenter),
            enter = slideInVertically { -it } + fadeIn(),
            exit = slideOutVertically { -it } + fadeOut()
        ) {
            // RecognitionNotificationDetails inside the card reads this flag to choose between
            // products and plain content.
            CompositionLocalProvider(LocalShowProductCarousel provides showProductCarousel) {
                notification.show(this)
            }
        }

        // Shares the top slot with the card; a new match sets showNotFound false in the effect
        // above, so the two swap rather than stack.
        AnimatedVisibility(
            visible = showNotFound.value,
            modifier = Modifier.align(Alignment.TopCenter),
            enter = slideInVertically { -it } + fadeIn(),
            exit = slideOutVertically { -it } + fadeOut()
        ) {
            IRCodeNotFoundSheet(topPadding = contentPadding)
        }

        // The bottom bar hides while the card is expanded or the dialog is open.
        AnimatedVisibility(
            visible = !isExpanded.value && showImageDetailsDialog.value == null,
            modifier = Modifier.align(Alignment.BottomCenter)
        ) {
            with(bottomBar) { Content() }
        }

        if (showDismissButton) {
            ShadowButton(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .statusBarsPadding()
                    .padding(end = 10.dp, top = 4.dp),
                onClick = {
                    val shown = displayedNotificationImage.value
                    if (shown != null) {
                        // Only a shown card is tracked, off the main thread; onDismiss is called
                        // right away without waiting for it.
                        scope.launch(Dispatchers.IO) { trackCloseButton(currentCameraMode.value.toViewSource(), shown.imageId) }
                    }
                    onDismiss?.invoke()
                },
                circle = true
            ) {
                IRKitCloseIcon(isBottomClose = false)
            }
        }

        // In snapshot mode opening the dialog buffers a full view, keyed on imageId so another
        // image buffers again, and FullViewDisposable gets the lens scope for when it leaves.
        showImageDetailsDialog.value?.let { image ->
            if (currentCameraMode.value == CameraMode.SNAPSHOT) {
                DisposableEffect(image.imageId) {
                    bufferSnapshotFullView(image)
                    FullViewDisposable(scope)
                }
            }
            // Dismiss clears the dialog, picture, observer image and card, so the lens returns to
            // empty; the cleared observer value makes the effect above return early. A product
            // link becomes a product with a null id for the host callback.
            ImageDetailsView(
                image = image,
                onDismiss = {
                    showImageDetailsDialog.value = null
                    capturedBitmap.value = null
                    observer.clearLastSeenImage()
                    displayedNotificationImage.value = null
                },
                onProductClick = { shown, link ->
                    onProductTap?.invoke(shown, ProductInCampaignDto(id = null, title = link.title, url = link.url))
                    openUrl(
                        scope, context, lastSeenImage, currentCameraMode, expandedNotificationStartTime,
                        compressedNotificationStartTime, currentTimedImageId, currentScanTrackingId,
                        link.url, link.title, true, link = link, image = shown, screen = "full"
                    )
                },
                onLinkClick = { shown, link ->
                    openUrl(
                        scope, context, lastSeenImage, currentCameraMode, expandedNotificationStartTime,
                        compressedNotificationStartTime, currentTimedImageId, currentScanTrackingId,
                        link.url, link = link, image = shown, screen = "full"
                    )
                },
                sourceOfOpening = currentCameraMode.value.toViewSource(),
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

/** Whether expanded cards list the products of a product card ([IRKitLens]'s showProductCarousel). */
internal val LocalShowProductCarousel = staticCompositionLocalOf { true }

/**
 * The expanded card below the notification: the products of a product card, else the image's
 * picture (tap for full details), description and links.
 */
@Composable
internal fun RecognitionNotificationDetails(
    image: ImageModel,
    onImageTapForFullDetails: (ImageModel) -> Unit,
    onProductClicked: (ImageModel, ProductInCampaignDto) -> Unit,
    onLinkClick: (MetaContent.Link) -> Unit,
) {
    // Products show only when the image has some and the host allowed the carousel; otherwise the
    // fallback below is used even for product cards.
    if (image.products.isNotEmpty() && LocalShowProductCarousel.current) {
        // Both branches report the LIVE source and the "expanded" screen whatever mode the lens is
        // in.
        ResultCardProductView(
            image = image,
            products = image.products,
            onProductClicked = { product -> onProductClicked(image, product) },
            onLinkClicked = onLinkClick,
            viewSource = CameraMode.LIVE.toViewSource(),
            screen = "expanded",
            cameraMode = CameraMode.LIVE
        )
    } else {
        ExpandedContent(
            image,
            onLinkClicked = onLinkClick,
            onImageClicked = { onImageTapForFullDetails(image) },
            viewSource = CameraMode.LIVE.toViewSource(),
            screen = "expanded",
            cameraMode = CameraMode.LIVE
        )
    }
}

/**
 * The "IR code not found" sheet at the top of the lens.
 */
@Composable
internal fun IRCodeNotFoundSheet(topPadding: Dp) {
    // The outer padding makes side margins and the top gap, the clip and background fill inside
    // them, and the 20 dp padding sits inside the dark box.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp, top = topPadding)
            .clip(RoundedCornerShape(18.dp))
            .background(Color.Black.copy(alpha = 0.75f))
            .padding(20.dp)
            .testTag("irkit_not_found"),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.ircode_not_found_title),
            color = Color.White,
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
    }
}
