package com.ralvevik.irkitui.ui.baseComponents

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ralvevik.irkitui.theme.IRKitThemeAccessor
import com.ralvevik.irkitui.theme.IRKitUITheme

/**
 * Composable ShadowButton
 *
 * Handles the base button functionality to provide consistent appearance and style
 *
 * @param modifier Compose modifier to style button
 * @param onClick Action to perform when the button is clicked
 * @param circle True forces the button to be a 44dp x 44dp circle, else button will change shape
 * to accommodate content for the button
 * @param overlayColor The background color of the button; defaults to the theme's button overlay
 * @param borderColor The color of the border for the button; defaults to the theme's border color
 * @param enabled False ignores clicks
 * @param content Lambda that returns the inner content of the button (text, icon, etc)
 */
@Composable
fun ShadowButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    circle: Boolean = false,
    overlayColor: Color? = null,
    borderColor: Color? = null,
    enabled: Boolean = true,
    content: @Composable () -> Unit
) {
    val colors = IRKitThemeAccessor.colors
    // A null argument falls back to the theme colour.
    val overlay =
        overlayColor ?: colors.buttonOverlay
    val border = borderColor ?: colors.borderColor
    // CircleShape is itself a RoundedCornerShape, so both branches fit the declared type.
    val cornerRadius: RoundedCornerShape = when( circle ) {
        true -> CircleShape
        else -> RoundedCornerShape( 25.dp )
    }

    // Force a fixed 44dp size for circle buttons
    val outerModifier = if( circle ) modifier.size(44.dp) else modifier

    // Order matters: the shadow, border and background share one shape. The shadow clips to that
    // shape because its elevation is above zero, so the click ripple stays inside the outline.
    // Padding comes last, so the padded area is still coloured and clickable.
    val buttonModifier = outerModifier
        .shadow(
            elevation = 4.dp,
            shape = cornerRadius,
            spotColor = Color.White.copy(alpha = 0.2f)
        )
        .border(1.dp, border, cornerRadius)
        .background(overlay, cornerRadius)
        .clickable(enabled = enabled, onClick = onClick)
        .padding( if( circle ) 8.dp else 6.dp )

    // In circle mode, 44dp minus 8dp padding on each side leaves 28dp for content, centred on both
    // axes.
    Row(
        modifier = buttonModifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
    }
}

@Preview
@Composable
fun ShadowButtonPreview() {
    IRKitUITheme(){
        ShadowButton(
            onClick = {}
        ) {
            // The content is only two 8dp spacers, so the preview shows the button's shape, border
            // and shadow with nothing inside.
            Row(
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
            ) {
                Spacer(modifier = Modifier.width(8.dp))
                Spacer(modifier = Modifier.width(8.dp))
            }        }
    }
}
