/*
 * Handles a save-story click by showing a loading dialog and calling savedStoryUseCase with the
 * id. On success it hides the dialog, refreshes the current page's title section, then shows the
 * saved or removed dialog and logs the matching analytics event. On error it passes the error to
 * handleSavedStoryError.
 */
package com.dranovan.android.fragment

import com.dranovan.android.R
import com.dranovan.android.util.common.NewsResult

internal suspend fun NewsSliderFragment.saveStoryClick(id: Long, adapter: NewsSliderFragment.StoryPagerAdapter) {
    // Falls back to page 0 when pager is null.
    var index = 0
    pager?.let { index = it.currentItem }

    showLoadingDialog(R.string.loading)
    when (val result = savedStoryUseCase(id.toInt())) {
        is NewsResult.Error -> {
            handleSavedStoryError(result.error)
        }
        is NewsResult.Success -> {
            hideLoadingDialog()
            val storyAdapter = adapter.getStoryAdapter(index)
            storyAdapter?.refreshTitleSection()
            when (result.result) {
                true -> {
                    showSavedStoryDialog()
                    analyticsManager.handleSavedStorySaveEvent()
                }
                false -> {
                    showRemoveStoryDialog()
                    analyticsManager.handleSavedStoryRemoveEvent()
                }
            }
        }
    }
    // Runs after either result, so the menu is rebuilt in every case.
    menuHost?.invalidateMenu()
}
