/*
 * Holds one like count and serves as the value type in VoteResponse.
 */
package com.dranovan.android.repository.remote.response

data class VResponse(
    val like: Int,
)
