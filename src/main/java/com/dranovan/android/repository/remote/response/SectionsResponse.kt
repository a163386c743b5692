/*
 * Wraps a list of sections together with an optional numeric status.
 */
package com.dranovan.android.repository.remote.response

data class SectionsResponse(
    val response: List<SectionResponse>,
    val status: Int?
)
