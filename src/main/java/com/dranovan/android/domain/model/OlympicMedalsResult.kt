package com.dranovan.android.domain.model

/** Filas de la tabla de medallas + patrocinador. */
data class OlympicMedalsResult(
    val medals: List<OlympicMedal>,
    val sponsorLink: String?,
    val sponsorLogo: String?,
)
