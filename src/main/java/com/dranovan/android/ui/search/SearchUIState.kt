/*
 * States the search screen renders: idle, cleared box, searching, results that may be null, or an
 * error.
 */
package com.dranovan.android.ui.search

import com.dranovan.android.model.ListableModel

sealed class SearchUIState {

    object ClearSearchBox : SearchUIState()

    object Init : SearchUIState()

    data class ShowResults(val data: List<ListableModel>?) : SearchUIState()

    object Searching : SearchUIState()

    object SearchError : SearchUIState()
}
