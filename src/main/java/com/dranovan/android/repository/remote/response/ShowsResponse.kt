package com.dranovan.android.repository.remote.response

import com.google.gson.annotations.SerializedName

/**
 * One video-on-demand show inside a ShowsApiResponse group. time is Unix seconds.
 */
data class ShowsResponse(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("thumbnail")
    var thumbnail: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("time")
    var time: Long = 0,
    @SerializedName("prettyTime")
    var prettyTime: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("assets")
    var assets: ArrayList<AssetsResponse> = arrayListOf(),
    @SerializedName("category")
    var category: String? = null,
    @SerializedName("length")
    var length: Int? = null,
    @SerializedName("adTag")
    var adTag: String? = null
)
