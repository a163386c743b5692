/*
 * Drives the debug menu screen by dispatching intents on the view-model scope. Init loads rows
 * into a BuildUI state, and a toggle flips a row's flag and then persists it. The state stays
 * Initial until loading succeeds, because an error result is ignored.
 */
package com.dranovan.android.ui.debug

import androidx.lifecycle.viewModelScope
import com.dranovan.android.domain.usecases.debug.GetDebugMenuItemsUseCase
import com.dranovan.android.domain.usecases.debug.SetDebugMenuItemsUseCase
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.viewmodels.BaseViewModel
import com.talsano.surveys.Talsano
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DebugMenuViewModel @Inject constructor(
        private val getDebugMenuItemsUseCase: GetDebugMenuItemsUseCase,
        private val setDebugMenuItemsUseCase: SetDebugMenuItemsUseCase
): BaseViewModel<DebugMenuUIStates, DebugMenuNavigation>(DebugMenuUIStates.Initial) {

    /**
     * Each intent runs in its own coroutine, and the returned Job lets a caller wait for it or
     * cancel it.
     */
    fun handleIntents(intents: DebugMenuIntents) : Job  = viewModelScope.launch {
        when(intents) {
            DebugMenuIntents.Init -> init()
            is DebugMenuIntents.ChangeItemValue -> changeItemValue(intents.uiItem)
        }
    }

    fun resetTalsanoSurveys() : Job = viewModelScope.launch {
        Talsano.reset()
    }

    suspend fun init() {
        when(val res = getDebugMenuItemsUseCase()) {
            is NewsResult.Error -> {}
            is NewsResult.Success -> setViewState(DebugMenuUIStates.BuildUI(res.result))
        }
    }

    private suspend fun changeItemValue(item: DebugMenuListItem) {
        // The row is mutated in place and no new state is emitted, so a BuildUI list holding this
        // same object sees the new value.
        item.isChecked = !item.isChecked
        setDebugMenuItemsUseCase(item)
    }
}
