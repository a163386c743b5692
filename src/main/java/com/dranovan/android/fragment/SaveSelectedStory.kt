/*
 * Toggles the saved state of the story shown in the pager. It reads that story's id from
 * storyList, shows a loading dialog while savedStoryUseCase runs, and on success refreshes the
 * title row. It then shows a saved or removed dialog and logs analytics depending on the Boolean
 * result, or passes errors to handleSavedStoryError.
 */
package com.dranovan.android.fragment

import com.dranovan.android.R
import com.dranovan.android.util.common.NewsResult

/** Saves or removes the currently-shown story from the user's saved-story list,
 * then refreshes its title row. */
internal suspend fun NewsSliderFragment.saveSelectedStory() {
    val pager = this.pager
    val ids = storyList
    if (ids != null) {
        // A null pager falls back to position 0, and the position must be a valid index into
        // storyList or the lookup throws.
        val position = pager?.currentItem ?: 0
        val storyId = ids[position].toInt()
        showLoadingDialog(R.string.loading)
        when (val resource = savedStoryUseCase.invoke(storyId)) {
            is NewsResult.Error -> handleSavedStoryError(resource.error)
            is NewsResult.Success -> {
                hideLoadingDialog()
                adapter?.getStoryAdapter(position)?.refreshTitleSection()
                if (resource.result) {
                    showSavedStoryDialog()
                    analyticsManager.handleSavedStorySaveEvent()
                } else {
                    showRemoveStoryDialog()
                    analyticsManager.handleSavedStoryRemoveEvent()
                }
            }
        }
    }
    // Runs even when storyList is null.
    menuHost?.invalidateMenu()
}
