/*
 * Root of the chain data, then olympicMedals, then medals, where every level may be null.
 */
package com.dranovan.android.repository.remote.response

import com.google.gson.annotations.SerializedName

data class OlympicMedalsResponse(
    @SerializedName("data") val data: OlympicMedalsData?
)
