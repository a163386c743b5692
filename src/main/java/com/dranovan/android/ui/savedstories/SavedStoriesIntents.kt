/*
 * Actions the saved-stories screen can send: first load, refresh, or an error that may be null.
 */
package com.dranovan.android.ui.savedstories

import com.dranovan.android.util.common.ErrorEntity

sealed class SavedStoriesIntents {

    object Init : SavedStoriesIntents()
    object RefreshList : SavedStoriesIntents()
    data class Error(val error: ErrorEntity?) : SavedStoriesIntents()
}
