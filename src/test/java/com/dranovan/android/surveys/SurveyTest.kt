package com.dranovan.android.surveys

import com.dranovan.android.host.AppRunner
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.app.AlertDialog
import com.dranovan.android.AppStart
import com.dranovan.android.R
import com.dranovan.android.debug.DebugMenuTest
import com.dranovan.android.host.AppHost
import com.dranovan.android.story.tapText
import com.dranovan.android.ui.main.MainActivity
import com.talsano.surveys.PersistenceManager
import com.talsano.surveys.SurveyActivity
import com.talsano.surveys.Talsano
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * In-app surveys: the server's workspace (stubs/server/data/talsano-workspaces.json) targets the search
 * tab with one question; the home tab has no survey.
 */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SurveyTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppHost.start()
    }

    /** The survey screen started since the last look, if any (other screens started are passed over). */
    private fun surveyStarted(main: MainActivity): Intent? =
        generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == SurveyActivity::class.java.name }

    /** Taps the bottom bar's [tab] and returns the survey screen started meanwhile, if any. */
    private fun tab(main: MainActivity, tab: Int): Intent? {
        main.findViewById<View>(tab).performClick()
        AppHost.settle(500)
        return surveyStarted(main)
    }

    @Test
    fun searchTabShowsItsSurveyOnceUntilReset() {
        // A device starts each process with a new SDK; Robolectric keeps the earlier tests' one: start it anew.
        Talsano::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        Talsano.init(RuntimeEnvironment.getApplication())
        AppHost.installed()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppHost.settle(1000)
        assertNull(surveyStarted(main))

        val intent = tab(main, R.id.search)!!
        val survey = Robolectric.buildActivity(SurveyActivity::class.java, intent).setup().get()
        AppHost.settle(300)
        assertTrue("Did you find what you were looking for?" in AppStart.texts(survey.window.decorView))
        assertTrue(tapText(survey.window.decorView, "Yes"))
        AppHost.settle(300)
        assertTrue(survey.isFinishing)
        val answer = PersistenceManager(survey).loadAnswers().single()
        assertEquals("search-feedback" to 1L, answer.surveyId to answer.answerId)

        // seen: back on the search tab it shows no more, until the debug menu resets the surveys
        assertNull(tab(main, R.id.home))
        assertNull(tab(main, R.id.search))
        tab(main, R.id.home)
        DebugMenuTest.switchDebugFlag("Reset Talsano Surveys", R.id.name)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.settle(200)
        assertNotNull(tab(main, R.id.search))
    }
}
