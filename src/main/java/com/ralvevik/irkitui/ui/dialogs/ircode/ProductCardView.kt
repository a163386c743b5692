/*
 * Renders a scrollable detail card for the image held by ImageDetailsStateHolder, stacking hero
 * image, title, subtitle, draft warning, description, link bubbles, metadata table, products, tags
 * and custom fields in that order. Every row reads the state holder's current values when the list
 * builder runs, and optional rows are left out of the list rather than drawn empty. Nothing is
 * written back to the state holder. Both click paths end in the caller's callbacks with the
 * current image and a MetaContent.Link.
 */
package com.ralvevik.irkitui.ui.dialogs.ircode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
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
import com.ralvevik.irkitui.ui.components.ExpandedContentMetaTable
import com.ralvevik.irkitui.ui.components.ProductItemView
import com.ralvevik.irkitui.ui.dialogs.ircode.panels.CustomContentPanel
import com.ralvevik.irkitui.ui.dialogs.ircode.panels.TagsDisplayPanel

/**
 * The caller supplies source only for analytics, and it is passed through untouched to
 * trackLinkClick. The modifier applies to the outer list only, before its own fill and padding.
 */
@Composable
fun ProductCardView(
    stateHolder: ImageDetailsStateHolder,
    onBuyProductClicked: (productImage: ImageModel, item: MetaContent.Link?) -> Unit,
    onContentMetaLinksClicked: (productImage: ImageModel, item: MetaContent.Link?) -> Unit,
    source: ViewSource? = null,
    modifier: Modifier = Modifier,
) {
    // Rows are declared inside the builder with plain if checks, so the set of rows changes
    // whenever the state holder's flags or lists change. The 80dp bottom content padding lets the
    // last row scroll above the bottom edge.
    LazyColumn(
        modifier = modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        contentPadding = PaddingValues(bottom = 80.dp),
        userScrollEnabled = true,
    ) {
        // =Hero Image
        item {
            HeroImageSection()
        }

        // --- Main Title ---
        item {
            ContentTitle(
                title = stateHolder.currentImage.title,
                modifier = Modifier.fillMaxWidth(),
                fontColor = Color.White
            )
        }

        // --- Subtitle (Year • Gallery) ---
        val yearMediumSize = stateHolder.yearGallerySizeArray
            .filter { it.isNotEmpty() }
            .joinToString(" \u2022 ")

        // Blank parts are dropped before joining, so ["1998", "", "Oil"] becomes "1998 • Oil" with
        // no double bullet. If every part is blank, the joined string is empty and both the spacer
        // and the text are skipped. A long subtitle stays on one line and is cut with an ellipsis.
        if (yearMediumSize.isNotEmpty()) {
            item { Spacer(modifier = Modifier.height(4.dp)) }
            item {
                Text(
                    text = yearMediumSize,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )
            }
        }

        // Only the DRAFT status adds the spacing and the warning; any other status shows neither.
        val isDraft = stateHolder.currentImage.status == ImageStatus.DRAFT

        if (isDraft) {
            item { Spacer(modifier = Modifier.height(8.dp)) }
            item {
                DisclaimerWarning()
            }
        }

        // --- Description ---
        item { Spacer(modifier = Modifier.height(8.dp)) }
        item {
            ContentDescription(
                text = stateHolder.currentImage.description,
                modifier = Modifier.fillMaxWidth(),
                lengthLimitChar = 99,
                fontColor = Color.White
            )
        }

        // --- Quick Links Bubbles ---
        item {
            Spacer(modifier = Modifier.height(8.dp))
        }
        item {
            // The null check sits inside the item, so with no links this row still exists but
            // draws nothing, and the spacer above it is still emitted.
            if (stateHolder.currentImage.links != null) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                ) {
                    // The click is recorded with screen "full" and no irId before the caller's
                    // callback runs. Both calls use the image current at click time rather than
                    // the one present at composition.
                    ContentMetaLinksView(
                        image = stateHolder.currentImage,
                        onClick = { link ->
                            trackLinkClick(
                                link = link,
                                image = stateHolder.currentImage,
                                source = source,
                                screen = "full",
                                irId = null
                            )
                            onContentMetaLinksClicked(stateHolder.currentImage, link)
                        }
                    )
                }
            }
        }

        // --- Metadata Table ---
        item {
            ExpandedContentMetaTable(content = stateHolder.currentImage)
        }

        item { Spacer(modifier = Modifier.height(8.dp)) }

        // --- Products/Merch ---
        if (stateHolder.currentImage.products.isNotEmpty()) {
            item { Spacer(modifier = Modifier.height(16.dp)) }

            item {
                HorizontalDivider(
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.2f),
                    thickness = 1.dp
                )
            }

            item { Spacer(modifier = Modifier.height(20.dp)) }

            // Rows are identified by position because no key is given. A buy tap is turned into a
            // MetaContent.Link built from the product's linkToFollow and title, so the caller
            // receives the same (image, link) shape as for link bubbles.
            items(stateHolder.currentImage.products) { product ->
                ProductItemView(
                    product = product,
                    onBuyTapped = { clickedProduct ->
                        onBuyProductClicked(
                            stateHolder.currentImage,
                            MetaContent.Link(clickedProduct.linkToFollow, clickedProduct.title, true, "", false, false)
                        )
                    }
                )
            }
        }

        // --- Tags ---
        if (stateHolder.hasTags) {
            // Tags and custom fields are each gated by their own state holder flag. Each panel
            // brings its own trailing 16dp spacer, so a hidden panel leaves no gap behind.
            item {
                TagsDisplayPanel(tags = stateHolder.tags)
            }

            item { Spacer(modifier = Modifier.height(16.dp)) }
        }

        // --- Custom Fields ---
        if (stateHolder.hasCustomFields) {
            item {
                CustomContentPanel(stateHolder.customFieldsArray)
            }

            item { Spacer(modifier = Modifier.height(16.dp)) }
        }

    }
}
