/*
 * Closed set of video screen states: objects signal fixed view changes, while data classes carry a
 * stream item, a content position or a countdown time.
 */
package com.dranovan.android.ui.video.video

import com.dranovan.android.domain.model.StreamItem

sealed class VideoUIStates {
    object HideViewerCount : VideoUIStates()

    object Init : VideoUIStates()

    data class SetVideoFragmentContentPosition(val time: Long) : VideoUIStates()

    data class ShowVideoItem(val item: StreamItem) : VideoUIStates()

    /**
     * Pairs with the live state below, and the two set opposite time bar visibility.
     */
    object ShowVideoTypeArchivedAndShowTimeBar : VideoUIStates()

    object ShowVideoTypeLiveAndHideTimeBar : VideoUIStates()

    object StartVideoVideoFragment : VideoUIStates()

    data class UpdateCountdown(val time: Long) : VideoUIStates()
}
