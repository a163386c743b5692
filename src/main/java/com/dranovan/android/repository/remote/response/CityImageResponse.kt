/*
 * Holds one city image's name, url and credit, each of which may be null.
 */
package com.dranovan.android.repository.remote.response

data class CityImageResponse(
    val name: String?,
    val url: String?,
    val credit: String?
)
