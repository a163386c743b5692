/*
 * Fixed sizes and paddings, in dp, for the option cards and their parts.
 */
package com.ralvevik.irkitui.ui.components

import androidx.compose.ui.unit.dp

internal object OptionCardDimens {
    val cardCornerRadius = 16.dp
    val cardPadding = 16.dp
    val iconSize = 48.dp
    val iconCornerRadius = 12.dp
    val iconInnerSize = 24.dp
    val textSpacing = 16.dp
    val soonTagCornerRadius = 6.dp
    val soonTagPadding = 6.dp
    val chevronSize = 24.dp
}
