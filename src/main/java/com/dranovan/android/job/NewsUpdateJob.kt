package com.dranovan.android.job

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.google.gson.JsonParseException
import com.dranovan.android.KSLApplication
import com.dranovan.android.R
import com.dranovan.android.Util
import com.dranovan.android.db.ContentDatabase
import com.dranovan.android.model.NewsStory
import com.dranovan.android.model.SectionStory

import java.io.IOException
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONException

/**
 * Periodic WorkManager job that refreshes the news list,
 * built on the [UpdateJob] coroutine worker.
 */
class NewsUpdateJob(context: Context, params: WorkerParameters)
  : UpdateJob(context, params) {

  /**
   * Any exception ends this run as Result.failure rather than retry, so no backoff is applied.
   */
  override suspend fun doWork(): Result = try {
    // forceLoad is false here, unlike the user-triggered refresh path.
    refreshNews(applicationContext, false, KSLApplication.isStoryRedesignEnabled())
    Result.success()
  } catch (e: Exception) {
    Result.failure()
  }

  companion object {
    /**
     * Also used as the rate-limit key in refresh.
     */
    const val TAG: String = "NewsUpdateService"
    const val EXTRA_BASE: String = "com.dranovan.android.job.NewsUpdateService"

    const val ACTION_DOWNLOAD_ERROR: String = "$EXTRA_BASE.downloadError"

    const val EXTRA_ERROR_CODE: String = "$EXTRA_BASE.errorCode"

    const val ERROR_NO_CONNECTION: Int = 1
    const val ERROR_PARSE_ERROR: Int = 2
    const val ERROR_IO_ERROR: Int = 3
    const val ERROR_RATE_LIMITED: Int = 4

    // Default frequency of news updates (in minutes)
    private const val DEFAULT_FREQUENCY: Long = 15

    /** Pref to check if auto refresh is enabled */
    private const val PREF_SYNC_ENABLED = "syncEnabled"

    /** Preference to set frequency of auto refresh */
    private const val PREF_SYNC_FREQUENCY = "syncFrequency"

    /** Schedules syncing using user preferences */
    @JvmStatic
    @SuppressLint("SyntheticAccessor")
    fun schedule(context: Context) {
      schedule(
        context,
        isSyncEnabled(context),
        getSyncFrequency(context)
      )
    }

    /**
     * Schedules a sync using the auto refresh setting from preferences
     *
     * @param context a [Context] instance
     * @param syncEnabled true to use user setting, false to disable
     */
    @JvmStatic
    @SuppressLint("SyntheticAccessor")
    fun schedule(context: Context, syncEnabled: Boolean) {
      schedule(context, syncEnabled, getSyncFrequency(context))
    }

    /**
     * Schedules a sync using the frequency setting from preferences
     *
     * @param context a [Context] instance
     * @param period the frequency to use (in milliseconds)
     */
    @JvmStatic
    @SuppressLint("SyntheticAccessor")
    fun schedule(context: Context, period: Long) {
      schedule(context, isSyncEnabled(context), period)
    }

    /**
     * Schedules a sync using the specified parameters
     *
     * @param context       a [Context] instance
     * @param syncEnabled   false to disable auto refresh
     * @param syncFrequency frequency of auto refresh (in milliseconds)
     */
    @SuppressLint("SyntheticAccessor")
    private fun schedule(context: Context, syncEnabled: Boolean, syncFrequency: Long) {
      // Period and flex are in ms. Flex is half the period, so the default 15 minutes lets a run
      // fall in the last 7.5 minutes of each window. A 0 from getSyncFrequency is below
      // WorkManager's minimum period and is clamped by it. The tag added below must match the one
      // cancelled in the else branch.
      if (syncEnabled) {
        val periodicWorkRequest = PeriodicWorkRequest.Builder(
          NewsUpdateJob::class.java,
          syncFrequency,
          TimeUnit.MILLISECONDS,
          syncFrequency / 2,
          TimeUnit.MILLISECONDS
        )
          .setConstraints(
            Constraints.Builder()
              .setRequiredNetworkType(NetworkType.CONNECTED)
              .build()
          )
          .addTag("NewsUpdateService")
          .build()

        val workManager = WorkManager.getInstance()
        // UPDATE changes an already enqueued request in place, so a new frequency takes effect on a
        // running schedule without cancelling or restarting it.
        workManager
          .enqueueUniquePeriodicWork(
            "NewsUpdateJob",
            ExistingPeriodicWorkPolicy.UPDATE,
            periodicWorkRequest
          )
      } else {
        // turn off periodic syncs
        WorkManager.getInstance(context).cancelAllWorkByTag("NewsUpdateService")
      }
    }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun updateListView(context: Context) {
      val intent = Intent()
      intent.action = "com.dranovan.android.NewsStory.ACTION_NEWS_UPDATE_GLOBAL"
      // Limits the global broadcast to the package named by the packageName resource. In-app
      // listeners also get the local broadcast below.
      intent.setPackage(context.resources.getString(R.string.packageName))
      context.sendBroadcast(intent)
      val localIntent = Intent("com.dranovan.android.NewsStory.ACTION_NEWS_UPDATE")
      LocalBroadcastManager.getInstance(context).sendBroadcast(localIntent)
    }

    /**
     * Reloads the news list from the server and sends new list to registered listeners.
     *
     *
     * To receive failure details, register a receiver for [ACTION_DOWNLOAD_ERROR].
     */
    @JvmStatic
    fun refresh(context: Context) {
      // Connectivity is checked first, so an offline attempt does not use up the rate-limit slot
      // that isRateLimited records.
      if (!Util.isOnline(context)) {
        Log.e(TAG, "no internet connection")
        sendErrorBroadcast(context, ERROR_NO_CONNECTION)
        return
      }

      // A call within 2 s of the last allowed refresh is dropped and reported as
      // ERROR_RATE_LIMITED.
      if (UpdateJob.isRateLimited(TAG)) {
        sendErrorBroadcast(context, ERROR_RATE_LIMITED)
        return
      }

      // The caller has already returned, so failures reach it only as local error broadcasts. All
      // parse-type errors share ERROR_PARSE_ERROR.
      GlobalScope.launch(Dispatchers.IO) {
        try {
          refreshNews(context, true, KSLApplication.isStoryRedesignEnabled())
        } catch (e: IOException) {
          sendErrorBroadcast(context, ERROR_IO_ERROR)
        } catch (e: JsonParseException) {
          sendErrorBroadcast(context, ERROR_PARSE_ERROR)
        } catch (e: NumberFormatException) {
          sendErrorBroadcast(context, ERROR_PARSE_ERROR)
        } catch (e: JSONException) {
          sendErrorBroadcast(context, ERROR_PARSE_ERROR)
        }
      }
    }

    private fun refreshRibbons(context: Context) {
      // Ribbon failures are only logged, so a news refresh still completes when this download
      // fails.
      val cdb = ContentDatabase(context)
      try {
        Log.d(TAG, "DOWNLOADING RIBBON FROM API")
        val ribbonsJson =
          Util.downloadString("https://news-api.newsapp.example/v1/apps/getRibbons", null)
        cdb.put("ribbon", "ribbon", ribbonsJson)
      } catch (ioE: IOException) {
        Log.d(TAG, "RIBBON ERROR " + ioE.message)
      }
    }

    @Throws(IOException::class, JsonParseException::class, JSONException::class)
    internal fun refreshNews(context: Context, forceLoad: Boolean, useV2: Boolean) {
      try {
        // Stories are fetched for these summaries, so this call must come first.
        val summaries = SectionStory.getStories(context, 1, 25, forceLoad)

        NewsStory.getStories(context, summaries, useV2)

        refreshRibbons(context)
      } catch (e: IOException) {
        Log.e(TAG, "unable to refresh list: $e")
        throw e
      } catch (e: JSONException) {
        Log.e(TAG, "unable to refresh list: $e")
        throw e
      } catch (e: JsonParseException) {
        Log.e(TAG, "unable to refresh list: $e")
        throw e
      } catch (e: IllegalStateException) {
        Log.e(TAG, "unable to refresh list: $e")
        // Rethrown as JsonParseException so callers report it as ERROR_PARSE_ERROR.
        throw JsonParseException("Illegal state")
      }

      // Reached only when every step succeeded; any thrown error skips the list update.
      updateListView(context)
    }

    /**
     * Sends a broadcast to inform the subscriber about the result of a failed request
     *
     * @param context   A [Context] instance
     * @param errorCode A `ERROR` constant that indicates what happened
     */
    internal fun sendErrorBroadcast(context: Context, errorCode: Int) {
      Log.e(TAG, "error #$errorCode")
      val broadcastManager =
        LocalBroadcastManager.getInstance(context)
      // Sent only through LocalBroadcastManager, unlike updateListView's global broadcast.
      val intent = Intent(ACTION_DOWNLOAD_ERROR)
      intent.putExtra(EXTRA_ERROR_CODE, errorCode)
      broadcastManager.sendBroadcast(intent)
    }

    /** Checks with preferences if auto refresh is enabled  */
    private fun isSyncEnabled(context: Context): Boolean {
      val prefs = PreferenceManager.getDefaultSharedPreferences(context)
      // Sync is enabled when the preference was never set.
      return prefs.getBoolean(PREF_SYNC_ENABLED, true)
    }

    /** Gets auto refresh frequency preference in milliseconds, or 0 if below five minutes  */
    private fun getSyncFrequency(context: Context): Long {
      val prefs = PreferenceManager.getDefaultSharedPreferences(context)
      // Minutes are stored as a string. "30" gives 1,800,000 ms, and the default "15" gives
      // 900,000. "3" gives 180,000, which is below 300,000 and returns 0. A non-numeric value
      // throws NumberFormatException.
      val frequency = (prefs.getString(PREF_SYNC_FREQUENCY, DEFAULT_FREQUENCY.toString())
        ?.toLong() ?: 1) * 60 * 1000
      return if (frequency < 5 * 60 * 1000) 0 else frequency
    }
  }
}
