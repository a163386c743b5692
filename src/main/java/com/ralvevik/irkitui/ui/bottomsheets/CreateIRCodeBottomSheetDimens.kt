package com.ralvevik.irkitui.ui.bottomsheets

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Dimensions used in the CreateIRCode bottom sheet.
 */
internal object CreateIRCodeBottomSheetDimens {
    /**
     * Values are in dp, so they scale with screen density.
     */
    val horizontalPadding: Dp = 32.dp
    val verticalPadding: Dp = 40.dp
    val textSpacing: Dp = 20.dp
    val optionSpacing: Dp = 24.dp
}
