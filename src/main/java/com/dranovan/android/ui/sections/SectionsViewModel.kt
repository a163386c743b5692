/*
 * Turns each SectionsIntents value into a new SectionsUIState on the view model's coroutine scope.
 * Loading fetches sections, then the account, then the saved-story flag, and emits one
 * ShowItemList; tap intents emit their navigation state directly.
 */
package com.dranovan.android.ui.sections

import androidx.lifecycle.viewModelScope

import com.dranovan.android.domain.model.NewsSection
import com.dranovan.android.domain.usecases.account.GetUserAccountUseCase
import com.dranovan.android.domain.usecases.savedstories.IsSavedStoryEnableUseCase
import com.dranovan.android.domain.usecases.sections.GetSectionsUseCase
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.viewmodels.BaseViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts in Init, using the saved-story flag read once when the view model is constructed.
 */
class SectionsViewModel @Inject constructor (
  private val getSectionsUseCase: GetSectionsUseCase,
  internal val isSavedStoryEnableUseCase: IsSavedStoryEnableUseCase,
  private val getUserAccountUseCase: GetUserAccountUseCase
): BaseViewModel<SectionsUIState, SectionsNavigation>(
  SectionsUIState.Init(isSavedStoryEnableUseCase.invoke())
) {

  /**
   * Each intent runs in its own launched coroutine, and the returned Job lets callers wait for or
   * cancel that one intent.
   */
  fun handleIntent(intents: SectionsIntents): Job = viewModelScope.launch {
    when (intents) {
      is SectionsIntents.GetItemList -> getItemList()
      is SectionsIntents.OnSectionTapped ->
        setViewState(SectionsUIState.ShowSectionScreen(intents.section))
      is SectionsIntents.OnSavedStoriesTapped -> setViewState(SectionsUIState.ShowSavedStoriesScreen)
      is SectionsIntents.OnRecreateSections -> {
        // Reads the saved-story flag again, so a reset reflects any change since construction.
        setViewState(SectionsUIState.Init(isSavedStoryEnableUseCase.invoke()))
      }
    }
  }

  // Errors leave the current view state untouched.
  private suspend fun getItemList() {
    when (val result = getSectionsUseCase.invoke()) {
      is NewsResult.Success -> showItemList(result.result)
      is NewsResult.Error -> Unit
    }
  }

  private suspend fun showItemList(sections: List<NewsSection>) {
    // A failed account lookup falls back to non-admin, so the list is still shown.
    val isAdmin = when (val result = getUserAccountUseCase.invoke()) {
      is NewsResult.Success -> result.result.isAdmin
      is NewsResult.Error -> false
    }
    setViewState(
      SectionsUIState.ShowItemList(
        sections = sections,
        savedStoryEnable = isSavedStoryEnableUseCase.invoke(),
        userIsAdmin = isAdmin
      )
    )
  }
}
