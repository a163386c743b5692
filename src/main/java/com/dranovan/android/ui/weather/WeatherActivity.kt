/*
 * Hosts the weather screen inside the navigation activity and picks a fragment by device type. On
 * phones it asks for an overlaid, transparent action bar. On every device it removes the content
 * margins, reads an optional city from a shortcut link into the fragment arguments, and adds the
 * fragment only once.
 */
package com.dranovan.android.ui.weather

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window

import com.dranovan.android.R
import com.dranovan.android.Util
import com.dranovan.android.activity.NavigationActivity
import com.dranovan.android.ui.base.BaseActivity

class WeatherActivity : NavigationActivity() {
	
	companion object {
		@Suppress("unused")
		private val TAG = WeatherActivity::class.java.simpleName
		private const val WEB_URL = "http://www.news.example/?nid=88"
	}
	
	override val webUrl: String
		get() {
			return WEB_URL
		}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		
		val isTablet = Util.isTablet(resources)
		if (!isTablet) {
			// Window features have to be requested before any content is set, so this runs ahead
			// of super.onCreate.
			window.requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
		}
		
		super.onCreate(savedInstanceState)
		hideBottomNavigationView()
		
		// Transparent ActionBar background on phones.
		if (!isTablet) {
			supportActionBar?.let {
				it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
			}
		}
		
		// Remove margins to allow the content to bleed to the edges
		val p = findViewById<View>(R.id.content).layoutParams as ViewGroup.MarginLayoutParams
		p.setMargins(0, 0, 0, 0)
		
		// Build the fragment
		val fragmentArgs = Bundle()
		
		// Handle shortcuts
		val i = intent
		if (null != i && null != i.dataString) {
			if (i.dataString!!.startsWith("app://news.example/weather/")) {
				val city = i.data!!.lastPathSegment
				if (null != city) {
					fragmentArgs.putString("city", city)
				}
			}
		}
		reportShortcutUsed(BaseActivity.Shortcuts.WEATHER)
		
		// After the activity is recreated, the fragment manager restores the tagged fragment, so
		// this check stops a second copy being added.
		if (supportFragmentManager.findFragmentByTag("WeatherFragment") == null) {
			val fragment = if (isTablet) WeatherFragment() else NewWeatherFragment()
			fragment.arguments = fragmentArgs
			supportFragmentManager.beginTransaction()
				.add(R.id.content, fragment, "WeatherFragment")
				.commit()
		}
	}
}
