/*
 * Closed set of display commands for the main screen that a when expression can match
 * exhaustively. Most are singletons with no payload, so each has one instance, while the data
 * classes compare by their fields: a section, an optional city or a URL.
 */
package com.dranovan.android.ui.main

import com.dranovan.android.domain.model.NewsSection

sealed class MainUIStates {
    object ShowLoading : MainUIStates()
    object HideLoading : MainUIStates()
    object ShowNewsList : MainUIStates()
    object ShowWeatherActivity : MainUIStates()
    object Init : MainUIStates()
    object ShowStreamingTab : MainUIStates()
    object ShowHomeTab : MainUIStates()
    object ShowSearchTab : MainUIStates()
    object ShowSectionsTab : MainUIStates()
    object ShowStreamingActivity : MainUIStates()
    data class ShowSectionFragment(val section: NewsSection) : MainUIStates()
    /**
     * City defaults to null, so ShowWeatherTab() is valid with no argument.
     */
    data class ShowWeatherTab(val city: String? = null) : MainUIStates()
    object ShowWeatherTabSelected : MainUIStates()
    object ShowStreamingTabSelected : MainUIStates()
    object DrawBottomNavigation : MainUIStates()
    object SelectHomeTab : MainUIStates()
    object ShowNotifications : MainUIStates()
    data class ShowWebActivity(val url: String) : MainUIStates()
    object ShowSavedStoriesFragment: MainUIStates()
    object ShowLoginActivity: MainUIStates()
    object OnStart : MainUIStates()
    object UpdateToolbarMenu : MainUIStates()
}
