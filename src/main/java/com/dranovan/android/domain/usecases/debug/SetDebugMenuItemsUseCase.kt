/*
 * Saves the state of one debug-menu switch. invoke reads the row's checked value, picks the
 * repository setter by the row's label, and writes the value, all inside the shared executor so
 * the caller gets a NewsResult<Unit>. One label also calls IRCodeManager.initialize after its flag
 * is written. Errors thrown by a setter are left to executeSafeFunction to report.
 */
package com.dranovan.android.domain.usecases.debug

import com.dranovan.android.feature.ircode.IRCodeManager
import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.ui.debug.DebugMenuListItem
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.common.SafeFunctionExecutor
import javax.inject.Inject

class SetDebugMenuItemsUseCase @Inject constructor(
    private val safeFunctionExecutor: SafeFunctionExecutor,
    private val repository: NewsRepository,
    private val irCodeManager: IRCodeManager
) {
    /**
     * Stores a switch row's new value in the flag that GetDebugMenuItemsUseCase read for it; rows
     * are told apart by their label. Rows without a flag are left alone.
     */
    suspend operator fun invoke(item: DebugMenuListItem): NewsResult<Unit> {
        return safeFunctionExecutor.executeSafeFunction {
            // Read once before the label match and passed unchanged to whichever setter matches.
            val checked = item.isChecked
            // Labels are matched as exact, case-sensitive strings, and there is no else branch. A
            // label not listed here, such as "Saved story" instead of "Saved Stories", writes
            // nothing and the block ends normally with Unit.
            when (item.name) {
                "Saved Stories" -> repository.setSavedStoriesFeatureFlag(checked)
                "Queue Refresh" -> repository.setQueueRefreshFeatureFlag(checked)
                "Key Takeaways" -> repository.setKeyTakeawaysFeatureFlag(checked)
                "Key Takeaways Test w/o API" -> repository.setKeyTakeawaysTestFeatureFlag(checked)
                "Enable Smart Octo API" -> repository.setSmartOctoFeatureFlag(checked)
                "Use Braze Debug Env" -> repository.setUseBrazeDebugEnv(checked)
                "Show Audio Player In Articles" -> repository.setShowAudioPlayerFlag(checked)
                "Enable Shared Login" -> repository.setSharedLoginEnabled(checked)
                "Enable IR Code" -> {
                    // The flag is written before initialize, because initialize checks whether the
                    // feature is on.
                    repository.setIRCodeEnabled(checked)
                    // Switching the feature on starts the SDK at once; initialize does nothing
                    // while the feature is off.
                    irCodeManager.initialize()
                }
                "Enable Story Redesign" -> repository.setStoryRedesignEnabled(checked)
                "Show Follow This Story Toggle" -> repository.setShowFollowThisStoryToggle(checked)
                "Show Get Updates Button" -> repository.setShowGetUpdatesButton(checked)
                "Olympics Widget" -> repository.setOlympicsWidgetEnabled(checked)
                "Use 2024 Olympics Season" -> repository.setOlympics2024Season(checked)
                "Android Apollo Integration" -> repository.setAndroidApolloIntegrationFlag(checked)
            }
        }
    }
}
