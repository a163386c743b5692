/*
 * Each invocation records one analytics button-press event for the photo album button on the home
 * view, labelled with the fixed text Photo Album.
 */
package com.ralvevik.irkitui

import com.ralvevik.analytics.AnalyticsClient
import com.ralvevik.analytics.ButtonSource
import com.ralvevik.analytics.ButtonType

private class IRKitLensPhotoAlbumTracking {
    operator fun invoke() {
        AnalyticsClient.instance.trackButtonPressedEvent(
            buttonType = ButtonType.PHOTO_ALBUM,
            buttonSource = ButtonSource.HOME_VIEW,
            buttonText = "Photo Album"
        )
    }
}
