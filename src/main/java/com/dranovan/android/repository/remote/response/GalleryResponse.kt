/*
 * Holds a nullable source and a nullable description, each defaulting to an empty string.
 */
package com.dranovan.android.repository.remote.response

data class GalleryResponse(
    val source: String? = "",
    val description: String? = ""
)
