/*
 * Feeds push messages built with RemoteMessage.Builder straight into AlertMessagingService's
 * onMessageReceived, then inspects what the Robolectric notification and alarm shadows recorded. A
 * message with a storyId must yield one notification whose content intent targets StoryActivity,
 * and that same intent then starts the story screen so its text and fragment arguments can be
 * checked. A message without a storyId targets MainActivity. The third test takes the alarm the
 * service scheduled and replays its saved intent into a fresh service, after which no notification
 * is left. Each test calls AppHost.installed() first, and the backend starts once per class.
 */
package com.dranovan.android.push

import com.dranovan.android.host.AppRunner
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import com.dranovan.android.AppStart
import com.dranovan.android.activity.StoryActivity
import com.dranovan.android.host.AppHost
import com.dranovan.android.service.AlertMessagingService
import com.dranovan.android.ui.main.MainActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A push message delivered to the app's FCM service becomes a notification that opens the story. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PushAlertTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppHost.start()
    }

    @Test
    fun alertOpensItsStory() {
        AppHost.installed()
        val app = RuntimeEnvironment.getApplication()
        val message = RemoteMessage.Builder("app@fcm.googleapis.com")
            .addData("type", AlertMessagingService.DATA_TYPE_NEWS_ALERT)
            .addData("storyId", "40100003")
            .addData("jobId", "job-7")
            .addData("category", "sports")
            .addData("title", "Breaking")
            .addData("text", "St. George marathon sets attendance record")
            .build()
        // Robolectric builds and creates the service so its lifecycle has run; the message is then
        // passed in directly, with no FCM delivery involved.
        Robolectric.buildService(AlertMessagingService::class.java).create().get().onMessageReceived(message)

        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(1, posted.size)
        // The PendingIntent's saved intent is what a tap on the notification would send, and its
        // component names the activity that opens.
        val tap = shadowOf(posted[0].contentIntent).savedIntent
        assertEquals(StoryActivity::class.java.name, tap.component?.className)
        // Starting StoryActivity with exactly that intent shows that the extras it carries are
        // enough to load story 40100003 and show its headline.
        val story = Robolectric.buildActivity(StoryActivity::class.java, tap).setup().get()
        AppHost.settle(1500)
        val shown = AppStart.texts(story.window.decorView)
        assertTrue(shown.toString(), "St. George marathon sets attendance record" in shown)
        // the reader gets the alert's job, type and category for its "notification clicked" event
        val reader = story.supportFragmentManager.findFragmentByTag("StoryFragment")!!.requireArguments()
        assertEquals(listOf("job-7", AlertMessagingService.DATA_TYPE_NEWS_ALERT, "sports"),
            listOf(reader.getString("jobId"), reader.getString("notificationType"), reader.getString("notificationCategory")))
    }

    @Test
    fun alertWithoutStoryIdOpensTheApp() {
        AppHost.installed()
        val app = RuntimeEnvironment.getApplication()
        val message = RemoteMessage.Builder("app@fcm.googleapis.com")
            .addData("title", "Weather").addData("text", "Snow tonight").build()
        Robolectric.buildService(AlertMessagingService::class.java).create().get().onMessageReceived(message)

        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        // single() also fails when more or fewer than one notification was posted, so this checks
        // the count as well as the target.
        assertEquals(MainActivity::class.java.name, shadowOf(posted.single().contentIntent).savedIntent.component?.className)
    }

    /** The alarm that each alert sets for a day later takes the alert down. */
    @Test
    fun alertIsTakenDownADayLater() {
        AppHost.installed()
        val app = RuntimeEnvironment.getApplication()
        val message = RemoteMessage.Builder("app@fcm.googleapis.com")
            .addData("title", "Traffic").addData("text", "I-15 closed at Point of the Mountain").build()
        Robolectric.buildService(AlertMessagingService::class.java).create().get().onMessageReceived(message)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertEquals(1, notifications.allNotifications.size)

        // nextScheduledAlarm is the earliest alarm the shadow recorded; it is taken to be the
        // alarm this alert set.
        val alarm = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).nextScheduledAlarm!!
        // Delivering the alarm's saved intent to a new service instance through startCommand plays
        // the part of the alarm going off; afterwards the notification count must drop from 1 to
        // 0.
        Robolectric.buildService(AlertMessagingService::class.java, shadowOf(alarm.operation).savedIntent).create().startCommand(0, 1)
        assertEquals(0, notifications.allNotifications.size)
    }
}
