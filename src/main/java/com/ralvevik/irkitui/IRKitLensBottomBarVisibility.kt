/*
 * Supplies the lens's bottom bar content by holding the shared Compose state and host callbacks
 * and turning them into the capture, gallery, torch and mode handlers that BottomBar calls.
 * Capture hands every piece of state to captureAndProcessImage. Gallery records the event, then
 * defers to the host or to the internal picker. Torch flips torchState before anything reads it.
 * Mode changes write straight into currentCameraModeState, which is read during composition, so
 * the bar redraws with the new mode.
 */
package com.ralvevik.irkitui

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.ralvevik.irkit.IREngine
import com.ralvevik.irkit.ImageModel
import com.ralvevik.irkitui.components.BottomBar

import kotlinx.coroutines.launch

/**
 * Bottom bar content shown inside the lens's AnimatedVisibility.
 */
class IRKitLensBottomBarVisibility(
    private val showGalleryButton: Boolean,
    private val currentCameraModeState: MutableState<CameraMode>,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val irEngine: IREngine,
    private val onImageCaptured: ((Bitmap) -> Unit)?,
    private val isCapturingForCreationState: MutableState<Boolean>,
    private val capturedBitmapState: MutableState<Bitmap?>,
    private val isSearchingState: MutableState<Boolean>,
    private val onImageNotRecognized: ((Bitmap) -> Unit)?,
    private val onImageRecognized: ((ImageModel) -> Unit)?,
    private val showImageDetailsDialogState: MutableState<ImageModel?>,
    private val onSelectImage: (() -> Unit)?,
    private val selectImageLauncher: ManagedActivityResultLauncher<String, Uri?>,
    private val onTorchToggle: ((Boolean) -> Unit)?,
    private val torchState: MutableState<Boolean>
) {
    /**
     * As an extension on AnimatedVisibilityScope, this can only be called inside
     * AnimatedVisibility content, yet the scope itself is not passed on, since BottomBar receives
     * null.
     */
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // The mode in the log is read when the button is tapped, not when this lambda was built.
        val onCapture: (() -> Unit)? = {
            Log.d("IRKitLens", "Capture button clicked in ${currentCameraModeState.value.displayName} mode")
            captureAndProcessImage(
                scope = scope,
                irEngine = irEngine,
                currentCameraMode = currentCameraModeState,
                onImageCaptured = onImageCaptured,
                isCapturingForCreation = isCapturingForCreationState,
                capturedBitmap = capturedBitmapState,
                isSearching = isSearchingState,
                onImageNotRecognized = onImageNotRecognized,
                onImageRecognized = onImageRecognized,
                showImageDetailsDialog = showImageDetailsDialogState
            )
        }
        
        // The record call runs in its own coroutine, so the picker opens without waiting for it to
        // finish.
        val onGallery: (() -> Unit)? = {
            scope.launch { com.ralvevik.irkit.image.ImageReturnData.recordGalleryOpened() }
            if (onSelectImage != null) {
                // A host-supplied handler takes precedence, and the internal launcher is then
                // never used.
                onSelectImage.invoke()
            } else {
                Log.d("IRKitLens", "Gallery button clicked, launching internal image picker")
                // The argument is a MIME filter accepting any image type, and the chosen Uri, or
                // null on cancel, goes to the launcher's registered callback.
                selectImageLauncher.launch("image/*")
            }
        }
        
        // The state is flipped first so the host callback and enableTorch both see the new value;
        // for example, with the torch off, both receive true. If irEngine has no camera, the safe
        // calls skip enableTorch but the state stays toggled.
        val onTorch: (() -> Unit)? = {
            torchState.value = !torchState.value
            scope.launch { com.ralvevik.irkit.image.ImageReturnData.recordTorchToggled() }
            onTorchToggle?.invoke(torchState.value)
            // Try to enable torch through camera control
            irEngine.camera?.cameraControl?.enableTorch(torchState.value)
        }
        
        // Searching and art-card creation are fixed to false with a no-op search, while isTorchOn
        // follows torchState so the icon matches the last toggle.
        BottomBar(
            animatedVisibilityScope = null,
            onCapture = onCapture?.let { { it() } },
            onGallery = onGallery?.let { { it() } },
            isSearching = false, 
            onSearch = { 
                // No action
            },
            onTorch = onTorch?.let { { it() } },
            isTorchOn = torchState.value,
            isCreatingArtCard = false, 
            cameraMode = currentCameraModeState.value,
            onModeChange = remember { { newMode: CameraMode -> 
                Log.d("IRKitLens", "Camera mode changed from ${currentCameraModeState.value.displayName} to ${newMode.displayName}")
                // remember keeps one lambda across recompositions, and because it reads the state
                // when called, it never holds a stale mode.
                currentCameraModeState.value = newMode 
            } },
            showGalleryButton = showGalleryButton
        )
    }
}
