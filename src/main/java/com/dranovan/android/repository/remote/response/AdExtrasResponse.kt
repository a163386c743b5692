/*
 * Gson-mapped ad extras, all nullable and null by default; "article-id" needs an explicit key
 * because a hyphen cannot appear in a Kotlin name.
 */
package com.dranovan.android.repository.remote.response

import com.google.gson.annotations.SerializedName

data class AdExtrasResponse(
    @SerializedName("article-id")
    var articleid: String? = null,
    var pt: String? = null,
    var stca: String? = null,
    var v: String? = null,
    var cc: String? = null,
    var author: String? = null,
    var pos: String? = null
)
