/*
 * Holds one nullable message string, which LikeCommentResponse carries as its payload.
 */
package com.dranovan.android.repository.remote.response

data class LikeCommentMessageResponse(
    val message: String?
)
