package com.ralvevik.irkitui.ui.dialogs.ircode

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

/**
 * Nested scroll connection for the bottom sheet.
 *
 * Moves the bottom sheet offset in response to nested scroll events of its content.
 *
 * @property minOffset Minimum bottom sheet offset
 * @property screenHeightPx Screen height in pixels for offset calculation
 * @property maxOffset Maximum bottom sheet offset
 * @property bottomSheetOffset The bottom sheet offset state to modify
 */
internal class BottomSheetNestedScrollConnection(
    private val minOffset: Float,
    private val screenHeightPx: Float,
    private val maxOffset: Float,
    private val bottomSheetOffset: MutableFloatState
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Scrolling up (negative y) moves the offset toward minOffset before the content scrolls
        if (available.y < 0 && bottomSheetOffset.floatValue > minOffset) {
            // Same scale as dragging: 100 px of scroll on a 2000 px screen is 0.05.
            val delta = available.y / screenHeightPx
            val newOffset = (bottomSheetOffset.floatValue + delta).coerceIn(minOffset, maxOffset)
            bottomSheetOffset.floatValue = newOffset
            // All of y is consumed even when clamping stops short, so the content does not scroll
            // until the sheet reaches minOffset.
            return Offset(0f, available.y) // Consume the scroll
        }
        // Downward scroll passes through so the content scrolls first.
        return Offset.Zero
    }

    /**
     * Only scroll the content left unconsumed reaches here.
     */
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        // Leftover downward scroll (positive y) moves the offset toward maxOffset
        if (available.y > 0 && bottomSheetOffset.floatValue < maxOffset) {
            val delta = available.y / screenHeightPx
            val newOffset = (bottomSheetOffset.floatValue + delta).coerceIn(minOffset, maxOffset)
            bottomSheetOffset.floatValue = newOffset
            return Offset(0f, available.y)
        }
        return Offset.Zero
    }
}
