/*
 * Wraps the list under the JSON errors key, where each entry is an ErrorDetailResponse.
 */
package com.dranovan.android.repository.remote.response

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @SerializedName("errors")
    val errors: List<ErrorDetailResponse>
)
