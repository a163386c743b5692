/*
 * Debug menu screen states: an empty start state, then one carrying the rows to render.
 */
package com.dranovan.android.ui.debug

sealed class DebugMenuUIStates {
    object Initial : DebugMenuUIStates()

    data class BuildUI(val list: List<DebugMenuListItem>): DebugMenuUIStates()
}
