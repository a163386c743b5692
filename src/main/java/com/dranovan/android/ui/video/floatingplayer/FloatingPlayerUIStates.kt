package com.dranovan.android.ui.video.floatingplayer

/**
 * Init is the view model's starting state; FloatingPlayerActivity builds its player on it.
 */
sealed class FloatingPlayerUIStates {
    object Init : FloatingPlayerUIStates()
}
