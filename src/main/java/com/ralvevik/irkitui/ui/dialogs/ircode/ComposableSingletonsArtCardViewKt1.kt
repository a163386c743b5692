/*
 * Supplies one LazyItemScope composable that can be passed as lazy-list item content to insert a
 * blank vertical gap.
 */
package com.ralvevik.irkitui.ui.dialogs.ircode

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsArtCardViewKt1 {
    /**
     * The Spacer is a fixed 24 dp tall and draws nothing; it just takes up space between
     * neighbouring items.
     */
    val lambda: @Composable LazyItemScope.() -> Unit =
        { Spacer(Modifier.height(24.dp)) }
}
