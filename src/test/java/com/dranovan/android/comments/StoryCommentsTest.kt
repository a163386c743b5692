/*
 * Tests a story's comments against the local backend's data: opening them, posting signed out and
 * signed in, replying, liking, flagging, and empty and failing posts. commentsAsCommenter signs a
 * member in, opens a story by id and taps its comments text. row finds a laid-out list row by its
 * body, and send fills the latest dialog's text field and confirms it. Threading is checked
 * through the order of AppStart.texts, and what reached the server through LocalBackend's records.
 */
package com.dranovan.android.comments

import com.dranovan.android.host.AppRunner
import android.content.Intent
import com.dranovan.android.AppStart
import com.dranovan.android.activity.StoryActivity
import com.dranovan.android.host.AppHost
import com.dranovan.android.story.openStory
import com.dranovan.android.story.tapText
import com.dranovan.android.ui.comments.NewsCommentsFragment
import com.dranovan.android.ui.login.LoginActivity
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dranovan.android.R
import stubs.server.LocalBackend
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The comment button of a story opens its comments, threaded, from the local server. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StoryCommentsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            // Once for the class: the local backend serving the stories and comments.
            AppHost.start()
        }
    }

    @Test
    fun commentButtonShowsTheStorysComments() {
        AppHost.installed()
        val activity = openStory(40100001L, 40100002L)
        val root = activity.window.decorView
        val story = AppStart.texts(root)
        // The button label is read from the screen. When no text contains "comment", the literal
        // is tried and the assertion reports the shown texts.
        val button = story.firstOrNull { it.contains("comment", ignoreCase = true) } ?: "comment"
        assertTrue("no comment button in $story", tapText(root, button))
        AppHost.settle(2500)
        // Only comments fragments count; the full fragment list is the failure message.
        val shown = activity.supportFragmentManager.fragments.filterIsInstance<NewsCommentsFragment>()
        val texts = AppStart.texts(root)
        assertTrue(activity.supportFragmentManager.fragments.toString(), shown.isNotEmpty())
        assertTrue(texts.toString(), texts.contains("Finally, more green space downtown."))
        // Collected texts follow view order. The parking question placed before the light-rail
        // answer shows that the answer is listed under it.
        assertTrue(texts.toString(), texts.indexOf("Where will people park for events?") < texts.indexOf("The story says the light rail stop is a block away."))
    }

    @Test
    fun signedOutPostIsSentToLogin() {
        AppHost.installed()
        // The story starts straight from an intent with its id extra; this test never signs in.
        val intent = Intent(RuntimeEnvironment.getApplication(), StoryActivity::class.java).putExtra("storyId", 40100001L)
        val activity = Robolectric.buildActivity(StoryActivity::class.java, intent).setup().get()
        AppHost.settle(2500)
        val root = activity.window.decorView
        assertTrue(tapText(root, "comments"))
        AppHost.settle(2000)
        assertTrue(AppStart.texts(root).toString(), tapText(root, "Post a comment"))
        AppHost.settle(1000)
        // Posting with no member signed in starts the login screen instead of opening the comment
        // form.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun signedInPostShowsInTheList() {
        val root = commentsAsCommenter(40100001L)
        assertTrue(AppStart.texts(root).toString(), tapText(root, "Post a comment"))
        AppHost.settle(500)
        send("Glad to see the park open.")
        val texts = AppStart.texts(root)
        assertTrue(texts.toString(), texts.contains("Glad to see the park open."))
    }

    /**
     * Depth-first search for the first EditText under v; null when there is none.
     */
    private fun findEdit(v: View): EditText? = when (v) {
        is EditText -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findEdit(v.getChildAt(it)) }
        else -> null
    }

    /** The commenter's comments screen of [storyId], opened from the story's comment button. */
    private fun commentsAsCommenter(storyId: Long): View {
        // Signs in through the full login flow; the returned main activity is not needed.
        AppHost.signIn("commenter@newsapp.example", "commenter-pass-2")
        val intent = Intent(RuntimeEnvironment.getApplication(), StoryActivity::class.java).putExtra("storyId", storyId)
        val activity = Robolectric.buildActivity(StoryActivity::class.java, intent).setup().get()
        AppHost.settle(2500)
        val root = activity.window.decorView
        assertTrue(tapText(root, "comments"))
        AppHost.settle(2000)
        return root
    }

    /** The list row showing the comment [body]. */
    private fun row(root: View, body: String): View {
        // Only rows the RecyclerView has laid out are searched; first throws when no row shows
        // body.
        val list = root.findViewById<RecyclerView>(R.id.commentsList)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.body)?.text?.toString() == body }
    }

    /** Types [text] into the open comment form and sends it. */
    private fun send(text: String) {
        // Posting and replying both open a dialog, so the comment form is the most recently shown
        // dialog.
        val form = ShadowDialog.getLatestDialog() as AlertDialog
        // The form must hold an EditText; the non-null assertion throws otherwise.
        findEdit(form.window!!.decorView)!!.setText(text)
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // 2500 ms lets the post reach the backend and the list reload.
        AppHost.settle(2500)
    }

    @Test
    fun replyShowsUnderItsComment() {
        val root = commentsAsCommenter(40100001L)
        row(root, "Where will people park for events?").findViewById<View>(R.id.btnReply).performClick()
        AppHost.settle(500)
        send("Parking garages are two blocks east.")
        val texts = AppStart.texts(root)
        // A reply listed after its parent in the collected texts shows it is nested under that
        // comment.
        assertTrue(texts.toString(), texts.indexOf("Parking garages are two blocks east.") > texts.indexOf("Where will people park for events?"))
    }

    @Test
    fun likeRaisesTheCount() {
        val root = commentsAsCommenter(40100001L)
        // Looks the row up again on each call, because the list may rebind its views after the
        // like.
        val likes = { row(root, "Where will people park for events?").findViewById<TextView>(R.id.commentLikes).text.toString().toInt() }
        val before = likes()
        row(root, "Where will people park for events?").findViewById<View>(R.id.btnLike).performClick()
        AppHost.settle(1500)
        // One tap adds exactly one like.
        assertEquals(before + 1, likes())
    }

    @Test
    fun reportIsRecordedByTheServer() {
        val root = commentsAsCommenter(40100001L)
        row(root, "Finally, more green space downtown.").findViewById<View>(R.id.btnFlag).performClick()
        AppHost.settle(1500)
        assertTrue(LocalBackend.abuseReports().toString(), LocalBackend.abuseReports().any {
            // The server must record the flag with the comment's id and the signed-in member's id,
            // both fixed in the local backend's data.
            it.get("commentId").asInt == 501 && it.get("memberId").asString == "1002"
        })
    }

    @Test
    fun emptyCommentIsNotSent() {
        val root = commentsAsCommenter(40100001L)
        // Comments the backend holds before the attempt.
        val held = LocalBackend.comments().size
        assertTrue(tapText(root, "Post a comment"))
        AppHost.settle(500)
        send("")
        // An unchanged count means the blank text never reached the server.
        assertEquals(held, LocalBackend.comments().size)
    }

    /** The comment server fails the post: the user is told so. */
    @Test
    fun failedPostShowsTheError() {
        val root = commentsAsCommenter(40100001L)
        assertTrue(tapText(root, "Post a comment"))
        AppHost.settle(500)
        // Makes the backend fail requests of this name. The finally block resets it, so later
        // tests get normal answers even when send throws.
        LocalBackend.failing("submitWithAuthComment")
        try {
            send("Is the park open at night?")
        } finally {
            LocalBackend.failing(null)
        }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The app shows this fixed message in a new dialog once the post fails.
        assertEquals("An error occurred processing your request", dialog.findViewById<TextView>(android.R.id.message)?.text?.toString())
    }
}
