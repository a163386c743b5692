/*
 * Names the lens's platform icons as enum entries mapped to Material filled vectors, and draws any
 * one of them at a fixed square size with a white default tint.
 */
package com.ralvevik.irkitui.ui.baseComponents

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.FlashOff
import androidx.compose.material.icons.filled.FlashOn
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object IconographyConstants {
    /** The lens's platform icons; [value] is the vector drawn. */
    enum class IRPlatformIcons(val value: ImageVector) {
        /**
         * Each entry's value is the Material filled icon passed to Iconography; Gallery draws
         * PhotoLibrary, TorchOn draws FlashOn and TorchOff draws FlashOff.
         */
        Share(Icons.Filled.Share),
        Close(Icons.Filled.Close),
        Gallery(Icons.Filled.PhotoLibrary),
        TorchOn(Icons.Filled.FlashOn),
        TorchOff(Icons.Filled.FlashOff),
    }
}

/** One lens icon, white on the camera image. */
@Composable
fun Iconography(
    irKitImage: ImageVector,
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
    tint: Color = Color.White,
) {
    // contentDescription is null, so accessibility services skip the icon and the clickable parent
    // must carry the label; size is applied after the caller's modifier.
    Icon(imageVector = irKitImage, contentDescription = null, modifier = modifier.size(size), tint = tint)
}
