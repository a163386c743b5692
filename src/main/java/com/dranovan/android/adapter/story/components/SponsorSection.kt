/*
 * Shows a sponsor notice as a full-width box with faint diagonal stripes drawn behind padded, bold
 * text. The text is a Spanned shown in a classic TextView hosted through AndroidView, so its links
 * use the movement method shared from ListStoryView. Colors are read from the Material theme on
 * each composition, and two previews render it in light and dark theme.
 */
package com.dranovan.android.adapter.story.components

import android.graphics.Typeface
import android.text.Spanned
import android.widget.TextView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.dranovan.android.R
import com.dranovan.android.ui.theme.KslTheme
import com.dranovan.android.view.ListStoryView

@Composable
fun SponsorSection(
    description: Spanned,
    modifier: Modifier = Modifier,
) {
    val sidePadding = dimensionResource(R.dimen.story_side_padding)
    // Stripes use the primary color at 15% alpha so they stay faint behind text of the same color.
    val dashColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.15f)

    val textColor = MaterialTheme.colorScheme.primary
    val linkColor = MaterialTheme.colorScheme.primary

    Box(
        modifier = modifier
            .fillMaxWidth()
            .drawBehind {
                // Diagonal stripes covering the whole background
                val dashWidth = 8.dp.toPx()
                val dashGap = 8.dp.toPx()
                // Each line runs at 45 degrees, from (x, 0) to (x + height, height). Starting at
                // minus the height lets the first lines reach the bottom-left corner. For example,
                // with a height of 40px and 16px strokes, x steps -40, -8, 24 and so on.
                var x = -size.height
                while (x < size.width + size.height) {
                    drawLine(
                        color = dashColor,
                        start = Offset(x, 0f),
                        end = Offset(x + size.height, size.height),
                        strokeWidth = dashWidth,
                    )
                    // The 16dp step is horizontal, so the centers of neighbouring stripes sit
                    // about 11.3dp apart, measured across them.
                    x += dashWidth + dashGap
                }
            }
            .padding(horizontal = sidePadding, vertical = 16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The factory builds the TextView once. Update sets the text and colors again on each
        // recomposition, so a theme switch recolors the existing view.
        AndroidView(
            factory = { ctx ->
                TextView(ctx).apply {
                    setTextColor(textColor.toArgb())
                    setLinkTextColor(linkColor.toArgb())
                    textSize = 16f
                    typeface = Typeface.DEFAULT_BOLD
                    setLineSpacing(4f, 1f)
                    // Without a movement method, links in the Spanned would not respond to taps.
                    movementMethod = ListStoryView.customMovement
                }
            },
            update = { view ->
                view.text = description
                view.setTextColor(textColor.toArgb())
                view.setLinkTextColor(linkColor.toArgb())
            },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

@Preview
@Composable
private fun SponsorSectionPreview() {
    KslTheme(false) {
        SponsorSection(description = android.text.Html.fromHtml("<b>This story is sponsored by: </b>Example Company Inc.", android.text.Html.FROM_HTML_MODE_COMPACT))
    }
}

/**
 * Same sample as the light preview, to check the colors under the dark theme.
 */
@Preview
@Composable
private fun SponsorSectionPreview_dark() {
    KslTheme(true) {
        SponsorSection(description = android.text.Html.fromHtml("<b>This story is sponsored by: </b>Example Company Inc.", android.text.Html.FROM_HTML_MODE_COMPACT))
    }
}
