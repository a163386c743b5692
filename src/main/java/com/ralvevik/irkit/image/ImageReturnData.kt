package com.ralvevik.irkit.image

import com.ralvevik.analytics.AnalyticsClient
import com.ralvevik.analytics.ButtonSource
import com.ralvevik.analytics.ButtonType

/**
 * Records the lens's bottom bar taps (gallery, torch) as button events; nothing when analytics
 * is off.
 */
object ImageReturnData {
    suspend fun recordGalleryOpened() {
        record(ButtonType.PHOTO_ALBUM, "Photo Album")
    }

    suspend fun recordTorchToggled() {
        record(ButtonType.FLASH_LIGHT, "Flashlight")
    }

    private fun record(type: ButtonType, text: String) {
        if (!AnalyticsClient.isInitialized) return
        AnalyticsClient.getInstance().trackButtonPressedEvent(type, ButtonSource.HOME_VIEW, text)
    }
}
