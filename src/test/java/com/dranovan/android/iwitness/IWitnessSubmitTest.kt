/*
 * Tests iWitness submissions from the Sections tab. openForm goes from MainActivity through the
 * tab and the iWitness item to IWitnessActivity, and returns the form dialog found under the tag
 * "form". submitPhoto fills that form, picks a generated PNG through HostGallery, submits, marks
 * the network online and returns the intent that starts UploadService. Each upload test then runs
 * the service with that intent and polls LocalBackend.uploads for the assembled upload.
 * UploadNotifications keeps every posted notification in one static list, which submitPhoto clears
 * first.
 */
package com.dranovan.android.iwitness

import com.dranovan.android.host.AppRunner
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dranovan.android.R
import com.dranovan.android.activity.IWitnessActivity
import com.dranovan.android.host.AppHost
import com.dranovan.android.host.HostGallery
import com.dranovan.android.service.UploadService
import com.dranovan.android.ui.main.MainActivity
import com.google.gson.JsonObject
import java.awt.image.BufferedImage
import java.io.File
import java.util.Base64
import javax.imageio.ImageIO
import kotlin.random.Random
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNotificationManager
import org.robolectric.shadows.ShadowToast
import stubs.server.LocalBackend

/** iWitness from the Sections tab: the form, a picked photo, the transaction and the chunked upload. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class IWitnessSubmitTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            // Started once for the whole class, so all three tests share one backend and its
            // uploads list.
            AppHost.start()
        }

        /**
         * Depth-first, children in order; returns the first TextView whose whole text matches, or
         * null.
         */
        fun find(view: View, text: String): View? {
            if (view is TextView && view.text.toString() == text) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
            return null
        }
    }

    /** Main screen, Sections tab, the iWitness item, then the form dialog that its button opens. */
    private fun openForm(): Pair<IWitnessActivity, DialogFragment> {
        AppHost.installed()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppHost.settle(1500)
        main.findViewById<View>(R.id.section).performClick()
        AppHost.settle(1000)
        var item = find(main.window.decorView, main.getString(R.string.navMainIwitness))!!
        // Climbs from the label to its nearest clickable ancestor, for example the row that holds
        // it.
        while (!item.isClickable) item = item.parent as View
        item.performClick()
        val started = shadowOf(main).nextStartedActivity
        val activity = Robolectric.buildActivity(IWitnessActivity::class.java, started).setup().get()
        // The save button opens the form dialog. The settle lets the fragment transaction commit
        // before the lookup by tag.
        activity.findViewById<View>(R.id.saveButton).performClick()
        AppHost.settle(1500)
        return activity to activity.supportFragmentManager.findFragmentByTag("form") as DialogFragment
    }

    private fun fill(form: DialogFragment, title: String) {
        val d = form.requireDialog()
        d.findViewById<TextView>(R.id.title_input).text = title
        d.findViewById<TextView>(R.id.name_input).text = "Amy"
        d.findViewById<TextView>(R.id.email_input).text = "amy@example.com"
        d.findViewById<TextView>(R.id.location_input).text = "40.76, -111.89"
        d.findViewById<TextView>(R.id.description_input).text = "Fog over the valley"
    }

    /** Submits a noisy picture of a few hundred KB (several 64 KB chunks and a short last one) titled [title]; the intent that starts the upload. */
    private fun submitPhoto(title: String): Pair<File, Intent> {
        // The list is static and shared, so clearing it here leaves only this submission's
        // notifications.
        UploadNotifications.posted.clear()
        val (activity, form) = openForm()
        val categories = form.requireDialog().findViewById<Spinner>(R.id.category_input)
        // The category spinner must offer exactly these four entries, in this order.
        assertEquals(listOf("Community", "News", "Traffic", "Weather"),
            (0 until categories.adapter.count).map { categories.adapter.getItem(it).toString() })

        // 300×300 random pixels are 270,000 bytes of RGB data, which noise barely compresses. With
        // 64 KB chunks that is about four full chunks and a short fifth.
        val png = File.createTempFile("fog", ".png")
        val image = BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB)
        // Seeded, so every run uploads the same bytes.
        val random = Random(7)
        for (x in 0 until 300) for (y in 0 until 300) image.setRGB(x, y, random.nextInt())
        ImageIO.write(image, "png", png)

        fill(form, title)
        form.requireDialog().findViewById<View>(R.id.add_photo_button).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // The picked photo is delivered before the positive button is pressed, so the submission
        // includes it.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(HostGallery.picture(png)))
        (form.requireDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppHost.settle(1500)

        val app = RuntimeEnvironment.getApplication()
        // The device is online: the active network has internet, which the upload thread checks.
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Without the INTERNET capability on the active network, the upload thread would treat the
        // device as offline.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // Reads started services in order until the first UploadService intent; it throws if none
        // was started.
        return png to generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == UploadService::class.java.name }
    }

    /** The upload the server assembled for [title], once it is there. */
    private fun uploaded(title: String): JsonObject {
        // Polls for up to 20 seconds, settling 200 ms at a time, then settles once more for the
        // last notification. single throws if there is no upload with this title or more than one,
        // so each test uses its own title.
        val deadline = System.currentTimeMillis() + 20000
        while (LocalBackend.uploads().none { it.get("title")?.asString == title } && System.currentTimeMillis() < deadline) AppHost.settle(200)
        AppHost.settle(500)
        return LocalBackend.uploads().single { it.get("title").asString == title }
    }

    @Test
    @Config(shadows = [UploadNotifications::class])
    fun submissionUploadsThePickedPhotoInChunks() {
        val (png, add) = submitPhoto("Valley fog")
        // Runs the service in place of the system, with flags 0 and start id 1.
        Robolectric.buildService(UploadService::class.java, add).create().startCommand(0, 1)

        val upload = uploaded("Valley fog")
        // The server's copy, decoded from Base64, must match the picked file byte for byte.
        assertArrayEquals(png.readBytes(), Base64.getDecoder().decode(upload.get("bytes").asString))
        // the upload notification reported it done once the chunks were combined
        val done = UploadNotifications.posted.last { it.extras.getCharSequence(Notification.EXTRA_TEXT) == RuntimeEnvironment.getApplication().getString(R.string.iWitnessFormFragmentUploadFinishedSingle) }
        // The finished notification shows full progress.
        assertEquals(100, done.extras.getInt(Notification.EXTRA_PROGRESS))
        // the next form has the last submission's name and e-mail again
        val again = openForm().second.requireDialog()
        assertEquals("Amy", again.findViewById<TextView>(R.id.name_input).text.toString())
        assertEquals("amy@example.com", again.findViewById<TextView>(R.id.email_input).text.toString())
    }

    @Test
    @Config(shadows = [UploadNotifications::class])
    fun failedChunkIsSentAgain() {
        val (png, add) = submitPhoto("Retried fog")
        // Set only after submitPhoto, so opening and submitting the form still work while chunk
        // uploads are refused.
        LocalBackend.failing("uploadChunk")
        try {
            Robolectric.buildService(UploadService::class.java, add).create().startCommand(0, 1)
            // the first chunk goes out right after the "uploading" text and is refused; the retry waits a second
            val deadline = System.currentTimeMillis() + 5000
            // Polls every 10 ms, for up to 5 seconds, until the in-progress notification appears.
            while (UploadNotifications.posted.none { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.startsWith(RuntimeEnvironment.getApplication().getString(R.string.iWitnessFormFragmentUploadInProgress)) == true } && System.currentTimeMillis() < deadline) Thread.sleep(10)
            // 300 ms is shorter than the one-second retry wait, so a positive progress here would
            // mean a refused chunk was counted.
            Thread.sleep(300)
            assertTrue(UploadNotifications.posted.none { it.extras.getInt(Notification.EXTRA_PROGRESS) > 0 })
        } finally {
            // Reset in finally, so later tests get a working backend even if an assertion fails.
            LocalBackend.failing(null)
        }
        // Once failures stop, the retried chunks must still add up to the whole file.
        assertArrayEquals(png.readBytes(), Base64.getDecoder().decode(uploaded("Retried fog").get("bytes").asString))
    }

    @Test
    fun formWithoutPhotoIsRefused() {
        val (_, form) = openForm()
        fill(form, "No photo")
        (form.requireDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppHost.settle(300)
        // The refusal is shown as a toast with the missing-photos message.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.iWitnessFormFragmentMissingPhotosError), ShadowToast.getTextOfLatestToast())
        // the form stays open with what was typed
        assertTrue(form.requireDialog().isShowing)
        val app = RuntimeEnvironment.getApplication()
        // Neither the service nor the server may see this submission.
        assertTrue(generateSequence { shadowOf(app).nextStartedService }.none { it.component?.className == UploadService::class.java.name })
        assertTrue(LocalBackend.uploads().none { it.get("title")?.asString == "No photo" })
    }
}

/** Robolectric's notification manager, keeping each notification posted (the upload service cancels its own when the queue is empty). */
@Implements(NotificationManager::class)
class UploadNotifications : ShadowNotificationManager() {
    /**
     * Records the notification, then hands it to Robolectric's shadow, so the shadow's own
     * notification list stays correct.
     */
    @Implementation
    override fun notify(tag: String?, id: Int, notification: Notification) {
        posted += notification
        super.notify(tag, id, notification)
    }

    companion object {
        /**
         * Copy-on-write, because the upload service posts from its thread while the test thread
         * reads the list.
         */
        val posted: MutableList<Notification> = java.util.concurrent.CopyOnWriteArrayList()
    }
}
