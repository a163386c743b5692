/*
 * Draws a fixed-width, pill-shaped "BUY" button in the theme's primary color and reports taps
 * through onClick. A preview shows it inside IRKitUITheme.
 */
package com.ralvevik.irkitui.ui.baseComponents

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ralvevik.irkit.dto.ProductInCampaignDto
import com.ralvevik.irkitui.theme.IRKitThemeAccessor
import com.ralvevik.irkitui.theme.IRKitUITheme

@Composable
fun BuyButton(
    product: ProductInCampaignDto,
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    rememberImageLoader()

    val color = IRKitThemeAccessor.colors
    val textStyle = IRKitThemeAccessor.typography

    // The outer Box adds 10dp of horizontal space around the pill and centers it within whatever
    // size the caller's modifier gives.
    Box(
        modifier = modifier.padding(horizontal = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        // Modifier order matters here: clip comes before background so the fill takes the 24dp
        // rounded shape, and clickable comes before the vertical padding so the padded area is
        // part of the tap target.
        Box(
            modifier = Modifier
                .width(72.dp)
                .clip(RoundedCornerShape(24.dp))
                .background(color.primary)
                .clickable { onClick() }
                .padding(vertical = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            // The label uses onPrimary, the theme color paired with the primary background.
            Text(
                text = "BUY",
                color = color.onPrimary,
                style = textStyle.bodyLarge
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun BuyButtonPreview() {
    val mockProduct = ProductInCampaignDto(
        "test",
        "https://example.com/image.jpg",
        "Test Product",
        "https://example.com"
    )
    
    IRKitUITheme{
        // onClick keeps its empty default, so tapping the preview button does nothing.
        BuyButton(product = mockProduct)
    }
}
