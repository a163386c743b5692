/*
 * Pairs a category name with its shows, keyed by Gson's SerializedName names.
 */
package com.dranovan.android.repository.remote.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ShowsApiResponse(
    @SerializedName("category")
    var category: String? = null,

    @SerializedName("shows")
    var shows: ArrayList<ShowsResponse> = arrayListOf()
)
