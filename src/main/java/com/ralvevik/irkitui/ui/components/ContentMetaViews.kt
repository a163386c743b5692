/*
 * Renders parts of an ImageModel inside result cards: its links as tappable pills, its facts as a
 * label and value table, a collapsed contact header, and an expanded card. ExpandedContent
 * combines the picture, the description and the link row. It wraps each link tap so that
 * trackLinkClick runs before the caller's onLinkClicked. The link row and the table emit nothing
 * when they have nothing to show, so callers need no emptiness check of their own.
 */
package com.ralvevik.irkitui.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralvevik.irkit.ImageModel
import com.ralvevik.irkit.dto.MetaContent

/**
 * The links of an image as a row of bubbles; a tap hands the link to [onClick].
 */
@Composable
fun ContentMetaLinksView(
    image: ImageModel,
    onClick: (MetaContent.Link) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A null metaContent or links list gives an empty list, and links with an empty url are
    // dropped, so a pill is only shown for a link with a url.
    val links = image.metaContent?.links.orEmpty().filter { it.url.isNotEmpty() }
    // Returns before the Row, so no empty scrolling row or caller padding takes up space.
    if (links.isEmpty()) return
    Row(
        modifier = modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A pill's label is the link title, or the url itself when the title is empty. Clip comes
        // before background and clickable so the fill and ripple stay inside the pill, and the
        // padding sits inside the tap area.
        links.forEach { link ->
            Text(
                text = link.title.ifEmpty { link.url },
                modifier = Modifier
                    .clip(RoundedCornerShape(20.dp))
                    .background(MaterialTheme.colorScheme.primary)
                    .clickable { onClick(link) }
                    .padding(horizontal = 14.dp, vertical = 8.dp),
                color = MaterialTheme.colorScheme.onPrimary,
                fontSize = 14.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * The facts of an image (artist, year, gallery, size, campaign and the meta fields) as a
 * two-column table; rows without a value are left out.
 */
@Composable
fun ExpandedContentMetaTable(
    content: ImageModel,
    modifier: Modifier = Modifier,
) {
    // Rows follow this fixed order; a null campaign name becomes empty and is then filtered out
    // like any other blank value.
    val rows = buildList {
        add("Artist" to content.artistName)
        add("Year" to content.year)
        add("Gallery" to content.gallery)
        add("Size" to content.size)
        add("Campaign" to content.campaignName.orEmpty())
    }.filter { it.second.isNotBlank() }
    // With every value blank, nothing is emitted, not even the vertical padding.
    if (rows.isEmpty()) return
    // 6 dp between rows and 8 dp above and below the table.
    Column(modifier = modifier.fillMaxWidth().padding(vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        rows.forEach { (label, value) ->
            Row(modifier = Modifier.fillMaxWidth()) {
                // Both cells weigh 1f, so labels and values each take half the width.
                Text(text = label, modifier = Modifier.weight(1f), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 15.sp)
                Text(text = value, modifier = Modifier.weight(1f), color = Color.White, fontSize = 15.sp)
            }
        }
    }
}

/** Collapsed contact card: the name, then who shared it. */
@Composable
fun CollapsedContactContent(image: ImageModel) {
    // Title capped at two lines with an ellipsis.
    Text(
        text = image.title,
        color = Color.White,
        fontSize = 17.sp,
        fontWeight = FontWeight.SemiBold,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis
    )
    // Placed directly after the title in whatever layout the caller provides.
    UserNameRow(image)
}

/**
 * The expanded card of an image without products: its picture (tap for the full details when
 * [onImageClicked] is set), its description and links.
 */
@Composable
fun ExpandedContent(
    image: ImageModel,
    onLinkClicked: (MetaContent.Link) -> Unit,
    onImageClicked: (() -> Unit)?,
    viewSource: com.ralvevik.analytics.ViewSource,
    screen: String,
    cameraMode: com.ralvevik.irkitui.CameraMode,
    modifier: Modifier = Modifier,
) {
    // 12 dp inner padding and 10 dp between the picture, the description and the links.
    Column(modifier = modifier.fillMaxWidth().padding(12.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // onImageClicked is passed through as-is, so the picture only reacts to taps when the
        // caller supplies a handler.
        FullSizeImage(image = image, rounded = true, onClick = onImageClicked)
        // A blank description is left out entirely; a long one is cut after four lines.
        if (image.description.isNotBlank()) {
            Text(text = image.description, color = Color.White, fontSize = 15.sp, maxLines = 4, overflow = TextOverflow.Ellipsis)
        }
        // Tracking runs first, with null as its last argument, and only then does the caller's
        // handler receive the link.
        ContentMetaLinksView(image = image, onClick = { link ->
            com.ralvevik.irkitui.trackLinkClick(link, image, viewSource, screen, null)
            onLinkClicked(link)
        })
    }
}
