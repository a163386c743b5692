/*
 * Shows current weather for a fixed list of cities, one swipeable ViewPager page per city, with
 * data read off the main thread by a Loader that watches the weather manager. onCreateView sets up
 * the pager and the manager, then onStart starts the loader. WeatherPageLoader.loadInBackground
 * wraps each city that has data in a WeatherPage, and onLoadFinished then builds a
 * WeatherPagerAdapter, picks the first page to show, hides the spinner and fires the screen
 * tracker. The adapter inflates each page once and fills it through populateCityPage, which builds
 * the forecast bars, hourly bars, details table and video outlook. If a load returns nothing, the
 * weather use case runs once on the IO dispatcher, and the manager's observer callback makes the
 * loader reload.
 */
package com.dranovan.android.fragment

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.loader.app.LoaderManager
import androidx.loader.content.AsyncTaskLoader
import androidx.loader.content.Loader
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dranovan.android.Constants
import com.dranovan.android.R
import com.dranovan.android.Util
import com.dranovan.android.WeatherManager
import com.dranovan.android.activity.NavigationActivity
import com.dranovan.android.analytics.GTM
import com.dranovan.android.domain.model.CityWeather
import com.dranovan.android.domain.usecases.weather.GetWeatherUseCase
import com.dranovan.android.ui.video.floatingplayer.FloatingPlayerActivity
import com.dranovan.android.view.ForecastBar
import com.dranovan.android.view.ForecastView
import com.dranovan.android.view.ImageViewAR
import com.dranovan.android.view.TableTextView
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import java.util.Locale
import java.util.Observable
import java.util.Observer
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class WeatherFragment :
    Hilt_WeatherFragment(),
    LoaderManager.LoaderCallbacks<List<WeatherFragment.WeatherPage>> {
    protected var position: Int = -1

    /**
     * Used as the action bar title in onStart; onCreate fills it with the default weather string
     * when nothing has set it.
     */
    protected var title: String? = null

    /**
     * Pager that hosts one page per city; it gets a new adapter on every finished load and on
     * every loader reset.
     */
    private var switcher: ViewPager? = null
    /**
     * Replaced with a new instance on every non-empty load rather than updated in place.
     */
    var adapter: WeatherPagerAdapter? = null
    private var bitmapAnimation: Animation? = null
    /**
     * City code from the EXTRA_CITY argument; onLoadFinished uses it once to pick the first page
     * and then clears it, so later reloads do not jump back to it.
     */
    private var requestedCity: String? = null
    private var videoButton: ImageButton? = null
    private var weatherPoster: ImageViewAR? = null

    /**
     * Its length sets the size of trackerFired.
     */
    private var cityCodes: Array<String> = emptyArray()
    /**
     * Pager index the user last selected, or -1 if none yet. It is updated in onPageSelected and
     * kept across recreation through the saved state, and it overrides both the requested city and
     * the default city when a load finishes.
     */
    var currentPosition: Int = -1

    /**
     * Must be set in onCreateView before onStart creates the loader, because onCreateLoader hands
     * it to WeatherPageLoader, whose methods dereference it with !!.
     */
    var manager: WeatherManager? = null

    /**
     * One flag per entry in cityCodes, indexed by pager position. Positions line up with cityCodes
     * only when every city has data, because the loader drops cities whose data is null.
     */
    private var trackerFired: BooleanArray = BooleanArray(0)

    /**
     * Filled by Hilt injection; invoked at most once, when the first load comes back empty.
     */
    @Inject
    lateinit var getWeatherUseCase: GetWeatherUseCase
    /**
     * Set right after the fetch is launched, not when it completes, so a second empty delivery
     * during the fetch does not start another fetch. It is never reset in this class.
     */
    private var triedLoadingData: Boolean = false

    /**
     * Center-crops the forecast video poster loaded by Glide in populateOutlookPage.
     */
    private val glideOptions: RequestOptions = RequestOptions().centerCrop()

    /**
     * Picks the first page in this order: saved currentPosition, then requestedCity, then the
     * manager's default city, then index 0. For example, with three pages, no saved position, no
     * requested city and a default city matching page 2, defIdx becomes 2 and the pager jumps
     * there without animation. With a single page no selection is made, and page 0 is shown.
     */
    override fun onLoadFinished(
        loader: Loader<List<WeatherPage>>,
        data: List<WeatherPage>?
    ) {
        var defIdx: Int

        if (!data.isNullOrEmpty()) {
            // The adapter is built from the activity, which must be non-null here because the
            // adapter's init dereferences it.
            this.adapter = WeatherPagerAdapter(activity, data)

            val switcher = this.switcher
            if (switcher != null) {
                switcher.setAdapter(this.adapter)

                // With one page there is nothing to choose, so the selection logic is skipped.
                if (this.adapter!!.getCount() > 1) {
                    if (this.currentPosition != -1) {
                        // Moves only when the pager is not already on the saved page, so no extra
                        // onPageSelected fires.
                        if (this.switcher!!.getCurrentItem() != this.currentPosition) this.switcher!!.setCurrentItem(this.currentPosition, false)
                    } else if (this.requestedCity != null) {
                        // -1 marks "not found". The loop does not break, so the last matching page
                        // wins. requestedCity is cleared even when it matches no page, and this
                        // branch animates the move.
                        defIdx = -1
                        var i = 0
                        for (page in data) {
                            if (page.data!!.code == this.requestedCity) defIdx = i
                            i += 1
                        }
                        if (defIdx >= 0) this.switcher!!.setCurrentItem(defIdx)
                        this.requestedCity = null
                    } else {
                        // Falls back to page 0 when the default city is not among the loaded
                        // pages.
                        defIdx = 0
                        run {
                            var i = 0
                            for (page in data) {
                                if (page.data!!.code == this.manager!!.defaultCity) defIdx = i
                                i += 1
                            }
                        }
                        this.switcher!!.setCurrentItem(defIdx, false)
                    }
                }

                // The spinner is hidden and the pager shown only once data has arrived.
                val spinner = view?.findViewById<View>(R.id.weatherSpinner)
                spinner?.setVisibility(View.GONE)

                if (this.switcher != null) this.switcher!!.setVisibility(View.VISIBLE)

                // fire tracker for the current page if necessary
                if (this.switcher != null) this.fireTracker(this.switcher!!.getCurrentItem())
            }
        } else if (activity != null && !triedLoadingData) {
            // Runs the fetch on a background dispatcher tied to the fragment's lifecycle. Nothing
            // here reloads the loader directly; a reload happens when the manager notifies its
            // observers, which calls WeatherPageLoader.update and then forceLoad.
            lifecycleScope.launch(Dispatchers.IO) {
                getWeatherUseCase.invoke()
            }
            triedLoadingData = true
        }
    }

    /**
     * Holds one city's weather together with the pager title, which the loader sets from the
     * city's displayName.
     */
    class WeatherPage {
        var data: CityWeather? = null
        var title: String? = null
    }

    /**
     * Caches one inflated view per page in views, a list kept parallel to data, so each page is
     * populated once and the same view is reattached when the pager re-instantiates it;
     * destroyItem only detaches it. It is an inner class so it can call populateCityPage on the
     * fragment.
     */
    inner class WeatherPagerAdapter(
        var context: Context?,
        var data: List<WeatherPage>?
    ) : PagerAdapter() {
        var inflater: LayoutInflater
        private val views: MutableList<View?>

        init {
            this.views = ArrayList<View?>()

            // A null list becomes empty, so getCount returns 0 instead of throwing.
            if (data == null) {
                this.data = ArrayList<WeatherPage>()
            }

            // The context must be non-null; a detached fragment passing a null activity makes this
            // throw.
            this.inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            // Starts with one empty slot per page, filled lazily in instantiateItem.
            for (i in this.data!!.indices) {
                this.views.add(null)
            }
        }

        /**
         * Only appends empty slots for new positions. Views already cached at existing positions
         * are kept as they are. Notification is posted to the UI thread and skipped entirely when
         * the fragment has no activity.
         */
        fun swapData(data: List<WeatherPage>?) {
            this.data = data
            if (this.data == null) {
                this.data = ArrayList()
            }

            // these views have to correspond exactly to the data array
            for (i in this.views.size..<this.data!!.size) {
                this.views.add(null)
            }

            if (this@WeatherFragment.activity == null) return

            this@WeatherFragment.activity!!.runOnUiThread(Runnable { notifyDataSetChanged() })
        }

        /**
         * Get views representing this page (if instantiated)
         */
        fun getView(position: Int): View? {
            // Returns null rather than throwing for positions past the cached range.
            if (position >= this.views.size) return null

            return this.views.get(position)
        }

        override fun getCount(): Int {
            return this.data!!.size
        }

        override fun instantiateItem(
            collection: View,
            position: Int
        ): Any {
            // Reuses the cached view when present. It inflates with attachToRoot false because
            // addView below does the attaching.
            var view = this.views.get(position)
            if (view == null) {
                val page = this.data!!.get(position)

                view = this.inflater.inflate(R.layout.weather_city_page, collection as ViewPager, false)
                this@WeatherFragment.populateCityPage(view, page.data)
                this.views[position] = view
            }

            (collection as ViewPager).addView(view, 0)
            return view as Any
        }

        override fun destroyItem(
            collection: View,
            position: Int,
            view: Any
        ) {
            (collection as ViewPager).removeView(view as View?)
        }

        override fun finishUpdate(collection: View) {
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Returns null for positions beyond the data instead of throwing.
            return (if (position >= this.data!!.size) null else this.data!!.get(position).title)
        }

        override fun getItemPosition(obj: Any): Int {
            // POSITION_NONE tells the pager that every item has changed, so notifyDataSetChanged
            // rebuilds all visible pages.
            return PagerAdapter.POSITION_NONE
        }

        override fun isViewFromObject(
            view: View,
            obj: Any
        ): Boolean {
            // Identity check works because instantiateItem returns the page view itself as the key
            // object.
            return view === obj
        }

        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        }

        override fun saveState(): Parcelable? {
            // No adapter state is saved; the selected page is restored through currentPosition
            // instead.
            return null
        }

        override fun startUpdate(collection: View) {
        }
    }

    /**
     * The pager passes each page's offset from center: 0 when centered, ±1 one full page away.
     * Temperature stretch and alpha fall off with that distance. Halfway through a swipe, position
     * 0.5 gives stretch 0.5, so setTempStretch(0.5) and alpha (255 * 0.5).toInt() = 127.
     */
    inner class WeatherPageTransformer : ViewPager.PageTransformer {
        override fun transformPage(
            page: View,
            position: Float
        ) {
            val stretch: Float

            stretch = abs(position.toDouble()).toFloat()

            // The holder is cached in the view tag, so the two findViewById lookups run once per
            // page, not on every scroll frame.
            var holder = page.tag as ForecastViewHolder?
            if (holder == null) {
                holder = ForecastViewHolder()
                holder.forecast = page.findViewById(R.id.forecast) as ForecastView?
                holder.hourly = page.findViewById(R.id.hourly) as ForecastView?

                page.tag = holder
            }

            if (holder.forecast != null) {
                holder.forecast!!.setTempStretch(1 - stretch)
                holder.forecast!!.setTempAlpha((255 * (1 - stretch)).toInt())
            }

            if (holder.hourly != null) {
                holder.hourly!!.setTempStretch(1 - stretch)
                holder.hourly!!.setTempAlpha((255 * (1 - stretch)).toInt())
            }
        }
    }

    /**
     * Holds a page's two forecast views between transformPage calls.
     */
    private class ForecastViewHolder {
        var forecast: ForecastView? = null
        var hourly: ForecastView? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // save off the requested city so we can scroll to it when we load
        if (savedInstanceState != null) {
            // Restores the index written by onSaveInstanceState, or -1 when none was saved.
            this.currentPosition = savedInstanceState.getInt("currentPosition", -1)
        }

        val args = this.getArguments()
        // The argument value is compared with each page's city code in onLoadFinished.
        if (args != null && args.containsKey(EXTRA_CITY)) {
            this.requestedCity = args.getString(EXTRA_CITY)
        }

        // fall back to the default title when none was set
        if (this.title == null) {
            this.title = this.getResources().getString(R.string.navMainWeather)
        }
    }

    /*
    Methods we need to implement from Fragment
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.fragment_weather, container, false)

        // Loads the fade-in animation and keeps it in bitmapAnimation.
        this.bitmapAnimation = AnimationUtils.loadAnimation(this.getActivity(), R.anim.fade_in)

        // grab an instance of the weather manager
        this.manager = WeatherManager.getInstance(this.requireActivity().getApplicationContext())

        // the codes of all our cities that the switcher will render
        this.cityCodes = Constants.WEATHER_CITIES

        // Allocated here, not earlier, so fireTracker cannot run against the empty placeholder
        // array.
        this.trackerFired = BooleanArray(cityCodes.size)

        this.switcher = view.findViewById(R.id.wx_switcher) as ViewPager
        if (this.switcher != null) {
            // 16 dp gap between adjacent city pages.
            this.switcher!!.setPageMargin(Util.dpToPixels(this.getActivity() as AppCompatActivity, 16))
            // drawOrder false keeps the pager's default child drawing order.
            this.switcher!!.setPageTransformer(false, WeatherPageTransformer())

            // Each selection records the page for state saving and fires the tracker once per
            // page.
            this.switcher!!.setOnPageChangeListener(
                object : ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageSelected(position: Int) {
                        this@WeatherFragment.currentPosition = position
                        this@WeatherFragment.fireTracker(position)
                    }
                }
            )
            // An empty placeholder adapter is used until the loader delivers; its context is the
            // activity, which must be non-null.
            this.switcher!!.setAdapter(WeatherPagerAdapter(this.getActivity(), null))
        } else {
            // without a pager, track the screen right away
            val params: MutableMap<String?, String> = HashMap()
            params.put("contentgrouping1", "News")
            params.put("contentgrouping2", "Weather")
            params.put("template", "Weather")

            GTM.trackScreen(SCREEN_NAME, params)
        }

        return view
    }

    override fun onStart() {
        super.onStart()

        // set the title
        val actionBar = (this.getActivity() as AppCompatActivity?)?.supportActionBar
        actionBar?.setTitle(this.title)

        // kick off the data
        this.getLoaderManager().initLoader(0, null, this)
        (this.getActivity() as NavigationActivity).hideAd()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // save off the current position (city tab in the switcher)
        outState.putInt("currentPosition", this.currentPosition)
    }

    /**
     * Populate an individual switcher page with data from a single city
     */
    fun populateCityPage(
        view: View?,
        city: CityWeather?
    ) {
        // A null view returns silently, but a null city throws at the city!! below.
        if (view == null) return

        val defaultCity = this.manager?.defaultCity

        // fill out the favorites selector
        view.findViewById<View>(R.id.cityFavorite).setTag(city!!.code)
        if (city.code == defaultCity) {
            (view.findViewById(R.id.cityFavorite) as ImageView).setImageResource(R.drawable.rate_star_med_on_holo_light)
        } else {
            (view.findViewById(R.id.cityFavorite) as ImageView).setImageResource(R.drawable.rate_star_med_off_holo_light)
        }

        // A click only turns this page's star on and stores the new default. Stars on other
        // already-populated pages keep their current images until those pages are populated again.
        view.findViewById<View>(R.id.cityFavorite).setOnClickListener(
            View.OnClickListener { v: View? ->
                val starView = v as ImageView
                starView.setImageResource(R.drawable.rate_star_med_on_holo_light)

                val cityCode = starView.getTag() as String
                this@WeatherFragment.manager!!.defaultCity = cityCode
            }
        )

        // inflate elements from city data
        val currentTemp = view.findViewById(R.id.currentTemp) as TextView
        val cityName = view.findViewById(R.id.city_name) as TextView
        val conditions = view.findViewById(R.id.conditions) as TextView
        currentTemp.setText(city.temperature.toString() + "°")
        if (city.conditions != null) {
            // Locale.ROOT keeps the uppercasing independent of the device language.
            conditions.setText(city.conditions!!.uppercase(Locale.ROOT))
        }
        if (city.displayName != null) cityName.setText(city.displayName)

        // Util maps the city's icon code to a drawable resource; the null theme loads it without
        // theme attributes.
        val conditionsIcon: Drawable? =
            this.getResources().getDrawable(Util.getIconResId(city.conditionsIcon), null)
        (view.findViewById(R.id.conditionsIcon) as ImageView).setImageDrawable(conditionsIcon)

        // The forecast and hourly views are given a model only when the city has that data.
        if (city.forecast != null) {
            val modelForecast: Array<ForecastBar?>? = buildForecastBars(city)
            (view.findViewById(R.id.forecast) as ForecastView).setModel(modelForecast)
        }

        if (city.hourlies != null) {
            val hourliesModel: Array<ForecastBar?>? = buildHourlyBars(city)
            (view.findViewById(R.id.hourly) as ForecastView).setModel(hourliesModel)
        }

        val detailsModel: MutableList<TableTextView.Item?> = buildDetailsTable(city)
        (view.findViewById(R.id.detailsTable) as TableTextView).setModel(detailsModel)

        this.populateOutlookPage(view, city)
    }

    /**
     * Build a TableTextView model using data from a single city
     */
    private fun buildDetailsTable(city: CityWeather): MutableList<TableTextView.Item?> {
        // Builds ten label/value rows in a fixed order. Humidity, dew point and pressure get units
        // appended; the other values are used as the city provides them. The UV row joins index
        // and description, so uvIndex 5 with description "Moderate" becomes "5 - Moderate".
        val detailsModel: MutableList<TableTextView.Item?> = ArrayList<TableTextView.Item?>()

        detailsModel.add(
            TableTextView.Item(
                getString(R.string.weatherTableHumidity),
                (city.humidity.toString() + "%")
            )
        )
        detailsModel.add(
            TableTextView.Item(
                getString(R.string.weatherTableDewPoint),
                (city.dewpoint.toString() + "°")
            )
        )
        detailsModel.add(
            TableTextView.Item(
                getString(R.string.weatherTablePressure),
                (city.pressure.toString() + " in.")
            )
        )
        detailsModel.add(
            TableTextView.Item(
                getString(R.string.weatherTableWind),
                city.wind
            )
        )
        detailsModel.add(
            TableTextView.Item(
                getString(R.string.weatherTableSunrise),
                city.sunrise
            )
        )
        detailsModel.add(
            TableTextView.Item(
                getString(R.string.weatherTableMoonrise),
                city.moonrise
            )
        )
        detailsModel.add(
            TableTextView.Item(
                getString(R.string.weatherTableSunset),
                city.sunset
            )
        )
        detailsModel.add(
            TableTextView.Item(
                getString(R.string.weatherTableMoonset),
                city.moonset
            )
        )
        detailsModel.add(
            TableTextView.Item(
                getString(R.string.weatherTableUVIndex),
                city.uvIndex.toString() + " - " + city.uvDescription
            )
        )
        detailsModel.add(
            TableTextView.Item(
                getString(R.string.weatherTableMoonphase),
                city.moonphase
            )
        )

        return detailsModel
    }

    /**
     * Render a ForecastView model using data from a single city's daily forecast
     */
    private fun buildForecastBars(city: CityWeather?): Array<ForecastBar?>? {
        // Returns null for a null city; a city with a null forecast list throws at forecasts!!.
        if (city == null) return null

        val forecasts =
            city.forecast
        val barForecast = arrayOfNulls<ForecastBar>(
            (forecasts!!.size)
        )
        for (i in barForecast.indices) {
            val forecast = forecasts[i]

            // Takes the first three letters of the day in upper case, so "Saturday" becomes "SAT".
            // Any day string shorter than three characters makes substring throw.
            val day =
                forecast.day!!
                    .uppercase(Locale.getDefault())
                    .substring(0, 3) // 3 letters capitalized
            val hi = forecast.highTemperature.toString()
            val lo = forecast.lowTemperature.toString()
            // Precipitation below PRECIP_PCT_CUTOFF leaves the bar transparent, while the cutoff
            // itself or above gets the precipitation color: 39 stays transparent, 40 is filled.
            val color =
                (if (((forecast.precipitation) < PRECIP_PCT_CUTOFF)) Color.TRANSPARENT else COLOR_PRECIP_BACKGROUND)
            // Weekend bars are flagged by their three-letter label, so this relies on the
            // uppercased labels being exactly "SAT" and "SUN".
            val special = day.compareTo("SAT") == 0 || day.compareTo("SUN") == 0
            val holiday = forecast.holiday != null

            barForecast[i] =
                ForecastBar.Builder()
                    .setLabel(day)
                    .setHigh(hi)
                    .setLow(lo)
                    .setIsSpecial(special)
                    .setIsHoliday(holiday)
                    .setBackgroundColor(color)
                    .build()
            // The icon is assigned after build rather than through the builder.
            barForecast[i]!!.icon = forecast.icon
        }

        return barForecast
    }

    /**
     * Render a ForecastView model using a single city's hourlies
     */
    private fun buildHourlyBars(city: CityWeather?): Array<ForecastBar?>? {
        // Returns null when there are no hourlies, which populateCityPage already checks before
        // calling.
        if (city == null || city.hourlies == null) return null

        val barForecast = arrayOfNulls<ForecastBar>(city.hourlies!!.size)

        for (i in barForecast.indices) {
            val forecast = city.hourlies!!.get(i)

            // Strips every "M" from the time, so "3PM" becomes "3P" and "10AM" becomes "10A".
            val time =
                forecast.time!!.replace("M", "")
            val temperature = forecast.temperature.toString()
            // The low slot shows the chance of precipitation, so 60 becomes "60%" and, being at or
            // above the cutoff, gets the colored background.
            val precipitation =
                forecast.precipitation.toString() + "%"
            val color =
                (if (((forecast.precipitation) < PRECIP_PCT_CUTOFF)) Color.TRANSPARENT else COLOR_PRECIP_BACKGROUND)

            barForecast[i] =
                ForecastBar.Builder()
                    .setLabel(time)
                    .setHigh(temperature)
                    .setLow(precipitation)
                    .setIsSpecial(false)
                    .setIsHoliday(false)
                    .setBackgroundColor(color)
                    .build()
            barForecast[i]!!.icon = forecast.icon
        }

        return barForecast
    }

    private fun fireTracker(position: Int) {
        // prevent duplicate tracker pings. user may be interacting with multiple pages
        // on the pager, so we store the "fired" state for each city.
        if (this.trackerFired[position]) return

        // The same SCREEN_NAME is tracked for every city page; only the first visit to each
        // position is counted.
        GTM.trackScreen(SCREEN_NAME)

        // set as visited so we don't track again
        this.trackerFired[position] = true
    }

    private fun populateOutlookPage(
        view: View?,
        city: CityWeather?
    ) {
        // Does nothing unless both the view and the city are non-null.
        if (view == null || city == null) return

        // The URLs are captured here, when the page is populated, and the click listener uses
        // these values later.
        val videoUrl = city.forecastVideoId
        val posterUrl = city.forecastVideoPoster

        (view.findViewById(R.id.weather_outlook) as TextView).setText(city.outlook)

        // videoButton and weatherPoster are fragment fields, so each call overwrites them. They
        // hold the views of the most recently populated page, while the listeners use this page's
        // own views.
        videoButton = view.findViewById(R.id.weather_button) as ImageButton
        // The local copy keeps the poster-box click bound to this page's button even after the
        // field is overwritten by the next page.
        val pageButton = videoButton
        val pagePoster = view.findViewById(R.id.weather_poster) as ImageViewAR
        if (videoButton != null) {
            videoButton!!.setOnClickListener(
                View.OnClickListener {
                    val intent =
                        Intent(
                            this@WeatherFragment.activity,
                            FloatingPlayerActivity::class.java
                        )
                    // Extras are keyed by fully qualified names that the floating player reads
                    // back.
                    intent.putExtra("com.dranovan.android.ui.video.videoplayer.VPFragment.videoUrl", videoUrl)
                    intent.putExtra("com.dranovan.android.ui.video.videoplayer.VPFragment.videoTitle", "Weather Forecast")
                    intent.putExtra("com.dranovan.android.ui.video.videoplayer.VPFragment.captionsUrl", "http://media.newsapp.example/weather.srt")
                    intent.putExtra("com.dranovan.android.ui.video.videoplayer.VPFragment.posterUrl", posterUrl)

                    // A scene transition pairs this page's poster with the view named
                    // "posterImage" in the started activity, so the poster animates into the
                    // player.
                    if (pagePoster != null) {
                        this@WeatherFragment.startActivity(
                            intent,
                            ActivityOptions.makeSceneTransitionAnimation(
                                this@WeatherFragment.activity,
                                pagePoster,
                                "posterImage"
                            ).toBundle()
                        )
                    } else {
                        this@WeatherFragment.startActivity(intent)
                    }
                }
            )
        }

        // Tapping anywhere in the poster box forwards to the video button's click.
        view.findViewById<View>(R.id.weatherPosterBox).setOnClickListener { v: View? -> if (pageButton != null) pageButton.performClick() }

        this.weatherPoster = pagePoster
        if (posterUrl != null) {
            // When posterUrl is null nothing is loaded, and the poster view keeps whatever it
            // showed before.
            Glide.with(this.weatherPoster!!.context)
                .load(posterUrl).apply(glideOptions)
                .into(this.weatherPoster!!)
        }
    }

    /*
    Loader-related classes and methods
     */
    override fun onCreateLoader(
        id: Int,
        args: Bundle?
    ): Loader<List<WeatherPage>> {
        // Passes the fragment's manager in; it must already be set by onCreateView.
        return (WeatherPageLoader(this.getActivity(), args, this.manager))
    }

    /**
     * DOC: from [LoaderManager.LoaderCallbacks].
     */
    override fun onLoaderReset(loader: Loader<List<WeatherPage>>) {
        // Swaps in an empty adapter so the pager drops page views built from the list the loader
        // is releasing.
        this.adapter = WeatherPagerAdapter(this.getActivity(), null)

        if (this.switcher != null) this.switcher!!.setAdapter(this.adapter)
    }

    /**
     * AsyncTaskLoader that also registers as an Observer on the weather manager; any notification
     * from the manager forces a fresh load. Its context must be non-null because the superclass
     * call dereferences it.
     */
    class WeatherPageLoader(
        context: Context?,
        args: Bundle?,
        var weatherManager: WeatherManager?
    ) : AsyncTaskLoader<List<WeatherPage>>(
        context!!
    ),
        Observer {
        // We hold a reference to the Loader's data here.
        private var mList: List<WeatherPage>? = null
        var now: Long = System.currentTimeMillis()

        /**
         * Order of this array sets the order of the pages.
         */
        private var cityCodes: Array<String> = Constants.WEATHER_CITIES

        /**
         * Called when there is new data to deliver to the client. The super
         * class will take care of delivering it; the implementation here just
         * adds a little more logic.
         */
        override fun deliverResult(data: List<WeatherPage>?) {
            // Caches the result even while stopped, so onStartLoading can redeliver it without
            // reloading.
            mList = data

            if (this.isStarted) {
                super.deliverResult(data)
            }
        }

        override fun onCanceled(data: List<WeatherPage>?) {
            super.onCanceled(data)
        }

        /**
         * Runs on a background thread. Cities for which the manager returns null are skipped, so
         * with four codes and a null second city there are three pages, and page 1 shows the third
         * city.
         */
        override fun loadInBackground(): List<WeatherPage> {
            now = System.currentTimeMillis()

            // construct city-specific (one per page) wrappers
            val items: MutableList<WeatherPage> = ArrayList<WeatherPage>(cityCodes.size + 1)

            for (code in cityCodes) {
                val data = this.weatherManager!!.getCityWeather(code)
                if (data != null) {
                    val item = WeatherPage()
                    item.title = data.displayName
                    item.data = data

                    items.add(item)
                }
            }

            return items
        }

        /**
         * Delivers any cached list at once, starts observing the manager, then reloads if content
         * changed while stopped or if nothing is cached yet.
         */
        override fun onStartLoading() {
            if (mList != null) {
                this.deliverResult(mList)
            }

            // Start watching for changes.
            this.weatherManager!!.addObserver(this)

            if (takeContentChanged() || mList == null) {
                forceLoad()
            }
        }

        override fun onStopLoading() {
            // Stopping only cancels an in-flight load; the observer stays registered until
            // onReset.
            cancelLoad()
        }

        /**
         * Runs when the loader is destroyed: it cancels work, drops the cached list and
         * unregisters from the manager.
         */
        override fun onReset() {
            super.onReset()

            // Ensure the loader is stopped.
            onStopLoading()

            // At this point we can release the loaded data.
            if (mList != null) {
                mList = null
            }

            // Stop watching for changes to the data.
            this.weatherManager!!.deleteObserver(this)
        }

        override fun update(
            o: Observable,
            arg: Any
        ) {
            // Any change notice reloads all cities, whatever arg says.
            forceLoad()
        }

        companion object {
            const val TAG = "WeatherPageLoader"
        }
    }

    companion object {
        /**
         * Argument key whose value is matched against each page's city code.
         */
        const val EXTRA_CITY: String = "city"

        private const val TAG = "WeatherFragment"

        private const val SCREEN_NAME = "Weather / Legacy"

        private const val PRECIP_PCT_CUTOFF = 40 // the pct of precip for which we fill in the bar

        private const val COLOR_PRECIP_BACKGROUND = -0x291f01 // lavender
    }
}
