/*
 * Keeps the fragment's showShareSaveButtons flag in step with scrolling: the flag is true once the
 * first fully visible position is above 1 (position 2 gives true, position 1 gives false).
 */
package com.dranovan.android.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class StoryPagerScrollListener(private val fragment: NewsSliderFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Share/save buttons are shown once the list is scrolled past its first items.
        val showShareSaveButtons = when (recyclerView.layoutManager) {
            is LinearLayoutManager -> {
                (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() > 1
            }
            else -> {
                // Leaves onScrolled early, so other layout managers never change the flag or the
                // menu.
                return
            }
        }

        // The menu is invalidated only when the flag changes, not on every scroll callback.
        if (showShareSaveButtons != fragment.showShareSaveButtons) {
            fragment.showShareSaveButtons = showShareSaveButtons
            fragment.menuHost?.invalidateMenu()
        }
    }
}
