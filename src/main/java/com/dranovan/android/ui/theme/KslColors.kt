package com.dranovan.android.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * KSL semantic color system.
 */
data class KslColors(
    // --- Text ---
    val textSecondary: Color,
    val textLink: Color,
    val textAuthor: Color,
    val textDate: Color,
    val textHeadline: Color,
    val textDateline: Color,
    val textHeader: Color,

    // --- Labels ---
    val partnerText: Color,
    val sponsoredText: Color,
    val breakingText: Color,
    val updatedText: Color,
    val featuredText: Color,
    val featuredNewText: Color,

    // --- Backgrounds ---
    val backgroundImage: Color,
    val backgroundLight: Color,
    val backgroundNativeAd: Color,
    val backgroundPaidAd: Color,
    val backgroundKeyTakeaways: Color,

    // --- Quote ---
    val quoteBody: Color,
    val quoteAttribution: Color,

    // --- Decoration ---
    val divider: Color,
    val dividerLight: Color,
    val dividerNativeAd: Color,

    // --- Ribbons ---
    val ribbonGeneric: Color,
    val ribbonBreaking: Color,
    val ribbonWeatherAlert: Color,
    val ribbonLiveStream: Color,
    val ribbonSponsored: Color,
    val ribbonDailyBriefing: Color,

    // --- Label tints ---
    val labelPartner: Color,
    val labelSponsored: Color,
    val labelBreaking: Color,
    val labelFeatured: Color,
    val labelFeaturedText: Color,
    val labelPaidAd: Color,

    // --- Stream ---
    val streamLiveNow: Color,
    val streamLiveAt: Color,

    // --- Success ---
    val successText: Color,

    // --- Olympics ---
    val olympicsWidgetBackground: Color,
    val olympicsContainerBackground: Color,
    val olympicsSponsorTint: Color,
    val medalGold: Color,
    val medalSilver: Color,
    val medalBronze: Color,
)
