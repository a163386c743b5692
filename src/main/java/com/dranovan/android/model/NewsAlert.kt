/*
 * Holds one push alert, filled in field by field through the Builder and fixed once built, and
 * turns it into a system notification. display assembles the notification and picks its expanded
 * style from the takeaways or a downloaded image. It attaches the tap target built by
 * contentIntent and posts the result under NOTIFICATION_ID.
 */
package com.dranovan.android.model

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.dranovan.android.R
import com.dranovan.android.Util
import com.dranovan.android.activity.StoryActivity
import com.dranovan.android.ui.main.MainActivity
import java.io.IOException

/**
 * A news alert received by push, shown as a notification on the "news" channel.
 *
 * A tap opens the story when there is a story id, else the alert's url, else the app.
 * Key takeaways, when sent, are the expanded text; an image url gives a big-picture style.
 */
class NewsAlert private constructor(builder: Builder) {
    /**
     * 0 means no story; contentIntent then falls back to the url or the app.
     */
    val storyId: Long = builder.storyId
    val title: String? = builder.title
    val text: String? = builder.text
    val url: String? = builder.url
    val imageUrl: String? = builder.imageUrl
    val keyTakeaways: List<String>? = builder.keyTakeaways
    val jobId: String? = builder.jobId
    val type: String? = builder.type
    val category: String? = builder.category

    class Builder {
        /**
         * Unset fields stay null and storyId stays 0; each setter returns the Builder, so calls
         * chain into build().
         */
        internal var storyId: Long = 0
        internal var title: String? = null
        internal var text: String? = null
        internal var url: String? = null
        internal var imageUrl: String? = null
        internal var keyTakeaways: List<String>? = null
        internal var jobId: String? = null
        internal var type: String? = null
        internal var category: String? = null

        fun setStoryId(storyId: Long) = apply { this.storyId = storyId }
        fun setTitle(title: String?) = apply { this.title = title }
        fun setText(text: String?) = apply { this.text = text }
        fun setUrl(url: String?) = apply { this.url = url }
        fun setImageUrl(imageUrl: String?) = apply { this.imageUrl = imageUrl }
        fun setKeyTakeaways(keyTakeaways: List<String>?) = apply { this.keyTakeaways = keyTakeaways }
        fun setJobId(jobId: String?) = apply { this.jobId = jobId }
        fun setType(type: String?) = apply { this.type = type }
        fun setCategory(category: String?) = apply { this.category = category }
        fun build() = NewsAlert(this)
    }

    /**
     * Posts the notification. Call it off the main thread: the image, if any, is downloaded here.
     */
    fun display(context: Context) {
        // On Android 8 and later the notification shows only if a channel with this id already
        // exists on the device.
        val builder = NotificationCompat.Builder(context, CHANNEL_NEWS)
            .setSmallIcon(R.drawable.ic_stat_notification)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
            .setContentIntent(contentIntent(context))

        val takeaways = keyTakeaways
        // An empty url counts as none. A failed download or undecodable bytes leave picture null,
        // so the image style is skipped.
        val picture = imageUrl?.takeIf { it.isNotEmpty() }?.let { loadBitmap(it) }
        when {
            // Takeaways outrank the image. For example, ["Rain", "Roads closed"] becomes the two
            // lines "• Rain" and "• Roads closed". With neither, the expanded text is the plain
            // text.
            !takeaways.isNullOrEmpty() -> builder.setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(takeaways.joinToString("\n") { "• $it" })
            )
            picture != null -> builder.setLargeIcon(picture).setStyle(
                NotificationCompat.BigPictureStyle().bigPicture(picture)
            )
            else -> builder.setStyle(NotificationCompat.BigTextStyle().bigText(text))
        }

        val manager = NotificationManagerCompat.from(context)
        // With notifications turned off, the alert is dropped without a post or a log.
        if (!manager.areNotificationsEnabled()) return
        try {
            // On Android 13 and later posting needs the POST_NOTIFICATIONS permission; a refusal
            // is logged instead of reaching the caller.
            manager.notify(NOTIFICATION_ID, builder.build())
        } catch (e: SecurityException) {
            Log.e(TAG, "no permission to post the alert: $e")
        }
    }

    private fun contentIntent(context: Context): PendingIntent {
        val intent = when {
            storyId != 0L -> Intent(context, StoryActivity::class.java).apply {
                putExtra(StoryActivity.EXTRA_STORY_ID, storyId)
                putExtra(StoryActivity.EXTRA_SOURCE, StoryActivity.SOURCE_PUSH_NOTIFICATION)
                putExtra(StoryActivity.EXTRA_JOB_ID, jobId)
                putExtra(StoryActivity.EXTRA_NOTIFICATION_TYPE, this@NewsAlert.type)
                putExtra(StoryActivity.EXTRA_NOTIFICATION_CATEGORY, category)
            }
            !url.isNullOrEmpty() -> Intent(Intent.ACTION_VIEW, Uri.parse(url))
            else -> Intent(context, MainActivity::class.java)
        }
        // NEW_TASK is required because the activity is started from outside an activity. CLEAR_TOP
        // closes any activities above an existing instance of the target.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The request code is the story id narrowed to Int, so alerts for stories 5 and 7 get
        // separate PendingIntents, while url and app alerts share code 0. UPDATE_CURRENT refreshes
        // the extras of a matching one, and a mutability flag is required from Android 12.
        return PendingIntent.getActivity(
            context, storyId.toInt(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun loadBitmap(url: String): Bitmap? = try {
        // decodeByteArray returns null for bytes that are not an image; only IOException is caught
        // here.
        val bytes = Util.downloadContent(url)
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    } catch (e: IOException) {
        Log.e(TAG, "couldn't load the alert image: $e")
        null
    }

    companion object {
        private const val TAG = "NewsAlert"
        private const val CHANNEL_NEWS = "news"

        /** One id for all alerts, so a new alert replaces the one shown. */
        const val NOTIFICATION_ID = 1
    }
}
