/*
 * Declares the general app API: weather forecast and city images, the section list, saved stories
 * per member, and comment options, comments, counts and votes per story. It also has three calls
 * that POST a caller-built body to the base URL itself. Path ids are Long values written into the
 * URL as decimal text, e.g. memberId 42 and storyId 7 give v1/apps/saveSavedStory/42/7.
 */
package com.dranovan.android.repository.remote.service

import com.google.gson.JsonElement
import com.dranovan.android.repository.remote.response.CityImagesResponse
import com.dranovan.android.repository.remote.response.CommentsCountResponse
import com.dranovan.android.repository.remote.response.CommentsResponse
import com.dranovan.android.repository.remote.response.GetSavedStoriesResponse
import com.dranovan.android.repository.remote.response.OlympicMedalsResponse
import com.dranovan.android.repository.remote.response.OptionsResponse
import com.dranovan.android.repository.remote.response.SectionsResponse
import com.dranovan.android.repository.remote.response.SyncNotificationsResponse
import com.dranovan.android.repository.remote.response.VotesResponse

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface NewsAPIService {
    /**
     * The raw ResponseBody is returned unparsed, and the caller must read and close it to free the
     * connection.
     */
    @GET("v1/weather/getForecast")
    suspend fun getForecast(): Response<ResponseBody>

    @GET("v1/weather/getCityImages")
    suspend fun getCityImages(): Response<CityImagesResponse>

    /**
     * POST(".") targets the base URL itself, so this call, syncNotifications and subscribeStory
     * share one endpoint and differ only in the body the caller supplies.
     */
    @POST(".")
    suspend fun getOlympicMedals(@Body query: RequestBody?): Response<OlympicMedalsResponse>

    @GET("v1/apps/getSections")
    suspend fun getSections(): Response<SectionsResponse>

    @GET("v1/apps/saveSavedStory/{memberId}/{storyId}")
    suspend fun saveSavedStories(
        @Path("memberId") memberId: Long,
        @Path("storyId") storyId: Long
    ): Response<ResponseBody?>

    @GET("v1/apps/deleteSavedStory/{memberId}/{storyId}")
    suspend fun deleteSavedStories(
        @Path("memberId") memberId: Long,
        @Path("storyId") storyId: Long
    ): Response<ResponseBody?>

    @GET("v1/apps/getSavedStories/{memberId}")
    suspend fun getSavedStories(@Path("memberId") memberId: Long): Response<GetSavedStoriesResponse?>

    @POST(".")
    suspend fun syncNotifications(@Body query: RequestBody?): Response<SyncNotificationsResponse>

    @POST(".")
    suspend fun subscribeStory(@Body query: RequestBody?): Response<ResponseBody>

    @GET("v1/apps/getCommentOptions/{storyId}")
    suspend fun getCommentOptions(@Path("storyId") storyId: Long): Response<OptionsResponse>

    @GET("v1/apps/getComments/{storyId}")
    suspend fun getStoryComments(@Path("storyId") storyId: Long): Response<CommentsResponse>

    @GET("v1/apps/getCommentCount/{storyId}")
    suspend fun getStoryCommentsCountURL(@Path("storyId") storyId: Long): Response<CommentsCountResponse>

    @GET("v1/apps/getVotes/{storyId}")
    suspend fun getCommentsVotes(@Path("storyId") storyId: Long): Response<VotesResponse>

    @POST
    suspend fun sendRubyBluEvent(@Url url: String, @Body body: JsonElement?): Response<Unit>
}
