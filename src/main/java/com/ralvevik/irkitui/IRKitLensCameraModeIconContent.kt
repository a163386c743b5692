/*
 * Draws the 24 dp white icon for the camera-mode button. It picks a close or an add glyph from the
 * two shared state holders, which are read during composition.
 */
package com.ralvevik.irkitui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

private class IRKitLensCameraModeIconContent(
    private val currentCameraMode: MutableState<CameraMode>,
    private val isExpanded: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // Close wins when the mode is CREATOR or the expanded flag is set. For example, LIVE with
        // isExpanded false gives Add, and CREATOR gives Close even when collapsed.
        val icon = if (currentCameraMode.value == CameraMode.CREATOR || isExpanded.value) Icons.Default.Close else Icons.Default.Add
        // The description comes from the glyph picked above, so it can only be Close or the add
        // text.
        val contentDescription = if (icon === Icons.Default.Close) "Close" else "Add / Create"
        Icon(
            imageVector = icon,
            contentDescription = contentDescription,
            modifier = Modifier.size(24.dp),
            tint = Color.White,
        )
    }
}
