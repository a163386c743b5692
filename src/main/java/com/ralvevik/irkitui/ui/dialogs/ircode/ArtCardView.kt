/*
 * Renders a scrollable detail card for the image held by the state holder. The card shows the
 * artist name, the title, a joined year line, a draft badge, the description, links, a metadata
 * table, tags and custom fields. Each value is read from the state holder when the lazy list
 * content is built, and optional sections are added only when their data is present. A link click
 * is first passed to trackLinkClick and then forwarded to the caller's callback.
 */
package com.ralvevik.irkitui.ui.dialogs.ircode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralvevik.analytics.ViewSource
import com.ralvevik.irkit.ImageModel
import com.ralvevik.irkit.dto.MetaContent
import com.ralvevik.irkit.enums.ImageStatus
import com.ralvevik.irkitui.R
import com.ralvevik.irkitui.trackLinkClick
import com.ralvevik.irkitui.ui.baseComponents.ContentDescription
import com.ralvevik.irkitui.ui.baseComponents.ContentTitle
import com.ralvevik.irkitui.ui.components.ContentMetaLinksView
import com.ralvevik.irkitui.ui.components.ExpandedContentMetaTable
import com.ralvevik.irkitui.ui.dialogs.ircode.panels.CustomContentPanel
import com.ralvevik.irkitui.ui.dialogs.ircode.panels.TagsDisplayPanel

/**
 * The caller's modifier is the base for the LazyColumn's own modifiers. The source value is used
 * only for link-click tracking, so leaving it null still shows the full card.
 */
@Composable
fun ArtCardView(
    stateHolder: ImageDetailsStateHolder,
    onContentMetaLinksClicked: (image: ImageModel, link: MetaContent.Link) -> Unit,
    source: ViewSource? = null,
    modifier: Modifier = Modifier
) {
    // The 80dp bottom content padding adds scrollable space after the last item, so the final
    // panel can scroll clear of the bottom edge.
    LazyColumn(
        modifier =
            modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
        contentPadding = PaddingValues(bottom = 80.dp),
    ) {
        item { VSpaceL7 }
        item {
            Text(
                text = stateHolder.artistName,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        item { VSpaceL3 }
        item {
            ContentTitle(
                stateHolder.currentImage.title,
                Modifier.fillMaxWidth(),
                fontColor = Color.White,
            )
        }

        // Empty entries are dropped before joining, so no separator is left hanging. For example,
        // ["1889", "", "73 × 92 cm"] becomes "1889 • 73 × 92 cm", and an array of only empty
        // strings becomes "".
        val yearMediumSize = stateHolder.yearGallerySizeArray.filter { it.isNotEmpty() }.joinToString(" • ")

        // The spacer is added inside the same branch as the text, so an empty year line leaves no
        // extra gap.
        if(yearMediumSize.isNotEmpty()) {
            item { VSpaceL2 }
            item {
                Text(
                    text = yearMediumSize,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }

        // Only ImageStatus.DRAFT adds the badge and its spacer. Any other status adds neither.
        if (stateHolder.currentImage.status == ImageStatus.DRAFT) {
            item { VSpaceL1 }
            item {
                Box(
                    modifier = Modifier
                        .clip(MediumExtraRoundedCornerShape)
                        .background(AlertTheme.colorScheme.Unavailable)
                        .padding(horizontal = 12.dp, vertical = 4.dp)) {
                    Text(
                        modifier = Modifier,
                        text = stringResource(R.string.draft_badge),
                        color = MaterialTheme.colorScheme.onPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1)
                }
            }
        }

        item { VSpaceL3 }
        item {
            ContentDescription(
                stateHolder.currentImage.description,
                Modifier.fillMaxWidth(),
                99,
                fontColor = Color.White
            )
        }
        item { VSpaceL3 }
        item {
            // Nothing is shown when the image has no links
            val links = stateHolder.currentImage.links ?: return@item
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                ContentMetaLinksView(
                    stateHolder.currentImage,
                    onClick = { link ->
                        trackLinkClick(link, stateHolder.currentImage, source, "full", null)
                        onContentMetaLinksClicked(stateHolder.currentImage, link)
                    }
                )
            }
        }

        item { VSpaceL3 }
        item { ExpandedContentMetaTable(stateHolder.currentImage) }
        // Each panel's spacer comes after it in the same branch, so a hidden section adds no space
        // of its own.
        if (stateHolder.hasTags) {
            item {
                TagsDisplayPanel(stateHolder.tags)
            }
            item { VSpaceL2 }
        }
        // The same pattern as the tags section applies: the custom fields panel and its trailing
        // spacer appear together or not at all.
        if (stateHolder.hasCustomFields) {
            item {
                CustomContentPanel(stateHolder.customFieldsArray)
            }
            item { VSpaceL2 }
        }
    }
}
