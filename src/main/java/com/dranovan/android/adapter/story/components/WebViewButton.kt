/*
 * Draws a filled, full-width button for a web-view story that calls onClick on a tap.
 * BodyWebViewButton draws it only for a non-empty title.
 */
package com.dranovan.android.adapter.story.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dranovan.android.R

/**
 * Full-width button of a web-view story; the text says why the story opens in a browser.
 */
@Composable
fun WebViewButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Shared story side padding, so the button lines up with the body text.
    val sidePadding = dimensionResource(R.dimen.story_side_padding)
    // Padding comes after fillMaxWidth, so the button surface is inset by sidePadding on each side
    // and by 16dp vertically.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = sidePadding, vertical = 16.dp),
        shape = MaterialTheme.shapes.large,
    ) {
        // Centred text with extra vertical padding, so a title that wraps to several lines stays
        // centred.
        Text(
            text = text,
            modifier = Modifier.padding(vertical = 8.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}
