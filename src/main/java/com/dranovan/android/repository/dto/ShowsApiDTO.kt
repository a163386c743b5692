package com.dranovan.android.repository.dto

/**
 * Holds an optional category name and its shows, which start as an empty list rather than null.
 */
data class ShowsApiDTO(
    var category: String? = null,
    var shows: MutableList<ShowDTO> = mutableListOf()
)
