/*
 * Shows one image's full details in a dark, expanded, rounded ComplexDialog: the picture on top
 * and a card in the bottom area. ImageDetailsView keeps one ImageDetailsStateHolder per imageId
 * and builds the card content from it once. That content then runs inside a tagged Column.
 * ImageDetailsBottomSheetContent picks the product card or the general card from the image's card
 * type, passing the caller's link callbacks through.
 */
package com.ralvevik.irkitui.ui.dialogs.ircode

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.ralvevik.analytics.ViewSource
import com.ralvevik.irkit.ImageModel
import com.ralvevik.irkit.dto.MetaContent
import com.ralvevik.irkit.enums.CardTypes
import com.ralvevik.irkit.getCardTypeEmum
import com.ralvevik.irkitui.ui.components.FullSizeImage

/**
 * The full details of an image: its picture on top and its card (product or general) in the
 * sheet below.
 */
@Composable
fun ImageDetailsView(
    image: ImageModel,
    onDismiss: () -> Unit,
    onProductClick: (ImageModel, MetaContent.Link) -> Unit,
    onLinkClick: (ImageModel, MetaContent.Link) -> Unit,
    sourceOfOpening: ViewSource,
    modifier: Modifier = Modifier,
) {
    // Keyed on imageId: a new ImageModel object with the same id keeps the old holder and so its
    // old image data.
    val stateHolder = remember(image.imageId) { ImageDetailsStateHolder(image) }
    // Rebuilt only when the holder or the source changes; the two click callbacks are the ones
    // captured at that time.
    val content = remember(stateHolder, sourceOfOpening) {
        ImageDetailsScaffoldContent(stateHolder, onProductClick, onLinkClick, sourceOfOpening)
    }
    // Top part is the picture, middle part an 8 dp gap, bottom part the card.
    ComplexDialog(
        onDismiss = onDismiss,
        topContent = { FullSizeImage(image = image, rounded = true) },
        middleContent = { Spacer(Modifier.height(8.dp)) },
        bottomContent = {
            androidx.compose.foundation.layout.Column(modifier = modifier.testTag("irkit_details")) {
                // Called with the Column's scope as its receiver; the caller's modifier and the
                // irkit_details test tag sit on this Column.
                content(this)
            }
        },
        isRounded = true,
        isExpanded = true,
        isDark = true,
    )
}

/**
 * The card of [stateHolder]'s image: products get the product card, every other type the general
 * card.
 */
@Composable
fun ColumnScope.ImageDetailsBottomSheetContent(
    stateHolder: ImageDetailsStateHolder,
    onBuyProductClicked: (image: ImageModel, link: MetaContent.Link) -> Unit,
    onContentMetaLinksClicked: (image: ImageModel, link: MetaContent.Link) -> Unit,
    viewSource: ViewSource,
) {
    // Only ProductCard gets the product view; every other card type falls to the general view.
    when (stateHolder.currentImage.getCardTypeEmum()) {
        // The product card's callbacks are wrapped so that a null link is never forwarded to the
        // caller.
        CardTypes.ProductCard -> ProductCardView(
            stateHolder = stateHolder,
            onBuyProductClicked = { image, link -> link?.let { onBuyProductClicked(image, it) } },
            onContentMetaLinksClicked = { image, link -> link?.let { onContentMetaLinksClicked(image, it) } },
            source = viewSource,
            modifier = Modifier.padding(top = 4.dp),
        )
        else -> GeneralCardView(
            stateHolder = stateHolder,
            onContentMetaLinksClicked = onContentMetaLinksClicked,
            source = viewSource,
            modifier = Modifier.padding(top = 4.dp),
        )
    }
}
