/*
 * Wraps an image, camera-mode state, a coroutine scope, a context and several Compose state
 * holders in a function object of type (MetaContent.Link) -> Unit, so it can fill a callback slot
 * that supplies only the clicked link. Each call forwards the captured values plus that link to
 * irKitLensMetaLinkClick. The state holders are passed as references, so any writes made there
 * reach whoever owns those states.
 */
package com.ralvevik.irkitui

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.ralvevik.irkit.ImageModel
import com.ralvevik.irkit.dto.MetaContent

import kotlinx.coroutines.CoroutineScope

class IRKitLensMetaLinkLambda(private val image: ImageModel, private val currentCameraModeDelegate: MutableState<CameraMode>, private val scope: CoroutineScope, private val context: Context, private val cameraModeState: State<CameraMode>, private val expandedNotificationStartTimeDelegate: MutableState<Long?>, private val compressedNotificationStartTimeDelegate: MutableState<Long?>, private val isExpandedDelegate: MutableState<Boolean>, private val currentScanTrackingIdDelegate: MutableState<String?>) : (MetaContent.Link) -> Unit {
    override fun invoke(link: MetaContent.Link) {
        // Named arguments keep the same-typed MutableState<Long?> and MutableState<Boolean>
        // parameters from being silently swapped.
        irKitLensMetaLinkClick(image = image, currentCameraModeDelegate = currentCameraModeDelegate, scope = scope, context = context, cameraModeState = cameraModeState, expandedNotificationStartTimeDelegate = expandedNotificationStartTimeDelegate, compressedNotificationStartTimeDelegate = compressedNotificationStartTimeDelegate, isExpandedDelegate = isExpandedDelegate, currentScanTrackingIdDelegate = currentScanTrackingIdDelegate, link = link)
    }
}
