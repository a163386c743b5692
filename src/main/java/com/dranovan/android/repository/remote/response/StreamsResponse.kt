/*
 * Wraps a list of stream entries together with a status code, both optional and defaulted.
 */
package com.dranovan.android.repository.remote.response

import com.google.gson.annotations.SerializedName

data class StreamsResponse(
    @SerializedName(value = "response") var response: ArrayList<StreamResponse> = arrayListOf(),
    @SerializedName(value = "status") var status: Int? = null
)
