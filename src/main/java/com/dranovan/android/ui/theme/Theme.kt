/*
 * Defines the app's Material 3 light and dark color schemes and a wrapper composable, KslTheme,
 * that installs one of them with KslTypography and KslShapes for its content. The dark flag
 * defaults to the system setting and picks the palette once per recomposition. Colors beyond the
 * Material roles come from kslColors(), which builds a KslColors value from fixed named constants.
 * Only its three Olympics fields switch between light and dark variants, and they follow the
 * system setting rather than the flag passed to KslTheme.
 */
package com.dranovan.android.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Light palette that KslTheme uses when darkTheme is false. Any role not named here, such as the
 * inverse colors or scrim, keeps the Material 3 default that lightColorScheme supplies.
 */
private val LightColorPalette: ColorScheme = lightColorScheme(
    primary = KslPrimary,
    onPrimary = KslWhite,
    primaryContainer = KslPrimaryDark,
    onPrimaryContainer = KslWhite,
    secondary = KslTextHeader,
    onSecondary = KslWhite,
    secondaryContainer = KslLightGray,
    onSecondaryContainer = KslDarkGray,
    tertiary = KslFooter,
    onTertiary = KslWhite,
    background = KslBackground,
    onBackground = KslTextPrimary,
    surface = KslWhite,
    onSurface = KslTextPrimary,
    surfaceVariant = KslBackgroundLight,
    onSurfaceVariant = KslTextSecondary,
    error = KslErrorText,
    onError = KslWhite,
    outline = KslDivider,
    outlineVariant = KslDividerLight,
)

/**
 * Dark palette: onPrimary, onSecondary and onError are black against lighter brand colors.
 * onSurfaceVariant is a color literal rather than a named constant.
 */
private val DarkColorPalette: ColorScheme = darkColorScheme(
    primary = KslDarkPrimary,
    onPrimary = KslBlack,
    primaryContainer = KslHeader,
    onPrimaryContainer = KslWhite,
    secondary = KslDarkPrimary,
    onSecondary = KslBlack,
    secondaryContainer = KslFooter,
    onSecondaryContainer = KslRibbonDailyBriefing,
    tertiary = KslHeader,
    onTertiary = KslWhite,
    background = KslDarkBackground,
    onBackground = KslWhite,
    surface = KslDarkSurface,
    onSurface = KslWhite,
    surfaceVariant = KslBackgroundDark,
    onSurfaceVariant = Color(0xFFCCCCCC),
    error = KslErrorText,
    onError = KslBlack,
    outline = KslDividerLight,
    outlineVariant = KslDivider,
)

/**
 * Wraps content in MaterialTheme so that any descendant reading MaterialTheme.colorScheme,
 * typography or shapes gets the KSL values. Passing darkTheme explicitly overrides the system
 * setting for the palette only.
 */
@Composable
fun KslTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // Both palettes are top-level vals, so switching modes only swaps a reference and builds no
    // new scheme.
    val colorScheme = if (darkTheme) DarkColorPalette else LightColorPalette
    // KslTypography and KslShapes are the same in both modes; only colorScheme depends on
    // darkTheme.
    MaterialTheme(
        colorScheme = colorScheme,
        typography = KslTypography,
        shapes = KslShapes,
        content = content,
    )
}

/**
 * Access KSL-specific semantic colors via `MaterialTheme.kslColors()`.
 * The Olympics colors follow the system dark theme setting.
 */
@Composable
fun MaterialTheme.kslColors(): KslColors {
    // This reads the system setting directly instead of the darkTheme argument given to KslTheme.
    // Inside KslTheme(darkTheme = true) on a light-mode device, the Olympics fields below
    // therefore get their light variants while the Material palette is dark.
    val inDark = isSystemInDarkTheme()
    // A new KslColors is built on every call, and none of its fields is read from the active
    // colorScheme. Apart from the three Olympics entries, each field is the same constant in light
    // and dark mode.
    return KslColors(
        textSecondary = KslTextSecondary,
        textLink = KslTextLink,
        textAuthor = KslTextAuthor,
        textDate = KslTextDate,
        textHeadline = KslTextHeadline,
        textDateline = KslTextDateline,
        textHeader = KslTextHeader,
        partnerText = KslPartnerText,
        sponsoredText = KslSponsoredText,
        breakingText = KslBreakingText,
        updatedText = KslUpdatedText,
        featuredText = KslFeaturedText,
        featuredNewText = KslFeaturedNewText,
        backgroundImage = KslBackgroundImage,
        backgroundLight = KslBackgroundLight,
        backgroundNativeAd = KslBackgroundNativeAd,
        backgroundPaidAd = KslBackgroundPaidAd,
        backgroundKeyTakeaways = KslBackgroundKeyTakeaways,
        quoteBody = KslQuoteBody,
        quoteAttribution = KslQuoteAttribution,
        divider = KslDivider,
        dividerLight = KslDividerLight,
        dividerNativeAd = KslDividerNativeAd,
        ribbonGeneric = KslRibbonGeneric,
        ribbonBreaking = KslRibbonBreaking,
        ribbonWeatherAlert = KslRibbonWeatherAlert,
        ribbonLiveStream = KslRibbonLiveStream,
        ribbonSponsored = KslRibbonSponsored,
        ribbonDailyBriefing = KslRibbonDailyBriefing,
        labelPartner = KslLabelPartner,
        labelSponsored = KslLabelSponsored,
        labelBreaking = KslLabelBreaking,
        labelFeatured = KslLabelFeatured,
        labelFeaturedText = KslLabelFeaturedText,
        labelPaidAd = KslLabelPaidAd,
        streamLiveNow = KslStreamLiveNow,
        streamLiveAt = KslStreamLiveAt,
        successText = KslSuccessText,
        olympicsWidgetBackground = if (inDark) KslOlympicsWidgetDark else KslOlympicsWidgetLight,
        olympicsContainerBackground = if (inDark) KslOlympicsContainerDark else KslOlympicsContainerLight,
        olympicsSponsorTint = if (inDark) KslOlympicsSponsorTintDark else KslOlympicsSponsorTintLight,
        medalGold = KslMedalGold,
        medalSilver = KslMedalSilver,
        medalBronze = KslMedalBronze,
    )
}
