package com.ralvevik.irkit.models

import com.google.gson.annotations.SerializedName

/**
 * Answer of a live recognition request; [clip] is null when nothing matched.
 */
data class LiveRecognitionApiResponse(
    @SerializedName("trackingID")
    val trackingId: String? = null,
    @SerializedName("clip")
    val clip: ClipInfoData? = null,
)
