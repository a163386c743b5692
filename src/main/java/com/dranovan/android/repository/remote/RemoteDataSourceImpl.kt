/*
 * Sends the news app's network requests and turns their responses into DTOs or domain results.
 * Account calls go through service3, comment write actions go through serviceAuthKSL as form-field
 * maps, most content reads go through service, and two notification mutations use the Apollo
 * client. Each result passes through the shared mapper. Most failures come back as null, false,
 * zero or an empty list rather than as exceptions. Login, register and update instead throw an
 * ErrorEntity built from the first error detail in the error body. The class holds no state
 * between calls apart from the injected collaborators.
 */
package com.dranovan.android.repository.remote

import android.util.Log
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.exception.ApolloException
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.internal.LinkedTreeMap
import com.dranovan.android.Constants
import com.dranovan.android.Util
import com.dranovan.android.WeatherManager
import com.dranovan.android.domain.model.Member
import com.dranovan.android.domain.model.OlympicMedalsResult
import com.dranovan.android.graphql.SubscribeStoryMutation
import com.dranovan.android.graphql.SyncNotificationsMutation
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
import com.dranovan.android.repository.dto.toDomainModel
import com.dranovan.android.repository.remote.mapper.Mapper
import com.dranovan.android.repository.remote.response.CommentResponse
import com.dranovan.android.repository.remote.response.CommentsResponse
import com.dranovan.android.repository.remote.response.ErrorResponse
import com.dranovan.android.repository.remote.response.SavedStoryResponse
import com.dranovan.android.repository.remote.response.SearchResponse
import com.dranovan.android.repository.remote.response.SectionResponse
import com.dranovan.android.repository.remote.response.VoteResponse
import com.dranovan.android.repository.remote.response.VotesResponse
import com.dranovan.android.repository.remote.service.NewsAPI3Service
import com.dranovan.android.repository.remote.service.NewsAPIAuthJWTKSLService
import com.dranovan.android.repository.remote.service.NewsAPIService
import com.dranovan.android.util.common.ErrorEntity
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Each method is an independent suspend call with no required call order. Only getStoryComments
 * switches dispatcher itself; the others run on the caller's context, and the services' suspend
 * calls handle their own threading.
 */
class RemoteDataSourceImpl @Inject constructor(
    internal val service: NewsAPIService,
    private val service3: NewsAPI3Service,
    private val serviceAuthKSL: NewsAPIAuthJWTKSLService,
    private val mapper: Mapper,
    private val apolloClient: ApolloClient
) : RemoteDataSource {

    /**
     * The log tag is used only by the two Apollo methods for debug and error output.
     */
    companion object {
        private const val TAG = "RemoteDataSource"
    }

    /**
     * Access and refresh tokens come from the response headers, not from the body. A missing
     * header yields an empty string, so the DTO is still built. The method returns null when a
     * successful response has no data, or when a failed response has no parsable errors.
     */
    override suspend fun login(user: String, password: String): LoginDTO? {
        val loginResponse = service3.login(user, password)
        if (loginResponse.isSuccessful) {
            var accessTokenCookie = ""
            var refreshTokenCookie = ""
            val headers: Headers = loginResponse.headers()
            // Only the first value of each header is used. Any extra values are ignored.
            if (headers.size > 0) {
                val accessTokenCookieArray = headers.values("access_token_cookie")
                accessTokenCookie = accessTokenCookieArray.firstOrNull() ?: ""
                val refreshTokenCookieArray = headers.values("refresh_token_cookie")
                refreshTokenCookie = refreshTokenCookieArray.firstOrNull() ?: ""
            }
            loginResponse.body()?.data?.let { return mapper.loginResponseToLoginDTO(it, accessTokenCookie, refreshTokenCookie) }
        } else {
            // Gson returns null for a null error body, so a failure without a body falls through
            // to the null return instead of throwing.
            val errorResponse =
                Gson().fromJson(loginResponse.errorBody()?.string(), ErrorResponse::class.java)
            errorResponse?.let {
                if (errorResponse.errors.isNotEmpty())
                    // Only the first error detail reaches the LoginError. An empty errors list
                    // gives null instead of an exception.
                    throw ErrorEntity.NewsErrorEntity.LoginError(errorResponse.errors[0].detail)
            }
        }
        return null
    }

    /**
     * Registration response headers are not read, so both tokens in the returned DTO are empty
     * strings.
     */
    override suspend fun registerAccount(member: Member): LoginDTO? {
        val loginResponse = service3.register(
            email = member.email,
            password = member.password,
            firstName = member.firstName,
            lastName = member.lastName,
            street1 = member.street1,
            street2 = member.street2,
            city = member.city,
            state = member.state,
            zip = member.zip,
            priPhone = member.priPhone
        )
        // Both success and non-null data are required. A 2xx response with null data goes to the
        // else branch, where errorBody is normally absent, so the method returns null.
        if (loginResponse.isSuccessful && loginResponse.body()?.data != null) {
            loginResponse.body()?.data?.let { return mapper.loginResponseToLoginDTO(it, "", "") }
        } else {
            val errorResponse =
                Gson().fromJson(loginResponse.errorBody()?.string(), ErrorResponse::class.java)
            errorResponse?.let {
                if (errorResponse.errors.isNotEmpty())
                    throw ErrorEntity.NewsErrorEntity.RegisterError(errorResponse.errors[0].detail)
            }
        }
        return null
    }

    /**
     * The call follows the same flow as registerAccount and also throws RegisterError on a parsed
     * error. The access token is passed to the service in addition to the member fields.
     */
    override suspend fun updateAccount(member: Member, accessToken: String): LoginDTO? {
        val loginResponse = service3.update(
            accessToken = accessToken,
            id = member.id,
            email = member.email,
            password = member.password,
            firstName = member.firstName,
            lastName = member.lastName,
            street1 = member.street1,
            street2 = member.street2,
            city = member.city,
            state = member.state,
            zip = member.zip,
            priPhone = member.priPhone
        )
        if (loginResponse.isSuccessful && loginResponse.body()?.data != null) {
            loginResponse.body()?.data?.let { return mapper.loginResponseToLoginDTO(it, "", "") }
        } else {
            val errorResponse =
                Gson().fromJson(loginResponse.errorBody()?.string(), ErrorResponse::class.java)
            errorResponse?.let {
                if (errorResponse.errors.isNotEmpty())
                    throw ErrorEntity.NewsErrorEntity.RegisterError(errorResponse.errors[0].detail)
            }
        }
        return null
    }

    /**
     * The new access token comes from the access_token_cookie header. If that header is missing,
     * the method returns null at once even when the body has data. The refresh token given here is
     * placed back into the DTO unchanged.
     */
    override suspend fun refreshAccessToken(refreshToken: String): LoginDTO? {
        val checkMemberResponse = service3.checkAccessTokenUsingRefreshToken(refreshToken)
        // The response itself may be null, so the comparison with true treats a null response the
        // same as a failure.
        if (checkMemberResponse?.isSuccessful == true) {
            var accessTokenCookie = ""
            val headers: Headers = checkMemberResponse.headers()
            if (headers.size > 0) {
                val accessTokenCookieArray = headers.values("access_token_cookie")
                accessTokenCookie = accessTokenCookieArray.firstOrNull() ?: return null
                checkMemberResponse.body()?.data?.let {
                    return mapper.loginResponseToLoginDTO(
                        it,
                        accessTokenCookie, refreshToken
                    )
                }
            }
        }
        return null
    }

    /**
     * Only the HTTP status counts; the response body is ignored.
     */
    override suspend fun forgotPassword(email: String): Boolean {
        val response = service3.forgotPassword(email)
        return response.isSuccessful
    }

    /**
     * Null means the request failed. An empty list means it succeeded without a body. A mapped
     * list is returned otherwise, in the server's order.
     */
    override suspend fun getSavedStories(memberId: Long): List<SavedStoryDTO>? {
        val response = service.getSavedStories(memberId)
        if (response.isSuccessful) {
            response.body()?.let {
                val savedStories: List<SavedStoryResponse> = it.response.stories
                return savedStories.map { savedStoryOrder ->
                    mapper.savedStoryResponseToSavedStoryDTO(savedStoryOrder)
                }
            }
            return emptyList()

        }
        return null
    }

    override suspend fun deleteSavedStory(memberId: Long, storyId: Long): Boolean {
        val response = service.deleteSavedStories(memberId, storyId)
        return response.isSuccessful
    }

    override suspend fun saveSavedStory(memberId: Long, storyId: Long): Boolean {
        val response = service.saveSavedStories(memberId, storyId)
        return response.isSuccessful
    }

    /**
     * The comments and votes requests run concurrently on the IO dispatcher, and both are awaited
     * before either result is checked. An exception from either request fails the whole call. A
     * failed comments response gives an empty list. A failed votes response still returns every
     * comment, with zero likes and isLiked set to false.
     */
    override suspend fun getStoryComments(storyId: Long, memberId: String?): List<StoryCommentDTO> {
        return withContext(Dispatchers.IO) {
            val commentsDeferred = async { service.getStoryComments(storyId) }
            val votesDeferred = async { service.getCommentsVotes(storyId) }

            val commentsResponse: retrofit2.Response<CommentsResponse> = commentsDeferred.await()
            val voteResponse: retrofit2.Response<VotesResponse> = votesDeferred.await()

            if (commentsResponse.isSuccessful) {
                val list = arrayListOf<StoryCommentDTO>()
                val commentResponseList: CommentsResponse? = commentsResponse.body()
                commentResponseList?.response?.forEach { comment: CommentResponse ->
                    var likeCount = 0
                    var isLiked = false
                    // Votes come back as a loose map; re-parse it to read like counts and the member's own votes
                    if (voteResponse.isSuccessful && voteResponse.body()?.response is LinkedTreeMap<*, *>) {
                        val adapter = Gson()
                        val votes = adapter.fromJson(
                            voteResponse.body()?.response.toString(),
                            VoteResponse::class.java
                        )
                        // Vote counts are keyed by the comment id as a string. For example,
                        // v["42"].like = 3 gives comment 42 a likeCount of 3. A comment with no
                        // entry gets 0.
                        likeCount = votes?.v?.get(comment.id.toString())?.like ?: 0

                        // m maps a member id to that member's own tags per comment id. For
                        // example, m["7"]["42"] = "like" makes isLiked true for comment 42 when
                        // memberId is "7". Any other tag, or a null memberId, leaves it false.
                        if (votes?.m != null && memberId != null && votes.m.containsKey(memberId)) {
                            val myVotes = votes.m[memberId]
                            isLiked = myVotes?.get(comment.id.toString()) == "like"
                        }
                    }

                    // DTOs are appended in the order of the comments response, so the server's
                    // ordering is kept.
                    list.apply {
                        add(mapper.commentResponseToStoryCommentDTO(comment, likeCount, isLiked))
                    }
                }
                return@withContext list
            } else return@withContext emptyList()
        }
    }

    /**
     * A failed request and a missing count both return 0, so callers cannot tell them apart from a
     * story that really has no comments.
     */
    override suspend fun getStoryCommentsCount(storyId: Long): Int {
        val response = service.getStoryCommentsCountURL(storyId)
        if (response.isSuccessful) {
            response.body()?.response?.let {
                return it
            }
        }
        return 0
    }

    /**
     * Null means the option is unknown because the request failed or the body was missing. False
     * comes only from the server's canPost value.
     */
    override suspend fun getCommentsOption(storyId: Long): Boolean? {
        val response = service.getCommentOptions(storyId)
        if (response.isSuccessful) {
            response.body()?.response?.let {
                return it.canPost
            }
        }
        return null
    }

    /**
     * The fields are sent as a form keyed in data[...] style. commentId is "0" here, where
     * replyComment sends the parent comment's id; otherwise the two methods build identical maps.
     */
    override suspend fun postComment(
        storyId: Long,
        memberId: String?,
        message: String?
    ): PostCommentDTO? {
        val fields = HashMap<String?, String?>()
        fields["data[storyId]"] = storyId.toString()
        fields["data[commentId]"] = "0"
        fields["data[memberId]"] = memberId
        // Util.getIPAddress(true) supplies the userIp field. A null memberId or message is placed
        // in the map as null.
        fields["data[userIp]"] = Util.getIPAddress(true)
        fields["data[message]"] = message
        fields["data[source]"] = "Android App"
        // Posting and replying share the same serviceAuthKSL endpoint, and the mapper receives the
        // raw code, status and response.
        val response = serviceAuthKSL.postComment(fields)
        if (response.isSuccessful) {
            response.body()?.let {
                return mapper.postCommentResponseToPostCommentDTO(
                    it.code,
                    it.status,
                    it.response
                )
            }
        }
        // A failed request or a missing body returns null. Server-side rejections that still
        // arrive as 2xx are passed to the mapper.
        return null
    }

    override suspend fun replyComment(
        storyId: Long,
        commentId: Long,
        memberId: String?,
        message: String?
    ): PostCommentDTO? {
        val fields = HashMap<String?, String?>()
        fields["data[storyId]"] = storyId.toString()
        fields["data[commentId]"] = commentId.toString()
        fields["data[memberId]"] = memberId
        fields["data[userIp]"] = Util.getIPAddress(true)
        fields["data[message]"] = message
        fields["data[source]"] = "Android App"
        val response = serviceAuthKSL.postComment(fields)
        if (response.isSuccessful) {
            response.body()?.let {
                return mapper.postCommentResponseToPostCommentDTO(
                    it.code,
                    it.status,
                    it.response
                )
            }
        }
        return null
    }

    /**
     * Abuse reports carry no IP or message, only the story, comment and member ids and the source.
     */
    override suspend fun postCommentAbuse(
        storyId: Long,
        memberId: String?,
        commentId: String?
    ): AbuseCommentDTO? {
        val fields = HashMap<String?, String?>()
        fields["data[storyId]"] = storyId.toString()
        fields["data[commentId]"] = commentId
        fields["data[memberId]"] = memberId
        fields["data[source]"] = "Android App"
        val response = serviceAuthKSL.reportCommentAbuse(fields)
        if (response.isSuccessful) {
            response.body()?.response?.let {
                return mapper.commentAbuseMessageResponseToAbuseCommentDTO(it)
            }
        }
        return null
    }

    /**
     * The tag "like" is the same value getStoryComments checks when it sets isLiked. The authToken
     * goes into data[persistent], and ownerId is always sent as an empty string.
     */
    override suspend fun postLikeComment(
        storyId: Long,
        memberId: String?,
        commentId: String?,
        authToken: String?
    ): LikeCommentDTO? {
        val fields = HashMap<String?, String?>()
        fields["data[storyId]"] = storyId.toString()
        fields["data[commentId]"] = commentId
        fields["data[memberId]"] = memberId
        fields["data[source]"] = "Android App"
        fields["data[tag]"] = "like"
        fields["data[userIp]"] = Util.getIPAddress(true)
        fields["data[ownerId]"] = ""
        fields["data[persistent]"] = authToken
        val response = serviceAuthKSL.postLikeComment(fields)
        if (response.isSuccessful) {
            response.body()?.let {
                return mapper.likeCommentMessageResponseToLikeCommentDTO(
                    it.response,
                    it.status
                )
            }
        }
        return null
    }

    /**
     * The GraphQL text is wrapped as a JSON object with a single "query" key. JSONObject escapes
     * quotes and newlines in it. The cast to Map selects JSONObject's map constructor.
     */
    override suspend fun syncNotifications(queryText: String): Boolean {
        val fields = HashMap<String, String>()
        fields["query"] = queryText
        val jsonObject = JSONObject(fields as Map<*, *>)
        val jsonString: String = jsonObject.toString()
        val result: RequestBody = jsonString.toRequestBody("application/json".toMediaTypeOrNull())
        service.syncNotifications(result).apply {
            if (isSuccessful) {
                // True only when the request succeeds and the response data reports status true. A
                // null status, null data or failed request gives false.
                body()?.data?.let { return it.syncNotifications?.status ?: false }
            }
        }
        return false
    }

    /**
     * Unlike syncNotifications, the method reports only the HTTP status; any GraphQL-level status
     * in the body is not read.
     */
    override suspend fun subscribeStory(queryText: String): Boolean {
        val fields = HashMap<String, String>()
        fields["query"] = queryText
        val jsonObject = JSONObject(fields as Map<*, *>)
        val jsonString: String = jsonObject.toString()
        val result: RequestBody = jsonString.toRequestBody("application/json".toMediaTypeOrNull())
        val response = service.subscribeStory(result)
        return response.isSuccessful
    }

    /**
     * storyId.toInt() keeps only the low 32 bits of the Long, so ids beyond the Int range are sent
     * changed; for example, 4294967297 becomes 1.
     */
    override suspend fun subscribeStoryApollo(deviceId: String, storyId: Long, unsubscribe: Boolean): Boolean {
        return try {
            Log.d(TAG, "subscribeStoryApollo: deviceId=$deviceId, storyId=$storyId, unsubscribe=$unsubscribe")
            val mutation = SubscribeStoryMutation(
                deviceId = deviceId,
                storyId = storyId.toInt(),
                unsubscribe = unsubscribe
            )
            val response = apolloClient.mutation(mutation).execute()

            // Any GraphQL error returns false, even if partial data is present. Only
            // ApolloException is caught, so other exceptions reach the caller.
            if (response.hasErrors()) {
                Log.e(TAG, "subscribeStoryApollo: GraphQL errors: ${response.errors}")
                return false
            }

            val status = response.data?.subscribeStory?.status
            Log.d(TAG, "subscribeStoryApollo: status=$status")
            // A null status, from missing data or a missing field, counts as false.
            status == true
        } catch (e: ApolloException) {
            Log.e(TAG, "subscribeStoryApollo: Apollo exception", e)
            false
        }
    }

    /**
     * Both arrays are converted to lists for the mutation. contentToString is used only so the log
     * shows their elements.
     */
    override suspend fun syncNotificationsApollo(
        deviceId: String,
        deviceType: String,
        application: String,
        typeIds: IntArray,
        categoryIds: IntArray
    ): Boolean {
        return try {
            Log.d(TAG, "syncNotificationsApollo: deviceId=$deviceId, deviceType=$deviceType, application=$application, typeIds=${typeIds.contentToString()}, categoryIds=${categoryIds.contentToString()}")
            val mutation = SyncNotificationsMutation(
                deviceId = deviceId,
                deviceType = deviceType,
                application = application,
                typeIds = typeIds.toList(),
                categoryIds = categoryIds.toList()
            )
            val response = apolloClient.mutation(mutation).execute()

            if (response.hasErrors()) {
                Log.e(TAG, "syncNotificationsApollo: GraphQL errors: ${response.errors}")
                return false
            }

            val status = response.data?.syncNotifications?.status
            Log.d(TAG, "syncNotificationsApollo: status=$status")
            status == true
        } catch (e: ApolloException) {
            Log.e(TAG, "syncNotificationsApollo: Apollo exception", e)
            false
        }
    }

    /**
     * Null entries from the server stay as null items in the returned list. A successful response
     * with no body returns null, and a failed request returns an empty list.
     */
    override suspend fun getCityImages(): List<CityImageDTO?>? {
        val response = service.getCityImages()
        if (response.isSuccessful) {
            response.body()?.apply {
                return this.response.map {
                    it?.let { image -> mapper.cityImageResponseToCityImageDTO(image) }
                }
            }
            return null
        }
        return emptyList()
    }

    /**
     * The body is read once as a raw string and parsed with org.json. If a city listed in
     * Constants.WEATHER_CITIES_API is missing from "response", getJSONObject throws JSONException
     * and the whole call fails.
     */
    override suspend fun getForecast(): List<CityWeatherDTO> {
        val response = service.getForecast()
        val results = arrayListOf<CityWeatherDTO>()
        if (response.isSuccessful) {
            response.body()?.apply {
                val rsp = JSONObject(this.string()).getJSONObject("response")
                Constants.WEATHER_CITIES_API.forEach { city ->
                    val jsonObject = rsp.getJSONObject(city)
                    // Cities without a code from WeatherManager are skipped, so the result can be
                    // shorter than the city list.
                    val code = WeatherManager.getCityCode(city)
                    if(code != null)
                    results.add(mapper.cityWeatherResponseToCityWeatherDTO(code, jsonObject))
                }
            }
        }
        return results
    }

    /**
     * The event JSON is posted to a fixed absolute URL passed to the service. The response is
     * neither read nor checked.
     */
    override suspend fun sendRubyBluEvent(json: JsonObject) {
        service.sendRubyBluEvent("https://app-events.rubyblu.com/event", json)
    }

    /**
     * A successful response with no body or no list returns null, a failed request returns an
     * empty list, and otherwise each stream is mapped in order.
     */
    override suspend fun getStreams(): List<StreamDTO>? {
        val response = service3.getStreams()
        if (response.isSuccessful) {
            response.body()?.let { streamResponse ->
                streamResponse.response?.let { streams ->
                    return streams.map { stream ->
                        mapper.streamResponseToStreamDTO(stream)
                    }
                }
            }
            return null
        }
        return emptyList()
    }

    /**
     * Shows follow the same null and empty-list convention as getStreams.
     */
    override suspend fun getShows(): List<ShowsApiDTO>? {
        val response = service3.getShows()
        if (response.isSuccessful) {
            response.body()?.let { showResponse ->
                showResponse.response?.let { shows ->
                    return shows.map { show ->
                        mapper.showsApiResponseToShowsApiDTO(show)
                    }
                }
            }
            return null
        }
        return emptyList()
    }

    /**
     * Each top-level section is mapped, and then its direct subsections are mapped with the same
     * mapper function and attached. A failed request, or a success with no body, gives an empty
     * list.
     */
    override suspend fun getSections(): List<SectionDTO> {
        val response = service.getSections()
        if (response.isSuccessful) {
            val sections = arrayListOf<SectionDTO>()
            response.body()?.response?.forEach { section: SectionResponse ->
                val domainModel = mapper.sectionResponseToSectionDTO(section)
                if (section.subsections.isNotEmpty()) {
                    domainModel.subsections = section.subsections.map { subsection ->
                        mapper.sectionResponseToSectionDTO(subsection)
                    }
                }
                sections.add(domainModel)
            }
            return sections
        }
        return emptyList()
    }

    /**
     * The text and count are passed straight to the service, even when the text is null. The
     * results follow the same null and empty-list convention as getStreams.
     */
    override suspend fun search(text: String?, count: Int): List<SearchDTO>? {
        val response = service3.getSearch(text, count)
        if (response.isSuccessful) {
            response.body()?.let { searchResponse ->
                searchResponse.response?.let { searchs ->
                    return searchs.map { search: SearchResponse ->
                        mapper.searchResponseToSearchDTO(search)
                    }
                }
            }
            return null
        }
        return emptyList()
    }

    override suspend fun getOlympicMedals(season: Int, compSetId: Int): OlympicMedalsResult? {
        // ${'$'} puts a literal dollar sign into the raw string, producing the GraphQL variable
        // references $season and $compSetId.
        val query = """
        query OlympicMedals(${'$'}season: Int!, ${'$'}compSetId: Int!) {
          olympicMedals(season: ${'$'}season, compSetId: ${'$'}compSetId) {
            medals {
              nocId
              nocGeoId
              noc
              nocShort
              gold
              silver
              bronze
              total
              rankGold
              rankSortGold
              rankTotal
              rankSortTotal
            }
            sponsorLink
            sponsorLogo
          }
        }
        """.trimIndent()

        // The variables are sent as a nested JSON object beside the query. JSONObject converts the
        // inner map into a nested object, so season and compSetId go out as numbers.
        val variables = mapOf(
            "season" to season,
            "compSetId" to compSetId
        )

        val fields = hashMapOf<String, Any>(
            "query" to query,
            "variables" to variables
        )
        val jsonObject = JSONObject(fields as Map<*, *>)
        val jsonString: String = jsonObject.toString()
        val result: RequestBody = jsonString.toRequestBody("application/json".toMediaTypeOrNull())

        val response = service.getOlympicMedals(result)
        if (response.isSuccessful) {
            val resultData = response.body()?.data?.olympicMedals
            val medals = resultData?.medals
            // A result is built only when both the olympicMedals object and its medals list are
            // present. The sponsor link and logo are passed through as-is, even if null.
            if (resultData != null && medals != null) {
                return OlympicMedalsResult(
                    medals = medals.map { it.toDomainModel() },
                    sponsorLink = resultData.sponsorLink,
                    sponsorLogo = resultData.sponsorLogo
                )
            }
        }
        // A failed request, missing data or missing medals all return null.
        return null
    }
}
