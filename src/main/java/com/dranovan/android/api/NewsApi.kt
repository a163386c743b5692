/*
 * Builds news API URLs and fetches section or story data. getStory wraps a single id into a list
 * for getStories. getStories joins the ids with commas, picks the v1 or v2 path and may append a
 * device id. The response is then parsed with NewsStory.gson into GetStoriesResponse.
 */
package com.dranovan.android.api

import android.content.Context
import android.util.Log
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import com.dranovan.android.model.NewsStory
import java.io.IOException

object NewsApi : AppApi() {

    const val URL_GET_RIBBON = "https://news-api.station.example/v1/apps/getRibbons"
    const val TAG = "NewsApi"

    @Throws(IOException::class)
    fun getSectionStories(context: Context, sectionId: Int, offset: Int, count: Int, memberId: Int): AppApi.Response {
        var url = "https://news-api.station.example/v1/apps/sectionStories/$sectionId/$offset/$count"
        // A memberId of 0 leaves the member segment off the URL.
        if (memberId != 0) {
            url += "/$memberId"
        }
        Log.d(TAG, url)
        return call(context, url, false)
    }

    @Throws(IOException::class)
    fun getStory(id: Long, deviceId: String? = null, useV2: Boolean): GetStoriesResponse? {
        return getStories(listOf(id), deviceId, useV2)
    }

    @Throws(IOException::class, JsonParseException::class)
    fun getStories(ids: List<Long>?, deviceId: String? = null, useV2: Boolean): GetStoriesResponse? {

//        Short-circuit return here prevents call so return null
        if (ids.isNullOrEmpty()) {
            // A null or empty id list returns null before any URL is built or a request is made.
            return null
        }

        var storiesIds = ""

        for (id in ids) {
            storiesIds += "$id,"
        }

        // The loop always leaves a trailing comma, so ids [12, 34] give "12,34," and are trimmed
        // to "12,34".
        if (storiesIds[storiesIds.length - 1] == ',') {
            storiesIds = storiesIds.substring(0, storiesIds.length - 1)
        }

        // useV2 only changes the version segment; the trailing "/1" is the same on both paths.
        var url = if(useV2){
            "https://news-api.station.example/v2/apps/multipleStories/$storiesIds/1"
        }
        else {
            "https://news-api.station.example/v1/apps/multipleStories/$storiesIds/1"
        }

        // The device id segment is added only when it is non-null and non-empty.
        if (!deviceId.isNullOrEmpty()) {
            url += "/$deviceId"
        }

        Log.d(TAG, url)
        return streamToGson(url, NewsStory.gson, GetStoriesResponse::class.java)
    }

    /**
     * The story array is read from the JSON key "response".
     */
    data class GetStoriesResponse(val code: Int = 0, @SerializedName("response") val stories: Array<NewsStory>? = null)
}
