/*
 * Holds the camera screen's state and handles its actions. It starts on the camera if the intro
 * was dismissed before, and otherwise on the intro. Product clicks only log an analytics event and
 * leave the state unchanged.
 */
package com.dranovan.android.feature.ircode

import androidx.lifecycle.ViewModel
import com.dranovan.android.analytics.managers.AnalyticsManager
import com.dranovan.android.repository.local.preferences.LocalPreferences
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class CameraViewModel @Inject constructor(
    private val analyticsManager: AnalyticsManager,
    private val localPreferences: LocalPreferences,
) : ViewModel() {

    /**
     * The stored flag is read once here; after that, only IntroDismissed changes the state.
     */
    private val _uiState = MutableStateFlow<CameraUiState>(
        if (localPreferences.isIRCodeIntroShown()) {
            CameraUiState.Camera
        } else {
            CameraUiState.Intro
        }
    )

    val uiState: StateFlow<CameraUiState> = _uiState.asStateFlow()

    fun handleAction(action: CameraAction) {
        when (action) {
            is CameraAction.IntroDismissed -> {
                // Saved before the switch so that the next view model also skips the intro.
                localPreferences.setIRCodeIntroShown(true)
                _uiState.value = CameraUiState.Camera
            }
            is CameraAction.ProductClicked -> {
                analyticsManager.logIRCodeProductClickEvent(action.url)
            }
        }
    }
}
