/*
 * Gson maps the JSON key olympicMedals onto a nullable wrapper.
 */
package com.dranovan.android.repository.remote.response

import com.google.gson.annotations.SerializedName

data class OlympicMedalsData(
    @SerializedName("olympicMedals") val olympicMedals: OlympicMedalsWrapper?,
)
