package com.dranovan.android.ui.video.floatingplayer

import com.dranovan.android.util.viewmodels.BaseViewModel

/**
 * Holds FloatingPlayerActivity's UI state, which stays at Init: the activity builds its player
 * from the intent's extras. It takes no dependencies, so it is made by the default view model
 * factory and is not among the Hilt view models.
 */
class FloatingPlayerViewModel :
    BaseViewModel<FloatingPlayerUIStates, FloatingPlayerNavigation>(FloatingPlayerUIStates.Init)
