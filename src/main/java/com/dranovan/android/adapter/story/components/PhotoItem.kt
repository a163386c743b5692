package com.dranovan.android.adapter.story.components

/**
 * One photo of the mini photo gallery: its image URL and optional caption.
 */
data class PhotoItem(
    val url: String,
    val caption: String?,
)
