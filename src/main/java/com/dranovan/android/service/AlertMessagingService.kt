/*
 * Receives Firebase Cloud Messaging pushes and turns each allowed, non-repeated one into a news
 * alert notification, and keeps the messaging token in default shared preferences. handleNewsAlert
 * checks the user's notification switches, reads the payload keys and drops a repeat of the
 * previous alert by its stored hash. It then shows a NewsAlert and arms a one-day alarm. That
 * alarm restarts this service with ACTION_CLEAR_ALERT, which the two intent overrides route to a
 * handler that cancels the alert. getToken prefers the stored Firebase token and otherwise moves
 * one over from the old GCM key.
 */
package com.dranovan.android.service

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.SystemClock
import android.util.Log

import androidx.core.app.NotificationManagerCompat
import androidx.preference.PreferenceManager

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dranovan.android.model.NewsAlert

import org.json.JSONArray
import org.json.JSONException

import timber.log.Timber

class AlertMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.i(TAG, "onMessageReceived() type:" + remoteMessage.messageType)
        handleNewsAlert(remoteMessage)
    }

    // The one-day alarm starts this service with the clear action, which FCM does not queue
    override fun getStartCommandIntent(originalIntent: Intent): Intent? =
        if (originalIntent.action == ACTION_CLEAR_ALERT) originalIntent else super.getStartCommandIntent(originalIntent)

    /**
     * Returning true reports the clear intent as handled here, so it never reaches message
     * handling; it cancels whatever notification is posted under NewsAlert.NOTIFICATION_ID.
     */
    override fun handleIntentOnMainThread(intent: Intent): Boolean {
        if (intent.action != ACTION_CLEAR_ALERT) return super.handleIntentOnMainThread(intent)
        NotificationManagerCompat.from(this).cancel(NewsAlert.NOTIFICATION_ID)
        return true
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.i(TAG, "onNewToken() $token")
        saveToken(this, token)
    }

    private fun handleNewsAlert(message: RemoteMessage) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)

        // Both switches default to on, and a message is dropped only when both are off; with
        // either one on, every message passes, whatever its type or category.
        var newsEnabled = prefs.getBoolean("newsNotifications", true)
        var featuresEnabled = prefs.getBoolean("featuresNotifications", true)
        if (!newsEnabled && !featuresEnabled) {
            Log.i(TAG, "notifications not allowed")
            return
        }

        val data: Map<String, String> = message.data
        // storyId stays 0 when the key is missing or its value isn't a whole number, e.g. "123"
        // gives 123 but "12a" gives 0.
        var storyId: Long = 0
        if (data.containsKey(EXTRA_DATA_STORY_ID)) {
            val storyIdString = data[EXTRA_DATA_STORY_ID]
            try {
                storyId = storyIdString!!.toLong()
            } catch (e: NumberFormatException) {
                // Use 0
            }
        }
        // url is "" when the key is absent, and that empty value also goes into the duplicate
        // hash.
        var url: String? = ""
        if (data.containsKey(EXTRA_DATA_URL)) {
            url = data[EXTRA_DATA_URL]
        }
        val title = data[EXTRA_DATA_TITLE]
        val text = data[EXTRA_DATA_TEXT]
        val type = data[EXTRA_DATA_TYPE]
        val category = data["category"]
        val jobId = data["jobId"]

        // Support legacy url key named "imageUrl", current key named "imageURL"
        val image = data[REMOTE_MEDIA_URL_KEY_LEGACY] ?: data[EXTRA_DATA_IMAGE_URL]

        val takeaways = parseKeyTakeaways(data[EXTRA_DATA_KEY_TAKEAWAYS])

        // This runs before display, so a repeat returns before any notification or alarm is set.
        if (isDuplicateNotification(this, title, text, storyId, url)) {
            Log.i(TAG, "duplicate notification")
            return
        }

        NewsAlert.Builder().setStoryId(storyId).setTitle(title).setText(text).setUrl(url)
            .setImageUrl(image).setKeyTakeaways(takeaways).setJobId(jobId).setType(type)
            .setCategory(category).build().display(this)

        // set timer to auto dismiss in one day
        val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
        val intent = Intent(this, AlertMessagingService::class.java)
        intent.action = ACTION_CLEAR_ALERT

        // The fixed request code 3 yields an equal PendingIntent for every alert, and
        // AlarmManager.set replaces an alarm with an equal PendingIntent, so each new alert moves
        // the single clear one day past itself.
        val alertIntent = PendingIntent.getService(
            this, 3, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        // ELAPSED_REALTIME counts from boot including sleep but doesn't wake the device, so the
        // clear runs at the first wake after 24 hours, and it is lost on reboot.
        alarmManager.set(
            AlarmManager.ELAPSED_REALTIME,
            SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_DAY,
            alertIntent
        )
    }

    /**
     * Checks whether the notification matches the last one shown, by comparing hashes.
     *
     * @param context the application context
     * @param title   the notification title
     * @param message the notification message
     * @param storyId the notification story id
     * @param url     the notification url
     * @return true if notification appears to be duplicate
     */
    protected fun isDuplicateNotification(
        context: Context,
        title: String?,
        message: String?,
        storyId: Long,
        url: String?
    ): Boolean {
        // Only the latest hash is kept, so alerts A, B, A all show; only back-to-back repeats are
        // dropped.
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // Null parts concatenate as "null": title "Hi", no text, storyId 5 and url "" hash the
        // string "Hinull5".
        val ret = (title + message + storyId.toString() + url).hashCode()
        // The contains check keeps the getInt default of 0 from matching a first message whose
        // hash happens to be 0.
        if (prefs.contains(KEY_LAST_NOTIFICATION)) {
            val lastNotification = prefs.getInt(KEY_LAST_NOTIFICATION, 0)
            if (lastNotification == ret) {
                return true
            }
        }
        // edit preferences
        val editor = prefs.edit()
        editor.putInt(KEY_LAST_NOTIFICATION, ret)
        editor.apply()
        return false
    }

    companion object {
        private const val TAG = "AlertMessagingService"
        const val DATA_TYPE_NEWS_ALERT = "newsAlert"
        const val DATA_TYPE_PING = "ping"

        // Remote message keys
        const val REMOTE_MEDIA_URL_KEY_LEGACY = "imageUrl"
        const val EXTRA_DATA_TYPE = "type"
        const val EXTRA_DATA_STORY_ID = "storyId"
        const val EXTRA_DATA_TITLE = "title"
        const val EXTRA_DATA_TEXT = "text"
        const val EXTRA_DATA_URL = "url"
        const val EXTRA_DATA_IMAGE_URL = "imageURL"
        const val EXTRA_DATA_KEY_TAKEAWAYS = "keyTakeaways"


        // Notification actions
        const val ACTION_CLEAR_ALERT = "com.dranovan.android.service.action.NEWS_CLEAR_ALERT"

        // Preference keys
        private const val KEY_APP_VERSION = "app_version"
        private const val KEY_EXPIRATION_TIME = "on_server_expiration_time"
        private const val KEY_LAST_NOTIFICATION = "lastNotification"

        // Old GCM token key
        private const val KEY_GCM_TOKEN = "gcm_id"

        //Firebase token key
        private const val KEY_FIREBASE_TOKEN = "firebaseToken"
        private const val APP_NAME = "com.dranovan.android"

        @JvmStatic
        fun getToken(context: Context): String? {
            // A stored Firebase token always wins. The legacy GCM value is read only when that key
            // is absent, then copied to the Firebase key and removed, so the move happens once.
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            // check if token is already available from firebase
            if (prefs.contains(KEY_FIREBASE_TOKEN)) return prefs.getString(KEY_FIREBASE_TOKEN, null)

            // check to see if GCM Token is available
            val token: String? = getGCMToken(context)
            if (token != null) {
                Log.i(TAG, "migrating GCM token")
                saveToken(context, token)
                deleteGCMToken(context)
                return token
            }

            return null
        }

        private fun saveToken(context: Context, token: String?) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            prefs.edit().putString(KEY_FIREBASE_TOKEN, token).apply()
        }

        @JvmStatic
        internal fun parseKeyTakeaways(raw: String?): List<String>? {
            // Null or blank input gives null, a JSON array such as ["a","b"] gives [a, b], and
            // text that isn't a JSON array is logged and gives null.
            if (raw.isNullOrBlank()) return null
            return try {
                val jsonArray = JSONArray(raw)
                List(jsonArray.length()) { i -> jsonArray.getString(i) }
            } catch (e: JSONException) {
                Timber.w(e, "failed to parse keyTakeaways: %s", raw)
                null
            }
        }

        private fun getGCMToken(context: Context): String? {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            val token = preferences.getString(KEY_GCM_TOKEN, null)
            // An empty stored value counts as no token, so it is neither moved nor removed.
            if (token.isNullOrEmpty()) {
                // Token not found
                Log.i(TAG, "GCM token not found")
                return null
            }
            return token
        }

        private fun deleteGCMToken(context: Context) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)

            if (!preferences.contains(KEY_GCM_TOKEN)) {
                return
            }

            // remove GCM token
            val editor = preferences.edit()
            // The old app version and server expiration keys are removed along with the token, in
            // one asynchronous apply.
            editor.remove(KEY_GCM_TOKEN).remove(KEY_APP_VERSION)
                .remove(KEY_EXPIRATION_TIME)

            editor.apply()
        }
    }
}
