/*
 * Turns MainIntents into MainUIStates and navigation events for the main screen, starting from
 * MainUIStates.Init. Init sets up remote config; its callback runs the initial navigation (IR code
 * setup, toolbar, bottom navigation, then routing of the launch Intent), while notification sync
 * and city image loading run in the background. OnStart checks separately whether the user is
 * logged in, and either refreshes the access token or tries a shared login. Incoming Intents are
 * routed in a fixed order: weather widget, weather link, view deep link, streaming extra,
 * otherwise the news list.
 */
package com.dranovan.android.ui.main

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.dranovan.android.domain.model.NewsSection
import com.dranovan.android.domain.usecases.account.IsUserLoggedUseCase
import com.dranovan.android.domain.usecases.account.RefreshAccessTokenUseCase
import com.dranovan.android.domain.usecases.account.SyncNotificationsUseCase
import com.dranovan.android.domain.usecases.weather.GetAllCitiesImagesUseCase
import com.dranovan.android.feature.ircode.IRCodeManager
import com.dranovan.android.feature.sharedlogin.IsSharedLoginEnabledUseCase
import com.dranovan.android.feature.sharedlogin.SharedLoginRequester
import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.util.DeepLink
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.common.RemoteConfigManager
import com.dranovan.android.util.viewmodels.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class MainViewModel @Inject constructor(
    val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val refreshAccessTokenUseCase: RefreshAccessTokenUseCase,
    private val syncNotificationsUseCase: SyncNotificationsUseCase,
    private val getAllCitiesImagesUseCase: GetAllCitiesImagesUseCase,
    private val remoteConfigManager: RemoteConfigManager,
    private val sharedLoginRequester: SharedLoginRequester,
    private val isSharedLoginEnabledUseCase: IsSharedLoginEnabledUseCase,
    private val newsRepository: NewsRepository,
    private val irCodeManager: IRCodeManager
) : BaseViewModel<MainUIStates, MainNavigation>(MainUIStates.Init) {

    /**
     * Each intent is handled in its own coroutine in viewModelScope, so a slow handler does not
     * block later intents.
     */
    fun handleIntent(intents: MainIntents) = viewModelScope.launch {
        when (intents) {
            is MainIntents.Init -> init(intents.intent)
            is MainIntents.NewIntent -> handleNewIntent(intents.intent)
            is MainIntents.WeatherSelected -> setViewState(MainUIStates.ShowWeatherTabSelected)
            MainIntents.OnStart -> onStart()
            MainIntents.StreamingSelected -> setViewState(MainUIStates.ShowStreamingTabSelected)
            MainIntents.OnHomeTabTapped -> setViewState(MainUIStates.ShowHomeTab)
            MainIntents.OnSearchTabTapped -> setViewState(MainUIStates.ShowSearchTab)
            MainIntents.OnSectionsTabTapped -> setViewState(MainUIStates.ShowSectionsTab)
            MainIntents.OnStreamingTabTapped -> setViewState(MainUIStates.ShowStreamingTab)
            MainIntents.OnWeatherTabTapped -> setViewState(MainUIStates.ShowWeatherTab())
            is MainIntents.OnSectionSelected -> handleSectionSelected(intents.section)
            MainIntents.OnSavedStoriesSelected -> setViewState(MainUIStates.ShowSavedStoriesFragment)
            MainIntents.OnCreateMenu -> setViewState(MainUIStates.UpdateToolbarMenu)
            is MainIntents.OnBackButtonPressed -> handleBackButtonPressed(intents.isHomeTabSelected)
        }
    }

    private fun handleSectionSelected(section: NewsSection) {
        val url = section.webUrl
        // A section labelled "Pickem" opens in the web activity even when useWebView is false,
        // provided it has a web URL.
        if ((section.useWebView || section.label == "Pickem") && !url.isNullOrEmpty()) {
            // The non-empty check above was made on url, which holds the same property value as
            // section.webUrl.
            setViewState(MainUIStates.ShowWebActivity(section.webUrl!!))
        } else {
            setViewState(MainUIStates.ShowSectionFragment(section))
        }
    }

    /**
     * Back on any tab other than home returns to the home tab. Only back on the home tab finishes
     * the screen.
     */
    private suspend fun handleBackButtonPressed(isHomeTabSelected: Boolean) = if (!isHomeTabSelected) {
        setViewState(MainUIStates.SelectHomeTab)
    } else {
        navigate(MainNavigation.Finish)
    }

    private fun onStart() {
        setViewState(MainUIStates.OnStart)
        setViewState(MainUIStates.UpdateToolbarMenu)
        // The login check runs on the IO dispatcher. The async is awaited at once, so it runs like
        // a plain sequential call inside this coroutine.
        viewModelScope.launch(Dispatchers.IO) {
            val verifyUser = async { verifyUserAndAccount() }
            verifyUser.await()
        }
    }

    private fun init(intent: Intent?) {
        // Initial navigation waits until remoteConfigManager invokes this callback. If the
        // callback runs synchronously, its states are emitted before ShowLoading.
        remoteConfigManager.initialize { handleInitialNavigation(intent) }
        setViewState(MainUIStates.ShowLoading)
        runBackgroundProcess()
    }

    private fun handleNewIntent(intent: Intent?) {
        // handled is null when the intent is null or when the weather link has no last path
        // segment. Every other branch yields a value.
        val handled = when {
            intent == null -> null
            // The weather extras are checked first, so a weather intent that also carries a data
            // URI opens the weather tab rather than the deep link.
            intent.getStringExtra("campaignSource") == "WeatherWidget" || intent.getBooleanExtra("weather", false) -> {
                setViewState(MainUIStates.ShowWeatherTabSelected)
            }
            intent.dataString?.startsWith("app://dranovan.com/weather/") == true -> {
                intent.data?.lastPathSegment?.let { cityPath ->
                    setViewState(MainUIStates.ShowWeatherTab(cityPath))
                }
            }
            // The news list is shown first, and the deep link is resolved in a separate coroutine,
            // so a login or notifications screen opens on top of the list.
            intent.action == Intent.ACTION_VIEW && intent.data != null -> {
                setViewState(MainUIStates.ShowNewsList)
                viewModelScope.launch {
                    handleDeepLinks(intent)
                }
            }
            intent.getBooleanExtra("streaming", false) -> setViewState(MainUIStates.ShowStreamingTabSelected)
            else -> setViewState(MainUIStates.ShowNewsList)
        }
        // Loading is only hidden here when no destination could be shown
        if (handled == null) {
            setViewState(MainUIStates.HideLoading)
        }
    }

    private suspend fun handleDeepLinks(incomingIntent: Intent): Boolean {
        // Returns false without showing anything when the Intent has no data URI.
        val uri = incomingIntent.data ?: return false
        handleDeepLink(uri)
        return true
    }

    private suspend fun handleDeepLink(uri: Uri) {
        // When DeepLink.create yields null, the URI is ignored and no state is emitted.
        DeepLink.create(uri)?.let { deepLink ->
            when (deepLink.filter.type) {
                DeepLink.Type.LOGIN -> setViewState(MainUIStates.ShowLoginActivity)
                DeepLink.Type.NOTIFICATIONS -> setViewState(MainUIStates.ShowNotifications)
            }
        }
    }

    private fun handleInitialNavigation(intent: Intent?) {
        irCodeManager.initialize()
        setViewState(MainUIStates.UpdateToolbarMenu)
        setViewState(MainUIStates.DrawBottomNavigation)
        handleNewIntent(intent)
    }

    private fun runBackgroundProcess() {
        viewModelScope.launch(Dispatchers.IO) {
            // Notifications are fully synced before the city images are requested. Both steps run
            // on IO.
            val sync = async { syncNotificationsUseCase() }
            sync.await()
            val citiesImages = async { getAllCitiesImagesUseCase() }
            citiesImages.await()
        }
    }

    private suspend fun verifyUserAndAccount() {
        // An Error result ends verification with neither a token refresh nor a shared login
        // attempt.
        when (val result = isUserLoggedUseCase()) {
            is NewsResult.Error -> return
            is NewsResult.Success -> if (result.result) {
                // An already-logged-in user refreshes with false, while the shared login path
                // below passes true.
                refreshAccessTokenUseCase(false)
            } else {
                attemptSharedLogin()
            }
        }
    }

    private suspend fun attemptSharedLogin() {
        // Shared login is skipped when the feature is disabled or the user logged out manually, so
        // a manual logout is not undone.
        if (!isSharedLoginEnabledUseCase()) return
        if (newsRepository.isManualLogout()) return
        val sharedLogin = sharedLoginRequester.requestLogin() ?: return
        // The shared refresh token is stored before the refresh so that the refresh can use it.
        // The check that follows clears the token again if the user is still not logged in or the
        // check fails.
        newsRepository.setRefreshToken(sharedLogin.refreshToken)
        refreshAccessTokenUseCase(true)
        when (val loggedResult = isUserLoggedUseCase()) {
            is NewsResult.Success -> if (!loggedResult.result) {
                newsRepository.setRefreshToken(null)
            }
            is NewsResult.Error -> newsRepository.setRefreshToken(null)
        }
    }
}
