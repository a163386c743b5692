package com.dranovan.android.ui.search

/**
 * Navigation events of SearchViewModel. The search screen has none yet.
 */
sealed class SearchNavigation
