/*
 * Closed set of main-screen inputs that a when expression can match exhaustively. Most are
 * singletons with no arguments, while the data classes carry an Intent that may be null, a chosen
 * section or a back-press flag.
 */
package com.dranovan.android.ui.main

import android.content.Intent
import com.dranovan.android.domain.model.NewsSection

sealed class MainIntents {
    data class Init(val intent: Intent?) : MainIntents()
    data class NewIntent(val intent: Intent?) : MainIntents()
    object OnSearchTabTapped : MainIntents()
    object OnStreamingTabTapped : MainIntents()
    object OnSectionsTabTapped : MainIntents()
    object OnHomeTabTapped : MainIntents()
    object OnWeatherTabTapped : MainIntents()
    object OnSavedStoriesSelected : MainIntents()
    object OnStart : MainIntents()
    object WeatherSelected : MainIntents()
    object StreamingSelected : MainIntents()
    /**
     * Carries whether the home tab was selected when back was pressed.
     */
    data class OnBackButtonPressed(val isHomeTabSelected: Boolean) : MainIntents()
    object OnCreateMenu : MainIntents()
    data class OnSectionSelected(val section: NewsSection) : MainIntents()
}
