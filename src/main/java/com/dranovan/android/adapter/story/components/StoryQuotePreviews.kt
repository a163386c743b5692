/*
 * Shows StoryQuote in the design-time preview with and without an author, so both layouts can be
 * checked without running the app.
 */
package com.dranovan.android.adapter.story.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Preview(showBackground = true)
@Composable
private fun storyQuotePreview() {
    // A long, repeated quote with a null author exercises line wrapping; the escaped quote marks
    // are part of the text itself.
    StoryQuote(
        quote = "\"This is a sample quote for preview purposes. This is a sample quote for preview purposes. This is a sample quote for preview purposes. This is a sample quote for preview purposes.\"",
        quoteAuthor = null,
        modifier = Modifier.padding(horizontal = 16.dp),
    )
}

@Preview(showBackground = true)
@Composable
private fun storyQuoteWithAuthorPreview() {
    StoryQuote(
        quote = "\"This is a sample quote for preview purposes.\"",
        quoteAuthor = "John Doe",
        modifier = Modifier.padding(horizontal = 16.dp),
    )
}
