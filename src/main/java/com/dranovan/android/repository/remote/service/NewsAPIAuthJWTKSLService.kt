/*
 * Declares the form-encoded comment calls for posting, voting and reporting abuse. Each call takes
 * its whole form as a field map built by the caller, so the field names the endpoints expect are
 * set where the map is filled.
 */
package com.dranovan.android.repository.remote.service

import com.dranovan.android.repository.remote.response.CommentAbuseResponse
import com.dranovan.android.repository.remote.response.LikeCommentResponse
import com.dranovan.android.repository.remote.response.PostCommentResponse

import java.util.HashMap

import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface NewsAPIAuthJWTKSLService {
    /**
     * Retrofit rejects a field map holding a null key or value with an IllegalArgumentException,
     * even though the map's types allow them.
     */
    @FormUrlEncoded
    @POST("comments/app/submitWithAuthComment")
    suspend fun postComment(@FieldMap params: HashMap<String?, String?>): Response<PostCommentResponse>

    @FormUrlEncoded
    @POST("comments/app/submitVoteWithJWT")
    suspend fun postLikeComment(@FieldMap params: HashMap<String?, String?>): Response<LikeCommentResponse>

    @FormUrlEncoded
    @POST("comments/app/reportAbuseWithJWT")
    suspend fun reportCommentAbuse(@FieldMap params: HashMap<String?, String?>): Response<CommentAbuseResponse>
}
