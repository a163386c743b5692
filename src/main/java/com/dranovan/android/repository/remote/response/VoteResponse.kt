/*
 * Maps keys to like counts in v and to string tables in m.
 */
package com.dranovan.android.repository.remote.response

data class VoteResponse(
    val v: Map<String, VResponse>? = null,
    val m: Map<String, Map<String, String>>? = null,
)
