/*
 * Holds the image entries the backend sends and Gson reads through the SerializedName keys. Every
 * parameter has a default, so Kotlin gives ImageDto a no-argument constructor, and Gson starts
 * from those defaults for missing keys. ImageModel.fromImageDto turns the nullable fields into
 * empty strings and lists.
 */
package com.ralvevik.irkit.dto

import com.google.gson.annotations.SerializedName

/**
 * An image entry as the backend sends it (recognition results, /IREngine/similar).
 */
data class ImageDto(
    @SerializedName("imageID")
    val imageId: String = "",
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("cardType")
    val cardType: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("imageWidth")
    val imageWidth: Int = 0,
    @SerializedName("imageHeight")
    val imageHeight: Int = 0,
    @SerializedName("campaignID")
    val campaignId: Int = 0,
    @SerializedName("campaignName")
    val campaignName: String? = null,
    @SerializedName("artistName")
    val artistName: String? = null,
    @SerializedName("user")
    val user: ImageUserDto? = null,
    @SerializedName("year")
    val year: String? = null,
    @SerializedName("gallery")
    val gallery: String? = null,
    @SerializedName("size")
    val size: String? = null,
    @SerializedName("showInChromeTab")
    val showInChromeTab: Boolean = false,
    @SerializedName("metaContent")
    val metaContent: MetaContent? = null,
    @SerializedName("tags")
    val tags: List<String>? = null,
    @SerializedName("products")
    val products: List<ProductInCampaignDto>? = null,
)

/**
 * Owner of an image entry; ImageModel.line2 shows userName when the artist name is blank.
 */
data class ImageUserDto(
    @SerializedName("userID")
    val userId: String? = null,
    @SerializedName("userName")
    val userName: String? = null,
    @SerializedName("fullName")
    val fullName: String? = null,
)
