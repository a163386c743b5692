/*
 * Drives the weather tab and the weather links through MainActivity and WeatherActivity, against
 * the local backend that AppHost.start brings up once for the class. Each test begins with
 * AppHost.newProcess and ends by clearing any backend failure and setting the default city back. A
 * screen is checked through the list that HomeListTest.shown gives for a view tree, read after
 * AppHost.settle has waited for the loads. The last test builds a ForecastView on its own and
 * checks its layout.
 */
package com.dranovan.android.weather

import com.dranovan.android.host.AppRunner
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.dranovan.android.KSLApplication
import com.dranovan.android.WeatherManager
import com.dranovan.android.R
import com.dranovan.android.host.AppHost
import com.dranovan.android.newslist.HomeListTest
import com.dranovan.android.ui.main.MainActivity
import com.dranovan.android.ui.weather.WeatherActivity
import com.dranovan.android.view.ForecastBar
import com.dranovan.android.view.ForecastView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import stubs.server.LocalBackend
import org.robolectric.annotation.Config

/** The weather tab, reached from the app's start with the local backend. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class WeatherTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppHost.start()
        }
    }

    @Before
    fun newProcess() = AppHost.newProcess()

    /** The chosen city is the app's (WeatherManager's) default for every later test in this process. */
    @After
    fun backToTheDefaultCity() {
        // Undoes a failure that a test set, such as getForecast below, so later tests get
        // forecasts again.
        LocalBackend.failing(null)
        // Needed after the test that picks Ogden: the first test expects Salt Lake City, which is
        // what "slc" selects.
        WeatherManager.getInstance(RuntimeEnvironment.getApplication())!!.defaultCity = "slc"
    }

    /** From the app's start: the weather tab. */
    private fun weatherTab(): MainActivity {
        AppHost.installed()
        // A launcher intent, so MainActivity starts as it does from the home screen.
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // Gives the first screen time to load before the tab changes.
        AppHost.settle(3000)
        // Setting selectedItemId selects the weather item as a tap on the bottom navigation would.
        activity.bottomNavigationView!!.selectedItemId = R.id.weather
        AppHost.settle(3000)
        return activity
    }

    @Test
    fun weatherTabShowsTheCitysCurrentWeather() {
        val activity = weatherTab()
        val texts = HomeListTest.shown(activity.findViewById(R.id.content))
        assertTrue(texts.toString(), texts.contains("Salt Lake City"))
        assertTrue(texts.toString(), texts.contains("Partly Cloudy"))
    }

    @Test
    fun choosingAnotherCityInTheWeatherTabShowsThatCitysWeather() {
        val activity = weatherTab()
        // The conditions box opens the city list dialog that the next line reads.
        activity.findViewById<View>(R.id.conditionsBox).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1) // Ogden
        // Gives the chosen city's forecast time to load.
        AppHost.settle(2000)
        val texts = HomeListTest.shown(activity.findViewById(R.id.content))
        assertTrue(texts.toString(), texts.contains("Ogden"))
        // 31° is the temperature the local backend serves for Ogden.
        assertTrue(texts.toString(), texts.contains("31°"))
    }

    @Test
    fun theWeatherTabShowsNoCityWhileTheServerCannotGiveTheForecast() {
        WeatherManager.getInstance(RuntimeEnvironment.getApplication())!!.clean() // nothing stored from earlier tests
        // Every getForecast call to the backend now fails until the @After clears it.
        LocalBackend.failing("getForecast")
        val activity = weatherTab()
        val texts = HomeListTest.shown(activity.findViewById(R.id.content))
        assertFalse(texts.toString(), texts.contains("Salt Lake City"))
        // With no forecast, no city name is shown and the spinner is still visible.
        assertTrue(activity.findViewById<View>(R.id.spinner).isShown)
    }

    /** The weather link (WeatherActivity's intent filter); a tablet shows every city and scrolls to the linked one. */
    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    fun theWeatherLinkOpensItsCity() {
        AppHost.installed()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("app://news.example/weather/ogden"))
        val app = RuntimeEnvironment.getApplication()
        // Checks that the manifest's intent filter sends this link to WeatherActivity, because
        // buildActivity below starts that activity directly without resolving the link.
        assertEquals(WeatherActivity::class.java.name, app.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        // the forecast the app's background refresh has stored (the tablet screen pages through the stored cities)
        runBlocking { (app as KSLApplication).WeatherUpdateJob(app, AppHost.workerParameters()).doWork() }
        val activity = Robolectric.buildActivity(WeatherActivity::class.java, link).setup().get()
        AppHost.settle(3000)
        // The pager's current page shows that the screen scrolled to the linked city.
        val pager = activity.findViewById<ViewPager>(R.id.wx_switcher)
        assertEquals("Ogden", pager.adapter!!.getPageTitle(pager.currentItem))
    }

    /** On a phone, the weather links (WeatherActivity's, and the main screen's) show the linked city. */
    @Test
    fun theWeatherLinksOpenTheirCityOnAPhone() {
        AppHost.installed()
        val app = RuntimeEnvironment.getApplication()
        // Each pair is a link and the screen it must resolve to: the news.example host goes to
        // WeatherActivity and the dranovan.com host goes to MainActivity.
        for ((link, screen) in listOf("app://news.example/weather/ogden" to WeatherActivity::class.java, "app://dranovan.com/weather/ogden" to MainActivity::class.java)) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            assertEquals(screen.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
            val activity = Robolectric.buildActivity(screen, intent).setup().get()
            AppHost.settle(3000)
            // Reads the whole window, since the two screens place the city in different views.
            val texts = HomeListTest.shown(activity.window.decorView)
            assertTrue(link + texts, texts.contains("Ogden"))
        }
    }

    /** A row whose model is set again shows each bar once; highs that are all the same sit in the middle of their bars. */
    @Test
    fun aForecastRowShowsEachBarOnceAndCentresEvenHighs() {
        val row = ForecastView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme), null)
        // Three bars with the same high, 50, which is the case where every high must sit centred.
        val bars = Array(3) { ForecastBar.Builder().setLabel("Mon").setHigh("50").setLow("40").setPrecip("0%").build() }
        row.setModel(bars)
        // The second setModel call must replace the first call's bars: the count check below fails
        // with 6 children if it adds to them.
        row.setModel(bars)
        assertEquals(3, row.childCount)
        for (i in 0 until row.childCount) {
            val high = row.getChildAt(i).findViewById<View>(R.id.highTemperature)
            // A delta of 0 requires a bias of exactly 0.5.
            assertEquals(0.5f, (high.layoutParams as ConstraintLayout.LayoutParams).verticalBias, 0f)
        }
    }
}
