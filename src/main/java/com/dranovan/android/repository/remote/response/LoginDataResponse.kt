/*
 * Pairs a login's id and type with its required attributes object.
 */
package com.dranovan.android.repository.remote.response

data class LoginDataResponse(
    val attributes: LoginAttributesResponse,
    val id: String,
    val type: String,
)
