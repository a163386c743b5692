/*
 * Pairs a message payload with status and code integers, both defaulting to zero.
 */
package com.dranovan.android.repository.remote.response

data class PostCommentResponse(
    val response: PostCommentMessageResponse,
    val status: Int = 0,
    val code: Int = 0
)
