package com.ralvevik.irkit.response

import com.google.gson.annotations.SerializedName
import com.ralvevik.irkit.dto.ImageDto

/**
 * /IREngine/similar?imageID=: the image's own entry and the entries of its similar images.
 */
data class SimilarResponse(
    @SerializedName("imageID")
    val imageId: String = "",
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("similar")
    val similar: List<ImageDto> = emptyList(),
)
