/*
 * Draws a pull quote as a row: a 4dp coloured bar, a 12dp gap, then a column holding the quote and
 * an optional author line. BodyQuote passes the quote text with its HTML styling already removed.
 */
package com.dranovan.android.adapter.story.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.background
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranovan.android.ui.theme.KslQuoteAttribution
import com.dranovan.android.ui.theme.KslQuoteBody

/**
 * Pull quote with a bar on its left edge. The quote text carries its own quotation marks; the
 * author line appears only when quoteAuthor is not null or blank.
 */
@Composable
fun StoryQuote(
    quote: String,
    quoteAuthor: String?,
    modifier: Modifier = Modifier,
) {
    // height(IntrinsicSize.Min) sizes the row to its content's minimum intrinsic height. That lets
    // the bar's fillMaxHeight match the text column instead of stretching to the available height.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
    ) {
        // The bar uses the quote's own colour, so it reads as part of the quote.
        Spacer(
            modifier = Modifier
                .width(4.dp)
                .fillMaxHeight()
                .background(KslQuoteBody),
        )
        // The gap between the bar and the text.
        Spacer(modifier = Modifier.width(12.dp))
        Column(modifier = Modifier.fillMaxWidth()) {
            // The theme's titleLarge is copied with a fixed 20sp size, 28sp line height, italic
            // and semibold, so only those four values differ from the theme.
            Text(
                text = quote,
                color = KslQuoteBody,
                style = MaterialTheme.typography.titleLarge.copy(
                    fontSize = 20.sp,
                    lineHeight = 28.sp,
                    fontStyle = FontStyle.Italic,
                    fontWeight = FontWeight.SemiBold,
                ),
            )
            // A null, empty or whitespace-only author drops both the line and its 8dp spacer.
            if (!quoteAuthor.isNullOrBlank()) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = quoteAuthor,
                    color = KslQuoteAttribution,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}
