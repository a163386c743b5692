/*
 * Innermost medals layer, read by Gson under identical JSON key names: the medal list plus sponsor
 * link and logo strings, each nullable.
 */
package com.dranovan.android.repository.remote.response

import com.google.gson.annotations.SerializedName
import com.dranovan.android.repository.dto.OlympicMedalsDTO

data class OlympicMedalsWrapper(
    @SerializedName("medals") val medals: List<OlympicMedalsDTO>?,
    @SerializedName("sponsorLink") val sponsorLink: String?,
    @SerializedName("sponsorLogo") val sponsorLogo: String?,
)
