/*
 * Emits one lazy-list item that is only a 12 dp tall empty gap.
 */
package com.ralvevik.irkitui.ui.dialogs.ircode

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Callable only where a LazyItemScope receiver is available, such as item blocks.
 */
@Composable
internal fun LazyItemScope.ContactCardViewItem6() {
    Spacer(Modifier.height(12.dp))
}
