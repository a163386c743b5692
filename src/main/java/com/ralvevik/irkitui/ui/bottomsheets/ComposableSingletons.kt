/*
 * Holds four fixed composable lambdas that render the create-IR-code options. `lambda-2` and
 * `lambda-4` each draw a full-size Surface in the theme background color, and place `lambda-1` or
 * `lambda-3` inside it. Those two inner lambdas show CreateIRCodeContent with empty callbacks.
 */
package com.ralvevik.irkitui.ui.bottomsheets

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable

@Suppress("ktlint")
internal object `ComposableSingletons$CreateIRCodeBottomSheetKt` {
    internal val `lambda-1`: @Composable () -> Unit =
        @Composable {
            // Both callbacks are empty, so picking either option has no effect here.
            CreateIRCodeContent(
                onCreateWithAI = { },
                onCreateManually = { }
            )
        }

    internal val `lambda-2`: @Composable () -> Unit =
        @Composable {
            // Fills all available space, so the background color covers the whole area behind the
            // content.
            androidx.compose.material3
                .Surface(
                    modifier =
                        androidx.compose.ui.Modifier
                            .fillMaxSize(),
                    color = com.ralvevik.irkitui.theme.IRKitThemeAccessor.colors.background,
                    content = `lambda-1`
                )
        }

    internal val `lambda-3`: @Composable () -> Unit =
        @Composable {
            CreateIRCodeContent(
                onCreateWithAI = { },
                onCreateManually = { }
            )
        }

    /**
     * Matches `lambda-2` except that it wraps `lambda-3`, so the two pairs render the same.
     */
    internal val `lambda-4`: @Composable () -> Unit =
        @Composable {
            androidx.compose.material3
                .Surface(
                    modifier =
                        androidx.compose.ui.Modifier
                            .fillMaxSize(),
                    color = com.ralvevik.irkitui.theme.IRKitThemeAccessor.colors.background,
                    content = `lambda-3`
                )
        }
}
