/*
 * Pairs a SavedStoriesResponse payload with an integer status from the same response.
 */
package com.dranovan.android.repository.remote.response

data class GetSavedStoriesResponse(
    val response: SavedStoriesResponse,
    val status: Int
)
