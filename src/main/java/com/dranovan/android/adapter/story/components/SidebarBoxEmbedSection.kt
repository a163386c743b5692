/*
 * Draws an embedded sidebar box as one clickable row. A text column (label, title, optional
 * description) takes the free width, and an optional 80dp thumbnail sits on the right.
 * BodySidebarBoxEmbed passes empty strings for a missing title or label, so those two Texts are
 * always present.
 */
package com.dranovan.android.adapter.story.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.dranovan.android.R
import com.dranovan.android.ui.theme.KslTextHeader

/**
 * Box linking to another story: a label (leadsTo), the story's title and description, and an
 * optional thumbnail. A tap anywhere calls onSidebarClick.
 */
@Composable
fun SidebarBoxEmbedSection(
    title: String,
    leadsTo: String,
    description: String?,
    imageUrl: String?,
    onSidebarClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Shared story side padding, so the box lines up with the body text.
    val sidePadding = dimensionResource(R.dimen.story_side_padding)
    // The order of the modifiers matters. The outer padding sets the side margin, and clip,
    // background and clickable follow it, so the tinted rounded box and the tap ripple stop at
    // that margin. The final 12dp padding insets the content inside the box.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = sidePadding)
            .clip(MaterialTheme.shapes.medium)
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .clickable(onClick = onSidebarClick)
            .padding(12.dp),
    ) {
        // weight(1f) gives the text column all the width the thumbnail leaves, so the image keeps
        // its full 80dp.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = leadsTo,
                style = MaterialTheme.typography.labelMedium,
                color = KslTextHeader,
            )
            // A small gap between the label and the title.
            Spacer(modifier = Modifier.height(4.dp))
            // A long title is cut to three lines with an ellipsis.
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
            )
            // A null, empty or whitespace-only description is left out together with its spacer,
            // so no gap is left behind.
            if (!description.isNullOrBlank()) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = description,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        // The thumbnail and its spacer appear whenever the URL is not null. An empty string still
        // reserves the 80dp slot.
        if (imageUrl != null) {
            Spacer(modifier = Modifier.width(12.dp))
            // Crop fills the 80dp square and trims the overflow. The null contentDescription marks
            // the image as decorative for accessibility services.
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(80.dp)
                    .clip(RoundedCornerShape(4.dp)),
                contentScale = ContentScale.Crop,
            )
        }
    }
}
