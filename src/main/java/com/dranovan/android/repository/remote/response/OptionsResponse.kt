/*
 * Wraps a single OptionResponse under a field named response.
 */
package com.dranovan.android.repository.remote.response

data class OptionsResponse(
    val response: OptionResponse
)
