/*
 * Declares the suspend contract for the app's remote calls, grouped by area: member accounts,
 * notifications and story subscriptions, service data, comments, saved stories, shows, search and
 * splash data. Most calls report their outcome through a nullable result or a Boolean. getSections
 * and getForecast return non-null lists, and sendRubyBluEvent returns nothing.
 */
package com.dranovan.android.repository.remote

import com.google.gson.JsonObject
import com.dranovan.android.domain.model.Member
import com.dranovan.android.domain.model.OlympicMedalsResult
import com.dranovan.android.repository.dto.AbuseCommentDTO
import com.dranovan.android.repository.dto.CityImageDTO
import com.dranovan.android.repository.dto.CityWeatherDTO
import com.dranovan.android.repository.dto.LikeCommentDTO
import com.dranovan.android.repository.dto.LoginDTO
import com.dranovan.android.repository.dto.PostCommentDTO
import com.dranovan.android.repository.dto.SavedStoryDTO
import com.dranovan.android.repository.dto.SearchDTO
import com.dranovan.android.repository.dto.SectionDTO
import com.dranovan.android.repository.dto.ShowsApiDTO
import com.dranovan.android.repository.dto.StoryCommentDTO
import com.dranovan.android.repository.dto.StreamDTO

interface RemoteDataSource {

    /**
     * Member Endpoints
     */
    suspend fun forgotPassword(email: String): Boolean
    suspend fun login(user: String, password: String): LoginDTO?
    suspend fun registerAccount(member: Member): LoginDTO?
    suspend fun updateAccount(member: Member, accessToken: String): LoginDTO?
    suspend fun refreshAccessToken(refreshToken: String): LoginDTO?

    /**
     * Notifications Endpoints
     */
    suspend fun syncNotifications(queryText: String): Boolean
    /**
     * Takes device and application fields plus arrays of type and category ids, whereas
     * syncNotifications takes one query string.
     */
    suspend fun syncNotificationsApollo(deviceId: String, deviceType: String, application: String, typeIds: IntArray, categoryIds: IntArray): Boolean
    suspend fun sendRubyBluEvent(json: JsonObject)
    /**
     * Subscription comes in two forms: a prebuilt query string here, or explicit device and story
     * ids below, where one flag picks subscribe or unsubscribe.
     */
    suspend fun subscribeStory(queryText: String): Boolean
    suspend fun subscribeStoryApollo(deviceId: String, storyId: Long, unsubscribe: Boolean): Boolean

    /**
     * KSL Service Endpoints
     */
    suspend fun getOlympicMedals(season: Int, compSetId: Int): OlympicMedalsResult?

    /**
     * Story Endpoints
     */
    suspend fun getStoryComments(storyId: Long, memberId: String?): List<StoryCommentDTO>
    /**
     * The nullable Boolean lets callers tell an unknown option apart from true or false.
     */
    suspend fun getCommentsOption(storyId: Long): Boolean?
    suspend fun postLikeComment(storyId: Long, memberId: String?, commentId: String?, authToken: String?): LikeCommentDTO?
    suspend fun postCommentAbuse(storyId: Long, memberId: String?, commentId: String?): AbuseCommentDTO?
    suspend fun getStoryCommentsCount(storyId: Long): Int
    /**
     * Replies name the parent comment by a Long, while the like and abuse calls take nullable
     * String comment ids.
     */
    suspend fun replyComment(storyId: Long, commentId: Long, memberId: String?, message: String?): PostCommentDTO?
    suspend fun postComment(storyId: Long, memberId: String?, message: String?): PostCommentDTO?

    /**
     * Saved Story Endpoints
     */
    suspend fun getSavedStories(memberId: Long): List<SavedStoryDTO>?
    suspend fun saveSavedStory(memberId: Long, storyId: Long): Boolean
    /**
     * Saved-story calls take a Long member id, unlike the nullable String member id used by the
     * comment calls.
     */
    suspend fun deleteSavedStory(memberId: Long, storyId: Long): Boolean

    /**
     * Shows Endpoints
     */
    suspend fun getShows(): List<ShowsApiDTO>?
    suspend fun getStreams(): List<StreamDTO>?

    /**
     * KSL Search Endpoints
     */
    suspend fun search(text: String?, count: Int): List<SearchDTO>?

    /**
     * KSL Splash Endpoints
     */
    suspend fun getSections(): List<SectionDTO>
    suspend fun getForecast(): List<CityWeatherDTO>
    /**
     * Both the list and its entries may be null, so callers must check each level.
     */
    suspend fun getCityImages(): List<CityImageDTO?>?

}
