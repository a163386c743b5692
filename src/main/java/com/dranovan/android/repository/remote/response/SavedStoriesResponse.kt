/*
 * Holds a list of saved stories alongside count, total and totalPages numbers.
 */
package com.dranovan.android.repository.remote.response

data class SavedStoriesResponse(
    val count: Int,
    val total: Int,
    val totalPages: Int,
    val stories: List<SavedStoryResponse>
)
