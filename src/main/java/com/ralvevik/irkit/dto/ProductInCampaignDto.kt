package com.ralvevik.irkit.dto

import com.google.gson.annotations.SerializedName

/**
 * A product of an image's campaign: its picture, its name and the shop link it opens.
 */
data class ProductInCampaignDto(
    @SerializedName("id")
    val id: String?,
    @SerializedName("imageUrl")
    val imageUrl: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("linkToFollow")
    val url: String = "",
    @SerializedName("name")
    val name: String = "",
) {
    /** The shop link the product opens: its [url]. */
    val linkToFollow: String get() = url
}
