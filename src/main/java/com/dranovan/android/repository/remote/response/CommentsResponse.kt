/*
 * Holds a status code and a list of comments, either of which may be null.
 */
package com.dranovan.android.repository.remote.response

data class CommentsResponse(
    val status: Int?,
    val response: List<CommentResponse>?
)
