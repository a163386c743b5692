package com.ralvevik.irkit.models

import com.google.gson.annotations.SerializedName

/**
 * The asset a live recognition matched: which image, in which bucket.
 */
data class ClipInfoData(
    @SerializedName("imageID")
    val imageId: String,
    @SerializedName("bucketName")
    val bucketName: String? = null,
    @SerializedName("score")
    val score: Double = 0.0,
)
