/*
 * Holds composable lambdas that show MiniPhotoGallery with five, three and one PhotoItem, each
 * built from a URL string and a label. Both callback arguments are empty lambdas, so interacting
 * with the preview changes nothing. Each gallery lambda is paired with a second lambda that passes
 * it as the content of a Material3 Surface, which paints the theme's surface colour behind it.
 */
package com.dranovan.android.adapter.story.components

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

// Preview content for MiniPhotoGallery, each gallery wrapped in a Surface
internal object ComposableSingletonsMiniPhotoGalleryKt {
    /**
     * Five-photo case, the longest list in this object.
     */
    internal val `lambda$431580352`: @Composable () -> Unit = {
        val photos = listOf(PhotoItem("https://example.com/photo1.jpg", "Photo 1"), PhotoItem("https://example.com/photo2.jpg", "Photo 2"), PhotoItem("https://example.com/photo3.jpg", "Photo 3"), PhotoItem("https://example.com/photo4.jpg", "Photo 4"), PhotoItem("https://example.com/photo5.jpg", "Photo 5"))
        MiniPhotoGallery(
            photos,
            {},
            {}
        )
    }

    /**
     * Surface wrapper for the five-photo gallery; the gallery lambda is read only when this one is
     * invoked.
     */
    internal val `lambda$1576249509`: @Composable () -> Unit = {
        Surface(content = `lambda$431580352`)
    }

    /**
     * Three-photo case, between the long and single-item lists.
     */
    internal val `lambda$1284817363`: @Composable () -> Unit = {
        val photos = listOf(PhotoItem("https://example.com/photo1.jpg", "Photo 1"), PhotoItem("https://example.com/photo2.jpg", "Photo 2"), PhotoItem("https://example.com/photo3.jpg", "Photo 3"))
        MiniPhotoGallery(
            photos,
            {},
            {}
        )
    }

    internal val `lambda$2014455054`: @Composable () -> Unit = {
        Surface(content = `lambda$1284817363`)
    }

    /**
     * Single-photo case, the smallest list shown here; no empty list is previewed.
     */
    internal val `lambda$_830111829`: @Composable () -> Unit = {
        val photos = listOf(PhotoItem("https://example.com/photo1.jpg", "Single photo"))
        MiniPhotoGallery(
            photos,
            {},
            {}
        )
    }

    /**
     * Surface wrapper for the single-photo gallery.
     */
    internal val `lambda$833098768`: @Composable () -> Unit = {
        Surface(content = `lambda$_830111829`)
    }
}
