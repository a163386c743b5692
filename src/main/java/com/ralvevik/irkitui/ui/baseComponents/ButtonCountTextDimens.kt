/*
 * Holds the default font size and the smallest count that ButtonCountText displays.
 */
package com.ralvevik.irkitui.ui.baseComponents

import androidx.compose.ui.unit.sp

object ButtonCountTextDimens {
    val fontSize = 12.sp
    val minCount = 1
}
