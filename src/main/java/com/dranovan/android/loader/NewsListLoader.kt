/*
 * Builds one section's rows off the main thread. loadInBackground reads the section and options
 * from the args Bundle, fetches the section's summaries, turns them into stories through the
 * Hilt-provided LoaderHelper, optionally recomputes each story's age, and assembles the rows in a
 * fixed order. The finished list is kept in data. deliverResult, onStartLoading and onReset
 * together make a restart hand back that list at once and reload only when content changed or
 * nothing is kept.
 */
package com.dranovan.android.loader

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.core.os.BundleCompat
import androidx.loader.content.AsyncTaskLoader
import com.dranovan.android.Util
import com.dranovan.android.WeatherManager
import com.dranovan.android.db.ContentDatabase
import com.dranovan.android.domain.model.NewFeaturedNewsStories
import com.dranovan.android.domain.model.NewsSection
import com.dranovan.android.model.ListableModel
import com.dranovan.android.model.NewsStory
import com.dranovan.android.model.Ribbon
import com.dranovan.android.model.SectionStory
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import java.io.IOException
import org.json.JSONException

/**
 * Loads the rows of one section's news list.
 *
 * Arguments: "newsSection" (the section), "count" (how many stories), "forceReload" (skip the
 * cached story list), "queueRefresh" (the newer list design: short ages and the featured stories
 * grouped in one carousel row).
 *
 * The home section (id 1) starts with its ribbons and the default city's weather; then, with
 * queueRefresh, the featured stories' carousel; then the stories. A failed load gives an empty
 * list.
 */
class NewsListLoader(context: Context, private val args: Bundle?) :
    AsyncTaskLoader<List<ListableModel>>(context) {

    /**
     * The loader is built directly rather than injected, so it gets LoaderHelper from the
     * application's singleton component through this entry point.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface LoaderHelperEntryPoint {
        fun loaderHelper(): LoaderHelper
    }

    private var data: List<ListableModel>? = null

    override fun loadInBackground(): List<ListableModel> {
        val section = args?.let { BundleCompat.getParcelable(it, ARG_SECTION, NewsSection::class.java) }
        // Missing args or a missing section ends the load with no rows and no request.
        val sectionId = section?.id ?: return emptyList()
        // A null Bundle falls back to the same defaults as absent keys: 25 stories, no forced
        // reload, and the older list design.
        val count = args?.getInt(ARG_COUNT, DEFAULT_COUNT) ?: DEFAULT_COUNT
        val forceReload = args?.getBoolean(ARG_FORCE_RELOAD, false) ?: false
        val queueRefresh = args?.getBoolean(ARG_QUEUE_REFRESH, false) ?: false
        val loaderHelper = EntryPointAccessors.fromApplication(context, LoaderHelperEntryPoint::class.java)
            .loaderHelper()

        // An IOException or JSONException is logged and becomes null, which the elvis turns into
        // an empty list; other exceptions leave loadInBackground.
        val summaries = try {
            SectionStory.getStories(context, sectionId, count, forceReload)
        } catch (e: IOException) {
            Log.e(TAG, "couldn't load section $sectionId: $e")
            null
        } catch (e: JSONException) {
            Log.e(TAG, "couldn't parse section $sectionId: $e")
            null
        } ?: return emptyList()

        val stories = loaderHelper.getNewsList(summaries)
        if (queueRefresh) {
            val now = System.currentTimeMillis()
            for (story in stories) {
                // Stories without a time keep whatever formattedTime they already had.
                val time = story.time ?: continue
                // The age counts from updatedTime only when it is later than time. For example, a
                // story published at 10:00 and updated at 10:30 is aged from 10:30, while an
                // updatedTime before 10:00 is ignored.
                val updated = story.updatedTime?.takeIf { it.after(time) } ?: time
                story.formattedTime = Util.toAgeQueueRefresh(now, updated.time)
            }
        }

        val rows = ArrayList<ListableModel>()
        // For example, the home section with queueRefresh and stories A (featured), B and C
        // (featured) gives the ribbons, then weather, then one carousel holding [A, C], then B.
        if (sectionId == HOME_SECTION_ID) {
            rows.addAll(loadRibbons())
            loadWeather(loaderHelper)?.let { rows.add(it) }
        }
        if (queueRefresh) {
            val featured = stories.filter { it.isFeatured() }
            if (featured.isNotEmpty()) {
                rows.add(NewFeaturedNewsStories().apply { featuredNewsStory.addAll(featured) })
            }
            rows.addAll(stories.filterNot { it.isFeatured() })
        } else {
            rows.addAll(stories)
        }
        return rows
    }

    private fun loadRibbons(): List<Ribbon> {
        // No stored entry, an entry without data, or unparsable data all give no ribbons rather
        // than failing the load.
        val entry = ContentDatabase(context).get(RIBBON_PREFIX, RIBBON_KEY) ?: return emptyList()
        return try {
            Ribbon.fromJson(entry.data ?: return emptyList())
        } catch (e: JSONException) {
            Log.e(TAG, "couldn't parse the ribbons: $e")
            emptyList()
        }
    }

    /** The default city's cached weather, loaded first when nothing is cached. */
    private fun loadWeather(loaderHelper: LoaderHelper): ListableModel? {
        // With no WeatherManager, or no weather even after one fetch attempt, the list simply has
        // no weather row.
        val manager = WeatherManager.getInstance(context) ?: return null
        val code = manager.defaultCity
        manager.getCityWeather(code)?.let { return it }
        loaderHelper.getWeather()
        return manager.getCityWeather(code)
    }

    override fun deliverResult(data: List<ListableModel>?) {
        // A result that arrives after reset is dropped. Otherwise it is kept for the next start
        // and passed on only while the loader is started.
        if (isReset) return
        this.data = data
        if (isStarted) super.deliverResult(data)
    }

    override fun onStartLoading() {
        data?.let { deliverResult(it) }
        if (takeContentChanged() || data == null) forceLoad()
    }

    override fun onStopLoading() {
        cancelLoad()
    }

    override fun onReset() {
        super.onReset()
        onStopLoading()
        // Clearing the kept list makes the next start load from scratch.
        data = null
    }

    companion object {
        private const val TAG = "NewsListLoader"
        const val ARG_SECTION = "newsSection"
        const val ARG_COUNT = "count"
        const val ARG_FORCE_RELOAD = "forceReload"
        const val ARG_QUEUE_REFRESH = "queueRefresh"
        private const val DEFAULT_COUNT = 25
        private const val HOME_SECTION_ID = 1
        private const val RIBBON_PREFIX = "ribbon"
        private const val RIBBON_KEY = "ribbon"
    }
}
