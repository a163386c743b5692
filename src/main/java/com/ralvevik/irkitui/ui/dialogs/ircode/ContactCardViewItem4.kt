/*
 * Shows DraftPrivacyBanner as a single lazy-list item.
 */
package com.ralvevik.irkitui.ui.dialogs.ircode

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.ContactCardViewItem4() {
    // The banner takes no arguments here.
    DraftPrivacyBanner()
}
