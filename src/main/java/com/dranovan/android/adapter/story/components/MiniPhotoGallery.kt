/*
 * Draws a compact photo section: a header row with a count pill above a horizontally scrolling
 * strip of thumbnails. MiniPhotoGallery holds no state of its own. It passes the list size to
 * MiniPhotoGalleryHeader and each item to PhotoThumbnail. Taps leave through callbacks: the pill
 * calls onSeeAllClick, and each thumbnail calls onPhotoClick with its list position. The previews
 * render the section in light and dark themes and with a single photo.
 */
package com.dranovan.android.adapter.story.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.dranovan.android.R
import com.dranovan.android.ui.theme.KslTheme
import java.util.Locale

/**
 * Photo box: an upper-cased photos header with a "see all" pill on the right,
 * above a horizontal LazyRow of 160dp-tall rounded thumbnails. Tapping a
 * thumbnail reports its index through [onPhotoClick]; the pill calls [onSeeAllClick].
 */
@Composable
fun MiniPhotoGallery(
    photos: List<PhotoItem>,
    onSeeAllClick: () -> Unit,
    onPhotoClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Vertical padding goes on the whole block. Horizontal padding is set separately on the header
    // and as the row's contentPadding, so the first thumbnail lines up with the header text while
    // scrolled thumbnails can still pass to the screen edges.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
    ) {
        // photoCount is the full list size, not the number of thumbnails on screen. An empty list
        // still shows the header, with a count of 0.
        MiniPhotoGalleryHeader(
            photoCount = photos.size,
            onSeeAllClick = onSeeAllClick,
            modifier = Modifier.padding(horizontal = 16.dp),
        )
        Spacer(Modifier.height(12.dp))
        // spacedBy puts gaps only between items, so three photos get two 12dp gaps and no gap at
        // either end.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Items are built by count rather than from the list so that each lambda captures its
            // index for onPhotoClick. No key is given, so items are tracked by position.
            items(photos.size) { index ->
                PhotoThumbnail(
                    item = photos[index],
                    onClick = { onPhotoClick(index) },
                )
            }
        }
    }
}

@Composable
private fun MiniPhotoGalleryHeader(
    photoCount: Int,
    onSeeAllClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Locale.ROOT makes the upper-casing independent of the device language, so
        // locale-specific casing rules do not change the header.
        Text(
            text = stringResource(R.string.story_photos_label).uppercase(Locale.ROOT),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.headlineLarge,
        )
        // photoCount is passed twice. The first picks the plural form and the second fills the
        // format argument, so 1 selects the singular text and 3 the plural one.
        Pill(
            text = pluralStringResource(R.plurals.see_all_photos, photoCount, photoCount),
            onClick = onSeeAllClick,
        )
    }
}

@Composable
private fun PhotoThumbnail(
    item: PhotoItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only the height is fixed, so the width comes from the image's own measurement. The clip
    // comes before clickable, which keeps the touch ripple inside the rounded corners. A null
    // caption gives the image no content description.
    AsyncImage(
        model = item.url,
        contentDescription = item.caption,
        modifier =
            modifier
                .height(160.dp)
                .clip(RoundedCornerShape(8.dp))
                .clickable(onClick = onClick),
        placeholder = ColorPainter(MaterialTheme.colorScheme.surfaceVariant),
    )
}

/**
 * Shows three identical items in the light theme.
 */
@Preview
@Composable
private fun MiniPhotoGalleryPreview() {
    KslTheme(false) {
        Column(modifier = Modifier.fillMaxWidth()) {
            MiniPhotoGallery(
                photos =
                    listOf(
                        PhotoItem(
                            id = 1,
                            url = "https://static.example/jpg/sample_photo.jpg",
                            caption = null,
                        ),
                        PhotoItem(
                            id = 2,
                            url = "https://static.example/jpg/sample_photo.jpg",
                            caption = null,
                        ),
                        PhotoItem(
                            id = 3,
                            url = "https://static.example/jpg/sample_photo.jpg",
                            caption = null,
                        ),
                    ),
                onSeeAllClick = {},
                onPhotoClick = {},
            )
        }
    }
}

@Preview
@Composable
private fun MiniPhotoGalleryPreview_dark() {
    // This preview differs from the one above only in passing true to KslTheme.
    KslTheme(true) {
        Column(modifier = Modifier.fillMaxWidth()) {
            MiniPhotoGallery(
                photos =
                    listOf(
                        PhotoItem(
                            id = 1,
                            url = "https://static.example/jpg/sample_photo.jpg",
                            caption = null,
                        ),
                        PhotoItem(
                            id = 2,
                            url = "https://static.example/jpg/sample_photo.jpg",
                            caption = null,
                        ),
                        PhotoItem(
                            id = 3,
                            url = "https://static.example/jpg/sample_photo.jpg",
                            caption = null,
                        ),
                    ),
                onSeeAllClick = {},
                onPhotoClick = {},
            )
        }
    }
}

/**
 * A single photo exercises the singular plural form in the pill and a strip with no spacing gaps.
 */
@Preview
@Composable
private fun MiniPhotoGalleryPreview_SinglePhoto() {
    KslTheme(false) {
        Column(modifier = Modifier.fillMaxWidth()) {
            MiniPhotoGallery(
                photos =
                    listOf(
                        PhotoItem(
                            id = 1,
                            url = "https://static.example/jpg/sample_photo.jpg",
                            caption = null,
                        ),
                    ),
                onSeeAllClick = {},
                onPhotoClick = {},
            )
        }
    }
}
