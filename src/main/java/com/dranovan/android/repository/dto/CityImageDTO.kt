package com.dranovan.android.repository.dto

/**
 * There are no defaults, and each nullable field passes unchanged into CityImage.
 */
data class CityImageDTO(
    val name: String?,
    val url: String?,
    val credit: String?
)
