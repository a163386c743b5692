/*
 * Gives code in this module the raw Retrofit story-comments response, with status and body.
 */
package com.dranovan.android.repository.remote

import com.dranovan.android.repository.remote.response.CommentsResponse
import retrofit2.Response

internal suspend fun RemoteDataSourceImpl.commentsResponse(storyId: Long): Response<CommentsResponse> =
    service.getStoryComments(storyId)
