/*
 * Holds five stored composable lambdas, each calling Pill once with fixed arguments and an empty
 * onClick, so the same content is reused rather than rebuilt. They differ only in text, iconRes
 * and highlighted, covering label-only, icon-only and label-plus-icon combinations.
 */
package com.dranovan.android.adapter.story.components

import androidx.compose.runtime.Composable
import com.dranovan.android.R

internal object ComposableSingletonsPillKt {
    /**
     * Label-only case: iconRes is null. The lambda at 17 passes identical arguments.
     */
    internal val `lambda$802654705`: @Composable () -> Unit = {
        Pill(
            text = "5 Comments",
            iconRes = null,
            onClick = {},
            highlighted = false,
        )
    }

    internal val `lambda$546452862`: @Composable () -> Unit = {
        Pill(
            text = "5 Comments",
            iconRes = null,
            onClick = {},
            highlighted = false,
        )
    }

    internal val `lambda$679320381`: @Composable () -> Unit = {
        Pill(
            text = null,
            iconRes = R.drawable.sharp_bookmark_border_24,
            onClick = {},
            highlighted = false,
        )
    }

    /**
     * The filled bookmark icon is paired with highlighted = true, while the outline icon above
     * uses false.
     */
    internal val `lambda$961335701`: @Composable () -> Unit = {
        Pill(
            text = null,
            iconRes = R.drawable.sharp_bookmark_24,
            onClick = {},
            highlighted = true,
        )
    }

    internal val `lambda$1430196805`: @Composable () -> Unit = {
        Pill(
            text = "See all 12 photos",
            iconRes = R.drawable.sharp_bookmark_border_24,
            onClick = {},
            highlighted = false,
        )
    }
}
