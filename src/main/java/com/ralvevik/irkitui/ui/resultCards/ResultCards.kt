/*
 * Draws the result card at the top of the lens for a recognised image, plus the products body it
 * can show when expanded. RecognitionNotification holds no expand state of its own. A tap on its
 * header reports the opposite of isExpanded, and the caller must pass the new value back.
 * Expanded, it shows the caller's content; collapsed, it shows the image's link row when
 * image.links is set. ResultCardProductView lists the products and wraps each link tap so that
 * trackLinkClick runs before onLinkClicked.
 */
package com.ralvevik.irkitui.ui.resultCards

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ralvevik.analytics.ViewSource
import com.ralvevik.irkit.ImageModel
import com.ralvevik.irkit.dto.MetaContent
import com.ralvevik.irkit.dto.ProductInCampaignDto
import com.ralvevik.irkitui.CameraMode
import com.ralvevik.irkitui.trackLinkClick
import com.ralvevik.irkitui.ui.components.CollapsedContent
import com.ralvevik.irkitui.ui.components.ContentMetaLinksView
import com.ralvevik.irkitui.ui.components.ProductItemView

/**
 * The result card of a recognised image at the top of the lens: collapsed it shows the picture
 * and title; a tap asks to expand ([onNotificationExpandChanged] true) and, expanded, shows
 * [content]; a second tap asks to collapse.
 */
@Composable
fun RecognitionNotification(
    image: ImageModel,
    isLoadingDetails: Boolean,
    isExpanded: Boolean,
    content: @Composable () -> Unit,
    onLinkClick: (MetaContent.Link) -> Unit,
    onNotificationExpandChanged: (Boolean) -> Unit,
    topPadding: Dp,
    modifier: Modifier = Modifier,
) {
    // The padding comes before the clip and background, so the 12 dp sides and topPadding stay
    // outside the black card. animateContentSize animates the height change between collapsed and
    // expanded.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp, top = topPadding)
            .clip(RoundedCornerShape(18.dp))
            .background(Color.Black.copy(alpha = 0.75f))
            .animateContentSize()
            .testTag("irkit_result_card")
    ) {
        // The whole header is the tap target; it reports !isExpanded, so a collapsed card asks for
        // true and an expanded one for false.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onNotificationExpandChanged(!isExpanded) }
                .padding(top = 4.dp)
        ) {
            // The thumbnail is shown only while collapsed.
            CollapsedContent(image = image, showThumbNail = !isExpanded)
            // The 20 dp spinner overlays the header's end edge while details load; it does not
            // replace the header.
            if (isLoadingDetails) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp).align(Alignment.CenterEnd).padding(end = 4.dp),
                    color = Color.White,
                    strokeWidth = 2.dp
                )
            }
        }
        // Expanded, only the caller's content appears below the header; the link row is not shown.
        if (isExpanded) {
            content()
        } else {
            // Only image.links is checked here; ContentMetaLinksView still filters the links
            // itself and may emit nothing.
            val link = image.links
            if (link != null) {
                ContentMetaLinksView(
                    image = image,
                    onClick = onLinkClick,
                    modifier = Modifier.padding(start = 12.dp, end = 12.dp, bottom = 12.dp)
                )
            }
        }
    }
}

/**
 * The expanded card of an image with products: the products (tap buys) and the image's links.
 */
@Composable
fun ResultCardProductView(
    image: ImageModel,
    products: List<ProductInCampaignDto>,
    onProductClicked: (ProductInCampaignDto) -> Unit,
    onLinkClicked: (MetaContent.Link) -> Unit,
    viewSource: ViewSource,
    screen: String,
    cameraMode: CameraMode,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, then 12 dp padding and the irkit_product_card test tag;
    // children are 8 dp apart.
    Column(
        modifier = modifier.fillMaxWidth().padding(12.dp).testTag("irkit_product_card"),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // One item per product in list order; a tap passes that product to onProductClicked.
        products.forEach { product ->
            ProductItemView(product = product, onBuyTapped = onProductClicked)
        }
        // The links come after the products; trackLinkClick is called with null as its last
        // argument before onLinkClicked receives the link.
        ContentMetaLinksView(image = image, onClick = { link ->
            trackLinkClick(link, image, viewSource, screen, null)
            onLinkClicked(link)
        })
    }
}
