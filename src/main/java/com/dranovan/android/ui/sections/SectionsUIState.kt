/*
 * Holds the states SectionsViewModel emits, from the initial state through the loaded list to
 * opening a section or saved stories.
 */
package com.dranovan.android.ui.sections

import com.dranovan.android.domain.model.NewsSection

sealed class SectionsUIState {
  data class Init(val savedStoryEnable: Boolean): SectionsUIState()
  data class ShowItemList(
    val sections: List<NewsSection>?,
    val savedStoryEnable: Boolean,
    val userIsAdmin: Boolean
  ): SectionsUIState()
  data class ShowSectionScreen(val section: NewsSection): SectionsUIState()
  object ShowSavedStoriesScreen: SectionsUIState()
}
