/*
 * Holds the detail and title text of one error entry, which Gson reads from the JSON keys named in
 * the annotations.
 */
package com.dranovan.android.repository.remote.response

import com.google.gson.annotations.SerializedName

data class ErrorDetailResponse(
    @SerializedName("detail")
    val detail: String,
    @SerializedName("title")
    val title: String
)
