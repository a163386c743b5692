/*
 * Renders a related-stories section: an uppercased heading, then one numbered, underlined title
 * row for each related link. RelatedStories walks the list and builds each row through the private
 * RelatedLinkItem. It passes each row a 1-based number and a click lambda that forwards the link's
 * URL to the caller's onLinkClick. The previews render the section with one or several links, in
 * light and dark themes.
 */
package com.dranovan.android.adapter.story.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranovan.android.R
import com.dranovan.android.model.NewsStory
import com.dranovan.android.ui.theme.KslTheme
import java.util.Locale

@Composable
fun RelatedStories(
    relatedLinks: List<NewsStory.RelatedLink>,
    onLinkClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Uppercasing with Locale.ROOT keeps the heading the same on every device, whatever its
        // language setting.
        Text(
            text = stringResource(R.string.related_stories).uppercase(Locale.ROOT),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.headlineLarge,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The index from forEachIndexed starts at zero, so the first row reads "1." and the fourth
        // reads "4.". A null title becomes an empty string, so that row still shows its number but
        // no text. An 8dp spacer follows every row, the last included. An empty list leaves only
        // the heading and its 16dp gap.
        relatedLinks.forEachIndexed { i, link ->
            RelatedLinkItem(
                title = link.title ?: "",
                index = i + 1,
                // Links without a URL are shown but do nothing when tapped
                onClick = { link.url?.let(onLinkClick) },
                modifier = Modifier.padding(start = 4.dp),
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/**
 * Lays out one row as a number label, an 8dp gap and the title.
 */
@Composable
private fun RelatedLinkItem(
    title: String,
    index: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = "$index.",
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyLarge,
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Only the title text carries the click handler, not the number. Because fillMaxWidth
        // stretches it over the rest of the row, a tap anywhere right of the number counts.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick),
            text = title,
            color = MaterialTheme.colorScheme.secondary,
            style = MaterialTheme.typography.bodyLarge,
            textDecoration = TextDecoration.Underline,
        )
    }
}

/**
 * Every sample link has a null URL and onLinkClick is empty, so tapping a row in these previews
 * has no effect.
 */
@Preview
@Composable
private fun RelatedStoriesPreview() {
    KslTheme {
        RelatedStories(
            relatedLinks = listOf(
                NewsStory.RelatedLink(title = "Related story 1", url = null),
                NewsStory.RelatedLink(title = "Related story 2", url = null),
                NewsStory.RelatedLink(title = "Related story 3", url = null),
                NewsStory.RelatedLink(title = "Related story 4", url = null),
            ),
            onLinkClick = {},
        )
    }
}

/**
 * Shows the list with just one row, numbered "1.".
 */
@Preview
@Composable
private fun RelatedStoriesPreview_SingleLink() {
    KslTheme {
        RelatedStories(
            relatedLinks = listOf(
                NewsStory.RelatedLink(title = "Related story 1", url = null),
            ),
            onLinkClick = {},
        )
    }
}

@Preview
@Composable
private fun RelatedStoriesPreview_Dark() {
    // Passing darkTheme = true shows the heading, number and link colours under the dark colour
    // scheme.
    KslTheme(darkTheme = true) {
        RelatedStories(
            relatedLinks = listOf(
                NewsStory.RelatedLink(title = "Related story 1", url = null),
                NewsStory.RelatedLink(title = "Related story 2", url = null),
            ),
            onLinkClick = {},
        )
    }
}
