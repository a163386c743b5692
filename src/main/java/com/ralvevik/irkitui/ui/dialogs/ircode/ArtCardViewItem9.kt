/*
 * Emits one lazy-list item that is only a 40 dp tall empty gap.
 */
package com.ralvevik.irkitui.ui.dialogs.ircode

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The LazyItemScope receiver means callers must be inside a lazy item block.
 */
@Composable
internal fun LazyItemScope.ArtCardViewItem9() {
    Spacer(Modifier.height(40.dp))
}
