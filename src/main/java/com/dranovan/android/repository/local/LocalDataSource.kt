/*
 * Declares the device-local storage contract that the repository layer reads and writes. It covers
 * cached stream JSON and sync stamps, session and auth tokens, timeouts, sections, saved stories,
 * state options and many boolean settings and feature flags. Most section, saved-story and
 * state-list calls suspend and need a coroutine, while settings, tokens and flags are plain calls.
 */
package com.dranovan.android.repository.local

import com.dranovan.android.repository.dto.SavedStoryDTO
import com.dranovan.android.repository.dto.SectionDTO
import com.dranovan.android.repository.dto.StateOptionDTO

interface LocalDataSource {
    /**
     * Read here; written through saveStreamsData and saveStreamsLastSync.
     */
    fun getStreamsData(): String?
    fun getStreamsLastSync(): Long
    /**
     * Both return IntArray rather than a list, and this interface declares no setter for either.
     */
    fun getNotificationsTopics(): IntArray
    fun getNotificationsTypes(): IntArray
    /**
     * Non-null, unlike the session and token getters, and no setter for it is declared here.
     */
    fun getFirebaseToken(): String
    /**
     * Nullable, so callers must handle a missing session id.
     */
    fun getSessionID(): String?
    fun setSessionID(sessionId: String)

    /**
     * setAccessToken takes a non-null String while setRefreshToken accepts null, so only the
     * refresh token can be set to null through this contract.
     */
    fun getAccessToken(): String?
    fun setAccessToken(accessToken: String)
    fun getRefreshToken(): String?
    fun setRefreshToken(refreshToken: String?)

    fun getAppUpdateVersionCode(): Int
    fun setAppUpdateVersionCode(versionCode: Int)
    /**
     * Both timeouts are a Long whose unit is not fixed here, so readers must match whatever unit
     * the setter callers use.
     */
    fun getLastSessionTimeOut(): Long
    fun setLastSessionTimeOut(time: Long)
    fun getLastDeviceTimeOut(): Long
    fun setLastDeviceTimeOut(time: Long)
    /**
     * The getter can return null, but setDeviceID only accepts a non-null value.
     */
    fun getDeviceID(): String?
    fun setDeviceID(deviceId: String)

    // Local States
    fun isPastXDaysFromFirstOpen(days: Long): Boolean
    /**
     * Takes no argument, and its state is changed only through setAppUpdateAvailable and
     * setAppUpdateCancel.
     */
    fun isAppUpdateAvailable(): Boolean

    // Sections
    suspend fun saveSections(sections: List<SectionDTO>)
    /**
     * Sections are written either as a whole list with saveSections or one at a time with
     * saveSection.
     */
    suspend fun getSections(): List<SectionDTO>
    /**
     * Read here; updated through saveSectionsLastSync.
     */
    fun getSectionsLastSync(): Long
    /**
     * Null when the id is unknown.
     */
    suspend fun getSectionById(id: Int): SectionDTO?

    // Saved Stories
    suspend fun getAllSavedStories(): List<SavedStoryDTO>
    suspend fun deleteAllSavedStories()
    suspend fun setSavedStory(savedStoryDTO: SavedStoryDTO)
    suspend fun deleteSavedStory(id: Int)

    // States
    suspend fun getStatesList(): List<StateOptionDTO>

    // Setters
    fun setFirstOpen()
    fun setAppUpdateAvailable()
    fun setAppUpdateCancel()
    /**
     * Neither sync-stamp setter takes a time, so the stored value is chosen inside the
     * implementation.
     */
    fun saveStreamsLastSync()
    fun saveStreamsData(json: String)
    fun saveSectionsLastSync()
    suspend fun saveSection(section: SectionDTO)
    /**
     * A count getter with no matching setter in this interface.
     */
    fun articleViewCount(): Int
    fun isIRCodeEnabled(): Boolean
    fun setIRCodeEnabled(checked: Boolean)
    /**
     * Not suspending, unlike the other saved-story calls; null when no saved story has this id.
     */
    fun getSavedStoryById(id: Int): SavedStoryDTO?

    // Advanced Settings
    fun useBrazeDebugEnv(): Boolean
    fun setUseBrazeDebugEnv(checked: Boolean)
    /**
     * These are two separate checks, and this interface declares a setter for neither.
     */
    fun isAdvancedSettingEnabled(): Boolean
    fun showAdvancedSettings(): Boolean

    // Olympic
    fun isOlympics2024SeasonEnabled(): Boolean
    fun setOlympics2024Season(enabled: Boolean)
    fun isOlympicsWidgetEnabled(): Boolean
    fun setOlympicsWidgetEnabled(enabled: Boolean)

    // Feature Flag for Advanced settings
    fun isAndroidApolloIntegrationEnabled(): Boolean
    fun isShowAudioPlayerFlagEnabled(): Boolean
    fun isShowFollowThisStoryToggleEnabled(): Boolean
    fun isShowGetUpdatesButtonEnabled(): Boolean
    fun setShowFollowThisStoryToggle(enabled: Boolean)
    fun setShowGetUpdatesButton(enabled: Boolean)
    fun setAndroidApolloIntegrationFlag(enabled: Boolean)
    fun setShowAudioPlayerFlag(checked: Boolean)
    fun isSmartOctoFeatureFlagEnable(): Boolean
    fun setSmartOctoFeatureFlag(checked: Boolean)

    fun isManualLogout(): Boolean
    fun setIsManualLogout(isManual: Boolean)

    fun isSavedStoriesFeatureFlagEnable(): Boolean
    fun setSavedStoriesFeatureFlag(enable: Boolean)

    fun isQueueRefreshFeatureFlagEnable(): Boolean
    fun setQueueRefreshFeatureFlag(enable: Boolean)

    fun isKeyTakeawaysFeatureFlagEnable(): Boolean
    fun setKeyTakeawaysFeatureFlag(enable: Boolean)

    fun isKeyTakeawaysTestFeatureFlagEnable(): Boolean
    fun setKeyTakeawaysTestFeatureFlag(enable: Boolean)

    /**
     * One getter serves two setters, and setDailyBriefNotifications has no getter that reads its
     * value.
     */
    fun isSyncDailyBriefNotifications(): Boolean
    fun setSyncDailyBriefNotifications(checked: Boolean)
    fun setDailyBriefNotifications(checked: Boolean)

    fun isSharedLoginEnabled(): Boolean
    fun setSharedLoginEnabled(checked: Boolean)

    // Story redesign
    fun isStoryRedesignEnabled(): Boolean
    fun setStoryRedesignEnabled(enabled: Boolean)
}
