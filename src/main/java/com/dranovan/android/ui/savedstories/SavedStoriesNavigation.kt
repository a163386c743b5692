package com.dranovan.android.ui.savedstories

/**
 * Navigation events sent by SavedStoriesViewModel.
 */
sealed class SavedStoriesNavigation {
    object ToLoginScreen : SavedStoriesNavigation()
}
