/*
 * Supplies one LazyItemScope composable that shows DraftPrivacyBanner as one lazy-list item,
 * called with no arguments.
 */
package com.ralvevik.irkitui.ui.dialogs.ircode

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsArtCardViewKt6 {
    val lambda: @Composable LazyItemScope.() -> Unit =
        { DraftPrivacyBanner() }
}
