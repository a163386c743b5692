/*
 * Defines the app's Material 3 Typography, the one that KslTheme installs. All fifteen roles
 * (display, headline, title, body and label, each in large, medium and small) use the NunitoSans
 * family from KslFonts. Within each group the size and line height step down from large to small.
 * Only the label roles set letterSpacing.
 */
package com.dranovan.android.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Sizes are in sp, so they scale with the user's font-size setting. Some roles share a size and
 * differ only in weight: displaySmall and headlineLarge are both 22sp, Bold versus Black, and
 * headlineMedium and titleLarge are both 18/24sp, SemiBold versus Medium. Body styles use tighter
 * leading than titles: bodyLarge is 16/20sp while titleMedium is 16/22sp. Labels add 0.25–0.5sp
 * letter spacing, and labelLarge uses the Black weight.
 */
val KslTypography = Typography(
    // ── Display styles ────────────────────────────────────────────────────────
    displayLarge = TextStyle(
        fontFamily = KslFonts.NunitoSans,
        fontWeight = FontWeight.Bold,
        fontSize = 48.sp,
        lineHeight = 56.sp,
    ),
    displayMedium = TextStyle(
        fontFamily = KslFonts.NunitoSans,
        fontWeight = FontWeight.Bold,
        fontSize = 26.sp,
        lineHeight = 32.sp,
    ),
    displaySmall = TextStyle(
        fontFamily = KslFonts.NunitoSans,
        fontWeight = FontWeight.Bold,
        fontSize = 22.sp,
        lineHeight = 28.sp,
    ),

    // ── Headline styles ───────────────────────────────────────────────────────
    headlineLarge = TextStyle(
        fontFamily = KslFonts.NunitoSans,
        fontWeight = FontWeight.Black,
        fontSize = 22.sp,
        lineHeight = 26.sp,
    ),
    headlineMedium = TextStyle(
        fontFamily = KslFonts.NunitoSans,
        fontWeight = FontWeight.SemiBold,
        fontSize = 18.sp,
        lineHeight = 24.sp,
    ),
    headlineSmall = TextStyle(
        fontFamily = KslFonts.NunitoSans,
        fontWeight = FontWeight.SemiBold,
        fontSize = 16.sp,
        lineHeight = 22.sp,
    ),

    // ── Title styles ──────────────────────────────────────────────────────────
    titleLarge = TextStyle(
        fontFamily = KslFonts.NunitoSans,
        fontWeight = FontWeight.Medium,
        fontSize = 18.sp,
        lineHeight = 24.sp,
    ),
    titleMedium = TextStyle(
        fontFamily = KslFonts.NunitoSans,
        fontWeight = FontWeight.Medium,
        fontSize = 16.sp,
        lineHeight = 22.sp,
    ),
    titleSmall = TextStyle(
        fontFamily = KslFonts.NunitoSans,
        fontWeight = FontWeight.Medium,
        fontSize = 14.sp,
        lineHeight = 20.sp,
    ),

    // ── Body styles ───────────────────────────────────────────────────────────
    bodyLarge = TextStyle(
        fontFamily = KslFonts.NunitoSans,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 20.sp,
    ),
    bodyMedium = TextStyle(
        fontFamily = KslFonts.NunitoSans,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        lineHeight = 18.sp,
    ),
    bodySmall = TextStyle(
        fontFamily = KslFonts.NunitoSans,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        lineHeight = 16.sp,
    ),

    // ── Label styles ──────────────────────────────────────────────────────────
    labelLarge = TextStyle(
        fontFamily = KslFonts.NunitoSans,
        fontWeight = FontWeight.Black,
        fontSize = 14.sp,
        lineHeight = 18.sp,
        letterSpacing = 0.25.sp,
    ),
    labelMedium = TextStyle(
        fontFamily = KslFonts.NunitoSans,
        fontWeight = FontWeight.Bold,
        fontSize = 12.sp,
        lineHeight = 16.sp,
        letterSpacing = 0.5.sp,
    ),
    labelSmall = TextStyle(
        fontFamily = KslFonts.NunitoSans,
        fontWeight = FontWeight.Bold,
        fontSize = 10.sp,
        lineHeight = 14.sp,
        letterSpacing = 0.5.sp,
    ),
)
