package com.dranovan.android.ui.debug

/**
 * Navigation events of DebugMenuViewModel. The debug menu has none yet.
 */
sealed class DebugMenuNavigation
