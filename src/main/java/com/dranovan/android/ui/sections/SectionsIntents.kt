/*
 * Enumerates the actions handed to SectionsViewModel.handleIntent: load sections, open a section
 * or saved stories, or reset.
 */
package com.dranovan.android.ui.sections

import com.dranovan.android.domain.model.NewsSection

sealed class SectionsIntents {
  object GetItemList: SectionsIntents()
  data class OnSectionTapped(val section: NewsSection): SectionsIntents()
  object OnSavedStoriesTapped: SectionsIntents()
  object OnRecreateSections: SectionsIntents()
}
