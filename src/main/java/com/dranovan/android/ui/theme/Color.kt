/*
 * Declares the app's fixed palette as top-level Compose Color constants, grouped by where they are
 * used. Every literal starts with an FF alpha byte, so all colors are fully opaque. Each val is
 * its own constant. Several share a value, and changing one leaves the others as they are.
 */
package com.dranovan.android.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * KSL palette. Theme.kt maps these onto the Material color scheme and onto [KslColors].
 * Text colors are dark on the light backgrounds and light on the dark ones, so text stays readable
 * in both modes.
 */

// --- Brand ---
val KslPrimary = Color(0xFF1A5A96)
val KslPrimaryDark = Color(0xFF0E3A66)
val KslDarkPrimary = Color(0xFF7FB4E6)
/**
 * Holds the same value as kslIntroBackground in IntroColors.kt, which declares it separately.
 */
val KslHeader = Color(0xFF0E2A47)
val KslFooter = Color(0xFF3A3F45)

// --- Neutrals ---
val KslWhite = Color(0xFFFFFFFF)
val KslBlack = Color(0xFF000000)
val KslLightGray = Color(0xFFE6E8EB)
val KslDarkGray = Color(0xFF4A4F55)

// --- Backgrounds ---
val KslBackground = Color(0xFFFFFFFF)
val KslBackgroundLight = Color(0xFFF3F4F6)
val KslBackgroundDark = Color(0xFF2A2D31)
val KslDarkBackground = Color(0xFF121212)
val KslDarkSurface = Color(0xFF1E1E1E)
val KslBackgroundImage = Color(0xFFD9DCE0)
val KslBackgroundNativeAd = Color(0xFFF7F3E8)
val KslBackgroundPaidAd = Color(0xFFFFF8E1)
val KslBackgroundKeyTakeaways = Color(0xFFEAF2FA)

// --- Text ---
val KslTextPrimary = Color(0xFF1B1B1B)
val KslTextSecondary = Color(0xFF5F6368)
val KslTextLink = Color(0xFF1A66B3)
/**
 * KslTextAuthor, KslTextHeader, KslQuoteBody and KslRibbonGeneric repeat KslPrimary's value rather
 * than referring to it.
 */
val KslTextAuthor = Color(0xFF1A5A96)
val KslTextDate = Color(0xFF6B7075)
val KslTextHeadline = Color(0xFF111111)
val KslTextDateline = Color(0xFF3C4043)
val KslTextHeader = Color(0xFF1A5A96)
val KslErrorText = Color(0xFFC62828)
val KslSuccessText = Color(0xFF2E7D32)

// --- Labels ---
val KslPartnerText = Color(0xFF6A1B9A)
val KslSponsoredText = Color(0xFF8D6E00)
/**
 * KslErrorText, KslBreakingText, KslRibbonBreaking and KslLabelBreaking all hold one value.
 */
val KslBreakingText = Color(0xFFC62828)
val KslUpdatedText = Color(0xFF1565C0)
val KslFeaturedText = Color(0xFF00695C)
val KslFeaturedNewText = Color(0xFFE65100)

// --- Quote ---
val KslQuoteBody = Color(0xFF1A5A96)
val KslQuoteAttribution = Color(0xFF5F6368)

// --- Decoration ---
val KslDivider = Color(0xFFBDC1C6)
val KslDividerLight = Color(0xFFE0E3E7)
val KslDividerNativeAd = Color(0xFFE8E9EB)

// --- Ribbons ---
val KslRibbonGeneric = Color(0xFF1A5A96)
val KslRibbonBreaking = Color(0xFFC62828)
/**
 * Same value as KslFeaturedNewText.
 */
val KslRibbonWeatherAlert = Color(0xFFE65100)
/**
 * Same value as KslStreamLiveNow.
 */
val KslRibbonLiveStream = Color(0xFFD32F2F)
/**
 * Same value as KslSponsoredText.
 */
val KslRibbonSponsored = Color(0xFF8D6E00)
val KslRibbonDailyBriefing = Color(0xFF9CC6EE)

// --- Label tints ---
val KslLabelPartner = Color(0xFFF3E5F5)
val KslLabelSponsored = Color(0xFFFFF3CD)
val KslLabelBreaking = Color(0xFFC62828)
val KslLabelFeatured = Color(0xFFE0F2F1)
/**
 * Same value as KslFeaturedText.
 */
val KslLabelFeaturedText = Color(0xFF00695C)
val KslLabelPaidAd = Color(0xFFFFE0B2)

// --- Stream ---
val KslStreamLiveNow = Color(0xFFD32F2F)
/**
 * Same value as KslTextSecondary and KslQuoteAttribution.
 */
val KslStreamLiveAt = Color(0xFF5F6368)

// --- Olympics ---
val KslOlympicsWidgetLight = Color(0xFFF3F4F6)
/**
 * The widget and container pairs copy, in order, the values of KslBackgroundLight, KslDarkSurface,
 * KslWhite and KslBackgroundDark.
 */
val KslOlympicsWidgetDark = Color(0xFF1E1E1E)
val KslOlympicsContainerLight = Color(0xFFFFFFFF)
val KslOlympicsContainerDark = Color(0xFF2A2D31)
/**
 * In light mode the sponsor tint uses KslTextPrimary's value; in dark mode it uses white.
 */
val KslOlympicsSponsorTintLight = Color(0xFF1B1B1B)
val KslOlympicsSponsorTintDark = Color(0xFFFFFFFF)
val KslMedalGold = Color(0xFFD4AF37)
val KslMedalSilver = Color(0xFFA8A9AD)
val KslMedalBronze = Color(0xFFCD7F32)
