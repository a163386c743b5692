/*
 * Emits one lazy-list item that is only a 4 dp tall empty gap.
 */
package com.ralvevik.irkitui.ui.dialogs.ircode

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.ContactCardViewItem2() {
    // This is the smallest gap among these spacer items, 4 dp.
    Spacer(Modifier.height(4.dp))
}
