/*
 * Holds a search result's id, title and description, all non-null.
 */
package com.dranovan.android.repository.remote.response

data class SearchResponse(
    val id: Long,
    val title: String,
    val description: String
)
