/*
 * Shows an ImageModel's display URL full-width through Coil's AsyncImage, using the image loader
 * from rememberImageLoader and a clip shape whose right corners tighten to 2dp when rounded is
 * false. A FullImage with positive width and height gets a box matching its own aspect ratio. Any
 * other model falls back to a 16:9 frame. Clicking is wired only when a handler is passed.
 */
package com.ralvevik.irkitui.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.ralvevik.irkit.ImageModel
import com.ralvevik.irkitui.ui.baseComponents.rememberImageLoader

@Composable
fun FullSizeImage(
    image: ImageModel,
    rounded: Boolean,
    onClick: (() -> Unit)? = null,
) {
    val imageLoader = rememberImageLoader()

    // 15dp 圆角；rounded 为 false 时右上、右下角为 2dp
    val shape: Shape = RoundedCornerShape(topStart = 15.dp, topEnd = if (rounded) 15.dp else 2.dp, bottomEnd = if (rounded) 15.dp else 2.dp, bottomStart = 15.dp)

    // With no handler the plain Modifier adds nothing, so the box gets no click handling.
    val _doOnClick = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier

    Box(
        modifier = Modifier.fillMaxWidth().background(Color.Transparent, shape).then(_doOnClick),
        contentAlignment = Alignment.TopStart
    ) {
        // Both dimensions must be positive so the ratio is neither a division by zero nor zero;
        // for example 1200x800 gives 1.5, so a 300dp wide slot becomes 200dp tall and FillWidth
        // scales the picture to that width.
        if (image is ImageModel.FullImage && image.imageWidth > 0 && image.imageHeight > 0) {
            AsyncImage(
                model = image.displayImageUrl,
                contentDescription = null,
                imageLoader = imageLoader,
                modifier = Modifier.fillMaxWidth().aspectRatio(image.imageWidth.toFloat() / image.imageHeight.toFloat()).clip(shape).align(Alignment.Center),
                contentScale = ContentScale.FillWidth
            )
        } else {
            // Size unknown: a fixed 16:9 frame, for example 320dp wide by 180dp tall, where Fit
            // scales the picture to sit wholly inside.
            AsyncImage(
                model = image.displayImageUrl,
                contentDescription = null,
                imageLoader = imageLoader,
                modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f).clip(shape).align(Alignment.Center),
                contentScale = ContentScale.Fit
            )
        }
    }
}
