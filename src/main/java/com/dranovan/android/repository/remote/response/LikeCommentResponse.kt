/*
 * Pairs an integer status that defaults to zero with a LikeCommentMessageResponse payload.
 */
package com.dranovan.android.repository.remote.response

data class LikeCommentResponse(
    val status: Int = 0,
    val response: LikeCommentMessageResponse
)
