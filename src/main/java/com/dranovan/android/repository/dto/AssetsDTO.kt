/*
 * Both fields default to null, so an empty instance can be built.
 */
package com.dranovan.android.repository.dto

data class AssetsDTO(
    var url: String? = null,
    var type: String? = null
)
