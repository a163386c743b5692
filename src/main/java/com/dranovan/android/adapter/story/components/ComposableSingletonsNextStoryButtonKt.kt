/*
 * Renders NextStoryButton twice with an empty click handler, once with a short title and once with
 * a much longer one.
 */
package com.dranovan.android.adapter.story.components

import androidx.compose.runtime.Composable

// Preview content for NextStoryButton with a short and a long title
internal object `ComposableSingletons$NextStoryButtonKt` {
    /**
     * Short title.
     */
    internal val `lambda$1497912645`: @Composable () -> Unit = {
        NextStoryButton(
            "Utah Jazz win against the Lakers in overtime thriller",
            {}
        )
    }

    /**
     * Long title, for checking text that may not fit on one line.
     */
    internal val `lambda$814283534`: @Composable () -> Unit = {
        NextStoryButton(
            "Utah Jazz win against the Lakers in overtime thriller where against the clock they scored with only a few seconds remaining until overtime",
            {}
        )
    }
}
