/*
 * Defines the lens palette in a light and a dark variant and installs it for the composables
 * inside it. IRKitUITheme picks one palette from darkTheme, which by default follows the system
 * dark setting. It publishes that palette through LocalIRKitColors and feeds four of its roles
 * into a Material color scheme. IRKitThemeAccessor is the read side: both of its properties only
 * give the chosen values when read inside an IRKitUITheme.
 */
package com.ralvevik.irkitui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The lens's own colors, beside the Material color scheme that [IRKitUITheme] also sets.
 */
@Immutable
data class IRKitColors(
    val primary: Color,
    val onPrimary: Color,
    val background: Color,
    val surface: Color,
    val cardBackground: Color,
    val iconBackground: Color,
    val buttonOverlay: Color,
    val borderColor: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val textDisabled: Color,
    val tagBackground: Color,
    val tagText: Color,
)

/**
 * The shared brand blue: both palettes use it as primary, and their tag backgrounds are this blue
 * at 15% (light) or 30% (dark) alpha.
 */
private val IRKitBlue = Color(0xFF1E6BFF)

/**
 * Light palette: near-white backgrounds, dark text, and a blue tag text on a faint blue tag
 * background.
 */
internal val LightIRKitColors = IRKitColors(
    primary = IRKitBlue,
    onPrimary = Color.White,
    background = Color(0xFFF5F5F7),
    surface = Color.White,
    cardBackground = Color(0xFFE5E5EA),
    iconBackground = Color(0xFFEDEDF2),
    buttonOverlay = Color.Black.copy(alpha = 0.35f),
    borderColor = Color.White.copy(alpha = 0.3f),
    textPrimary = Color(0xFF111111),
    textSecondary = Color(0xFF6B6B70),
    textDisabled = Color(0xFFB0B0B5),
    tagBackground = IRKitBlue.copy(alpha = 0.15f),
    tagText = IRKitBlue,
)

/**
 * Dark palette: a pure black background, #1C1C1E surfaces, white text, and white tag text on a
 * stronger blue tag background.
 */
internal val DarkIRKitColors = IRKitColors(
    primary = IRKitBlue,
    onPrimary = Color.White,
    background = Color(0xFF000000),
    surface = Color(0xFF1C1C1E),
    cardBackground = Color(0xFF2C2C2E),
    iconBackground = Color(0xFF2C2C2E),
    buttonOverlay = Color.Black.copy(alpha = 0.45f),
    borderColor = Color.White.copy(alpha = 0.25f),
    textPrimary = Color.White,
    textSecondary = Color(0xFFAEAEB2),
    textDisabled = Color(0xFF636366),
    tagBackground = IRKitBlue.copy(alpha = 0.3f),
    tagText = Color.White,
)

/** Color of the count beside the lens's round buttons (on the camera image, so always light). */
val buttonCountTextColor: Color = Color.White

/**
 * Static local: a new value recomposes everything under the provider rather than tracking readers,
 * which suits a palette that changes only with the theme; reads outside any provider get the dark
 * palette.
 */
internal val LocalIRKitColors = staticCompositionLocalOf { DarkIRKitColors }

/**
 * The theme of every lens screen. The lens draws over a camera image, so it is dark unless
 * [darkTheme] says otherwise.
 */
@Composable
fun IRKitUITheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // One boolean drives both choices below, so the lens palette and the Material scheme always
    // agree on light or dark.
    val colors = if (darkTheme) DarkIRKitColors else LightIRKitColors
    val scheme = if (darkTheme) {
        // Only primary, onPrimary, background and surface are copied from the palette; every other
        // Material role keeps the library's default dark value.
        darkColorScheme(primary = colors.primary, onPrimary = colors.onPrimary, background = colors.background, surface = colors.surface)
    } else {
        lightColorScheme(primary = colors.primary, onPrimary = colors.onPrimary, background = colors.background, surface = colors.surface)
    }
    // The palette is provided around MaterialTheme, so content sees both the lens colors and the
    // Material scheme.
    CompositionLocalProvider(LocalIRKitColors provides colors) {
        // Default Typography(): IRKitThemeAccessor.typography returns exactly this.
        MaterialTheme(colorScheme = scheme, typography = Typography(), content = content)
    }
}

/**
 * Reads the current lens theme from inside an [IRKitUITheme].
 */
object IRKitThemeAccessor {
    /**
     * Resolves to whatever palette the nearest IRKitUITheme provided.
     */
    val colors: IRKitColors
        @Composable
        @ReadOnlyComposable
        get() = LocalIRKitColors.current

    /**
     * Delegates to MaterialTheme, so it reflects the typography set in IRKitUITheme.
     */
    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.typography
}
