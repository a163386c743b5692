/*
 * Builds the scrolling details card for the image held by the state holder, reading every value
 * from it while the list content is built. Items are added top to bottom: title, a bullet-joined
 * year, gallery and size line, a draft banner, the description, meta links, tags and custom
 * fields, with fixed spacers between them. Most optional sections are chosen by plain if checks,
 * so absent data adds no list items and no gaps. Link clicks are first tracked, then handed to the
 * caller's callback.
 */
package com.ralvevik.irkitui.ui.dialogs.ircode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralvevik.analytics.ViewSource
import com.ralvevik.irkit.ImageModel
import com.ralvevik.irkit.dto.MetaContent
import com.ralvevik.irkit.enums.ImageStatus
import com.ralvevik.irkitui.trackLinkClick
import com.ralvevik.irkitui.ui.baseComponents.ContentDescription
import com.ralvevik.irkitui.ui.baseComponents.ContentTitle
import com.ralvevik.irkitui.ui.components.ContentMetaLinksView
import com.ralvevik.irkitui.ui.dialogs.ircode.panels.CustomContentPanel
import com.ralvevik.irkitui.ui.dialogs.ircode.panels.TagsDisplayPanel

/**
 * source may be null and is passed unchanged to link-click tracking; onContentMetaLinksClicked
 * receives the current image together with the clicked link.
 */
@Composable
internal fun GeneralCardView(
    stateHolder: ImageDetailsStateHolder,
    onContentMetaLinksClicked: (ImageModel, MetaContent.Link) -> Unit,
    source: ViewSource? = null,
    modifier: Modifier = Modifier,
) {
    // The 80dp bottom content padding lets the last section scroll clear of anything drawn over
    // the bottom of the card.
    LazyColumn(
        modifier = modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        contentPadding = PaddingValues(bottom = 80.dp),
        userScrollEnabled = true
    ) {
        item {
            Spacer(modifier = Modifier.height(16.dp))
        }

        item {
            ContentTitle(
                title = stateHolder.currentImage.title,
                modifier = Modifier.fillMaxWidth(),
                fontColor = Color.White
            )
        }

        // Non-empty year / gallery / size parts joined by bullets
        val size = stateHolder.yearGallerySizeArray
            .filter { it.isNotEmpty() }
            .joinToString(" • ")
        // For example, parts of "2020", "" and "3 MB" give "2020 • 3 MB"; if every part is empty,
        // neither the spacer nor the text is added.
        if (size.isNotEmpty()) {
            item {
                Spacer(modifier = Modifier.height(8.dp))
            }
            item {
                Text(
                    text = size,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }

        // With the spacer that always follows this block, a draft image gets 8dp above the banner
        // and 16dp between the banner and the description.
        if (stateHolder.currentImage.status == ImageStatus.DRAFT) {
            item {
                Spacer(modifier = Modifier.height(8.dp))
            }
            item {
                DraftPrivacyBanner()
            }
            item {
                Spacer(modifier = Modifier.height(8.dp))
            }
        }

        item {
            Spacer(modifier = Modifier.height(8.dp))
        }

        // The 99-character limit is handed to ContentDescription, which decides how the
        // description is shortened.
        item {
            ContentDescription(
                text = stateHolder.currentImage.description,
                modifier = Modifier.fillMaxWidth(),
                lengthLimitChar = 99,
                fontColor = Color.White
            )
        }

        item {
            Spacer(modifier = Modifier.height(8.dp))
        }

        item {
            // The null check runs inside the item, so an image without links still gets an empty
            // list item, and the spacer above remains.
            if (stateHolder.currentImage.links == null) return@item
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                ContentMetaLinksView(
                    image = stateHolder.currentImage,
                    onClick = { action ->
                        trackLinkClick(action, stateHolder.currentImage, source, "full", null)
                        onContentMetaLinksClicked(stateHolder.currentImage, action)
                    }
                )
            }
        }

        // Tags
        if (stateHolder.hasTags) {
            // Tags and custom fields each get a trailing 8dp spacer only when their panel is
            // shown.
            item {
                TagsDisplayPanel(tags = stateHolder.tags)
            }
            item {
                Spacer(modifier = Modifier.height(8.dp))
            }
        }

        // Custom info
        if (stateHolder.hasCustomFields) {
            item {
                CustomContentPanel(fields = stateHolder.customFieldsArray)
            }
            item {
                Spacer(modifier = Modifier.height(8.dp))
            }
        }

    }
}
