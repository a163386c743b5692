/*
 * Sends reading and video analytics events for news stories through two API clients. Story events
 * carry a per-session cookie and a lifetime cookie kept in SmartOctoPreferences. Each send method
 * returns at once when the feature flag is off, or when the story or story id is missing. Each
 * send method also catches and prints any exception, so a failed request never reaches the caller.
 * Before each story event, the session cookie is replaced if it is missing or older than 30
 * minutes, and the lifetime cookie is created on first use.
 */
package com.dranovan.android.smart_octo

import android.content.Context
import com.dranovan.android.domain.usecases.main.IsSmartOctoEnableUseCase
import com.dranovan.android.domain.usecases.main.IsStoryRedesignEnabledUseCase
import com.dranovan.android.model.NewsStory
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlin.math.abs

@Singleton
class SmartOctoRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    @Named("SmartOctoApi") private val api: SmartOctoApi,
    @Named("SmartOctoApiVideoTracking") private val apiVideoTracking: SmartOctoApi,
    private val preferences: SmartOctoPreferences,
    private val isSmartOctoEnableUseCase: IsSmartOctoEnableUseCase,
    private val isStoryRedesignEnabledUseCase: IsStoryRedesignEnabledUseCase,
) {

    private val deviceInfo: DeviceInfo = DeviceInfo.deviceInfo

    /**
     * Loads the story on the caller's thread. Any exception, including one from the redesign flag
     * lookup, is printed and turned into null.
     */
    fun fetchCurrentStory(storyId: Long) : NewsStory ? {
        return try {
            NewsStory.getStory(context, storyId, isStoryRedesignEnabledUseCase.invoke())
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Both cookies are read, and possibly regenerated and saved, before the request is made. So
     * this call advances the stored session state even when the request then fails.
     */
    suspend fun sendPageViewRequest(story: NewsStory?, xValue: Int) {
        if (story == null) return
        if (!isSmartOctoEnableUseCase.invoke()) return

        try {
            // A null web URL is sent as an empty string; the event is not skipped.
            api.sendEventP(
                f = DOMAIN_ID,
                d = story.webUrl ?: "",
                pid = story.id,
                u = getSessionCookie(),
                ul = getLifetimeCookie(),
                x = xValue,
                ver = deviceInfo.osVersion,
                osVer = deviceInfo.sdkVersion,
                manuf = deviceInfo.manufacturer,
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun sendArticleReadRequest(story: NewsStory?, xValue: Int) {
        if (story == null) return
        if (!isSmartOctoEnableUseCase.invoke()) return

        try {
            // Same call as a page view. Only t = 1 marks it as an article read.
            api.sendEventP(
                f = DOMAIN_ID,
                d = story.webUrl ?: "",
                pid = story.id,
                u = getSessionCookie(),
                ul = getLifetimeCookie(),
                x = xValue,
                t = 1,
                ver = deviceInfo.osVersion,
                osVer = deviceInfo.sdkVersion,
                manuf = deviceInfo.manufacturer,
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * ts defaults to seconds since the epoch, taken when the call is made. ar always reports the
     * fixed 5-second period, while accumulatedTime and scrollPercent come from the caller
     * unchanged.
     */
    suspend fun sendAAttentionRequest(story: NewsStory?,
                                      accumulatedTime: Long,
                                      scrollPercent: Int,
                                      xValue: Int,
                                      ts: Long = Date().time / 1000) {
        if (story == null) return
        if (!isSmartOctoEnableUseCase.invoke()) return

        try {
            api.sendEventAttentionTime(
                f = DOMAIN_ID,
                d = story.webUrl ?: "",
                pid = story.id,
                u = getSessionCookie(),
                ul = getLifetimeCookie(),
                x = xValue,
                ar = ATTENTION_REQUEST_PERIOD_SEC,
                at = accumulatedTime,
                sp = scrollPercent,
                ts = ts,
                ver = deviceInfo.osVersion,
                osVer = deviceInfo.sdkVersion,
                manuf = deviceInfo.manufacturer,
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike the story events, this one needs a numeric storyId: a value such as "abc" makes
     * toLongOrNull return null, and nothing is sent. If the story cannot be loaded, the caller's
     * videoTitle is used and the publish date is sent as an empty string.
     */
    suspend fun sendVideoPlayEvent(videoTitle: String?, videoUrl: String?, storyId: String) {
        if (!isSmartOctoEnableUseCase.invoke()) return
        val storyIdLong = storyId.toLongOrNull()
        if (storyIdLong == null) { return }
        val story = fetchCurrentStory(storyIdLong)
        val time = formatDate(story?.time)
        // The current time in milliseconds, as text, serves as the log id.
        val logId = System.currentTimeMillis().toString()
        val title = story?.title ?: videoTitle
        try {
            apiVideoTracking.logVideoPlayEvent(
                currentTime = logId,
                videoTitle = title,
                videoPublishDate = time,
                videoUri = videoUrl,
                relationId = storyId
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A stored cookie is reused only when a creation time exists and is at most 30 whole minutes
     * away from now. For example, a cookie created 45 minutes ago gives 45 > 30, so a new cookie
     * is generated and the creation time is reset to now. Reuse does not update the creation time,
     * so a session ends 30 minutes after it started, not 30 minutes after the last event.
     */
    private fun getSessionCookie(): String {
        val sessionCreatedAt = preferences.getSessionCreatedAt()
        val moreThanExpire = hasMoreThanNMinutesBetween(
            Date(), Date(sessionCreatedAt), SESSION_TOKEN_LIFETIME_MINUTES
        )
        return if (sessionCreatedAt != SmartOctoPreferences.SESSION_CREATED_AT_DEFAULT && !moreThanExpire) {
            // Covers a stored creation time whose cookie is blank. A new cookie is saved, but the
            // earlier creation time is kept.
            preferences.getSessionCookie().ifBlank {
                val sessionCookie = SmartOctoUtils.generateSessionCookie()
                preferences.saveSessionCookie(sessionCookie)
                sessionCookie
            }
        } else {
            preferences.saveSessionCreatedAt(Date().time)
            val sessionCookie = SmartOctoUtils.generateSessionCookie()
            preferences.saveSessionCookie(sessionCookie)
            sessionCookie
        }
    }

    /**
     * Generated once, then reused for every later event until clearSession wipes it.
     */
    private fun getLifetimeCookie(): String {
        return preferences.getSessionLifetimeCookie().ifBlank {
            val lifetimeCookie = SmartOctoUtils.generateLifeTimeCookie()
            preferences.saveSessionLifetimeCookie(lifetimeCookie)
            lifetimeCookie
        }
    }

    /**
     * abs makes the order of the dates irrelevant, so a creation time in the future also counts.
     * toMinutes truncates, so 30 min 59 s gives 30, which is not more than 30.
     */
    private fun hasMoreThanNMinutesBetween(date1: Date, date2: Date, n: Int): Boolean {
        val diffInMilliseconds = abs(date1.time - date2.time)
        val diffInMinutes = TimeUnit.MILLISECONDS.toMinutes(diffInMilliseconds)
        return diffInMinutes > n
    }

    private fun formatDate(date: Date?): String {
        // A null date yields an empty string. Otherwise the instant is printed in UTC, with the
        // offset written as Z.
        val instant = date?.toInstant() ?: return ""
        return DateTimeFormatter.ISO_OFFSET_DATE_TIME
            .withZone(ZoneOffset.UTC)
            .format(instant)
    }

    companion object {
        const val DOMAIN_ID = "2970"
        private const val ATTENTION_REQUEST_PERIOD_SEC = 5
        /**
         * The same period as ATTENTION_REQUEST_PERIOD_SEC, expressed in milliseconds.
         */
        const val ATTENTION_REQUEST_PERIOD_MILLS = 5000L
        /**
         * The session cookie age limit, compared against whole minutes in
         * hasMoreThanNMinutesBetween.
         */
        private const val SESSION_TOKEN_LIFETIME_MINUTES = 30
    }
}
