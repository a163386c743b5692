/*
 * Builds the header block of a story screen: an optional breaking label, a centered title, a
 * byline with dates, an optional image with a play overlay for video, an optional collapsible
 * caption, and a horizontally scrolling row of action pills. TitleImageSection lays these out top
 * to bottom and passes counts, flags and click lambdas down to PillRow, which decides which pills
 * appear. CollapsibleCaption holds its own expanded flag, so no state is shared between the pieces
 * beyond the parameters passed in. Every tap is handed back to the caller through the callbacks,
 * which default to no-ops.
 */
package com.dranovan.android.adapter.story.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.dranovan.android.R
import com.dranovan.android.ui.theme.KslTheme
import java.util.Locale

/**
 * Children of the outer Column get 16dp gaps from spacedBy, which only places space between
 * children that are actually emitted, so a missing breaking label or an absent image and caption
 * leave no extra gap.
 */
@Composable
fun TitleImageSection(
    isBreaking: Boolean,
    title: String,
    author: String,
    postedDate: String,
    updatedDate: String? = null,
    imageUrl: String?,
    caption: String?,
    commentCount: Int = 0,
    showComments: Boolean = false,
    photoCount: Int = 0,
    isBookmarked: Boolean = false,
    isVideo: Boolean = false,
    onCommentsClick: () -> Unit = {},
    onPhotosClick: () -> Unit = {},
    onBookmarkClick: () -> Unit = {},
    onShareClick: () -> Unit = {},
    onImageClick: () -> Unit = {},
) {
    // sidePadding insets the image, caption and pills, while titleSidePadding insets only the
    // title and byline block, so the two widths can be tuned apart.
    val sidePadding = dimensionResource(R.dimen.story_side_padding)
    val titleSidePadding = dimensionResource(R.dimen.story_title_side_padding)
    Column(
        modifier = Modifier.padding(top = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The label is uppercased with Locale.ROOT so the result does not change with the device
        // language's casing rules.
        if (isBreaking) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.story_type_breaking).uppercase(Locale.ROOT),
                color = Color.Red,
                style = MaterialTheme.typography.labelMedium,
                textAlign = TextAlign.Center
            )
        }
        Text(
            modifier = Modifier
                .padding(horizontal = titleSidePadding)
                .fillMaxWidth(),
            text = title,
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.headlineLarge,
            textAlign = TextAlign.Center
        )
        // The byline, updated row and posted date share a nested Column so they sit 4dp apart
        // through explicit spacers instead of taking the outer 16dp spacing.
        Column(
            modifier = Modifier
                .padding(horizontal = titleSidePadding)
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.by) + " " + author,
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(4.dp))
            // The updated row appears for any non-null updatedDate, including an empty string,
            // which would still show the red badge.
            if (updatedDate != null) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // RoundedCornerShape(50) is a percentage of the size, so the red badge has
                    // fully rounded ends whatever its text length.
                    Row(
                        modifier = Modifier
                            .clip(RoundedCornerShape(50))
                            .background(Color.Red)
                            .padding(horizontal = 4.dp, vertical = 1.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.newsListFragmentUpdatedLabel).uppercase(Locale.ROOT),
                            color = Color.White,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                    Spacer(Modifier.size(8.dp))
                    Text(
                        text = updatedDate,
                        color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // This spacer keeps 4dp between the updated row and the posted date; the spacer
                // above already separates the author from whichever line comes next.
                Spacer(Modifier.height(4.dp))
            }
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = postedDate,
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f),
                style = MaterialTheme.typography.bodySmall,
                textAlign = TextAlign.Center
            )

        }
        // The image and caption share one Column so they are not pushed 16dp apart by the outer
        // spacing; when both are present they get 8dp instead.
        Column {
            if (imageUrl != null) {
                val imageHeight = dimensionResource(id = R.dimen.story_image_height)
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = sidePadding)
                        .heightIn(max = imageHeight)
                ) {
                    // The image is clickable only when isVideo is true, so tapping a plain photo
                    // does nothing. heightIn caps it at the dimension resource, and Crop fills
                    // that box by trimming overflow.
                    AsyncImage(
                        modifier = Modifier
                            .heightIn(max = imageHeight)
                            .fillMaxSize()
                            .clickable(enabled = isVideo, onClick = onImageClick),
                        model = imageUrl,
                        contentDescription = "Story Image",
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Crop
                    )
                    // The overlay is declared after the image so it draws on top, and it calls the
                    // same onImageClick, so both the play button and the image start playback.
                    if (isVideo) {
                        Box(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .size(48.dp) // Size of the play button
                                .background(Color.Black.copy(alpha = 0.7f), CircleShape)
                                .clickable(onClick = onImageClick), // Make the play button clickable
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.play_arrow_24px),
                                contentDescription = stringResource(R.string.newsStoryVideoPlayButtonContentDescription),
                                modifier = Modifier.size(32.dp),
                                tint = Color.White // White play icon
                            )
                        }
                    }
                }
            }
            // A null, empty or whitespace-only caption is skipped entirely, and the 8dp spacer is
            // added only when an image sits above it, so a lone caption has no leading gap.
            if (caption != null && caption.isNotBlank()) {
                if (imageUrl != null) {
                    Spacer(Modifier.height(8.dp))
                }
                CollapsibleCaption(caption)
            }
        }
        PillRow(
            commentCount = commentCount,
            showComments = showComments,
            photoCount = photoCount,
            isBookmarked = isBookmarked,
            onCommentsClick = onCommentsClick,
            onPhotosClick = onPhotosClick,
            onBookmarkClick = onBookmarkClick,
            onShareClick = onShareClick,
        )
        // Together with the outer 16dp spacedBy gap before it, this spacer leaves 24dp below the
        // pills.
        Spacer(Modifier.height(8.dp))
    }
}

/**
 * Pills always appear in the order comments, photos, bookmark, share. Because padding comes after
 * horizontalScroll, the side and top padding belong to the scrolled content and move with the
 * pills rather than staying fixed at the edges.
 */
@Composable
private fun PillRow(
    commentCount: Int = 0,
    showComments: Boolean = false,
    photoCount: Int = 0,
    isBookmarked: Boolean = false,
    onCommentsClick: () -> Unit = {},
    onPhotosClick: () -> Unit = {},
    onBookmarkClick: () -> Unit = {},
    onShareClick: () -> Unit = {},
) {
    val scrollState = rememberScrollState()
    val sidePadding = dimensionResource(R.dimen.story_side_padding)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(scrollState)
            .padding(horizontal = sidePadding)
            .padding(top = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        if (showComments) {
            // A positive count picks a plural string and also formats the number into it, so
            // commentCount 3 selects the plural form for 3 and inserts 3. Zero or a negative count
            // falls back to the plain comments label.
            val commentsLabel = if (commentCount > 0) pluralStringResource(
                R.plurals.story_comments_count,
                commentCount,
                commentCount
            ) else stringResource(R.string.story_comments_label)
            Pill(
                text = commentsLabel,
                iconRes = null,
                onClick = onCommentsClick
            )
        }
        // The photos pill is hidden for zero or negative counts, and photoCount is passed both as
        // the plural quantity and as the format argument.
        if (photoCount > 0) {
            Pill(
                text = pluralStringResource(R.plurals.story_photos_count, photoCount, photoCount),
                iconRes = null,
                onClick = onPhotosClick
            )
        }
        // The bookmark pill is always shown. isBookmarked switches between the filled and outline
        // icons and is also passed as highlighted.
        Pill(
            text = null,
            iconRes = if (isBookmarked) R.drawable.sharp_bookmark_24 else R.drawable.sharp_bookmark_border_24,
            highlighted = isBookmarked,
            onClick = onBookmarkClick
        )
        Pill(
            text = null,
            iconRes = R.drawable.share_24,
            onClick = onShareClick
        )
    }
}

/**
 * The expanded flag is kept with remember, so it survives recomposition but goes back to collapsed
 * if the caption leaves the composition or the activity is recreated.
 */
@Composable
private fun CollapsibleCaption(caption: String) {
    var expanded by remember { mutableStateOf(false) }
    // The caret animates between 0 and 180 degrees, turning the down arrow to point up while the
    // caption is expanded.
    val rotation by animateFloatAsState(targetValue = if (expanded) 180f else 0f, label = "caret rotation")
    val sidePadding = dimensionResource(R.dimen.story_side_padding)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = { expanded = !expanded })
            .padding(horizontal = sidePadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all the width the icon does not take, keeping the caret at the
        // end. Collapsed, the caption is cut to one line with an ellipsis; expanded, Int.MAX_VALUE
        // removes the line limit in practice.
        Text(
            modifier = Modifier.weight(1f),
            text = caption,
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodySmall,
            maxLines = if (expanded) Int.MAX_VALUE else 1,
            overflow = TextOverflow.Ellipsis
        )
        Icon(
            painter = painterResource(R.drawable.keyboard_arrow_down_24px),
            contentDescription = if (expanded) "Collapse" else "Expand",
            modifier = Modifier
                .size(20.dp)
                .rotate(rotation),
            tint = MaterialTheme.colorScheme.primary
        )
    }
}

/**
 * Preview wrapped in KslTheme with its default theme settings.
 */
@Preview(name = "Title Image Section Light")
@Composable
fun TitleImageSectionPreview_Light() {
    KslTheme {
    }
}

/**
 * Same preview with darkTheme set to true.
 */
@Preview(name = "Title Image Section Dark")
@Composable
fun TitleImageSectionPreview_Dark() {
    KslTheme(darkTheme = true) {
    }
}
