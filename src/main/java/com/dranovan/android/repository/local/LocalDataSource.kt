package com.dranovan.android.repository.local

import com.dranovan.android.repository.dto.SavedStoryDTO
import com.dranovan.android.repository.dto.SectionDTO
import com.dranovan.android.repository.dto.StateOptionDTO

interface LocalDataSource {
    /**
     * Read-only here; written through saveStreamsData and saveStreamsLastSync.
     */
    val streamsData: String
    val streamsLastSync: Long
    val notificationsTopics: IntArray
    val notificationsTypes: IntArray
    /**
     * Nullable, so callers must handle a missing token.
     */
    val firebaseToken: String?
    var sessionID: String

    var accessToken: String
    var refreshToken: String

    var appUpdateVersionCode: Int
    var lastSessionTimeOut: Long
    var lastDeviceTimeOut: Long
    var deviceID: String

    // Local States
    fun isPastXDaysFromFirstOpen(days: Long): Boolean
    /**
     * Changed through setAppUpdateAvailable and setAppUpdateCancel.
     */
    val isAppUpdateAvailable: Boolean

    // Sections
    suspend fun saveSections(sections: List<SectionDTO>)
    suspend fun getSections(): List<SectionDTO>
    /**
     * Read-only here; updated through saveSectionsLastSync.
     */
    val sectionsLastSync: Long
    /**
     * Declared non-null, so the signature gives callers no null to test when the id is unknown.
     */
    suspend fun getSectionById(id: Int): SectionDTO

    // Saved Stories
    suspend fun getAllSavedStories(): List<SavedStoryDTO>
    suspend fun deleteAllSavedStories()
    suspend fun setSavedStory(savedStoryDTO: SavedStoryDTO)
    suspend fun deleteSavedStory(id: Int)

    // States
    suspend fun getStatesList(): List<StateOptionDTO>?

    // Setters
    fun setFirstOpen()
    fun setAppUpdateAvailable()
    fun setAppUpdateCancel()
    fun saveStreamsLastSync()
    fun saveStreamsData(json: String)
    fun saveSectionsLastSync()
    suspend fun saveSection(section: SectionDTO)
    fun articleViewCount(): Int
    var isIRCodeEnabled: Boolean
    /**
     * Not suspending, unlike the other saved-story calls, and declared to return a non-null value.
     */
    fun getSavedStoryById(storyId: Int): SavedStoryDTO

    // Advanced Settings
    fun useBrazeDebugEnv(): Boolean
    fun setUseBrazeDebugEnv(checked: Boolean)
    val isAdvancedSettingEnabled: Boolean
    fun showAdvancedSettings(): Boolean

    // Olympic
    val isOlympics2024SeasonEnabled: Boolean
    fun setOlympics2024Season(on: Boolean)
    var isOlympicsWidgetEnabled: Boolean

    // Feature Flag for Advanced settings
    val isAndroidApolloIntegrationEnabled: Boolean
    val isShowAudioPlayerFlagEnabled: Boolean
    val isShowFollowThisStoryToggleEnabled: Boolean
    val isShowGetUpdatesButtonEnabled: Boolean
    fun setShowFollowThisStoryToggle(enabled: Boolean)
    fun setShowGetUpdatesButton(enabled: Boolean)
    fun setAndroidApolloIntegrationFlag(enabled: Boolean)
    fun setShowAudioPlayerFlag(checked: Boolean)
    val isSmartOctoFeatureFlagEnable: Boolean
    fun setSmartOctoFeatureFlag(isEnable: Boolean)

    val isManualLogout: Boolean
    fun setIsManualLogout(manual: Boolean)

    val isSavedStoriesFeatureFlagEnable: Boolean
    fun setSavedStoriesFeatureFlag(isEnable: Boolean)

    val isQueueRefreshFeatureFlagEnable: Boolean
    fun setQueueRefreshFeatureFlag(isEnable: Boolean)

    val isKeyTakeawaysFeatureFlagEnable: Boolean
    fun setKeyTakeawaysFeatureFlag(isEnable: Boolean)

    val isKeyTakeawaysTestFeatureFlagEnable: Boolean
    fun setKeyTakeawaysTestFeatureFlag(isEnable: Boolean)

    var isSyncDailyBriefNotifications: Boolean
    fun setDailyBriefNotifications(isEnable: Boolean)

    var isSharedLoginEnabled: Boolean

    // Story redesign
    var isStoryRedesignEnabled: Boolean
}
