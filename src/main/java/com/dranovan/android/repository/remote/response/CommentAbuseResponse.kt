/*
 * Pairs a status code, defaulting to 0 when not given, with the abuse report's message object.
 */
package com.dranovan.android.repository.remote.response

data class CommentAbuseResponse(
    val status: Int = 0,
    val response: CommentAbuseMessageResponse
)
