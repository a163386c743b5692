/*
 * Converts network response models into repository DTOs, with one stateless method per pair. Most
 * methods copy fields one to one. Some fill gaps with defaults or fallbacks. Some take values the
 * response lacks as parameters: login tokens, like counts, status codes. Weather alone is parsed
 * with Gson from a JSONObject, and shows are mapped together with their nested lists.
 */
package com.dranovan.android.repository.remote.mapper

import com.google.gson.Gson
import com.dranovan.android.repository.dto.AbuseCommentDTO
import com.dranovan.android.repository.dto.AssetsDTO
import com.dranovan.android.repository.dto.CityImageDTO
import com.dranovan.android.repository.dto.CityWeatherDTO
import com.dranovan.android.repository.dto.LikeCommentDTO
import com.dranovan.android.repository.dto.LoginDTO
import com.dranovan.android.repository.dto.PostCommentDTO
import com.dranovan.android.repository.dto.SavedStoryDTO
import com.dranovan.android.repository.dto.SearchDTO
import com.dranovan.android.repository.dto.SectionDTO
import com.dranovan.android.repository.dto.ShowDTO
import com.dranovan.android.repository.dto.ShowsApiDTO
import com.dranovan.android.repository.dto.StoryCommentDTO
import com.dranovan.android.repository.dto.StreamDTO
import com.dranovan.android.repository.dto.serializeAdExtras
import com.dranovan.android.repository.remote.response.CityImageResponse
import com.dranovan.android.repository.remote.response.CommentAbuseMessageResponse
import com.dranovan.android.repository.remote.response.CommentResponse
import com.dranovan.android.repository.remote.response.LikeCommentMessageResponse
import com.dranovan.android.repository.remote.response.LoginDataResponse
import com.dranovan.android.repository.remote.response.PostCommentMessageResponse
import com.dranovan.android.repository.remote.response.SavedStoryResponse
import com.dranovan.android.repository.remote.response.SearchResponse
import com.dranovan.android.repository.remote.response.SectionResponse
import com.dranovan.android.repository.remote.response.ShowsApiResponse
import com.dranovan.android.repository.remote.response.StreamResponse
import org.json.JSONObject

/**
 * Turns the remote responses into the repository DTOs.
 */
class Mapper {

    /**
     * The tokens come from the response headers, not from the body.
     */
    fun loginResponseToLoginDTO(
        data: LoginDataResponse,
        accessToken: String,
        refreshToken: String
    ): LoginDTO {
        // Every member field except id is read from attributes; id comes from the data object
        // itself.
        val attributes = data.attributes
        return LoginDTO(
            id = data.id,
            accessToken = accessToken,
            refreshToken = refreshToken,
            altPhone = attributes.altPhone,
            city = attributes.city,
            createTime = attributes.createTime,
            email = attributes.email,
            emailAllow = attributes.emailAllow,
            emailValid = attributes.emailValid,
            firstName = attributes.firstName,
            lastName = attributes.lastName,
            loginTime = attributes.loginTime,
            loginTotal = attributes.loginTotal,
            memberId = attributes.memberId,
            persistent = attributes.persistent,
            ppid = attributes.ppid,
            priPhone = attributes.priPhone,
            regDate = attributes.regDate,
            role = attributes.role,
            screenname = attributes.screenname,
            state = attributes.state,
            status = attributes.status,
            street1 = attributes.street1,
            street2 = attributes.street2,
            twoFactorAuth = attributes.twoFactorAuth,
            zip = attributes.zip
        )
    }

    /**
     * Missing text becomes "" and missing times 0. The story link is its url; the home section
     * names the category and the parent section the route.
     */
    fun savedStoryResponseToSavedStoryDTO(story: SavedStoryResponse): SavedStoryDTO {
        // Fallback chains: extLinkUrl tries externalLink, then extLink, then an empty string, and
        // updated tries updatedTime, then modifiedTime, then 0. With updatedTime null and
        // modifiedTime 1700, updated is 1700. Flags default to false, but videoFlag is passed
        // through with no default.
        return SavedStoryDTO(
            id = story.storyId,
            title = story.title ?: "",
            url = story.link ?: "",
            image = story.image ?: "",
            extLinkUrl = story.externalLink ?: story.extLink ?: "",
            summary = story.description ?: "",
            published = story.createdTime ?: 0L,
            updated = story.updatedTime ?: story.modifiedTime ?: 0L,
            rute = story.parentSectionName ?: "",
            category = story.homeSectionName ?: "",
            author = story.author ?: "",
            partner = story.partner ?: false,
            sponsored = story.sponsored ?: false,
            paidAd = story.paidAd ?: false,
            breaking = story.breaking ?: false,
            videoFlag = story.videoFlag
        )
    }

    /**
     * The like count and liked state come from the caller, not from the comment, so they must be
     * looked up before mapping. Every other field is copied unchanged.
     */
    fun commentResponseToStoryCommentDTO(
        comment: CommentResponse,
        likeCount: Int,
        isLiked: Boolean
    ): StoryCommentDTO {
        return StoryCommentDTO(
            id = comment.id,
            author = comment.author,
            memberId = comment.memberId,
            time = comment.time,
            message = comment.message,
            parentId = comment.parentId,
            likes = likeCount,
            liked = isLiked
        )
    }

    /**
     * A null response still yields a DTO that carries code and status, with a null message.
     */
    fun postCommentResponseToPostCommentDTO(
        code: Int,
        status: Int,
        response: PostCommentMessageResponse?
    ): PostCommentDTO {
        return PostCommentDTO(message = response?.message, code = code, status = status)
    }

    /**
     * Only the message is kept.
     */
    fun commentAbuseMessageResponseToAbuseCommentDTO(response: CommentAbuseMessageResponse): AbuseCommentDTO {
        return AbuseCommentDTO(message = response.message)
    }

    /**
     * The response status is kept as the DTO's code.
     */
    fun likeCommentMessageResponseToLikeCommentDTO(
        response: LikeCommentMessageResponse?,
        status: Int
    ): LikeCommentDTO {
        // A null response still yields a DTO, with a null message.
        return LikeCommentDTO(code = status, message = response?.message)
    }

    /**
     * A direct copy of name, url and credit.
     */
    fun cityImageResponseToCityImageDTO(image: CityImageResponse): CityImageDTO {
        return CityImageDTO(name = image.name, url = image.url, credit = image.credit)
    }

    /**
     * The city's forecast object carries the DTO's field names; the city code comes from the key
     * it was listed under.
     */
    fun cityWeatherResponseToCityWeatherDTO(code: String, jsonObject: JSONObject): CityWeatherDTO {
        // The object is turned back into a string so that Gson can bind it by field name, using a
        // new Gson per call. code is set after parsing, so it replaces any code value the forecast
        // object carried.
        val cityWeather = Gson().fromJson(jsonObject.toString(), CityWeatherDTO::class.java)
        cityWeather.code = code
        return cityWeather
    }

    /**
     * A direct field copy: nullable response fields stay null in the DTO, and the times, isLive
     * and isEnded keep their response defaults.
     */
    fun streamResponseToStreamDTO(stream: StreamResponse): StreamDTO {
        return StreamDTO(
            id = stream.id,
            type = stream.type,
            title = stream.title,
            secondaryUrl = stream.secondaryUrl,
            url = stream.url,
            category = stream.category,
            thumbnail = stream.thumbnail,
            thumbnailHd = stream.thumbnailHd,
            prettyTime = stream.prettyTime,
            startTime = stream.startTime,
            isLive = stream.isLive,
            isEnded = stream.isEnded
        )
    }

    /**
     * Assets become AssetsDTO pairs of url and type, and both the asset and show lists are built
     * as new mutable lists. For example, a group "Weather" holding shows whose category is null
     * and "Sports" maps them to "Weather" and "Sports".
     */
    fun showsApiResponseToShowsApiDTO(showsApi: ShowsApiResponse): ShowsApiDTO {
        return ShowsApiDTO(
            category = showsApi.category,
            shows = showsApi.shows.map { show ->
                ShowDTO(
                    id = show.id,
                    thumbnail = show.thumbnail,
                    title = show.title,
                    time = show.time,
                    prettyTime = show.prettyTime,
                    url = show.url,
                    assets = show.assets.map { AssetsDTO(it.url, it.type) }.toMutableList(),
                    // A show without its own category takes its group's.
                    category = show.category ?: showsApi.category,
                    length = show.length,
                    adTag = show.adTag
                )
            }.toMutableList()
        )
    }

    /**
     * Subsections are left empty here; the caller maps them.
     */
    fun sectionResponseToSectionDTO(section: SectionResponse): SectionDTO {
        // adExtras goes through serializeAdExtras instead of being copied, and every other field
        // is copied as is.
        return SectionDTO(
            id = section.id,
            label = section.label,
            landing = section.landing,
            tid = section.tid,
            webUrl = section.webUrl,
            useWebView = section.useWebView,
            adUnitId = section.adUnitId,
            adExtras = serializeAdExtras(section.adExtras),
            order = section.order
        )
    }

    /**
     * Copies only id, title and description into the DTO.
     */
    fun searchResponseToSearchDTO(search: SearchResponse): SearchDTO {
        return SearchDTO(id = search.id, title = search.title, description = search.description)
    }
}
