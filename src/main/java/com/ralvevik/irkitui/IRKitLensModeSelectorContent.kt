/*
 * Shows the mode selector bar at full width with a 0.4 background alpha. It writes each choice
 * into the shared mode state and keeps the mode being left in a second holder, unless that mode is
 * CREATOR.
 */
package com.ralvevik.irkitui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.ralvevik.irkitui.components.ModeSelectorView

private class IRKitLensModeSelectorContent(
    private val currentCameraMode: MutableState<CameraMode>,
    private val previousCameraMode: MutableState<CameraMode>
) {
    @Composable
    operator fun invoke(
        content: AnimatedVisibilityScope,
    ) {
        val mode = currentCameraMode.value
        // The lambda is remembered across recompositions and reads the holders only when called.
        // For example, going from LIVE to CREATOR stores LIVE, and then going from CREATOR to
        // SNAPSHOT leaves LIVE stored as the previous mode.
        val onModeChange = remember {
            { newMode: CameraMode ->
                // The creator mode is never remembered as the mode to return to
                if (currentCameraMode.value != CameraMode.CREATOR) {
                    previousCameraMode.value = currentCameraMode.value
                }
                currentCameraMode.value = newMode
            }
        }
        ModeSelectorView(
            currentMode = mode,
            onModeChange = onModeChange,
            modifier = Modifier.fillMaxWidth(),
            backgroundAlpha = 0.4f,
        )
    }
}
