/*
 * Holds a comment count and a status code, both nullable and defaulting to 0.
 */
package com.dranovan.android.repository.remote.response

data class CommentsCountResponse(val response: Int? = 0, val status: Int? = 0)
