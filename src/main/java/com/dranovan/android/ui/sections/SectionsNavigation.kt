package com.dranovan.android.ui.sections

/**
 * Navigation events of SectionsViewModel. The sections screen has none yet.
 */
sealed class SectionsNavigation
