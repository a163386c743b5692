package com.dranovan.android.ui.main

/**
 * One-off navigation events sent by MainViewModel to MainActivity.
 */
sealed class MainNavigation {
    object Finish : MainNavigation()
}
