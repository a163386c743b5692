package com.dranovan.android.ui.components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class SimpleTooltipState(
    initialVisible: Boolean = false
) {
    /**
     * The private setter means only show() and dismiss() change visibility; reads trigger
     * recomposition.
     */
    var isVisible by mutableStateOf(initialVisible)
        private set

    fun show() {
        isVisible = true
    }

    fun dismiss() {
        isVisible = false
    }
}

/**
 * Effect run once by a preview to put its tooltip on screen.
 */
suspend fun tooltipStateEffect(tooltipState: SimpleTooltipState) {
    tooltipState.show()
}
