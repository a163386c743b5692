/*
 * Reads every story stored in the local news database, newest first, and marks each one as read or
 * unread. One LEFT JOIN of stories against storiesRead gives each story's JSON contents and a
 * readTime. Each row is parsed with NewsStory.gson, and the list is returned through
 * SafeFunctionExecutor.
 */
package com.dranovan.android.domain.usecases.newsstories

import android.content.Context
import com.dranovan.android.db.NewsDatabase
import com.dranovan.android.model.NewsStory
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.common.SafeFunctionExecutor
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import timber.log.Timber

/**
 * Returns a list of all stories saved on the device
 */
class GetAllStoriesUseCase @Inject constructor(
    private val safeFunctionExecutor: SafeFunctionExecutor,
    @ApplicationContext private val context: Context
) {
    suspend operator fun invoke(): NewsResult<List<NewsStory>> {
        return safeFunctionExecutor.executeSafeFunction {
            val stories = mutableListOf<NewsStory>()
            val newsDatabase = NewsDatabase.getInstance(context).writableDatabase
            val query = String.format(
                "SELECT %s.%s, %s.%s FROM %s LEFT JOIN %s ON %s.%s=%s.%s ORDER BY %s.%s DESC",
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
                "time"
            )
            val c = newsDatabase.rawQuery(query, null)
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop
            // never runs and an empty list is returned.
            c.moveToFirst()
            val gson = NewsStory.gson
            while (!c.isAfterLast) {
                try {
                    val contentsIndex = c.getColumnIndex("contents")
                    val readTimeIndex =
                        c.getColumnIndex("readTime")
                    val jStory = c.getString(contentsIndex)
                    val story = gson.fromJson(
                        jStory,
                        NewsStory::class.java
                    )
                    // The LEFT JOIN yields a null readTime when no storiesRead row matches, so
                    // readFlag is false for exactly those stories.
                    story.readFlag = !c.isNull(readTimeIndex)
                    stories.add(story)
                } catch (e: Exception) {
                    // A row that fails to parse is logged and skipped, so one bad story does not
                    // fail the whole list.
                    Timber.e("getStoryHeadlines(): %s", e)
                }
                c.moveToNext()
            }
            c.close()
            stories
        }
    }
}
