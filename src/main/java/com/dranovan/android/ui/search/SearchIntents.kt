/*
 * Search screen actions: entered text (optionally requesting a search) or clearing it.
 */
package com.dranovan.android.ui.search

sealed class SearchIntents {
    data class OnSearch(val text: String, val requestSearch: Boolean = false) : SearchIntents()

    object ClearTextTapped : SearchIntents()
}
