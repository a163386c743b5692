/*
 * Shows a circular progress spinner, 48dp by default, centered in a full-width box padded 16dp on
 * every side.
 */
package com.ralvevik.irkitui.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun LoadingIndicatorView(
    modifier: Modifier = Modifier,
    size: Dp = 48.dp
) {
    // The caller's modifier comes first, so its settings apply before the full width and padding.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        // Only the size parameter sets the spinner's size; the caller's modifier affects the outer
        // box alone.
        CircularProgressIndicator(
            modifier = Modifier
                .size(size)
        )
    }
}
