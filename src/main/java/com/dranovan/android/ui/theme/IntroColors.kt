package com.dranovan.android.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Colors of the full-screen intro screens. Kept apart from Color.kt because kslWhite and KslWhite
 * would have the same JVM getter name in one file.
 */
val kslIntroBackground = Color(0xFF0E2A47)
val kslIntroButton = Color(0xFF1A66B3)
val kslWhite = KslWhite
