package com.dranovan.android.weather

import com.dranovan.android.host.AppRunner
import android.appwidget.AppWidgetManager
import android.view.View
import android.widget.TextView
import com.dranovan.android.ui.main.MainActivity
import org.robolectric.Robolectric
import androidx.work.ListenableWorker
import com.dranovan.android.KSLApplication
import com.dranovan.android.R
import com.dranovan.android.WeatherManager
import com.dranovan.android.host.AppHost
import com.dranovan.android.host.HostAppWidgets
import com.dranovan.android.widget.WeatherWidget
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The background weather refresh as WorkManager runs it: it stores the forecast the weather widget then shows. */
@RunWith(AppRunner::class)
@Config(shadows = [HostAppWidgets::class])
class WeatherUpdateJobTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppHost.start()
        }
    }

    @Before
    fun newProcess() = AppHost.newProcess()

    @Test
    fun weatherUpdateJobStoresTheForecastThatThePlacedWeatherWidgetShows() {
        AppHost.installed()
        val app = RuntimeEnvironment.getApplication() as KSLApplication
        WeatherManager.getInstance(app)!!.clean() // no forecast stored yet: the placed widget starts empty
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(WeatherWidget::class.java, R.layout.weather_widget)
        val result = runBlocking { app.WeatherUpdateJob(app, AppHost.workerParameters()).doWork() }
        assertEquals(ListenableWorker.Result.success(), result)
        AppHost.settle(100)

        // the default city's stored conditions, on the home screen
        val widget = widgets.getViewFor(id)
        assertEquals("Salt Lake City", widget.findViewById<TextView>(R.id.conditionsCity).text.toString())
        assertEquals("34", widget.findViewById<TextView>(R.id.conditionsTemp).text.toString())

        // its tap opens the app's weather tab, also as the app's first screen
        widget.findViewById<View>(R.id.conditions).performClick()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        AppHost.settle(3000)
        assertEquals(R.id.weather, main.bottomNavigationView!!.selectedItemId)
    }
}
