/*
 * Builds the debug menu's entries from locally stored feature flags and returns them as a
 * NewsResult through the SafeFunctionExecutor. Every flag is read in sequence before the list is
 * built, so an error from any single read stops the whole list from being produced. The returned
 * order is the order of the listOf below.
 */
package com.dranovan.android.domain.usecases.debug

import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.ui.debug.DebugMenuListItem
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.common.SafeFunctionExecutor
import javax.inject.Inject

class GetDebugMenuItemsUseCase @Inject constructor(
    private val safeFunctionExecutor: SafeFunctionExecutor,
    private val repository: NewsRepository
) {
    suspend operator fun invoke(): NewsResult<List<DebugMenuListItem>> {
        return safeFunctionExecutor.executeSafeFunction {
            // These reads use only the repository values, while use cases such as
            // IsSmartOctoEnableUseCase also OR in a remote config key. A switch can therefore show
            // off while the feature is on for the user through remote config.
            val isSavedStoriesEnabled = repository.isSavedStoriesFeatureFlagEnable()
            val isQueueRefreshEnabled = repository.isQueueRefreshFeatureFlagEnable()
            val isKeyTakeawayEnabled = repository.isKeyTakeawaysFeatureFlagEnable()
            val isKeyTakeawayTestEnabled = repository.isKeyTakeawaysTestFeatureFlagEnable()
            val isSmartOctoEnabled = repository.isSmartOctoFeatureFlagEnable()
            val useBrazeDebugEnv = repository.useBrazeDebugEnv()
            val showAudioFlag = repository.getShowAudioPlayerFlag()
            val isSharedLoginEnabled = repository.isSharedLoginEnabled()
            val isIRCodeEnabled = repository.isIRCodeEnabled()
            val isStoryRedesignEnabled = repository.isStoryRedesignEnabled()
            val isShowFollowThisStoryToggleEnabled = repository.isShowFollowThisStoryToggleEnabled()
            val isShowGetUpdatesButtonEnabled = repository.isShowGetUpdatesButtonEnabled()
            val isOlympicsWidgetEnabled = repository.isOlympicsWidgetEnabled()
            val isOlympics2024SeasonEnabled = repository.isOlympics2024SeasonEnabled()
            val isAndroidApolloIntegrationEnabled = repository.isAndroidApolloIntegrationEnabled()
            // The result has 18 entries: 15 flag switches, each passing its flag as the second
            // argument with false as the third, then 3 action entries. Adding a flag takes both a
            // read above and a matching entry here, and the entry's position in the list sets
            // where it appears in the returned list.
            listOf(
                DebugMenuListItem("Saved Stories", isSavedStoriesEnabled, false, hasSwitch = true),
                DebugMenuListItem("Queue Refresh", isQueueRefreshEnabled, false, hasSwitch = true),
                DebugMenuListItem("Key Takeaways", isKeyTakeawayEnabled, false, hasSwitch = true),
                DebugMenuListItem(
                    "Key Takeaways Test w/o API",
                    isKeyTakeawayTestEnabled,
                    false,
                    hasSwitch = true
                ),
                DebugMenuListItem("Enable Smart Octo API", isSmartOctoEnabled, false, hasSwitch = true),
                DebugMenuListItem("Use Braze Debug Env", useBrazeDebugEnv, false, hasSwitch = true),
                DebugMenuListItem(
                    "Show Audio Player In Articles",
                    showAudioFlag,
                    false,
                    hasSwitch = true
                ),
                DebugMenuListItem(
                    "Enable Shared Login",
                    isSharedLoginEnabled,
                    false,
                    hasSwitch = true
                ),
                DebugMenuListItem("Enable IR Code", isIRCodeEnabled, false, hasSwitch = true),
                DebugMenuListItem(
                    "Enable Story Redesign",
                    isStoryRedesignEnabled,
                    false,
                    hasSwitch = true
                ),
                DebugMenuListItem(
                    "Show Follow This Story Toggle",
                    isShowFollowThisStoryToggleEnabled,
                    false,
                    hasSwitch = true
                ),
                DebugMenuListItem(
                    "Show Get Updates Button",
                    isShowGetUpdatesButtonEnabled,
                    false,
                    hasSwitch = true
                ),
                DebugMenuListItem("Olympics Widget", isOlympicsWidgetEnabled, false, hasSwitch = true),
                DebugMenuListItem("Use 2024 Olympics Season", isOlympics2024SeasonEnabled, false, hasSwitch = true),
                DebugMenuListItem("Android Apollo Integration", isAndroidApolloIntegrationEnabled, false, hasSwitch = true),
                DebugMenuListItem(
                    "Reset Talsano Surveys",
                    showActionArrow = true,
                    hasSwitch = true,
                    hasNavigation = true
                ),
                DebugMenuListItem(
                    "Simulate Rich Push Notification",
                    showActionArrow = true,
                    hasSwitch = true,
                    hasNavigation = true
                ),
                DebugMenuListItem(
                    "View Google Analytics Logs",
                    showActionArrow = true,
                    hasSwitch = true,
                    hasNavigation = true
                )
            )
        }
    }
}
