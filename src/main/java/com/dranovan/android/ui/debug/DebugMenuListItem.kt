/*
 * Describes one debug menu row: its label, a mutable checked flag, and optional switch, arrow,
 * navigation and intent targets.
 */
package com.dranovan.android.ui.debug

data class DebugMenuListItem(
        val name: String,
        var isChecked: Boolean = false,
        val showActionArrow: Boolean = false,
        val intentClass: Class<*>? = null,
        val intentUrl: String? = null,
        val hasSwitch: Boolean = false,
        val hasNavigation: Boolean = false
)
