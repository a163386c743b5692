/*
 * Draws an image thumbnail inside a white box whose size and corner shape depend on expand.
 * Expanded, it is 96dp with all corners at 15dp. Collapsed, it is 92dp with 3dp of bottom padding,
 * and its end-side corners are 8dp.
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
fun ThumbNail(image: ImageModel, expand: Boolean) {
    val loader = rememberImageLoader()
    val size = if (expand) 96.dp else 92.dp
    val corner = 15.dp
    // The argument order is topStart, topEnd, bottomEnd, bottomStart, so collapsed gives 15, 8, 8,
    // 15 and only the start side keeps the large rounding.
    val shape = RoundedCornerShape(corner, if (expand) corner else 8.dp, if (expand) corner else 8.dp, corner)
    // Padding comes before size, so in the collapsed case the 92dp box takes 95dp of height in the
    // layout.
    Box(
        modifier = Modifier.then(if (!expand) Modifier.padding(bottom = 3.dp) else Modifier)
            .size(size)
            .background(Color.White, shape),
        contentAlignment = Alignment.TopStart
    ) {
        // Crop fills the whole box, and clipping to the same shape keeps the image's corners
        // matching the background.
        AsyncImage(
            model = image.displayImageUrl,
            contentDescription = null,
            imageLoader = loader,
            modifier = Modifier.fillMaxSize().clip(shape).align(Alignment.Center),
            contentScale = ContentScale.Crop,
        )
    }
}
