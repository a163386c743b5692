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

@Composable
internal fun LazyItemScope.ContactCardViewItem5() {
    // Only height is given, so the spacer takes no horizontal room.
    Spacer(Modifier.height(12.dp))
}
