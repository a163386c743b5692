/*
 * Holds a comment-posting response: a nullable message, with code and status defaulting to zero.
 */
package com.dranovan.android.repository.dto

data class PostCommentDTO(val message: String?, val code: Int = 0, val status: Int = 0)
