/*
 * Carries one nullable message string for a comment-post result.
 */
package com.dranovan.android.repository.remote.response

data class PostCommentMessageResponse(val message: String?)
