package com.dranovan.android.repository.dto

/**
 * Mutable show record: the id and time default to zero, the text fields to null, and assets to a
 * new empty list.
 */
data class ShowDTO(
    var id: Int = 0,
    var thumbnail: String? = null,
    var title: String? = null,
    var time: Long = 0,
    var prettyTime: String? = null,
    var url: String? = null,
    var assets: MutableList<AssetsDTO> = mutableListOf(),
    var category: String? = null,
    var length: Int? = null,
    var adTag: String? = null
)
