package com.ralvevik.irkit

/**
 * Non-positive ids count as absent and yield null.
 */
internal fun ImageModel?.getCampaignIdForAnalytics(): String? =
    this?.campaignId?.takeIf { it > 0 }?.toString()

/**
 * An empty name yields null, as a null model does.
 */
internal fun ImageModel?.getCampaignNameForAnalytics(): String? =
    this?.campaignName?.takeIf { it.isNotEmpty() }
