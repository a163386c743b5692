/*
 * Hosts the weather screen. On phones the action bar overlays the content with a transparent
 * background, and on tablets it is left as is. A city taken from an app deep link is passed to the
 * fragment as the "city" argument. The fragment type depends on whether the device is a tablet,
 * and it is added under one tag only if none exists yet.
 */
package com.dranovan.android.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.dranovan.android.R
import com.dranovan.android.Util
import com.dranovan.android.fragment.NewWeatherFragment
import com.dranovan.android.fragment.WeatherFragment

class WeatherActivity : DrawerActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        val isTablet = Util.isTablet(resources)
        // Window features must be requested before super.onCreate adds the content view.
        if(!isTablet) {
            window.requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
        }
        setSelectedDrawerItem(this)
        super.onCreate(savedInstanceState)
        showDrawerIndicator(false)
        if(!isTablet) {
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // Zeroing the content margins lets the weather view fill the area under the overlaid
        // action bar.
        val milp = findViewById<View>(R.id.content).layoutParams as ViewGroup.MarginLayoutParams
        milp.setMargins(0, 0, 0, 0)
        val args = Bundle()
        intent?.let { i ->
            if (i.dataString != null && i.dataString!!.startsWith("app://dranovan.com/weather/")) {
                // Pass the city from the deep link to the fragment
                i.data!!.lastPathSegment?.let { args.putString("city", it) }
            }
        }
        reportShortcutUsed(Shortcuts.WEATHER)
        val weatherFragment = supportFragmentManager.findFragmentByTag("WeatherFragment")

        // After recreation the restored fragment is found by its tag, so no duplicate is added.
        if (weatherFragment == null) {
            val weatherFragment = if(isTablet) WeatherFragment() else NewWeatherFragment()
            weatherFragment.arguments = args
            supportFragmentManager.beginTransaction().add(R.id.content, weatherFragment, "WeatherFragment").commit()
        }
    }

    override val webUrl: String
        get() = WEB_URL

    companion object {
        private const val TAG = "WeatherActivity"
        private const val WEB_URL = "http://www.dranovan.com/?nid=88"
    }
}
