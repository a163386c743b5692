package com.dranovan.android.domain.model

/** Noticia guardada. */
data class SavedStory(
    val id: Int,
    val title: String,
    val url: String,
    val image: String,
    val externalLink: String,
    val summary: String,
    val published: Long,
    val updated: Long,
    val rute: String,
    val category: String,
    val author: String,
    var partner: Boolean,
    var sponsored: Boolean,
    var paidAd: Boolean,
    var breaking: Boolean,
    var videoFlag: Boolean,
)
