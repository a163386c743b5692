/*
 * Carries the message returned for a comment abuse report, which may be null.
 */
package com.dranovan.android.repository.remote.response

data class CommentAbuseMessageResponse(
    val message: String?
)
