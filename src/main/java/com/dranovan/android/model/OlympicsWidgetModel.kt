package com.dranovan.android.model

import com.dranovan.android.domain.model.OlympicMedal

/**
 * The medal table row of a news list, with its sponsor.
 */
class OlympicsWidgetModel(
    val medals: List<OlympicMedal>,
    val sponsorLogoUrl: String?,
    val sponsorLink: String?
) : ListableModel {
    override fun getId(): Int = ID

    companion object {
        private const val ID = -740251986
    }
}
