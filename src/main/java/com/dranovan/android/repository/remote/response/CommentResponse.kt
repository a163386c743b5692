/*
 * Holds a single comment, where only id is required and time and parentId default to 0 when unset.
 */
package com.dranovan.android.repository.remote.response

data class CommentResponse(
    val id: Int,
    val author: String? = null,
    val memberId: String? = null,
    val time: Long = 0,
    val message: String? = null,
    val parentId: Int = 0
)
