/*
 * Every state the saved-stories screen can render, from loading and errors to an empty list or
 * stories.
 */
package com.dranovan.android.ui.savedstories

import com.dranovan.android.model.ListableModel

sealed class SavedStoriesUIStates {

    object Finish : SavedStoriesUIStates()
    object Initial : SavedStoriesUIStates()
    object Loading : SavedStoriesUIStates()
    /**
     * The message is nullable, so the screen must handle an error that has no text.
     */
    data class ShowError(val message: String?) : SavedStoriesUIStates()
    object ShowRemoveSuccess : SavedStoriesUIStates()
    object ShowEmpty : SavedStoriesUIStates()
    data class ShowStories(val stories: List<ListableModel>) : SavedStoriesUIStates()
}
