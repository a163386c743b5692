/*
 * Shows an ImageModel's display image as a fixed-size thumbnail with rounded corners, loaded by
 * Coil's AsyncImage through the remembered image loader. The isCompact flag sets the square's
 * size, the end-corner radii and whether a bottom gap is added.
 */
package com.ralvevik.irkitui.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.ralvevik.irkit.ImageModel
import com.ralvevik.irkitui.ui.baseComponents.rememberImageLoader

@Composable
fun ThumbNailScaled(image: ImageModel, isCompact: Boolean) {
    val imageLoader = rememberImageLoader()
    // Compact thumbnails are a 96.dp square; otherwise they are 92.dp.
    val sizeValue = if (isCompact) 96.dp else 92.dp
    val radTopStart = if (isCompact) 15.dp else 8.dp
    val radTopEnd = if (isCompact) 15.dp else 8.dp
    // The start corners stay at 15.dp in both modes. Only the end corners change: 15.dp when
    // compact, 8.dp otherwise, with radTopStart feeding the bottom-end corner.
    val shape = RoundedCornerShape(
        topStart = 15.dp,
        topEnd = radTopEnd,
        bottomEnd = radTopStart,
        bottomStart = 15.dp
    )
    // Padding is applied before size, so in non-compact mode the 92.dp square takes up 95.dp of
    // height.
    val padModifier = if (isCompact) Modifier else Modifier.padding(bottom = 3.dp)
    val outerModifier = padModifier
        .size(sizeValue)
        .background(Color.Transparent, shape)

    Box(modifier = outerModifier, contentAlignment = Alignment.TopStart) {
        // ContentScale.Fit keeps the whole image inside the square, so a non-square picture leaves
        // empty bands. The null contentDescription marks the image as decorative for accessibility
        // services.
        AsyncImage(
            model = image.displayImageUrl,
            contentDescription = null,
            imageLoader = imageLoader,
            modifier = Modifier
                .fillMaxSize()
                .clip(shape)
                .align(Alignment.Center),
            contentScale = ContentScale.Fit
        )
    }
}
