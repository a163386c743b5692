package com.dranovan.android.util.viewmodels

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Base of the screen view models: holds the current UI state [S], starting at [initialState], and a
 * stream of one-off navigation events [N].
 *
 * viewState is a StateFlow, so a collector that (re)starts gets the current state first.
 * Navigation events are buffered until a collector takes them, each one delivered once.
 */
abstract class BaseViewModel<S, N>(initialState: S) : ViewModel() {

    private val _viewState = MutableStateFlow(initialState)
    val viewState: StateFlow<S> = _viewState.asStateFlow()

    private val _navigation = Channel<N>(Channel.BUFFERED)
    val navigation: Flow<N> = _navigation.receiveAsFlow()

    protected fun setViewState(state: S) {
        _viewState.value = state
    }

    protected suspend fun navigate(navigation: N) {
        _navigation.send(navigation)
    }
}
