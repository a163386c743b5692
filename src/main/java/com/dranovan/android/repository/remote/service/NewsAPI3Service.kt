/*
 * Declares the Retrofit endpoints for member accounts (login, password reset, token check, profile
 * update, registration), story search, and the stream and show listings. Every call is a suspend
 * function returning a Retrofit Response, so non-2xx replies come back as values the caller must
 * check with isSuccessful, while network failures are thrown. The account calls send form-encoded
 * bodies. update authenticates with an access token header and checkJwt with a refresh token
 * header, and both return LoginResponse.
 */
package com.dranovan.android.repository.remote.service

import com.dranovan.android.repository.remote.response.LoginResponse
import com.dranovan.android.repository.remote.response.ShowsStreamResponse
import com.dranovan.android.repository.remote.response.StreamsResponse
import com.dranovan.android.repository.remote.response.SuggestionResponse

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface NewsAPI3Service {

    @FormUrlEncoded
    @POST("members/v3/member/login")
    suspend fun login(
        @Field("email") email: String,
        @Field("password") password: String
    ): Response<LoginResponse>

    /**
     * Unlike login, this path and the other member paths below start with a slash, so Retrofit
     * resolves them from the host root rather than under any path in the base URL.
     */
    @FormUrlEncoded
    @POST("/members/v3/member/forgotPassword")
    suspend fun forgotPassword(@Field("email") email: String): Response<ResponseBody>

    @GET("/members/v3/member/checkJwt")
    suspend fun checkAccessTokenUsingRefreshToken(@Header("refresh_token_cookie") refreshToken: String): Response<LoginResponse>

    @FormUrlEncoded
    @POST("/members/v3/member/update")
    suspend fun update(
        @Header("access_token_cookie") accessToken: String,
        @Field("data[memberId]") id: String?,
        @Field("data[email]") email: String?,
        @Field("data[password]") password: String?,
        @Field("data[firstName]") firstName: String?,
        @Field("data[lastName]") lastName: String?,
        @Field("data[street1]") street1: String?,
        @Field("data[street2]") street2: String?,
        @Field("data[city]") city: String?,
        @Field("data[state]") state: String?,
        @Field("data[zip]") zip: String?,
        @Field("data[priPhone]") priPhone: String?
    ): Response<LoginResponse>

    @FormUrlEncoded
    @POST("/members/v3/member/register")
    suspend fun register(
        @Field("data[email]") email: String?,
        @Field("data[password]") password: String?,
        @Field("data[firstName]") firstName: String?,
        @Field("data[lastName]") lastName: String?,
        @Field("data[street1]") street1: String?,
        @Field("data[street2]") street2: String?,
        @Field("data[city]") city: String?,
        @Field("data[state]") state: String?,
        @Field("data[zip]") zip: String?,
        @Field("data[priPhone]") priPhone: String?
    ): Response<LoginResponse>

    @GET("news/v2/story/search")
    suspend fun getSearch(
        @Query("query") query: String?,
        @Query("count") count: Int
    ): Response<SuggestionResponse>

    /**
     * The parts filter is fixed in the path, so every call asks for the video, audio and youTube
     * parts together.
     */
    @GET("news/v2/stream/getStreams?parts=video,audio,youTube")
    suspend fun getStreams(): Response<StreamsResponse>

    @GET("video/v2/video/getShows")
    suspend fun getShows(): Response<ShowsStreamResponse>
}
