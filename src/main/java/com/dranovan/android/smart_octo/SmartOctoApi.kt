/*
 * Declares suspending Retrofit GET endpoints, resolved against the base URL, that report a video
 * play, attention time and a p event entirely as query parameters. Each one returns the raw
 * Response without parsing a body.
 */
package com.dranovan.android.smart_octo

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

// Retrofit service interface
interface SmartOctoApi {
    /**
     * videoId defaults to relationId, so both query values match unless the caller overrides one;
     * Retrofit leaves out a null query value such as videoTitle or videoUri.
     */
    @GET("v")
    suspend fun logVideoPlayEvent(
        @Query("c") currentTime: String,
        @Query("t") nameOfEvent: String = "videoPlay",
        @Query("bid") brandId: String = "ksl",
        @Query("vt") videoTitle: String?,
        @Query("vpd") videoPublishDate: String,
        @Query("uri") videoUri: String?,
        @Query("rid") relationId: String,
        @Query("vid") videoId: String = relationId,
        @Query("ch") channel: String = "Android"
    ): Response<Unit>

    /**
     * Sends the same fields as sendEventP plus at, ar and ts; ch, sp and n have defaults.
     */
    @GET("a")
    suspend fun sendEventAttentionTime(
        @Query("f") f: String,
        @Query("d") d: String,
        @Query("pid") pid: Long,
        @Query("u") u: String,
        @Query("ul") ul: String,
        @Query("x") x: Int,
        @Query("ver") ver: String,
        @Query("os_ver") osVer: Int,
        @Query("manuf") manuf: String,
        @Query("ch") ch: String = "Android",
        @Query("at") at: Long,
        @Query("ar") ar: Int,
        @Query("ts") ts: Long,
        @Query("sp") sp: Int = 0,
        @Query("n") pageType: String = "article"
    ): Response<Unit>

    /**
     * Requests the p path with those shared fields and t, which defaults to 0.
     */
    @GET("p")
    suspend fun sendEventP(
        @Query("f") f: String,
        @Query("d") d: String,
        @Query("pid") pid: Long,
        @Query("u") u: String,
        @Query("ul") ul: String,
        @Query("x") x: Int,
        @Query("ver") ver: String,
        @Query("os_ver") osVer: Int,
        @Query("manuf") manuf: String,
        @Query("ch") ch: String = "Android",
        @Query("t") t: Int = 0,
        @Query("n") pageType: String = "article"
    ): Response<Unit>
}
