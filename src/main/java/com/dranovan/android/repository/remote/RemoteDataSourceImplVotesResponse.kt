/*
 * Gives code in this module the raw Retrofit comment-votes response, with status and body.
 */
package com.dranovan.android.repository.remote

import com.dranovan.android.repository.remote.response.VotesResponse
import retrofit2.Response

internal suspend fun RemoteDataSourceImpl.votesResponse(storyId: Long): Response<VotesResponse> =
    service.getCommentsVotes(storyId)
