/*
 * Carries search suggestion results, a status code and an optional server.
 */
package com.dranovan.android.repository.remote.response

data class SuggestionResponse(
	val response: List<SearchResponse>,
	val status: Int,
	val server: String?,
)
