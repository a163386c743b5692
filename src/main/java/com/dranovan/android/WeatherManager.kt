/*
 * Caches weather conditions and city images as JSON in ContentDatabase and keeps the user's
 * default city code, announcing changes to Observable subscribers and to the weather widget.
 * Entries are keyed as "<code>-conditions" or "<name>-image" under the PREFIX_CONTENT prefix, and
 * Gson converts them on every read and write. The default city is read through an in-memory cache
 * backed by the "appData" preferences. Changing it also copies the code into the default
 * preferences, notifies observers with "default", logs an analytics event and broadcasts a widget
 * refresh. Saving conditions for the default city notifies observers with that city's code.
 * Callers get the shared manager from getInstance.
 */
package com.dranovan.android

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.dranovan.android.analytics.GTM
import com.dranovan.android.db.ContentDatabase
import com.dranovan.android.domain.model.CityImage
import com.dranovan.android.domain.model.CityWeather
import java.util.Date
import java.util.Observable

/**
 * Weather local storage abstraction layer.
 *
 *
 * Provides methods for cacheing and retireval
 * of weather objects in local storage.
 */
class WeatherManager private constructor(private val context: Context) : Observable() {
    // Application preferences
    @get:Synchronized
    private val prefs: SharedPreferences
        get() {
            // Opened lazily on first access and reused afterwards; the getter is synchronized so
            // concurrent first reads open it only once.
            if (mPrefs == null) mPrefs = context.getSharedPreferences("appData",
                Context.MODE_PRIVATE)
            return mPrefs!!
        }
    private var mPrefs: SharedPreferences? = null

    private val debug = false
    /**
     * Cache of the default city code. It is filled from preferences on first read and replaced by
     * setting defaultCity.
     */
    private var defaultCityCache: String? = null

    @Synchronized
    fun clean() {
        // Passes only the prefix that both conditions and image entries are written under, not a
        // single key.
        ContentDatabase(context).delete(PREFIX_CONTENT)
    }

    fun getCityWeather(code: String?): CityWeather? {
        return loadCityWeather(code)
    }

    fun setCityWeather(city: CityWeather) {
        // Stamps the object before saving so the stored JSON carries the time of this write, in
        // Date's default string form.
        city.lastUpdate = Date().toString()
        saveCityWeather(city)
    }

    private fun loadCityWeather(code: String?): CityWeather? {
        val gson = Gson()
        // Uses the same "<code>-conditions" key shape as saveCityWeather and getWeatherContent; a
        // null code formats as "null-conditions".
        val fid = String.format("%s-conditions", code)
        val entry = ContentDatabase(context).get(PREFIX_CONTENT, fid)
        if (entry == null) {
            return null
        }
        return gson.fromJson(entry.data, CityWeather::class.java)
    }

    private fun saveCityWeather(city: CityWeather) {
        val gson = Gson()
        val data = gson.toJson(city)
        val fid = String.format("%s-conditions", city.code)
        ContentDatabase(context).put(PREFIX_CONTENT, fid, data)
        // Compares against the defaultCity getter, which may load the code from preferences; saves
        // for other cities notify nobody.
        if (city.code == defaultCity) {
            setChanged()
            notifyObservers(city.code)

            // Let the widget refresh with the default city's new conditions
            val widgetIntent = Intent("WEATHER_WIDGET_UPDATE")
            widgetIntent.setPackage(context.resources.getString(R.string.packageName))
            context.sendBroadcast(widgetIntent)
        }
    }

    fun getCityImage(name: String): CityImage? {
        val db = ContentDatabase(context)
        val gson = Gson()
        val fid = String.format("%s-image", name)
        val entry = db.get(PREFIX_CONTENT, fid)
        if (entry == null) {
            return null
        }
        return gson.fromJson(entry.data, CityImage::class.java)
    }

    fun saveCityImage(data: CityImage) {
        val db = ContentDatabase(context)
        val gson = Gson()
        val json = gson.toJson(data)
        val fid = String.format("%s-image", data.name)
        db.put(PREFIX_CONTENT, fid, json)
    }

    var defaultCity: String?
        get() {
            val city = defaultCityCache
            if (city != null) {
                return city
            }
            val prefs = prefs
            // With nothing stored, "slc" is returned and cached but not written back to
            // preferences.
            defaultCityCache = prefs.getString(DEFAULT_CITY_KEY, "slc")
            return defaultCityCache
        }
        set(value) {
            // A null assignment returns early and leaves both the cached and the stored default
            // unchanged.
            setDefaultCityCode(value ?: return)
        }

    fun getWeatherContent(cityCode: String): ContentDatabase.Entry? {
        return ContentDatabase(context).get("weather", String.format("%s-conditions", cityCode))
    }

    val cityName: String get() {
        val prefs = prefs
        // Reads the stored code directly rather than defaultCityCache; WEATHER_CITIES and
        // WEATHER_CITIES_LABELS are indexed as parallel arrays, and an unmatched code falls back
        // to the first label.
        val code = prefs.getString(DEFAULT_CITY_KEY, "slc")
        for (i in Constants.WEATHER_CITIES.indices) {
            val cmp = code!!.compareTo(Constants.WEATHER_CITIES[i])
            if (cmp == 0) {
                return Constants.WEATHER_CITIES_LABELS[i]
            }
        }
        return Constants.WEATHER_CITIES_LABELS[0]
    }

    private fun setDefaultCityCode(code: String) {
        // The cache is set before the preference writes, so any defaultCity read during the
        // notifications below already sees the new code.
        defaultCityCache = code
        val prefs = prefs
        val editor = prefs.edit()
        editor.putString(DEFAULT_CITY_KEY, defaultCityCache)
        editor.apply()
        // Writes the same code under the same key into the default preferences as well, so readers
        // of either store see it.
        val pdfPrefs = PreferenceManager.getDefaultSharedPreferences(
            context)
        val pdfEditor = pdfPrefs.edit()
        pdfEditor.putString(DEFAULT_CITY_KEY, code)
        pdfEditor.apply()
        setChanged()
        notifyObservers("default")

        // fire analytics
        var found = false
        var cityTracking = ""
        for (i in Constants.WEATHER_CITIES.indices) {
            val cmp = code.compareTo(Constants.WEATHER_CITIES[i])
            if (cmp == 0) {
                cityTracking = Constants.WEATHER_CITIES_LABELS[i]
                found = true
                break
            }
        }
        // The analytics event is sent only for codes listed in WEATHER_CITIES, labelled with the
        // matching WEATHER_CITIES_LABELS entry.
        if (found) {
            GTM.customEventTracker("Weather",
                "Change weather zone", cityTracking, "screenName", "Weather")
        }

        // force update
        val widgetIntent = Intent("WEATHER_WIDGET_UPDATE")
        widgetIntent.setPackage(context.resources.getString(R.string.packageName))
        context.sendBroadcast(widgetIntent)
    }

    companion object {
        private var instance: WeatherManager? = null
        const val PREFIX_CONTENT = "weather"
        /**
         * Fifteen minutes in milliseconds: 1000 × 60 × 15 = 900000.
         */
        const val WEATHER_CACHE_TIMEOUT: Long = 1000 * 60 * 15
        private const val DEFAULT_CITY_KEY = "defaultCity"
        const val TAG = "WeatherManager"

        @JvmStatic
        fun getInstance(context: Context): WeatherManager? {
            // The context from the first call is kept for every later call; contexts passed
            // afterwards are ignored.
            if (instance == null) instance = WeatherManager(context)
            return instance
        }

        @JvmStatic
        fun getCityCode(apiCityName: String): String? {
            var pos = -1
            for (i in Constants.WEATHER_CITIES_API.indices) {
                val cmp = apiCityName.compareTo(Constants.WEATHER_CITIES_API[i])
                if (cmp == 0) {
                    pos = i
                    break
                }
            }
            // Maps by position from WEATHER_CITIES_API to WEATHER_CITIES, so a match at index 3
            // returns WEATHER_CITIES[3]; no match, or an index past the end of WEATHER_CITIES,
            // returns null.
            if (pos != -1 && pos < Constants.WEATHER_CITIES.size) return Constants.WEATHER_CITIES[pos]
            return null
        }
    }
}
