/*
 * Renders a "most viewed" block of stories as a tinted, padded panel with a header and a capped
 * number of story rows. MostViewedSection trims the incoming list and passes each story to
 * MostViewedStoryItem. It wraps each click so the caller's callback receives only the story's link
 * string, and only when that link is non-null. Each row places a weighted text column (title plus
 * relative time) beside an optional fixed-size cropped image, turning protocol-relative image
 * addresses into https ones first. Three previews render the section in light and dark themes and
 * a single row on its own.
 */
package com.dranovan.android.adapter.story.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.dranovan.android.R
import com.dranovan.android.model.MostViewedStory
import com.dranovan.android.model.getRelativeTimeString
import com.dranovan.android.ui.theme.KslTheme

/**
 * Most Viewed section
 * Contains a header "MOST VIEWED" and a list of the top stories
 *
 * @param mostViewedStories List of most viewed stories
 * @param onStoryClick Callback when a story is clicked
 * @param modifier Modifier for the section
 * @param maxItems Maximum number of stories to display (default: 3)
 */
@Composable
fun MostViewedSection(
    mostViewedStories: List<MostViewedStory>,
    onStoryClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    maxItems: Int = 3,
) {
    // Background is applied before padding in the modifier chain, so the surfaceVariant tint also
    // covers the padded margin rather than only the content area.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .padding(horizontal = dimensionResource(id = R.dimen.story_side_padding), vertical = 16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // take(maxItems) returns the whole list when it is shorter, nothing when maxItems is 0,
        // and throws IllegalArgumentException for a negative maxItems. Every row, the last
        // included, adds 16dp of bottom padding, so the panel ends with 16dp from the row plus the
        // Box's own 16dp. A story with a null link still shows and still reacts to taps, but its
        // tap never reaches onStoryClick.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // "MOST VIEWED" header - using typography from theme
            Text(
                text = "MOST VIEWED",
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.headlineLarge,
            )

            // Space between header and items
            Spacer(modifier = Modifier.height(16.dp))

            // Top stories, up to maxItems
            mostViewedStories.take(maxItems).forEach { story ->
                MostViewedStoryItem(
                    story = story,
                    onClick = {
                        story.link?.let { onStoryClick(it) }
                    },
                    modifier = Modifier.padding(bottom = 16.dp),
                )
            }
        }
    }
}

/**
 * Individual most viewed story item
 * Contains: headline text (left) + image (100x75, right)
 * If no image, text takes full width
 */
@Composable
internal fun MostViewedStoryItem(
    story: MostViewedStory,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The clickable covers the whole row, image included. The weighted column is measured after
    // the fixed 100dp image, so it takes whatever width remains, or the full width when no image
    // is shown. Its 12dp end padding stays in place even without an image. A null title becomes an
    // empty string, so the Text is still laid out above the timestamp.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Left side: headline
        // The column fills the width left over by the image
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Headline text - uses typography from theme
            Text(
                text = story.title ?: "",
                color = MaterialTheme.colorScheme.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = MaterialTheme.typography.titleMedium,
            )

            // Space between headline and timestamp
            Spacer(modifier = Modifier.height(4.dp))

            // Timestamp - uses typography from theme
            Text(
                text = getRelativeTimeString(story),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        // Right side: image (100x75) - only if image URL exists
        if (!story.image.isNullOrEmpty()) {
            // Protocol-relative URLs get an https scheme
            val imageUrl = if (story.image!!.startsWith("//")) "https:${story.image}" else story.image!!
            AsyncImage(
                model = imageUrl,
                contentDescription = story.title,
                modifier = Modifier
                    .size(100.dp, 75.dp)
                    .clip(RoundedCornerShape(4.dp)),
                contentScale = ContentScale.Crop,
            )
        }
    }
}

/**
 * The sample data mixes stories with and without an image, so both row layouts appear. Every link
 * is non-null and the click handler does nothing.
 */
@Preview(showBackground = true)
@Composable
private fun MostViewedSectionPreview() {
    // KslTheme supplies the colorScheme and typography that the section and its rows read.
    KslTheme {
        MostViewedSection(
            mostViewedStories = listOf(
                MostViewedStory(
                    title = "Local community celebrates annual festival with record-breaking attendance",
                    image = "https://images.example/sample/preview.jpg",
                    link = "/story1",
                    published = "2025-01-12T10:30:00Z",
                ),
                MostViewedStory(
                    title = "Weather forecast predicts sunny skies throughout the week",
                    image = null,
                    link = "/story2",
                    published = "2025-01-12T08:15:00Z",
                ),
                MostViewedStory(
                    title = "Sports team advances to championship round after dramatic victory",
                    image = "https://images.example/sample/preview.jpg",
                    link = "/story3",
                    published = "2025-01-12T06:45:00Z",
                ),
            ),
            onStoryClick = {},
        )
    }
}

/**
 * Same three stories as the light preview, rendered with the dark colour scheme so the primary,
 * onSurface and surfaceVariant roles can be checked against it.
 */
@Preview(showBackground = true)
@Composable
private fun MostViewedSectionPreview_Dark() {
    // darkTheme = true forces the dark scheme whatever the preview device's setting.
    KslTheme(darkTheme = true) {
        MostViewedSection(
            mostViewedStories = listOf(
                MostViewedStory(
                    title = "Local community celebrates annual festival with record-breaking attendance",
                    image = "https://images.example/sample/preview.jpg",
                    link = "/story1",
                    published = "2025-01-12T10:30:00Z",
                ),
                MostViewedStory(
                    title = "Weather forecast predicts sunny skies throughout the week",
                    image = null,
                    link = "/story2",
                    published = "2025-01-12T08:15:00Z",
                ),
                MostViewedStory(
                    title = "Sports team advances to championship round after dramatic victory",
                    image = "https://images.example/sample/preview.jpg",
                    link = "/story3",
                    published = "2025-01-12T06:45:00Z",
                ),
            ),
            onStoryClick = {},
        )
    }
}

/**
 * Shows one row outside the section, so it has no surfaceVariant panel, side padding or header
 * around it.
 */
@Preview(showBackground = true)
@Composable
private fun MostViewedStoryItemPreview() {
    KslTheme {
        // The row here gets no modifier, so it has none of the bottom padding the section adds
        // between rows.
        MostViewedStoryItem(
            story = MostViewedStory(
                title = "Local community celebrates annual festival with record-breaking attendance",
                image = "https://images.example/sample/preview.jpg",
                link = "/story1",
                published = "2025-01-12T10:30:00Z",
            ),
            onClick = {},
        )
    }
}
