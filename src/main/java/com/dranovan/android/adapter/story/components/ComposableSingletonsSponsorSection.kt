/*
 * Holds two stored composable lambdas, each calling SponsorSection with the same fixed description
 * wrapped in a SpannableString, a CharSequence that can carry styling spans.
 */
package com.dranovan.android.adapter.story.components

import android.text.SpannableString
import androidx.compose.runtime.Composable

internal object ComposableSingletonsSponsorSectionKt {
    internal val `lambda$756518333`: @Composable () -> Unit = {
        SponsorSection(
            description = SpannableString("This content is sponsored by Example Company. Learn more about their services and products."),
        )
    }

    /**
     * Passes exactly the same argument as the lambda above.
     */
    internal val `lambda$375635918`: @Composable () -> Unit = {
        SponsorSection(
            description = SpannableString("This content is sponsored by Example Company. Learn more about their services and products."),
        )
    }
}
