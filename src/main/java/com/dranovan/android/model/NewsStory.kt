/*
 * Models a story for Gson, with nested types for its gallery, links, videos, audio, sponsor and
 * sidebar boxes, and caches stories locally. The shared gson writes dates as epoch seconds and
 * skips @Transient fields, so stored JSON carries no read, saved or formatted-time state; readFlag
 * is rebuilt from the read table whenever stories are loaded. getStory and getStories look in the
 * database first and fall back to loadStoriesFromApi, which saves the fetched stories before
 * marking which were read. markStoryAsRead writes the rows that loadFromDatabase and readStoryIds
 * later join against.
 */
package com.dranovan.android.model

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import androidx.core.text.HtmlCompat
import com.dranovan.android.api.NewsApi
import com.dranovan.android.db.NewsDatabase
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.google.gson.annotations.SerializedName
import java.io.IOException
import java.util.Date
import java.util.Locale

/**
 * One news story as the news API's multipleStories call returns it and as the "stories" table
 * keeps it (the whole object as JSON in "contents").
 *
 * Times in the JSON are epoch seconds. flags holds the story's markers: "partner", "sponsored",
 * "paidAd", "breaking", "featured", "updated", "iwitness". body is a list of parts, each a map
 * with a "type" ("text", "html", "image", ...) and its values.
 */
open class NewsStory : ListableModel {

    class GalleryItem {
        @SerializedName("source")
        @JvmField
        var url: String? = null

        @SerializedName("description")
        @JvmField
        var description: String? = null
    }

    /**
     * All parameters have defaults, so Kotlin also generates a no-argument constructor for Gson;
     * absent keys leave the properties null.
     */
    class RelatedLink(
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("url")
        var url: String? = null,
    )

    class Video {
        @SerializedName("title")
        @JvmField
        var title: String? = null

        fun getTitle(): String? = title

        @SerializedName("assetID")
        var contentId: String? = null

        @SerializedName("url")
        @JvmField
        var url: String? = null

        @SerializedName("previewImageURL")
        @JvmField
        var poster: String? = null

        @SerializedName("captions")
        @JvmField
        var captionsUrl: String? = null

        @SerializedName("youTubeID")
        @JvmField
        var youtubeId: String? = null

        /** Length in seconds; 0 when unknown. */
        @SerializedName("length")
        @JvmField
        var duration: Long = 0

        /** The length as m:ss, or h:mm:ss from an hour on. */
        fun getFormattedDuration(): String {
            // For example, 3725 s gives hours 1, minutes 2, seconds 5 and "1:02:05"; 125 s gives
            // "2:05"; 0 gives "0:00". Locale.US keeps ASCII digits.
            val hours = duration / 3600
            val minutes = (duration % 3600) / 60
            val seconds = duration % 60
            return if (hours > 0) {
                String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format(Locale.US, "%d:%02d", minutes, seconds)
            }
        }
    }

    class Audio {
        @SerializedName("url")
        @JvmField
        var url: String? = null

        /**
         * A story without this key keeps false, the value set when Gson uses the no-argument
         * constructor.
         */
        @SerializedName("disablePlayer")
        @JvmField
        var disablePlayer: Boolean = false
    }

    class Sponsor {
        @SerializedName("name")
        @JvmField
        var name: String? = null

        @SerializedName("description")
        @JvmField
        var description: String? = null
    }

    class SidebarBox {
        class Image {
            @SerializedName("source")
            @JvmField
            var source: String? = null
        }

        @SerializedName("title")
        @JvmField
        var title: String? = null

        @SerializedName("boxTitle")
        @JvmField
        var boxTitle: String? = null

        @SerializedName("description")
        @JvmField
        var description: String? = null

        @SerializedName("image")
        @JvmField
        var image: Image? = null

        @SerializedName("link")
        @JvmField
        var link: String? = null
    }

    /** The story is not on the server. */
    class NoSuchStoryException(message: String?) : Exception(message)

    /** The story could not be loaded (network or parse failure). */
    class StoryLoadException(message: String?, cause: Throwable? = null) : Exception(message, cause)

    /**
     * Key of the stored row and of the read-table join; compared as Long throughout the companion.
     */
    @SerializedName("id")
    @JvmField
    var id: Long = 0

    @SerializedName("title")
    @JvmField
    var title: String? = null

    @SerializedName("byline")
    @JvmField
    var byline: String? = null

    /** The partner site a story comes from, shown in the list instead of the byline; may be absent. */
    @SerializedName("siteName")
    @JvmField
    var siteName: String? = null

    @SerializedName("description")
    @JvmField
    var description: String? = null

    /**
     * Parsed from epoch seconds by gson's Date adapter below; saveStories stores it as
     * milliseconds, or 0 when null.
     */
    @SerializedName("time")
    @JvmField
    var time: Date? = null

    /**
     * getStories compares this with the section summary's modifyTime to decide whether the stored
     * copy is current.
     */
    @SerializedName("modifyTime")
    @JvmField
    var modifyTime: Date? = null

    /**
     * When it is later than time, NewsListLoader ages the story from this value instead.
     */
    @SerializedName("updatedTime")
    @JvmField
    var updatedTime: Date? = null

    @SerializedName("image")
    @JvmField
    var imageUrl: String? = null

    @SerializedName("imageThumbnail")
    @JvmField
    var imageThumbnailUrl: String? = null

    @SerializedName("imageCaption")
    @JvmField
    var imageCaption: String? = null

    @SerializedName("imageAttribution")
    @JvmField
    var imageAttribution: String? = null

    @SerializedName("homeSectionName")
    @JvmField
    var homeSectionName: String? = null

    @SerializedName("contentCategory")
    @JvmField
    var contentCategory: String? = null

    @SerializedName("parentSectionName")
    @JvmField
    var parentSectionName: String? = null

    @SerializedName("contentTeam")
    @JvmField
    var contentTeam: String? = null

    @SerializedName("contentSource")
    @JvmField
    var contentSource: String? = null

    @SerializedName("webUrl")
    @JvmField
    var webUrl: String? = null

    @SerializedName("extLink")
    @JvmField
    var extLinkUrl: String? = null

    @SerializedName("openInWebview")
    @JvmField
    var openInWebview: Boolean = false

    @SerializedName("shareLink")
    @JvmField
    var shareLink: String? = null

    @SerializedName("shareSubject")
    @JvmField
    var shareSubject: String? = null

    @SerializedName("shareText")
    @JvmField
    var shareText: String? = null

    @SerializedName("adUnitId")
    @JvmField
    var adUnitId: String? = null

    /** Ad targeting as "key=value key2=value2". */
    @SerializedName("adExtras")
    @JvmField
    var adExtras: String? = null

    /**
     * null and an empty array both make every hasFlag check false.
     */
    @SerializedName("flags")
    @JvmField
    var flags: Array<String>? = null

    @SerializedName("commentsEnabled")
    @JvmField
    var commentsEnabled: Boolean = false

    @SerializedName("isUpdateable")
    @JvmField
    var isUpdateable: Boolean = false

    /** Whether the signed-in member gets updates of this story. */
    @SerializedName("following")
    @JvmField
    var following: Boolean = false

    @SerializedName("showKeyTakeaways")
    @JvmField
    var showKeyTakeaways: Boolean = false

    @SerializedName("keyTakeaways")
    @JvmField
    var keyTakeaways: Array<String>? = null

    /**
     * Gson fills each map with generic JSON values (strings, Doubles, booleans, nested maps or
     * lists), so generateHtml reads them with toString().
     */
    @SerializedName("body")
    @JvmField
    var body: Array<Map<String, Any?>>? = null

    @SerializedName("gallery")
    @JvmField
    var gallery: Array<GalleryItem?>? = null

    @SerializedName("relatedLinks")
    @JvmField
    var relatedLinks: Array<RelatedLink?>? = null

    @SerializedName("videos")
    @JvmField
    var videos: Array<Video>? = null

    @SerializedName("audio")
    @JvmField
    var audio: Audio? = null

    @SerializedName("sponsor")
    @JvmField
    var sponsor: Sponsor? = null

    @SerializedName("sidebarBox")
    @JvmField
    var sidebarBox: Array<SidebarBox>? = null

    @SerializedName("authors")
    @JvmField
    var authors: Array<Author?>? = null

    @SerializedName("mostViewed")
    @JvmField
    var mostViewed: Array<MostViewedStory?>? = null

    @SerializedName("videoFlag")
    @JvmField
    var videoFlag: Boolean = false

    /** The story page as HTML, made by [generateHtml]; not part of the API's JSON. */
    @JvmField
    var html: String? = null

    // Local state, not sent by the API.
    @Transient
    @JvmField
    var readFlag: Boolean = false

    /**
     * Like readFlag, Gson skips this field, so a parsed story starts unsaved until a caller sets
     * it.
     */
    @Transient
    @JvmField
    var isSaved: Boolean = false

    /**
     * Skipped by Gson; NewsListLoader fills it with a short age when queueRefresh is set.
     */
    @Transient
    @JvmField
    var formattedTime: String? = null

    /**
     * A property view of isSaved; both names read and write the same field.
     */
    var saved: Boolean
        get() = isSaved
        set(value) {
            isSaved = value
        }

    /**
     * Narrows to Int for ListableModel and keeps the low 32 bits; for example, 4294967301 becomes
     * 5.
     */
    override fun getId(): Int = id.toInt()

    /**
     * Renders the title's HTML tags and entities as a Spanned; a null title gives null.
     */
    fun getTitle(): Spanned? = title?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }

    fun getByline(): String? = byline

    fun getBody(): Array<Map<String, Any?>>? = body

    fun setModifyTime(modifyTime: Date?) {
        this.modifyTime = modifyTime
    }

    fun setShareLink(shareLink: String?) {
        this.shareLink = shareLink
    }

    fun setFlags(flags: Array<String>?) {
        this.flags = flags
    }

    fun isSaved(): Boolean = isSaved

    fun isFollowing(): Boolean = following

    @get:JvmName("getIsFollowing")
    val isFollowing: Boolean
        get() = following

    /**
     * Exact, case-sensitive match on the server's strings; for example, "Featured" does not match
     * FLAG_FEATURED.
     */
    fun hasFlag(flag: String): Boolean = flags?.contains(flag) == true

    fun isPartner(): Boolean = hasFlag(FLAG_PARTNER)

    @get:JvmName("getIsPartner")
    val isPartner: Boolean
        get() = isPartner()

    fun isSponsored(): Boolean = hasFlag(FLAG_SPONSORED)

    @get:JvmName("getIsSponsored")
    val isSponsored: Boolean
        get() = isSponsored()

    fun isPaidAd(): Boolean = hasFlag(FLAG_PAID_AD)

    @get:JvmName("getIsPaidAd")
    val isPaidAd: Boolean
        get() = isPaidAd()

    fun isBreakingNews(): Boolean = hasFlag(FLAG_BREAKING)

    @get:JvmName("getIsBreakingNews")
    val isBreakingNews: Boolean
        get() = isBreakingNews()

    fun isFeatured(): Boolean = hasFlag(FLAG_FEATURED)

    @get:JvmName("getIsFeatured")
    val isFeatured: Boolean
        get() = isFeatured()

    fun isUpdated(): Boolean = hasFlag(FLAG_UPDATED)

    fun hasIWitness(): Boolean = hasFlag(FLAG_IWITNESS)

    fun hasComments(): Boolean = commentsEnabled

    /**
     * Builds [html], the story as one HTML page: title, byline, lead image, then the text and
     * html parts of the body, or the description when there is no body.
     */
    fun generateHtml() {
        val sb = StringBuilder()
        sb.append("<html><head><meta name=\"viewport\" content=\"width=device-width\"/></head><body>")
        // Title, byline and image url are HTML-encoded, so characters such as < and & show as
        // text.
        title?.let { sb.append("<h1>").append(TextUtils.htmlEncode(it)).append("</h1>") }
        byline?.let { sb.append("<p class=\"byline\">").append(TextUtils.htmlEncode(it)).append("</p>") }
        imageUrl?.let { sb.append("<img src=\"").append(TextUtils.htmlEncode(it)).append("\"/>") }
        val parts = body
        // A null or empty body falls back to the description; if that is null too, the page has
        // only the header parts.
        if (parts.isNullOrEmpty()) {
            description?.let { sb.append("<p>").append(TextUtils.htmlEncode(it)).append("</p>") }
        } else {
            for (part in parts) {
                // A text or html part adds its "text" value, or "html" when there is none, without
                // encoding. An image part uses "source", else "url". Other or missing types add
                // nothing.
                when (part["type"]) {
                    "text", "html" -> (part["text"] ?: part["html"])?.let { sb.append(it.toString()) }
                    "image" -> (part["source"] ?: part["url"])?.let {
                        sb.append("<img src=\"").append(TextUtils.htmlEncode(it.toString())).append("\"/>")
                    }
                }
            }
        }
        sb.append("</body></html>")
        // html is not transient, so a later saveStories stores it inside the contents JSON too.
        html = sb.toString()
    }

    companion object {
        private const val TAG = "NewsStory"

        const val FLAG_PARTNER = "partner"
        const val FLAG_SPONSORED = "sponsored"
        const val FLAG_PAID_AD = "paidAd"
        const val FLAG_BREAKING = "breaking"
        const val FLAG_FEATURED = "featured"
        const val FLAG_UPDATED = "updated"
        const val FLAG_IWITNESS = "iwitness"

        /** Gson for stories: dates as epoch seconds. */
        @JvmField
        val gson: Gson = GsonBuilder()
            .registerTypeAdapter(Date::class.java, JsonSerializer<Date> { src, _, _ ->
                JsonPrimitive(src.time / 1000)
            })
            .registerTypeAdapter(Date::class.java, JsonDeserializer { json, _, _ ->
                try {
                    // Writing divides by 1000 and drops milliseconds, so 1999 ms is written as 1;
                    // reading multiplies back, so 90 becomes 90000 ms. A non-numeric value is
                    // rethrown as JsonParseException, which loadFromDatabase catches per row.
                    Date(json.asLong * 1000)
                } catch (e: NumberFormatException) {
                    throw JsonParseException("bad time: $json", e)
                }
            })
            .create()

        /**
         * Java-style accessor for the same shared instance.
         */
        @JvmStatic
        fun getGson(): Gson = gson

        /**
         * The story [id]: the copy in the local database when there is one, else loaded from the
         * API (and stored).
         */
        @JvmStatic
        @Throws(NoSuchStoryException::class, StoryLoadException::class)
        fun getStory(context: Context, id: Long, useV2: Boolean): NewsStory? {
            // A stored copy is returned whatever its age; unlike getStories, no modify time is
            // checked here.
            val db = NewsDatabase.getInstance(context).writableDatabase
            loadFromDatabase(db, listOf(id))[id]?.let { return it }
            val stories = try {
                // Network and parse failures both become StoryLoadException, keeping the cause.
                loadStoriesFromApi(context, listOf(id), null, useV2)
            } catch (e: IOException) {
                throw StoryLoadException("couldn't load story $id: $e", e)
            } catch (e: JsonParseException) {
                throw StoryLoadException("couldn't parse story $id: $e", e)
            }
            // A response that lacks the requested id, including an empty one, becomes
            // NoSuchStoryException.
            return stories.firstOrNull { it.id == id } ?: throw NoSuchStoryException("no story $id")
        }

        /**
         * The stories of [summaries], in their order: the local copy of each when it is at least
         * as new as the summary's modify time, else loaded from the API in one call (and stored).
         */
        @JvmStatic
        @Throws(IOException::class)
        fun getStories(context: Context, summaries: List<SectionStory>?, useV2: Boolean): List<NewsStory> {
            // Null or empty summaries give an empty list without touching the database.
            if (summaries.isNullOrEmpty()) return emptyList()
            val db = NewsDatabase.getInstance(context).writableDatabase
            val cached = loadFromDatabase(db, summaries.map { it.id })
            // Keyed by id in summary order, with null holding the place of ids still to fetch, so
            // the final list keeps the section's order.
            val stories = LinkedHashMap<Long, NewsStory?>()
            val toLoad = ArrayList<Long>()
            for (summary in summaries) {
                val story = cached[summary.id]
                val modified = story?.modifyTime
                // For example, a summary modified at 200 with a stored copy modified at 150 is
                // refetched, while a stored copy at 200 or later is kept. A stored copy without
                // modifyTime is refetched.
                if (story != null && modified != null && summary.modifyTime.time <= modified.time) {
                    stories[summary.id] = story
                } else {
                    stories[summary.id] = null
                    toLoad.add(summary.id)
                }
            }
            if (toLoad.isNotEmpty()) {
                // One API call covers all stale or missing ids; returned ids that were not
                // requested are ignored.
                for (story in loadStoriesFromApi(context, toLoad, null, useV2)) {
                    if (stories.containsKey(story.id)) stories[story.id] = story
                }
            }
            for (summary in summaries) {
                // A summary typed "featured" marks its story featured even when the story's own
                // flags do not; the flag is added only if absent.
                if (summary.type == FLAG_FEATURED) {
                    stories[summary.id]?.let { story ->
                        if (!story.isFeatured()) story.flags = (story.flags ?: arrayOf()) + FLAG_FEATURED
                    }
                }
            }
            // Ids the API did not return stay null and are dropped, so the result can be shorter
            // than summaries.
            return stories.values.filterNotNull()
        }

        /**
         * Same as the four-argument form with no deviceId.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun loadStoriesFromApi(context: Context, ids: List<Long>, useV2: Boolean): List<NewsStory> =
            loadStoriesFromApi(context, ids, null, useV2)

        /**
         * Loads [ids] from the news API in one call, stores them in the local database with
         * their read marks, and returns them. No ids gives an empty list without a request.
         * [deviceId], when given, goes into the request path.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun loadStoriesFromApi(context: Context, ids: List<Long>, deviceId: String?, useV2: Boolean): List<NewsStory> {
            if (ids.isEmpty()) return emptyList()
            val response = NewsApi.getStories(ids, deviceId, useV2)
            // A null response, a null stories list or null entries count as nothing returned, and
            // then nothing is stored.
            val stories = response?.stories?.filterNotNull().orEmpty()
            if (stories.isEmpty()) return emptyList()
            // Saving comes before the read lookup; read state lives in its own table, so stored
            // rows never carry readFlag.
            saveStories(context, stories)
            val readIds = readStoryIds(NewsDatabase.getInstance(context).writableDatabase, stories.map { it.id })
            for (story in stories) {
                story.readFlag = readIds.contains(story.id)
            }
            return stories
        }

        /** Stores (or replaces) [stories] in the "stories" table. */
        @JvmStatic
        fun saveStories(context: Context, stories: List<NewsStory>) {
            // One transaction: if an exception escapes the loop, setTransactionSuccessful is
            // skipped and endTransaction rolls every row back.
            val db = NewsDatabase.getInstance(context).writableDatabase
            db.beginTransaction()
            try {
                for (story in stories) {
                    val values = ContentValues()
                    values.put(NewsDatabase.STORY_ID, story.id)
                    values.put(NewsDatabase.STORY_TITLE, story.title)
                    // Missing times are stored as 0 rather than null.
                    values.put(NewsDatabase.STORY_TIME, story.time?.time ?: 0L)
                    values.put(NewsDatabase.STORY_MODIFY_TIME, story.modifyTime?.time ?: 0L)
                    // The whole story minus its @Transient fields; loadFromDatabase parses this
                    // column back.
                    values.put(NewsDatabase.STORY_CONTENTS, gson.toJson(story))
                    // A row that conflicts on a unique constraint is replaced instead of failing
                    // the insert.
                    db.insertWithOnConflict(NewsDatabase.STORY_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
                }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }

        /** Records now as the time story [id] was read. */
        @JvmStatic
        fun markStoryAsRead(context: Context, id: Long) {
            // A conflicting earlier row is replaced, so its read time becomes this latest one.
            val values = ContentValues()
            values.put(NewsDatabase.READ_STORY_ID, id)
            values.put(NewsDatabase.READ_TIME, System.currentTimeMillis())
            NewsDatabase.getInstance(context).writableDatabase
                .insertWithOnConflict(NewsDatabase.READ_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
        }

        private fun loadFromDatabase(db: SQLiteDatabase, ids: List<Long>): Map<Long, NewsStory> {
            val result = HashMap<Long, NewsStory>()
            if (ids.isEmpty()) return result
            // One ? per id, so three ids give "?,?,?"; the ids are bound as strings instead of
            // being spliced into the SQL.
            val placeholders = ids.joinToString(",") { "?" }
            // The LEFT JOIN keeps stories that were never read; their READ_TIME comes back null,
            // which sets readFlag false.
            val query = "SELECT s.${NewsDatabase.STORY_CONTENTS}, r.${NewsDatabase.READ_TIME} " +
                "FROM ${NewsDatabase.STORY_TABLE} s LEFT JOIN ${NewsDatabase.READ_TABLE} r " +
                "ON s.${NewsDatabase.STORY_ID}=r.${NewsDatabase.READ_STORY_ID} " +
                "WHERE s.${NewsDatabase.STORY_ID} IN ($placeholders)"
            // use closes the cursor even if a row throws.
            db.rawQuery(query, ids.map { it.toString() }.toTypedArray()).use { c ->
                while (c.moveToNext()) {
                    try {
                        val story = gson.fromJson(c.getString(0), NewsStory::class.java) ?: continue
                        story.readFlag = !c.isNull(1)
                        result[story.id] = story
                    } catch (e: JsonParseException) {
                        // A corrupt row is logged and left out, so callers treat that story as not
                        // cached and fetch it.
                        Log.e(TAG, "couldn't parse a stored story: $e")
                    }
                }
            }
            return result
        }

        /**
         * Returns those of ids that have a read row; ids without one are absent from the set.
         */
        private fun readStoryIds(db: SQLiteDatabase, ids: List<Long>): Set<Long> {
            if (ids.isEmpty()) return emptySet()
            val placeholders = ids.joinToString(",") { "?" }
            val read = HashSet<Long>()
            db.rawQuery(
                "SELECT ${NewsDatabase.READ_STORY_ID} FROM ${NewsDatabase.READ_TABLE} " +
                    "WHERE ${NewsDatabase.READ_STORY_ID} IN ($placeholders)",
                ids.map { it.toString() }.toTypedArray()
            ).use { c ->
                while (c.moveToNext()) read.add(c.getLong(0))
            }
            return read
        }
    }
}

/** Sets whether the signed-in member follows this story. */
fun NewsStory.updateFollowingFlag(isFollowing: Boolean) {
    // Changes only the in-memory flag; nothing is written to the stored JSON.
    following = isFollowing
}
