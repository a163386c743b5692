package com.dranovan.android.ui.debug

/**
 * Intents or user-actions that the [DebugMenuViewModel] cares about.
 */
sealed class DebugMenuIntents {
    /**
     * Load the menu items
     */
    object Init : DebugMenuIntents()

    /**
     * Change the value of the clicked item
     * @param uiItem the clicked item
     */
    data class ChangeItemValue(val uiItem: DebugMenuListItem) : DebugMenuIntents()
}
