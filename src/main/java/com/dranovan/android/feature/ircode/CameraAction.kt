/*
 * User events that the camera screen sends to its view model.
 */
package com.dranovan.android.feature.ircode

sealed interface CameraAction {
    data object IntroDismissed : CameraAction
    data class ProductClicked(val url: String) : CameraAction
}
