/*
 * Draws the white Material close mark as a single icon, sized 32 dp when it is the bottom close
 * control and 24 dp otherwise.
 */
package com.ralvevik.irkitui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Close icon (X)
 * Displays X mark in white - using Material Icons filled version
 */
@Composable
internal fun IRKitCloseIcon(isBottomClose: Boolean) {
    // The content description gives accessibility services the label "Close", and the fixed white
    // tint replaces the icon's default color.
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = "Close",
        modifier = Modifier.size(if (isBottomClose) 32.dp else 24.dp),
        tint = Color.White
    )
}
