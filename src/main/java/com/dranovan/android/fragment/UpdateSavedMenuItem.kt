/*
 * Keeps the saved-story menu item in line with the story's saved state. The item is hidden when
 * the feature is disabled or the lookup fails, and otherwise shows a filled bookmark with an
 * "unsave" title for saved stories or an outlined one with a "save" title.
 */
package com.dranovan.android.fragment

import android.view.Menu
import com.dranovan.android.R
import com.dranovan.android.util.common.NewsResult

/**
 * Updates the "saved" menu item icon and title based on whether the current story is saved.
 */
suspend fun updateSavedMenuItem(fragment: NewsSliderFragment, storyId: Int, menu: Menu) {
    if (!fragment.isSavedStoryEnableUseCase()) {
        menu.findItem(R.id.menu_saved)?.isVisible = false
        return
    }

    // An error result hides the item instead of guessing a state, and a missing menu item is
    // skipped by the safe calls.
    when (val result = fragment.isSavedStoryUseCase(storyId)) {
        is NewsResult.Error -> {
            menu.findItem(R.id.menu_saved)?.isVisible = false
        }
        is NewsResult.Success -> {
            if (result.result) {
                menu.findItem(R.id.menu_saved)?.setIcon(R.drawable.sharp_bookmark_24)
                menu.findItem(R.id.menu_saved)?.title = fragment.getString(R.string.menu_unsave_story)
            } else {
                menu.findItem(R.id.menu_saved)?.setIcon(R.drawable.sharp_bookmark_border_24)
                menu.findItem(R.id.menu_saved)?.title = fragment.getString(R.string.menu_save_story)
            }
        }
    }
}
