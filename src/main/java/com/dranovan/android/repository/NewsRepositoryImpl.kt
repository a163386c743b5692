/*
 * Implements NewsRepository by sending each call to one of three collaborators: a remote data
 * source, a local data source or the account manager, converting DTOs to domain models where the
 * shapes differ. Most methods are one-line pass-throughs for flags, timestamps, tokens and cached
 * JSON held locally. The saved-story methods keep the local store in step with the server: a full
 * fetch replaces every local row, while a single save or delete touches local storage only after
 * the remote call reports success. Comments arrive flat and are rebuilt into a reply tree, shows
 * arrive grouped and are flattened, and sections are converted field by field in both directions.
 */
package com.dranovan.android.repository

import android.util.SparseArray
import com.google.gson.JsonObject
import com.dranovan.android.account.AppAccountManager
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
import com.dranovan.android.repository.dto.LoginDTO
import com.dranovan.android.repository.dto.SavedStoryDTO
import com.dranovan.android.repository.dto.SectionDTO
import com.dranovan.android.repository.dto.ShowDTO
import com.dranovan.android.repository.dto.serializeAdExtras
import com.dranovan.android.repository.dto.toDomainModel
import com.dranovan.android.repository.local.LocalDataSource
import com.dranovan.android.repository.remote.RemoteDataSource
import javax.inject.Inject

/**
 * Holds no state of its own beyond the three injected collaborators, so every getter reads the
 * current stored or remote value on each call and nothing is cached between calls.
 */
class NewsRepositoryImpl @Inject constructor(
    private val localDataSource: LocalDataSource,
    private val remoteDataSource: RemoteDataSource,
    private val appAccountManager: AppAccountManager
): NewsRepository {
    /**
     * Only a non-null LoginDTO reaches appAccountManager.login, and whatever that returns,
     * possibly null, becomes the result; a failed remote login returns null without touching the
     * account manager.
     */
    override suspend fun login(user: String, password: String): User? {
        val response: LoginDTO? = remoteDataSource.login(user, password)
        response?.let {
            return appAccountManager.login(response)
        }
        return null
    }

    override suspend fun isLoggedIn(): Boolean {
        return appAccountManager.isLoggedIn()
    }

    override suspend fun getUserAccount(): KSLAccount? {
        return appAccountManager.loggedInAccount()
    }

    /**
     * Registration only creates the member remotely and converts the reply; it does not log in or
     * store any token, so callers must call login separately.
     */
    override suspend fun registerAccount(member: Member): Member? {
        return remoteDataSource.registerAccount(member)?.toDomainModel()
    }

    override suspend fun updateAccount(member: Member): Member? {
        // With no stored access token an empty string is sent instead, so the remote update is
        // still attempted rather than skipped.
        return remoteDataSource.updateAccount(member, appAccountManager.getAccessToken() ?: "")?.toDomainModel()
    }

    override suspend fun getAllSavedStories(): List<SavedStory> {
        return localDataSource.getAllSavedStories().map{it.toDomainModel()}
    }

    /**
     * A null remote result returns null and leaves the local store untouched; any non-null list,
     * even an empty one, first wipes every local saved story and then writes the fetched ones.
     * Example: 3 stories stored locally and 2 returned by the server leaves exactly those 2
     * locally.
     */
    override suspend fun getAllSavedStoriesFromAPI(memberId: Long): List<SavedStory>? {
        val apiResults = remoteDataSource.getSavedStories(memberId)?.map{it.toDomainModel()}
        if(apiResults == null) {
            return null
        }
        localDataSource.deleteAllSavedStories()
        // Each domain story is copied back into a SavedStoryDTO by constructor position, so adding
        // or reordering a field in either type means updating this call to match.
        apiResults.forEach { story ->
            val savedStoryDTO = SavedStoryDTO(story.id,story.title, story.url, story.image, story.externalLink,
                story.summary,story.published, story.updated, story.rute, story.category, story.author, story.partner,
                story.sponsored, story.paidAd, story.breaking, story.videoFlag)
            localDataSource.setSavedStory(savedStoryDTO)
        }
        return apiResults
    }

    override suspend fun getSavedStoryById(id: Int): SavedStory? {
        return localDataSource.getSavedStoryById(id)?.toDomainModel()
    }

    /**
     * The remote save runs first and the local write happens only if it returns true, so the local
     * list never holds a story the server rejected.
     */
    override suspend fun setSavedStory(user_id: Long, story: SavedStoryDTO) {
        if (!remoteDataSource.saveSavedStory(user_id, story.id.toLong())) {
            return
        }
        localDataSource.setSavedStory(story)
    }

    /**
     * Same remote-first order as setSavedStory. The local delete takes an Int, and Long.toInt
     * keeps only the low 32 bits, so local ids are expected to fit in an Int.
     */
    override suspend fun deleteSavedStory(user_id: Long, id: Long) {
        if (!remoteDataSource.deleteSavedStory(user_id, id)) {
            return
        }
        localDataSource.deleteSavedStory(id.toInt())
    }

    /**
     * Clears local rows only; no remote call is made, so the server's list is unchanged and the
     * next getAllSavedStoriesFromAPI brings the stories back.
     */
    override suspend fun deleteAllSavedStories() {
        return localDataSource.deleteAllSavedStories()
    }

    override fun setFirstOpen() {
        localDataSource.setFirstOpen()
    }

    override fun isPastXDaysFromFirstOpen(days: Long): Boolean {
        return localDataSource.isPastXDaysFromFirstOpen(days)
    }

    override fun articleViewCount(): Int {
        return localDataSource.articleViewCount()
    }

    /**
     * Every flag, update and first-open accessor from here through getAppUpdateVersionCode
     * forwards to a LocalDataSource getter or setter; the repository adds no defaults or caching.
     */
    override fun isSavedStoriesFeatureFlagEnable(): Boolean {
        return localDataSource.isSavedStoriesFeatureFlagEnable()
    }

    override fun setSavedStoriesFeatureFlag(enable: Boolean) {
        localDataSource.setSavedStoriesFeatureFlag(enable)
    }

    override fun isQueueRefreshFeatureFlagEnable(): Boolean {
        return localDataSource.isQueueRefreshFeatureFlagEnable()
    }

    override fun setQueueRefreshFeatureFlag(checked: Boolean) {
        localDataSource.setQueueRefreshFeatureFlag(checked)
    }

    override fun isKeyTakeawaysFeatureFlagEnable(): Boolean {
        return localDataSource.isKeyTakeawaysFeatureFlagEnable()
    }

    override fun setKeyTakeawaysFeatureFlag(checked: Boolean) {
        localDataSource.setKeyTakeawaysFeatureFlag(checked)
    }

    override fun setKeyTakeawaysTestFeatureFlag(checked: Boolean) {
        localDataSource.setKeyTakeawaysTestFeatureFlag(checked)
    }

    override fun isKeyTakeawaysTestFeatureFlagEnable(): Boolean {
        return localDataSource.isKeyTakeawaysTestFeatureFlagEnable()
    }

    override fun isSmartOctoFeatureFlagEnable(): Boolean {
        return localDataSource.isSmartOctoFeatureFlagEnable()
    }

    override fun setUseBrazeDebugEnv(checked: Boolean) {
        localDataSource.setUseBrazeDebugEnv(checked)
    }

    /**
     * A property with no backing field: each read and each assignment goes straight to the local
     * store.
     */
    override var syncDailyBriefNotifications: Boolean
        get() = localDataSource.isSyncDailyBriefNotifications()
        set(checked) = localDataSource.setSyncDailyBriefNotifications(checked)

    override fun setDailyBriefNotifications(checked: Boolean) {
        localDataSource.setDailyBriefNotifications(checked)
    }

    override fun setShowAudioPlayerFlag(checked: Boolean) {
        localDataSource.setShowAudioPlayerFlag(checked)
    }

    override fun getShowAudioPlayerFlag(): Boolean {
        return localDataSource.isShowAudioPlayerFlagEnabled()
    }

    override fun setSharedLoginEnabled(checked: Boolean) {
        localDataSource.setSharedLoginEnabled(checked)
    }

    override fun isSharedLoginEnabled(): Boolean {
        return localDataSource.isSharedLoginEnabled()
    }

    override fun setIRCodeEnabled(checked: Boolean) {
        localDataSource.setIRCodeEnabled(checked)
    }

    override fun isIRCodeEnabled(): Boolean {
        return localDataSource.isIRCodeEnabled()
    }

    override fun setStoryRedesignEnabled(checked: Boolean) {
        localDataSource.setStoryRedesignEnabled(checked)
    }

    override fun isStoryRedesignEnabled(): Boolean {
        return localDataSource.isStoryRedesignEnabled()
    }

    override fun setShowFollowThisStoryToggle(checked: Boolean) {
        localDataSource.setShowFollowThisStoryToggle(checked)
    }

    override fun isShowFollowThisStoryToggleEnabled(): Boolean {
        return localDataSource.isShowFollowThisStoryToggleEnabled()
    }

    override fun setShowGetUpdatesButton(checked: Boolean) {
        localDataSource.setShowGetUpdatesButton(checked)
    }

    override fun isShowGetUpdatesButtonEnabled(): Boolean {
        return localDataSource.isShowGetUpdatesButtonEnabled()
    }

    override fun setAndroidApolloIntegrationFlag(checked: Boolean) {
        localDataSource.setAndroidApolloIntegrationFlag(checked)
    }
    override fun isAndroidApolloIntegrationEnabled(): Boolean {
        return localDataSource.isAndroidApolloIntegrationEnabled()
    }

    override fun setOlympicsWidgetEnabled(checked: Boolean) {
        localDataSource.setOlympicsWidgetEnabled(checked)
    }

    override fun isOlympicsWidgetEnabled(): Boolean {
        return localDataSource.isOlympicsWidgetEnabled()
    }

    override fun setOlympics2024Season(checked: Boolean) {
        localDataSource.setOlympics2024Season(checked)
    }

    override fun isOlympics2024SeasonEnabled(): Boolean {
        return localDataSource.isOlympics2024SeasonEnabled()
    }

    override fun useBrazeDebugEnv(): Boolean {
        return localDataSource.useBrazeDebugEnv()
    }

    override fun isManualLogout(): Boolean {
        return localDataSource.isManualLogout()
    }

    override fun setSmartOctoFeatureFlag(checked: Boolean) {
        localDataSource.setSmartOctoFeatureFlag(checked)
    }

    override fun setAppUpdateCancel() {
        localDataSource.setAppUpdateCancel()
    }

    override fun setAppUpdateAvailable() {
        localDataSource.setAppUpdateAvailable()
    }

    override fun isAppUpdateAvailable(): Boolean {
        return localDataSource.isAppUpdateAvailable()
    }

    override fun setAppUpdateVersionCode(versionCode: Int) {
        localDataSource.setAppUpdateVersionCode(versionCode)
    }

    override fun getAppUpdateVersionCode(): Int {
        return localDataSource.getAppUpdateVersionCode()
    }

    /**
     * Builds a reply tree from the flat list in arrival order. Each comment is stored by id before
     * its parent is looked up, so a reply can nest under a reply. Example: A(id 1), B(id 2, parent
     * 1), C(id 3, parent 2) gives one top-level A with child B and grandchild C. A reply listed
     * before its parent finds nothing and is kept at the top level.
     */
    override suspend fun getStoryComments(storyId: Long, memberId: String?): List<StoryComment> {
        val stories = remoteDataSource.getStoryComments(storyId, memberId)
        val commentsList = mutableListOf<StoryComment>()
        val mapCommentListDTO = SparseArray<StoryComment>()
        stories.forEach {
            val parentComment = it.toDomainModel()
            // Newlines become HTML line breaks for display; a null message stays null.
            parentComment.message = parentComment.message?.replace("\n", "<br>")
            mapCommentListDTO.put(parentComment.id.toInt(), parentComment)
            // Replies are nested under an already seen parent, everything else is top-level
            val storyComment = mapCommentListDTO[parentComment.parentId]
            if (storyComment == null) {
                commentsList.add(parentComment)
            } else {
                storyComment.children.add(parentComment)
            }
        }
        return commentsList
    }

    override suspend fun getStoryCommentsCount(storyId: Long): Int {
        return remoteDataSource.getStoryCommentsCount(storyId)
    }

    /**
     * The remote Boolean, including null, is returned unchanged.
     */
    override suspend fun getCommentsOption(storyId: Long): Boolean? {
        return remoteDataSource.getCommentsOption(storyId)
    }

    override suspend fun postComment(
        storyId: Long,
        memberId: String?,
        message: String?
    ): PostComment? {
        return remoteDataSource.postComment(storyId, memberId, message)?.toDomainModel()
    }

    override suspend fun replyComment(
        storyId: Long,
        commentId: Long,
        memberId: String?,
        message: String?
    ): PostComment? {
        return remoteDataSource.replyComment(storyId, commentId, memberId, message)?.toDomainModel()
    }

    override suspend fun postCommentAbuse(storyId: Long, memberId: String?, commentId: String?): AbuseComment? {
        return remoteDataSource.postCommentAbuse(storyId, memberId, commentId)?.toDomainModel()
    }

    /**
     * Unlike the other comment calls, the auth token comes from the caller rather than from the
     * account manager.
     */
    override suspend fun postLikeComment(
        storyId: Long,
        memberId: String?,
        commentId: String?,
        authToken: String?
    ): LikeComment? {
        return remoteDataSource.postLikeComment(storyId, memberId, commentId, authToken)?.toDomainModel()
    }

    override fun showAdvancedSettings(): Boolean {
        return localDataSource.showAdvancedSettings()
    }

    override fun isAdvancedSettingEnabled(): Boolean {
        return localDataSource.isAdvancedSettingEnabled()
    }

    /**
     * Read from the local store on each access; nothing is kept in this class.
     */
    override val firebaseToken: String
        get() = localDataSource.getFirebaseToken()

    /**
     * A null refresh token skips the remote call and changes nothing. On a non-null response the
     * account is logged in first when loginOnSuccess is set, and then the new access token is
     * always stored locally; a null response leaves the old token in place.
     */
    override suspend fun refreshAccessToken(refreshToken: String?, loginOnSuccess: Boolean) {
        val response = refreshToken?.let { remoteDataSource.refreshAccessToken(it) }
        if (response != null) {
            if (loginOnSuccess) {
                appAccountManager.login(response)
            }
            localDataSource.setAccessToken(response.accessToken)
        }
    }

    override suspend fun forgotPassword(email: String): Boolean {
        return remoteDataSource.forgotPassword(email)
    }

    /**
     * The refresh token lives in the local store; setRefreshToken accepts null.
     */
    override fun getRefreshToken(): String? {
        return localDataSource.getRefreshToken()
    }

    override fun setRefreshToken(token: String?) {
        localDataSource.setRefreshToken(token)
    }

    /**
     * Remote notification and subscription calls report success as the Boolean returned by the
     * remote source, with no local write here.
     */
    override suspend fun syncNotifications(queryText: String): Boolean {
        return remoteDataSource.syncNotifications(queryText)
    }

    override suspend fun subscribeStory(queryText: String): Boolean {
        return remoteDataSource.subscribeStory(queryText)
    }

    override suspend fun subscribeStoryApollo(deviceId: String, storyId: Long, unsubscribe: Boolean) : Boolean {
        return remoteDataSource.subscribeStoryApollo(deviceId, storyId, unsubscribe)
    }

    override suspend fun syncNotificationsApollo(deviceId: String, deviceType: String, application: String,
                                                 typeIds: IntArray, categoryIds: IntArray) : Boolean {
        return remoteDataSource.syncNotificationsApollo(deviceId, deviceType, application, typeIds, categoryIds)
    }

    /**
     * Topic and type ids are read from local storage as int arrays.
     */
    override fun getNotificationsTopics(): IntArray {
        return localDataSource.getNotificationsTopics()
    }

    override fun getNotificationsTypes(): IntArray {
        return localDataSource.getNotificationsTypes()
    }

    /**
     * A null remote list becomes an empty list, but a null entry inside the list stays null, so
     * the result has the same length as the remote list.
     */
    override suspend fun getCityImages(): List<CityImage?> {
        return remoteDataSource.getCityImages()?.map { cityImageDTO ->
            cityImageDTO?.toDomainModel()
        } ?: listOf()
    }

    override suspend fun getForecast(): List<CityWeather> {
        return remoteDataSource.getForecast().map { cityWeatherDTO ->
            cityWeatherDTO.toDomainModel()
        }
    }

    override suspend fun sendRubyBluEvent(json: JsonObject) {
        remoteDataSource.sendRubyBluEvent(json)
    }

    /**
     * Unlike getShows, a null remote result is passed through as null instead of an empty list.
     */
    override suspend fun getStreams(): List<StreamItem>? {
        return remoteDataSource.getStreams()?.map{ streamDTO ->
            streamDTO.toDomainModel()
        }
    }

    /**
     * Each API object carries its own shows list, and these are concatenated in order into one
     * flat list. Example: groups holding 2 and 3 shows yield 5 VodItems; a null remote result
     * yields an empty list.
     */
    override suspend fun getShows(): List<VodItem> {
        val showsApiDTO = remoteDataSource.getShows()
        if (showsApiDTO == null) {
            return listOf()
        } else {
            val showsDto = mutableListOf<ShowDTO>()
            showsApiDTO.forEach { show ->
                showsDto.addAll(show.shows)
            }
            return showsDto.map{it.toDomainModel()}
        }
    }

    override fun saveStreamsLastSync() {
        localDataSource.saveStreamsLastSync()
    }

    override fun getStreamsLastSync(): Long {
        return localDataSource.getStreamsLastSync()
    }

    override fun saveStreamsData(json: String) {
        localDataSource.saveStreamsData(json)
    }

    override fun getStreamsData(): String? {
        return localDataSource.getStreamsData()
    }

    /**
     * Each section's subsections are converted first and handed to the section's own conversion,
     * so the result nests subsections inside their parents.
     */
    override suspend fun getSectionsFromApi(): List<NewsSection> {
        return remoteDataSource.getSections().map{ sec ->
            sec.toDomainModel(sec.subsections.map{ subSection -> subSection.toDomainModel()} )
        }
    }

    override fun saveSectionsLastSync() {
        localDataSource.saveSectionsLastSync()
    }

    override fun getSectionsLastSync(): Long {
        return localDataSource.getSectionsLastSync()
    }

    /**
     * Builds each SectionDTO without a parentId argument, so it takes the constructor's default,
     * while saveSection passes the section's parentId. Ad extras are turned into their stored form
     * by serializeAdExtras.
     */
    override suspend fun saveSections(sections: List<NewsSection>) {
        localDataSource.saveSections(sections.map { section ->
            SectionDTO(
                section.id,
                section.label,
                section.landing,
                section.tid,
                section.webUrl,
                section.useWebView,
                section.adUnitId,
                serializeAdExtras(section.adExtras),
                section.order
            )
        })
    }

    /**
     * Writes one section and, unlike saveSections, keeps its parentId.
     */
    override suspend fun saveSection(section: NewsSection) {
        localDataSource.saveSection(
            SectionDTO(
                section.id,
                section.label,
                section.landing,
                section.tid,
                section.webUrl,
                section.useWebView,
                section.adUnitId,
                serializeAdExtras(section.adExtras),
                section.order,
                parentId = section.parentId
            )
        )
    }

    /**
     * Reads every stored section and converts each one; an empty store gives an empty list.
     */
    override suspend fun getSectionsFromDB(): List<NewsSection> {
        return localDataSource.getSections().map { it.toDomainModel() }
    }

    override suspend fun getSectionFromDB(id: Int): NewsSection? {
        // An id that is not stored gives null.
        return localDataSource.getSectionById(id)?.toDomainModel()
    }

    /**
     * A null remote result gives null; otherwise each hit is converted in order.
     */
    override suspend fun search(text: String?, count: Int): List<SearchResult?>? {
        return remoteDataSource.search(text, count)?.map{it.toDomainModel()}
    }

    // A missing session or device id reads as "", so the use cases make a new one.
    override var sessionID: String
        get() = localDataSource.getSessionID() ?: ""
        set(sessionId) = localDataSource.setSessionID(sessionId)

    override var deviceID: String
        get() = localDataSource.getDeviceID() ?: ""
        set(deviceId) = localDataSource.setDeviceID(deviceId)

    /**
     * Both timeout values are plain Longs stored and read locally, with no conversion in this
     * class.
     */
    override var lastDeviceTimeOut: Long
        get() = localDataSource.getLastDeviceTimeOut()
        set(time) = localDataSource.setLastDeviceTimeOut(time)

    override var lastSessionTimeOut: Long
        get() = localDataSource.getLastSessionTimeOut()
        set(time) = localDataSource.setLastSessionTimeOut(time)

    /**
     * The remote result is already a domain model and is returned as-is.
     */
    override suspend fun getOlympicMedals(season: Int, compSetId: Int): OlympicMedalsResult? {
        return remoteDataSource.getOlympicMedals(season, compSetId)
    }

    /**
     * Copies each hit's id, title and description into a Suggestions object; a null remote result
     * gives null.
     */
    override suspend fun getSuggestions(text: String): List<Suggestions>? {
        // Same search call and size as the search screen, read as suggestions.
        return remoteDataSource.search(text, 20)?.map { Suggestions(it.id, it.title, it.description) }
    }

    // Neither flag has a local switch (no debug-menu row, no preference): only remote config
    // turns these features on.
    override fun isUAEventsFeatureFlagEnable(): Boolean = false

    /**
     * Both overrides return false on every call without reading the local store or any remote
     * source.
     */
    override fun isTabNavigationFeatureFlagEnable(): Boolean = false
}
