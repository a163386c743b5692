/*
 * Immutable pair of a numeric code and an optional message.
 */
package com.dranovan.android.repository.dto

/**
 * No defaults, so both must be passed.
 */
data class LikeCommentDTO(
    val code: Int,
    val message: String?
)
