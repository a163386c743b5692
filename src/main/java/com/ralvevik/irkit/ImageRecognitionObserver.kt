package com.ralvevik.irkit

private const val NUMBER_OF_SECONDS_TO_SHOW_NOTIFICATION = 3

/**
 * Null model, missing id, or id zero or below yields null.
 */
private fun ImageModel?.getCampaignIdForAnalytics() =
    this?.campaignId.takeIf { it != null && it > 0 }?.toString()

private fun ImageModel?.getCampaignNameForAnalytics() =
    this?.campaignName.takeIf { !it.isNullOrEmpty() }
