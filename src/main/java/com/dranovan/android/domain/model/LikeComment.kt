/*
 * Carries a status code, a message and a comment id that defaults to 0.
 */
package com.dranovan.android.domain.model

data class LikeComment(
    val status: Int,
    val message: String,
    val commentId: Long = 0L
)
