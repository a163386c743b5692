/*
 * Fixed sizes of the tag chips and their spacing, in dp and sp.
 */
package com.ralvevik.irkitui.ui.dialogs.ircode.panels

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object TagsDisplayPanelDimens {
    val chipCornerRadius = 12.dp
    val chipHorizontalPadding = 10.dp
    val chipVerticalPadding = 4.dp
    val chipHorizontalSpacing = 6.dp
    val chipVerticalSpacing = 6.dp
    val fontSize = 12.sp
}
