package com.dranovan.android.adapter.story.components

/**
 * One photo of the mini photo gallery: its image URL, optional caption and an optional id.
 */
data class PhotoItem(
    val url: String,
    val caption: String?,
    val id: Int = 0,
)
