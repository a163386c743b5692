package com.dranovan.android.repository.remote.response

import com.google.gson.annotations.SerializedName

/**
 * Body of getShows: the show groups, one per category.
 */
data class ShowsStreamResponse(
    @SerializedName(value = "response") var response: ArrayList<ShowsApiResponse>? = null,
    @SerializedName(value = "status") var status: Int? = null
)
