package com.dranovan.android.ui.debug

/**
 * isChecked is mutable, so toggling changes this instance and its equality.
 */
data class DebugMenuListItem(
        val name: String,
        var isChecked: Boolean = false,
        val displayDisclosure: Boolean = false,
        val intentClass: Class<*>? = null,
        val intentUrl: String? = null,
        val isClickable: Boolean = false,
        val isHelpers: Boolean = false
)
