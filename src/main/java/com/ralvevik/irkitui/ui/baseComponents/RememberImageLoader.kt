package com.ralvevik.irkitui.ui.baseComponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import coil.ImageLoader

/**
 * The lens's image loader (Coil 2), one per context; fades images in and keeps them in the
 * memory cache across cards.
 */
@Composable
fun rememberImageLoader(): ImageLoader {
    val context = LocalContext.current.applicationContext
    return remember(context) { LensImageLoader.get(context) }
}

private object LensImageLoader {
    @Volatile
    private var loader: ImageLoader? = null

    fun get(context: android.content.Context): ImageLoader =
        loader ?: synchronized(this) {
            loader ?: ImageLoader.Builder(context).crossfade(true).build().also { loader = it }
        }
}
