package com.dranovan.android.repository.dto

/**
 * Comment record where only id is required; every other field defaults to null, zero or false.
 */
data class StoryCommentDTO(
    val id: Int,
    val author: String? = null,
    val memberId: String? = null,
    val time: Long = 0,
    val message: String? = null,
    val parentId: Int = 0,
    val likes: Int = 0,
    val liked: Boolean = false
)
