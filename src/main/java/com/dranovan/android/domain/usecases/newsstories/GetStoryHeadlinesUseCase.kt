/*
 * Turns a list of section listings into full story objects. It reads cached story JSON and read
 * times from the local database in one query, and keeps a cached copy only when it is not older
 * than the listing. It fetches the remaining ids from the API and then sets each story's saved
 * state. An insertion-ordered map keyed by id carries the work through these steps, with null
 * meaning "not found yet". Listings typed "featured" get an extra "featured" flag whichever source
 * supplied the story.
 */
package com.dranovan.android.domain.usecases.newsstories

import android.content.Context
import androidx.collection.LongSparseArray
import com.dranovan.android.db.NewsDatabase
import com.dranovan.android.domain.usecases.main.IsStoryRedesignEnabledUseCase
import com.dranovan.android.domain.usecases.savedstories.IsSavedStoryUseCase
import com.dranovan.android.model.NewsStory
import com.dranovan.android.model.SectionStory
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.common.SafeFunctionExecutor
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import timber.log.Timber

/**
 * Called as a function. The application context is used both to open the database and to load
 * stories from the API.
 */
class GetStoryHeadlinesUseCase @Inject constructor(
    private val safeFunctionExecutor: SafeFunctionExecutor,
    @ApplicationContext private val context: Context,
    private val isSavedStoryUseCase: IsSavedStoryUseCase,
    private val isStoryRedesignEnabledUseCase: IsStoryRedesignEnabledUseCase
) {

    suspend operator fun invoke(sectionStories: List<SectionStory>): NewsResult<List<NewsStory>> {
        // The whole body runs inside the executor, which turns the returned list into the
        // NewsResult.
        return safeFunctionExecutor.executeSafeFunction {
            // Every listed id is first inserted with a null value. Because a LinkedHashMap keeps
            // the position of an existing key when it is reassigned, the output follows the input
            // order rather than the query's time order.
            val stories = LinkedHashMap<Long, NewsStory?>()
            val times = LongSparseArray<Long>()
            val storyIdStringBuilder = StringBuilder()
            val sectionStoryMap = LongSparseArray<String>()
            val db = NewsDatabase.getInstance(context).writableDatabase
            for (sectionStory in sectionStories) {
                // For ids 5 and 9 this builds "5,9,", which the trimming step below turns into
                // "5,9".
                storyIdStringBuilder.append(sectionStory.id).append(",")
                stories[sectionStory.id.toLong()] = null
                sectionStoryMap.put(sectionStory.id.toLong(), sectionStory.type)
                times.put(sectionStory.id.toLong(), sectionStory.modifyTime.time)
            }
            // With empty input the builder stays empty, so nothing is deleted.
            if (storyIdStringBuilder.length > 1) {
                storyIdStringBuilder.deleteCharAt(storyIdStringBuilder.length - 1)
            }
            // The LEFT JOIN keeps stories that have no storiesRead row; their readTime comes back
            // as null. Rows are ordered newest first by the stories table's time column.
            val query = String.format(
                "SELECT %s.%s, %s.%s FROM %s LEFT JOIN %s ON %s.%s=%s.%s WHERE %s.%s IN (%s) ORDER BY %s.%s DESC",
                "stories",
                "contents",
                "storiesRead",
                "readTime",
                "stories",
                "storiesRead",
                "stories",
                "_id",
                "storiesRead",
                "_id",
                "stories",
                "_id",
                storyIdStringBuilder.toString(),
                "stories",
                "time"
            )
            val storiesFound = db.rawQuery(query, null)
            storiesFound.moveToFirst()
            val gson = NewsStory.getGson()
            while (!storiesFound.isAfterLast) {
                val offlineStory: NewsStory
                try {
                    offlineStory = gson.fromJson(
                        storiesFound.getString(
                            storiesFound.getColumnIndex(
                                "contents"
                            )
                        ), NewsStory::class.java
                    )
                    // A story counts as read only when a readTime value exists for it.
                    offlineStory.readFlag =
                        !storiesFound.isNull(storiesFound.getColumnIndex("readTime"))
                } catch (e: Exception) {
                    Timber.tag("NewsStory").e("getStoryHeadlines(): $e")
                    storiesFound.moveToNext()
                    continue
                }
                // Example: a listing time of 1000 and a cached modifyTime of 1200 keep the cached
                // copy. A cached time of 900 leaves the slot null.
                val modifiedTime = times.get(offlineStory.id.toLong())!!
                // Cached copy is only used when it is at least as new as the section listing
                if (offlineStory.modifyTime != null && modifiedTime <= offlineStory.modifyTime!!.time) {
                    if (sectionStoryMap.get(offlineStory.id.toLong()) == "featured") {
                        // Copies the array into a list so "featured" can be appended, then stores
                        // the longer array back on the story.
                        val flags = ArrayList(listOf(*offlineStory.flags!!))
                        flags.add("featured")
                        offlineStory.flags = flags.toTypedArray<String>()
                        stories[offlineStory.id.toLong()] = offlineStory
                    } else {
                        stories[offlineStory.id.toLong()] = offlineStory
                    }
                }
                storiesFound.moveToNext()
            }
            storiesFound.close()
            // Stories missing or outdated in the local database are fetched from the API
            val storiesToLoadFromApi: MutableList<Long> = ArrayList()
            // Collects every id with no usable cached copy: missing, unparsable or older than its
            // listing.
            for ((id, value) in stories) {
                if (value != null) continue
                storiesToLoadFromApi.add(id)
            }
            try {
                // Only an IOException is caught here. When it occurs, the still-null ids are
                // dropped later instead of failing the whole call.
                val apiStories =
                    NewsStory.loadStoriesFromApi(
                        context,
                        storiesToLoadFromApi,
                        isStoryRedesignEnabledUseCase()
                    )
                // API results fill their placeholders, and each story gets the same featured
                // tagging as the cached path.
                for (newStory in apiStories) {
                    if (sectionStoryMap.get(newStory.id.toLong()) == "featured") {
                        val flags = ArrayList(listOf(*newStory.flags!!))
                        flags.add("featured")
                        newStory.flags = flags.toTypedArray<String>()
                        stories[newStory.id.toLong()] = newStory
                    } else {
                        stories[newStory.id.toLong()] = newStory
                    }
                }
            } catch (e: IOException) {
                Timber.tag("NewsStory").e("error while loading multiple api stories: $e")
            }
            val savedStories = ArrayList<NewsStory>(sectionStories.size)
            for (newsStory in stories.values) {
                if (newsStory == null) continue
                // On an error result the story is still returned, with its saved value left as
                // loaded.
                when (val result = isSavedStoryUseCase(newsStory.getId())) {
                    is NewsResult.Error -> {}
                    is NewsResult.Success -> {
                        newsStory.saved = result.result
                    }
                }
                // Ids that were never filled stay null and are skipped, so the result can be
                // shorter than the input.
                savedStories.add(newsStory)
            }
            savedStories
        }
    }
}
