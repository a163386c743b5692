@file:JvmName("CityImageDTOKt")

package com.dranovan.android.repository.dto

import com.dranovan.android.domain.model.CityImage

/**
 * Converts a [CityImageDTO] object from the repository layer to a [CityImage] domain object.
 */
fun CityImageDTO.toDomainModel() = CityImage(
    name, url, credit
)
