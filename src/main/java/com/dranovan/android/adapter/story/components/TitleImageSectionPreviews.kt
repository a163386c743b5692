/*
 * Feeds TitleImageSection fixed sample values in two design-time previews that differ in favorite
 * state and update flags, so the header can be checked without live story data.
 */
package com.dranovan.android.adapter.story.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
private fun titleImageSectionPreview() {
    // No updateDate is given here, so this call relies on that parameter's default; caption
    // collapsing is on with a length value of 8.
    TitleImageSection(
        isFavorite = true,
        title = "Sample News Title",
        author = "John Doe",
        publishDate = "Jan 1, 2024",
        secondaryHeadline = null,
        image = "This is a sample caption for the image that might be quite long and needs to be collapsed",
        imagePlaceholder = 25,
        shouldCollapseImageCaption = true,
        collapseCaptionAtLengthInt = 8,
        hasUpdate = false,
    )
}

@Preview(showBackground = true)
@Composable
private fun titleImageSectionWithUpdatePreview() {
    // Passing updateDate together with hasUpdate = true shows the updated-story variant.
    TitleImageSection(
        isFavorite = false,
        title = "Sample News Title",
        author = "John Doe",
        publishDate = "Jan 1, 2024",
        updateDate = "Jan 2, 2024",
        secondaryHeadline = null,
        image = "This is a sample caption for the image that might be quite long and needs to be collapsed",
        imagePlaceholder = 25,
        shouldCollapseImageCaption = true,
        collapseCaptionAtLengthInt = 8,
        hasUpdate = true,
    )
}
