package com.dranovan.android.job

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

@Suppress("BlockingMethodInNonBlockingContext")
abstract class UpdateJob(context: Context, params: WorkerParameters)
  : CoroutineWorker(context, params) {

  companion object {
    private const val KEY_LAST_UPDATE: String = "lastUpdate"
    /**
     * Minimum gap in ms between allowed updates for one tag.
     */
    private const val MAX_UPDATE_FREQ: Long = 2000
    /**
     * Held in memory only, so limits reset when the process restarts.
     */
    private val updateTimes = mutableMapOf<String, Long>()

    /**
     * Checks if the last update for the specified tag was sent too recently.
     *
     * @param tag the tag to check.
     * @return true if the request is too recent otherwise false.
     */
    @Synchronized
    fun isRateLimited(tag: String): Boolean {
      val lastUpdate = updateTimes[getLastUpdateKey(tag)]
      // The first call for a tag is never limited and starts its window.
      if (lastUpdate == null) {
        markUpdateTime(tag)
        return false
      }

      val now = System.currentTimeMillis()
      // If last is 1000 and now is 3500, then 1000 < 1500, so the call is allowed and the time is
      // reset. A call exactly 2000 ms later is still limited, and a limited call does not move the
      // window.
      return if (lastUpdate < now - MAX_UPDATE_FREQ) {
        markUpdateTime(tag)
        false
      } else {
        true
      }
    }

    /**
     * Marks down that the specified tag was updated.
     *
     * @param tag the tag name of the request.
     */
    private fun markUpdateTime(tag: String) {
      updateTimes[getLastUpdateKey(tag)] = System.currentTimeMillis()
    }

    /**
     * Creates a key to be used for tracking individual update times
     */
    private fun getLastUpdateKey(tag: String): String = KEY_LAST_UPDATE + "-" + tag
  }
}
