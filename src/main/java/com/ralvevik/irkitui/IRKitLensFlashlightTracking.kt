/*
 * Each invocation records one analytics button-press event for the flashlight button on the home
 * view, labelled with the fixed text Flashlight.
 */
package com.ralvevik.irkitui

import com.ralvevik.analytics.AnalyticsClient
import com.ralvevik.analytics.ButtonSource
import com.ralvevik.analytics.ButtonType

private class IRKitLensFlashlightTracking {
    operator fun invoke() {
        AnalyticsClient.instance.trackButtonPressedEvent(
            buttonType = ButtonType.FLASH_LIGHT,
            buttonSource = ButtonSource.HOME_VIEW,
            buttonText = "Flashlight"
        )
    }
}
