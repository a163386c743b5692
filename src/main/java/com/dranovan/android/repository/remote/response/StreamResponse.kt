package com.dranovan.android.repository.remote.response

import com.google.gson.annotations.SerializedName

/**
 * One live stream of getStreams. Times are Unix seconds.
 */
data class StreamResponse(
    @SerializedName(value = "id") var id: Int = 0,
    @SerializedName(value = "type") var type: String? = null,
    @SerializedName(value = "title") var title: String? = null,
    @SerializedName(value = "secondaryUrl") var secondaryUrl: String? = null,
    @SerializedName(value = "url") var url: String? = null,
    @SerializedName(value = "category") var category: String? = null,
    @SerializedName(value = "thumbnail") var thumbnail: String? = null,
    @SerializedName(value = "thumbnailHd") var thumbnailHd: String? = null,
    @SerializedName(value = "prettyTime") var prettyTime: String? = null,
    @SerializedName(value = "startTime") var startTime: Long = 0L,
    @SerializedName(value = "isLive") var isLive: Boolean = false,
    @SerializedName(value = "isEnded") var isEnded: Boolean = false
)
