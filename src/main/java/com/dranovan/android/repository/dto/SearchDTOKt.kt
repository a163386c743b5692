/*
 * Maps a SearchDTO to a SearchResult, passing id, title and description through.
 */
package com.dranovan.android.repository.dto

import com.dranovan.android.domain.model.SearchResult

fun SearchDTO.toDomainModel(): SearchResult {
    return SearchResult(id, title, description)
}
