/*
 * Pairs an optional status with a response of any JSON shape.
 */
package com.dranovan.android.repository.remote.response

data class VotesResponse(
	val status: Int?,
	val response: Any?,
)
