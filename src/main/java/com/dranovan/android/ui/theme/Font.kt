package com.dranovan.android.ui.theme

import androidx.compose.ui.text.font.FontFamily

/**
 * Font families used by [KslTypography]. The app ships no Nunito Sans font file, so the system
 * sans-serif family stands in for it.
 */
object KslFonts {
    val NunitoSans: FontFamily = FontFamily.SansSerif
}
