/*
 * Drives the saved-stories screen as a state machine. An Init intent first asks whether the user
 * is logged in: if so, saved stories are loaded, and if not, the screen navigates to login. Load
 * results become Loading, ShowEmpty, ShowStories or ShowError states. A failed login check
 * finishes the screen.
 */
package com.dranovan.android.ui.savedstories

import androidx.lifecycle.viewModelScope
import com.dranovan.android.domain.usecases.account.IsUserLoggedUseCase
import com.dranovan.android.domain.usecases.savedstories.GetSavedStoriesUseCase
import com.dranovan.android.model.ListableModel
import com.dranovan.android.util.common.ErrorEntity
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.viewmodels.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SavedStoriesViewModel @Inject constructor(
    private val getSavedStoriesUseCase: GetSavedStoriesUseCase,
    private val isUserLoggedUseCase: IsUserLoggedUseCase
) : BaseViewModel<SavedStoriesUIStates, SavedStoriesNavigation>(SavedStoriesUIStates.Initial) {

    /**
     * Also called with false when an error intent reports UserNotLogged, so both cases share the
     * login redirect.
     */
    private suspend fun handleUserLogin(result: Boolean) {
        if (result) {
            getStoriesFromDB()
        } else {
            navigate(SavedStoriesNavigation.ToLoginScreen)
        }
    }


    /**
     * Launches its own coroutine in viewModelScope and returns its Job, so handleIntent does not
     * wait for the load to finish.
     */
    private fun getStoriesFromDB(): Job = viewModelScope.launch {
        setViewState(SavedStoriesUIStates.Loading)
        when (val saveStories = getSavedStoriesUseCase()) {
            is NewsResult.Success -> showSavedStories(saveStories.result)
            is NewsResult.Error -> showError(saveStories.error.message)
        }
    }

    private fun showSavedStories(stories: List<ListableModel>) {
        // An empty list gets its own ShowEmpty state instead of ShowStories with no items.
        if (stories.isEmpty()) {
            setViewState(SavedStoriesUIStates.ShowEmpty)
            return
        }
        setViewState(SavedStoriesUIStates.ShowStories(stories))
    }
    private fun showError(message: String?) = setViewState(SavedStoriesUIStates.ShowError(message))

    fun handleIntent(intents: SavedStoriesIntents): Job = viewModelScope.launch {
        when (intents) {
            SavedStoriesIntents.Init -> init()
            is SavedStoriesIntents.Error -> if (intents.error is ErrorEntity.NewsErrorEntity.UserNotLogged) {
                handleUserLogin(false)
            } else {
                // A null error or null message becomes an empty string here. A failed database
                // load can still pass null to showError.
                showError(intents.error?.message ?: "")
            }
            SavedStoriesIntents.RefreshList -> getStoriesFromDB()
        }
    }

    private suspend fun init() {
        when (val result = isUserLoggedUseCase()) {
            is NewsResult.Success -> {
                handleUserLogin(result.result)
            }
            is NewsResult.Error -> {
                // A failed login check ends the screen instead of showing an error.
                setViewState(SavedStoriesUIStates.Finish)
            }
        }
    }
}
