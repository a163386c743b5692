/*
 * Holds one country's Olympic medal counts and rankings, read from JSON by Gson, with each
 * property bound to the key named in its @SerializedName annotation.
 */
package com.dranovan.android.repository.dto

import com.google.gson.annotations.SerializedName

/**
 * If Gson fills this class reflectively, a missing JSON key leaves a String property null and an
 * Int property zero, despite the non-null Kotlin types.
 */
data class OlympicMedalsDTO(
    @SerializedName("nocId")
    val nocId: String,
    @SerializedName("nocGeoId")
    val nocGeoId: String,
    @SerializedName("noc")
    val noc: String,
    @SerializedName("nocShort")
    val nocShort: String,
    @SerializedName("gold")
    val gold: Int,
    @SerializedName("silver")
    val silver: Int,
    @SerializedName("bronze")
    val bronze: Int,
    @SerializedName("total")
    val total: Int,
    @SerializedName("rankGold")
    val rankGold: Int,
    @SerializedName("rankSortGold")
    val rankSortGold: Int,
    @SerializedName("rankTotal")
    val rankTotal: Int,
    @SerializedName("rankSortTotal")
    val rankSortTotal: Int
)
