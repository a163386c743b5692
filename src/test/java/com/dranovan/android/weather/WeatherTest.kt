package com.dranovan.android.weather

import com.dranovan.android.host.AppRunner
import android.content.Intent
import com.dranovan.android.R
import com.dranovan.android.host.AppHost
import com.dranovan.android.newslist.HomeListTest
import com.dranovan.android.ui.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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

    private fun start(): MainActivity {
        AppHost.installed()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        AppHost.settle(3000)
        return activity
    }

    @Test
    fun weatherTabShowsTheCitysCurrentWeather() {
        val activity = start()
        activity.bottomNavigationView!!.selectedItemId = R.id.weather
        AppHost.settle(3000)
        val texts = HomeListTest.shown(activity.findViewById(R.id.content))
        assertTrue(texts.toString(), texts.contains("Salt Lake City"))
        assertTrue(texts.toString(), texts.contains("Partly Cloudy"))
    }
}
