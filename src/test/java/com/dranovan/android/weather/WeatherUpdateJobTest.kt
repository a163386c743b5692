package com.dranovan.android.weather

import com.dranovan.android.host.AppRunner
import androidx.work.ListenableWorker
import com.dranovan.android.KSLApplication
import com.dranovan.android.WeatherManager
import com.dranovan.android.host.AppHost
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** The background weather refresh as WorkManager runs it: it stores the forecast the weather screens and widget read. */
@RunWith(AppRunner::class)
class WeatherUpdateJobTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppHost.start()
        }
    }

    @Test
    fun weatherUpdateJobStoresTheDefaultCitysForecast() {
        AppHost.installed()
        val app = RuntimeEnvironment.getApplication() as KSLApplication
        val result = runBlocking { app.WeatherUpdateJob(app, AppHost.workerParameters()).doWork() }
        assertEquals(ListenableWorker.Result.success(), result)

        // what the weather screens and the widget read for the default city
        val stored = WeatherManager.getInstance(app)!!.let { it.getCityWeather(it.defaultCity) }
        assertEquals("Salt Lake City", stored?.displayName)
    }
}
