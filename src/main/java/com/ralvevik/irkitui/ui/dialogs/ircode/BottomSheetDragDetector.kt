package com.ralvevik.irkitui.ui.dialogs.ircode

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Dp

/**
 * Pointer input handler for bottom sheet drag gestures.
 *
 * @param minOffset Minimum allowed offset
 * @param maxOffset Maximum allowed offset
 * @param bottomSheetOffset Current bottom sheet offset state
 * @param screenHeight Screen height, converted to pixels to scale drag deltas
 */
internal suspend fun PointerInputScope.detectBottomSheetDrag(
    minOffset: Float,
    maxOffset: Float,
    bottomSheetOffset: MutableFloatState,
    screenHeight: Dp
) {
    // Offsets are fractions of screen height: a 200 px drag on a 2000 px screen moves the sheet by
    // 0.1. coerceIn throws if minOffset exceeds maxOffset.
    detectDragGestures(
        onDrag = { change, dragAmount ->
            val delta = dragAmount.y / screenHeight.toPx()
            val newOffset = (bottomSheetOffset.floatValue + delta).coerceIn(minOffset, maxOffset)
            bottomSheetOffset.floatValue = newOffset
        },
        onDragEnd = {
            // Clamp the offset back into range
            when {
                // At most one bound can be crossed, so a single branch applies.
                bottomSheetOffset.floatValue < minOffset -> bottomSheetOffset.floatValue = minOffset
                bottomSheetOffset.floatValue > maxOffset -> bottomSheetOffset.floatValue = maxOffset
            }
        }
    )
}
