/*
 * Gson-mapped asset with a url and a type, both nullable and null by default.
 */
package com.dranovan.android.repository.remote.response

import com.google.gson.annotations.SerializedName

data class AssetsResponse(
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("type")
    var type: String? = null
)
