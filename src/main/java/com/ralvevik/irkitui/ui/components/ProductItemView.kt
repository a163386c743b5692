/*
 * Renders one product as a full-width row: a white 96dp image box, the title, and a buy button.
 * Tapping the button passes this same product back through onBuyTapped. The image is loaded with
 * the loader from rememberImageLoader. When imageUrl is empty, the box stays blank and a warning
 * is logged instead.
 */
package com.ralvevik.irkitui.ui.components

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.ralvevik.irkit.dto.ProductInCampaignDto
import com.ralvevik.irkitui.ui.baseComponents.BuyButton
import com.ralvevik.irkitui.ui.baseComponents.rememberImageLoader

@Composable
fun ProductItemView(
    product: ProductInCampaignDto,
    onBuyTapped: (ProductInCampaignDto) -> Unit,
    modifier: Modifier = Modifier
) {
    // The loader from rememberImageLoader is handed to AsyncImage below, so this row's image
    // loading uses whatever setup that function supplies.
    val imageLoader = rememberImageLoader()
    
    // The title's weight(1f) gives it whatever width the fixed 96dp box and the button leave, with
    // 12dp gaps between the three, wrapping to at most four lines.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 1.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Image Container
        Box(
            modifier = Modifier
                .size(96.dp)
                .background(Color.White, MaterialTheme.shapes.medium),
            contentAlignment = Alignment.TopStart
        ) {
            // An empty URL skips AsyncImage entirely, leaving only the white rounded background
            // visible in the box.
            if (product.imageUrl.isNotEmpty()) {
                // This log runs on every composition of the row, not just once per image load.
                Log.d("ProductItemView", "Loading product image: ${product.imageUrl} for product: ${product.title}")
                // The image is 93dp with 5dp padding inside it, centred by align despite the box's
                // TopStart alignment. Fit keeps the whole picture visible, leaving white margins
                // around non-square images.
                AsyncImage(
                    model = product.imageUrl,
                    contentDescription = null,
                    imageLoader = imageLoader,
                    modifier = Modifier
                        .size(93.dp)
                        .padding(5.dp)
                        .align(Alignment.Center),
                    contentScale = ContentScale.Fit
                )
            } else {
                // The warning includes the title so the product missing its image can be
                // identified.
                Log.w("ProductItemView", "Product imageUrl is empty for product: ${product.title}")
            }
        }

        // Title
        Text(
            text = product.title,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            maxLines = 4,
            style = MaterialTheme.typography.bodyMedium,
        )

        // Buy Button
        BuyButton(
            product = product,
            onClick = { onBuyTapped(product) }
        )
    }
}
