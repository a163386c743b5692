/*
 * Draws the lens's bottom controls as a column: the mode switch, unless an art card is being
 * created, above a row of gallery, capture and torch. A button shows only when its action is given
 * (the gallery also needs showGalleryButton); a missing side button leaves a 44 dp spacer, so the
 * evenly spaced row keeps capture in the middle. State stays with the caller: searching, torch and
 * mode come in as values and every tap goes out through a callback.
 */
package com.ralvevik.irkitui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.ralvevik.irkitui.CameraMode
import com.ralvevik.irkitui.ui.baseComponents.Iconography
import com.ralvevik.irkitui.ui.baseComponents.IconographyConstants
import com.ralvevik.irkitui.ui.baseComponents.ShadowButton

/**
 * The lens's bottom bar: the mode switch (live / snapshot), then gallery, capture and torch.
 * A null action hides its button; while [isSearching] the capture button shows progress and
 * takes no taps.
 */
@Composable
fun BottomBar(
    animatedVisibilityScope: AnimatedVisibilityScope?,
    onCapture: (() -> Unit)?,
    onGallery: (() -> Unit)?,
    isSearching: Boolean,
    onSearch: () -> Unit,
    onTorch: (() -> Unit)?,
    isTorchOn: Boolean,
    isCreatingArtCard: Boolean,
    cameraMode: CameraMode,
    onModeChange: (CameraMode) -> Unit,
    showGalleryButton: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(bottom = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // While an art card is being created the mode cannot be switched from here.
        if (!isCreatingArtCard) {
            ModeSelectorView(currentMode = cameraMode, onModeChange = onModeChange, backgroundAlpha = 0f)
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Hiding the gallery needs only one of the two: the flag false or no action.
            if (showGalleryButton && onGallery != null) {
                ShadowButton(
                    modifier = Modifier.semantics { contentDescription = "Photo Album" }.testTag("irkit_gallery"),
                    onClick = onGallery,
                    circle = true
                ) {
                    Iconography(irKitImage = IconographyConstants.IRPlatformIcons.Gallery.value)
                }
            } else {
                // Holds the slot so SpaceEvenly still centres the capture button.
                Spacer(Modifier.size(44.dp))
            }
            // Modifier order matters: a 72 dp ring, 6 dp inset, then the inner disc; alpha 0.9
            // with an action and 0.4 without. Taps need an action and no running search, so a tap
            // while isSearching is ignored.
            Box(
                modifier = Modifier
                    .size(72.dp)
                    .border(4.dp, Color.White, CircleShape)
                    .padding(6.dp)
                    .background(Color.White.copy(alpha = if (onCapture != null) 0.9f else 0.4f), CircleShape)
                    .clickable(enabled = onCapture != null && !isSearching) { onCapture?.invoke() }
                    .semantics { contentDescription = "Capture" }
                    .testTag("irkit_capture"),
                contentAlignment = Alignment.Center
            ) {
                // The spinner sits inside the disc for as long as isSearching is true.
                if (isSearching) CircularProgressIndicator(modifier = Modifier.size(32.dp), strokeWidth = 3.dp)
            }
            if (onTorch != null) {
                ShadowButton(
                    modifier = Modifier.semantics { contentDescription = "Flashlight" },
                    onClick = onTorch,
                    circle = true
                ) {
                    // The icon follows isTorchOn as passed in; the bar never flips it, so the
                    // caller must update it after onTorch.
                    Iconography(
                        irKitImage = if (isTorchOn) IconographyConstants.IRPlatformIcons.TorchOn.value
                        else IconographyConstants.IRPlatformIcons.TorchOff.value
                    )
                }
            } else {
                // Keeps the capture button centred when there is no torch action.
                Spacer(Modifier.size(44.dp))
            }
        }
    }
}
