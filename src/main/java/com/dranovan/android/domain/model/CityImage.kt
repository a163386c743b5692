/*
 * Holds an image's name, link and credit, each of which may be null.
 */
package com.dranovan.android.domain.model

data class CityImage(
    val name: String?,
    val url: String?,
    val credit: String?
)
