/*
 * Declares the app's data-access contract for news sections, weather, video, search, story
 * comments, accounts, saved stories, push subscriptions, analytics and stored settings. Members
 * marked suspend must be called from a coroutine, while the rest are plain synchronous calls,
 * mostly getter and setter pairs for stored flags and timestamps. Sections and saved stories each
 * have a remote and a local method, and sync-time getters sit alongside.
 */
package com.dranovan.android.repository

import com.google.gson.JsonObject
import com.dranovan.android.account.KSLAccount
import com.dranovan.android.domain.model.AbuseComment
import com.dranovan.android.domain.model.CityImage
import com.dranovan.android.domain.model.CityWeather
import com.dranovan.android.domain.model.LikeComment
import com.dranovan.android.domain.model.Member
import com.dranovan.android.domain.model.NewsSection
import com.dranovan.android.domain.model.OlympicMedalsResult
import com.dranovan.android.domain.model.PostComment
import com.dranovan.android.domain.model.SavedStory
import com.dranovan.android.domain.model.SearchResult
import com.dranovan.android.domain.model.StoryComment
import com.dranovan.android.domain.model.StreamItem
import com.dranovan.android.domain.model.Suggestions
import com.dranovan.android.domain.model.User
import com.dranovan.android.domain.model.VodItem
import com.dranovan.android.repository.dto.SavedStoryDTO

interface NewsRepository {
    /**
     * The element type is nullable, so callers must skip null entries even when a list is
     * returned.
     */
    suspend fun getCityImages(): List<CityImage?>
    suspend fun getForecast(): List<CityWeather>
    /**
     * Unlike getShows, the list itself may be null, so callers must tell a null result apart from
     * an empty one.
     */
    suspend fun getStreams(): List<StreamItem>?
    suspend fun getShows(): List<VodItem>
    /**
     * The query text, the list and its elements are all nullable.
     */
    suspend fun search(text: String?, count: Int): List<SearchResult?>?
    suspend fun getSuggestions(text: String): List<Suggestions>?
    suspend fun getSectionsFromApi(): List<NewsSection>
    /**
     * Returns the same NewsSection type as getSectionsFromApi, so either source can feed the same
     * caller code.
     */
    suspend fun getSectionsFromDB(): List<NewsSection>
    /**
     * Returns null for an id that is not stored, as getSavedStoryById does.
     */
    suspend fun getSectionFromDB(id: Int): NewsSection?
    suspend fun saveSection(section: NewsSection)
    suspend fun saveSections(sections: List<NewsSection>)
    /**
     * Takes no time argument, so the implementation picks the value, which getSectionsLastSync
     * returns as a Long.
     */
    fun saveSectionsLastSync()
    fun getSectionsLastSync(): Long
    /**
     * Stream data is kept as a raw String, and getStreamsData may return null, so readers must
     * handle its absence.
     */
    fun saveStreamsData(json: String)
    fun getStreamsData(): String?
    fun saveStreamsLastSync()
    fun getStreamsLastSync(): Long

    suspend fun getOlympicMedals(season: Int, compSetId: Int): OlympicMedalsResult?
    suspend fun getStoryComments(storyId: Long, memberId: String?): List<StoryComment>
    /**
     * Comment ids are typed String in postLikeComment and postCommentAbuse but Long in
     * replyComment, so a caller holding one form must convert for the other; each posting call may
     * return null.
     */
    suspend fun postComment(storyId: Long, memberId: String?, message: String?): PostComment?
    suspend fun postLikeComment(storyId: Long, memberId: String?, commentId: String?, authToken: String?): LikeComment?
    suspend fun replyComment(storyId: Long, commentId: Long, memberId: String?, message: String?): PostComment?
    suspend fun postCommentAbuse(storyId: Long, memberId: String?, commentId: String?): AbuseComment?
    suspend fun getCommentsOption(storyId: Long): Boolean?
    suspend fun getStoryCommentsCount(storyId: Long): Int

    /**
     * Returns only a Boolean, so the caller learns success or failure but no reason.
     */
    suspend fun forgotPassword(email: String): Boolean
    /**
     * The User result is nullable, so callers must check for null before treating the login as
     * done.
     */
    suspend fun login(user: String, password: String): User?
    suspend fun registerAccount(member: Member): Member?
    suspend fun updateAccount(member: Member): Member?
    suspend fun getUserAccount(): KSLAccount?

    suspend fun getAllSavedStories(): List<SavedStory>
    /**
     * Takes the member id as a Long and may return null, while getAllSavedStories takes no id and
     * returns a non-null list.
     */
    suspend fun getAllSavedStoriesFromAPI(memberId: Long): List<SavedStory>?
    suspend fun getSavedStoryById(id: Int): SavedStory?
    suspend fun setSavedStory(user_id: Long, story: SavedStoryDTO)
    /**
     * Both ids are Long here, while getSavedStoryById takes an Int id.
     */
    suspend fun deleteSavedStory(user_id: Long, id: Long)
    suspend fun deleteAllSavedStories()

    /**
     * Each subscription and sync call exists twice: one takes a single query string, the Apollo
     * variant takes separate device and id arguments; all report only a Boolean.
     */
    suspend fun subscribeStory(queryText: String) : Boolean
    suspend fun subscribeStoryApollo(deviceId: String, storyId: Long, unsubscribe: Boolean) : Boolean
    suspend fun syncNotifications(queryText: String) : Boolean


    /**
     * typeIds and categoryIds are IntArray, the same type that getNotificationsTypes and
     * getNotificationsTopics return.
     */
    suspend fun syncNotificationsApollo(deviceId: String, deviceType: String,
                                        application: String, typeIds: IntArray, categoryIds: IntArray) : Boolean

    @SuppressWarnings("checkResult")

    suspend fun refreshAccessToken(refreshToken: String?, loginOnSuccess: Boolean)

    suspend fun isLoggedIn(): Boolean

    val firebaseToken: String

    //Analytics
    suspend fun sendRubyBluEvent(json: JsonObject)

    var sessionID: String

    var deviceID: String

    /**
     * The day count is a per-call argument rather than stored, so each caller can test its own
     * window.
     */
    fun isPastXDaysFromFirstOpen(days: Long): Boolean

    fun getShowAudioPlayerFlag(): Boolean

    fun setShowAudioPlayerFlag(checked: Boolean)

    fun articleViewCount(): Int

    /**
     * Returns the notification topics.
     */
    fun getNotificationsTopics() : IntArray

    /**
     * Returns the notification types.
     */
    fun getNotificationsTypes() : IntArray

    var syncDailyBriefNotifications : Boolean

    fun getRefreshToken() : String?

    fun setRefreshToken(token: String?)

    var lastSessionTimeOut : Long

    var lastDeviceTimeOut : Long

    fun isManualLogout(): Boolean

    fun setFirstOpen()

    /**
     * setAppUpdateAvailable and setAppUpdateCancel take no argument, while the version code is
     * stored on its own through setAppUpdateVersionCode.
     */
    fun isAppUpdateAvailable() : Boolean

    fun getAppUpdateVersionCode() : Int

    fun setAppUpdateVersionCode(versionCode: Int)

    fun setAppUpdateAvailable()

    fun setAppUpdateCancel()

    fun setDailyBriefNotifications(enable: Boolean)

    /**
     * Most feature flags from here on come as an is/set pair that takes a Boolean.
     */
    fun isOlympicsWidgetEnabled(): Boolean

    fun setOlympicsWidgetEnabled(checked: Boolean)

    fun isStoryRedesignEnabled(): Boolean

    fun setStoryRedesignEnabled(checked: Boolean)

    fun isIRCodeEnabled(): Boolean

    fun setIRCodeEnabled(checked: Boolean)

    fun isSharedLoginEnabled(): Boolean

    fun setSharedLoginEnabled(checked: Boolean)

    fun useBrazeDebugEnv() : Boolean

    fun setUseBrazeDebugEnv(checked: Boolean)

    fun showAdvancedSettings() : Boolean

    fun isAdvancedSettingEnabled() : Boolean

    fun isAndroidApolloIntegrationEnabled() : Boolean

    fun setAndroidApolloIntegrationFlag(enable : Boolean)

    fun isKeyTakeawaysFeatureFlagEnable() : Boolean

    fun setKeyTakeawaysFeatureFlag(enable : Boolean)

    fun isKeyTakeawaysTestFeatureFlagEnable() : Boolean

    fun setKeyTakeawaysTestFeatureFlag(enable : Boolean)

    fun isSavedStoriesFeatureFlagEnable() : Boolean

    fun setSavedStoriesFeatureFlag(enable: Boolean)

    fun isQueueRefreshFeatureFlagEnable() : Boolean

    fun setQueueRefreshFeatureFlag(enable: Boolean)

    fun isSmartOctoFeatureFlagEnable() : Boolean

    fun setSmartOctoFeatureFlag(enable : Boolean)

    fun setOlympics2024Season(enable : Boolean)

    fun isOlympics2024SeasonEnabled() : Boolean

    fun setShowFollowThisStoryToggle(enable : Boolean)

    fun isShowFollowThisStoryToggleEnabled() : Boolean

    fun setShowGetUpdatesButton(enable: Boolean)

    fun isShowGetUpdatesButtonEnabled() : Boolean

    /**
     * Like isTabNavigationFeatureFlagEnable, this flag has no setter in this interface and can
     * only be read through it.
     */
    fun isUAEventsFeatureFlagEnable() : Boolean

    fun isTabNavigationFeatureFlagEnable() : Boolean
}
