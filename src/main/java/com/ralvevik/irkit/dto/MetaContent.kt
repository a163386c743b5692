package com.ralvevik.irkit.dto

import com.google.gson.annotations.SerializedName

/**
 * The extra content the backend attaches to an image: its links and its meta table rows.
 */
data class MetaContent(
    @SerializedName("links")
    val links: List<Link> = emptyList(),
    @SerializedName("fields")
    val fields: Map<String, String> = emptyMap(),
) {
    /**
     * A link of an image. [showInApp] opens it inside the app; [isProduct] marks a shop link.
     */
    data class Link(
        @SerializedName("url")
        val url: String = "",
        @SerializedName("title")
        val title: String = "",
        @SerializedName("showInApp")
        val showInApp: Boolean = false,
        @SerializedName("icon")
        val icon: String = "",
        @SerializedName("isProduct")
        val isProduct: Boolean = false,
        @SerializedName("isDefault")
        val isDefault: Boolean = false,
    )
}
