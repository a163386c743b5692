/*
 * Wraps a list of city images in a response field that cannot be null.
 */
package com.dranovan.android.repository.remote.response

data class CityImagesResponse(
    val response: List<CityImageResponse>
)
