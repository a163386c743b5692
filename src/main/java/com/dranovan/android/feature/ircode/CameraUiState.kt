/*
 * Two UI states: show the intro first, or open straight on the camera.
 */
package com.dranovan.android.feature.ircode

sealed interface CameraUiState {
    data object Intro : CameraUiState
    data object Camera : CameraUiState
}
