package com.dranovan.android.model

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import androidx.preference.PreferenceManager
import com.dranovan.android.account.KSLAccount
import com.dranovan.android.api.AppApi
import com.dranovan.android.api.NewsApi
import com.dranovan.android.db.NewsDatabase
import java.io.IOException
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

/**
 * modifyTime holds milliseconds even though the server and the local cache both use seconds.
 */
data class SectionStory(val id: Long, val modifyTime: Date, val type: String) {
    /**
     * Converts epoch seconds to milliseconds, so 1,500,000,000 becomes Date(1,500,000,000,000).
     */
    constructor(id: Long, modifyTime: Long, type: String) : this(id, Date(modifyTime * 1000), type)

    companion object {
        private const val TAG = "SectionStory"
        // 15 minutes = 900,000 ms.
        private const val MAX_CACHE_TIME = (1000 * 60 * 15).toLong() // 15 min
        private const val CACHE_KEY = "NewsStoriesCache"

        @Throws(IOException::class, JSONException::class)
        @JvmStatic
        fun getStories(context: Context, sectionId: Int, count: Int): List<SectionStory>? {
            return getStories(context, sectionId, count, false)
        }

        /**
         * Load the list of sectionStories
         * @param context Context
         * @param sectionId int
         * @param count int
         * @param forceLoad Force the list to be reloaded from the server (ignore local cache)
         * @return List of stories
         * @throws IOException
         * @throws JSONException
         */
        @Throws(IOException::class, JSONException::class)
        @JvmStatic
        fun getStories(context: Context, sectionId: Int, count: Int, forceLoad: Boolean): List<SectionStory>? {
            var apiMightBeBroken = false
            val stories: MutableList<SectionStory> = ArrayList()

            // check to see if we need to load the cache
            val cacheKey = "$CACHE_KEY-$sectionId"
            // The same user id goes into both server requests below.
            val loggedOnUserId = KSLAccount.getCurrentUserId(context)
            if (forceLoad || isCacheExpired(context, cacheKey)) {
                // try to load fresh
                try {
                    val response = NewsApi.getSectionStories(context, sectionId, 0, count, loggedOnUserId)
                    if (response.code == AppApi.Response.CODE.OK) {
                        val freshData = parseSectionStoriesJSON(response.data)
                        // An empty fresh list does not refresh the cache time, and the request is
                        // not repeated in this call.
                        if (!freshData.isEmpty()) {
                            // update the last time we refreshed the news
                            markCacheTime(context, cacheKey)
                            saveSectionStories(context, sectionId, freshData)
                            return freshData
                        }
                    }
                } catch (e: IOException) {
                    // something broke
                    // carry on
                }
                // the fresh load didn't succeed, so don't ask the API again
                apiMightBeBroken = true
            }
            // This also runs when the cache is not expired, and after a failed or empty fresh
            // load.
            val cachedStories = loadSectionStories(context, sectionId, count)
            if (cachedStories != null) {
                // Enough cached stories are returned without any network request.
                if (cachedStories.size >= count) {
                    return cachedStories
                }
                stories.addAll(cachedStories)
            }
            if (!apiMightBeBroken) {
                // Asks for the next 25 stories, starting after the ones already cached.
                val response = NewsApi.getSectionStories(context, sectionId, stories.size, 25, loggedOnUserId)
                if (response.code == AppApi.Response.CODE.OK) {
                    val freshData = parseSectionStoriesJSON(response.data)
                    if (!freshData.isEmpty()) {
                        stories.addAll(freshData)

                        // update the last time we refreshed the news
                        markCacheTime(context, cacheKey)
                        saveSectionStories(context, sectionId, stories)
                    }
                    // An OK response with no new stories still returns here, with only the cached
                    // stories, which may be empty.
                    return stories
                } else if (cachedStories == null || cachedStories.size <= 5) {
                    // we can't load stories and we don't have a cache
                    // throw an exception
                    throw IOException("failed to get new stories")
                }
            } else if (cachedStories == null || cachedStories.size <= 5) {
                throw IOException("couldn't load any stories")
            }

            // fall back to the cached stories
            return cachedStories
        }

        private fun parseSectionStoriesJSON(jsonResponse: String?): List<SectionStory> {
            if (jsonResponse == null) {
                throw IOException("null json data")
            }
            val json = JSONObject(jsonResponse)
            // The payload must have a "response" key and status 1.
            if (!json.has("response") || json.getInt("status") != 1) {
                throw JSONException("bad response code")
            }

            // parse the response
            if (!json.has("response")) {
                throw JSONException("missing data array")
            }
            val data = json.getJSONArray("response")
            val stories: MutableList<SectionStory> = ArrayList()
            for (i in 0 until data.length()) {
                val story = data.getJSONObject(i)
                val id = story.getLong("id")
                val time = story.getLong("mtime")

                // A missing or non-string "type" is logged and treated as "queue".
                val type = try {
                    story.getString("type")
                } catch (e: JSONException) {
                    Log.e(TAG, "couldn't parse string: $e")

                    // assume it's a queue article
                    "queue"
                }
                stories.add(SectionStory(id, time, type))
            }
            return stories
        }

        /**
         * Load the list of cached sectionStories
         *
         * @param context  Context
         * @param sectionId int
         * @param count int
         * @return List of stories, or null if nothing is cached
         */
        private fun loadSectionStories(context: Context, sectionId: Int, count: Int): List<SectionStory>? {
            val database = NewsDatabase.getInstance(context).writableDatabase

            // Load the lists
            val cursor = database.query("lists", null,
                "_id=?",
                arrayOf(sectionId.toString()), null,
                null, null)
            // No row for this section means nothing is cached, which is different from an empty
            // list.
            if (cursor.count <= 0) {
                Log.i(TAG, "empty cursor")
                cursor.close()
                return null
            }

            // entries are stored as "id,mtime,type" joined by "|"
            cursor.moveToFirst()
            val data = cursor.getString(cursor.getColumnIndexOrThrow("data"))
            cursor.close()
            val sectionStories: MutableList<SectionStory> = ArrayList()
            var added = 0
            // Every entry is parsed, but only the first count valid ones are kept. Entries with
            // bad numbers are skipped and are not counted.
            for (storyInfo in data.split("|")) {
                val values = storyInfo.split(",")
                // Entries without a type field default to "queue".
                val type = if (values.size == 3) values[2] else "queue"
                try {
                    val sectionStory = SectionStory(values[0].toLong(), values[1].toLong(), type)
                    if (added < count) {
                        sectionStories.add(sectionStory)
                        ++added
                    }
                } catch (e: NumberFormatException) {
                    Log.e(TAG, "couldn't parse long: $e")
                }
            }
            return sectionStories
        }

        /**
         * write the list of the sections stories back to disk for the next app run
         */
        private fun saveSectionStories(context: Context, sectionId: Int, stories: List<SectionStory>) {
            val value = StringBuilder()
            for (sectionStory in stories) {
                value.append(sectionStory.id)
                value.append(",")
                // Stored in seconds, matching the seconds constructor used when the cache is read
                // back.
                value.append(sectionStory.modifyTime.time / 1000)
                value.append(",")
                value.append(sectionStory.type)
                value.append("|")
            }
            // Drops the trailing "|" so that splitting on read does not give an empty last entry.
            if (value.length > 0) {
                value.deleteCharAt(value.length - 1)
            }
            val database = NewsDatabase.getInstance(context).writableDatabase
            // The delete and insert share one transaction, so a failure leaves the previous row in
            // place.
            database.beginTransaction()
            try {
                database.delete("lists",
                    "_id=?",
                    arrayOf(sectionId.toString()))
                val contentValues = ContentValues()
                contentValues.put("_id", sectionId)
                contentValues.put("data", value.toString())
                database.insertWithOnConflict("lists", null,
                    contentValues, SQLiteDatabase.CONFLICT_REPLACE)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }

        /**
         * Check whether the cached stories are older than the maximum cache time
         *
         * @return Whether the news feed needs to be refreshed
         */
        private fun isCacheExpired(context: Context, cacheKey: String): Boolean {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            val lastRead = preferences.getLong(cacheKey, 0)
            // A missing key reads as 0, so a section that was never cached is always expired. A
            // cache written at t expires once now exceeds t + 900,000.
            return lastRead + MAX_CACHE_TIME < System.currentTimeMillis()
        }

        /**
         * Update the cache time to right now
         */
        private fun markCacheTime(context: Context, cacheKey: String) {
            val now = System.currentTimeMillis()
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = preferences.edit()
            editor.putLong(cacheKey, now)
            editor.apply()
        }
    }
}
