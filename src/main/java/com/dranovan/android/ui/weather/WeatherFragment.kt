/*
 * Shows each configured city's current weather as a swipeable page, with forecast, hourly and
 * details sections. A loader reads every city's weather from the shared WeatherManager on a
 * background thread and listens to the manager, so any change triggers a reload. onLoadFinished
 * then installs a fresh pager adapter and picks the starting page. The adapter inflates each page
 * only when first needed, fills it through populateCityPage and keeps the view by position, while
 * the page transformer fades and stretches the forecast bars as pages slide. The selected page
 * survives recreation through the saved state, and a flag per page limits screen tracking to one
 * event per page for each created view.
 */
package com.dranovan.android.ui.weather

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.Color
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
import java.util.HashMap
import java.util.Locale
import java.util.Observable
import java.util.Observer
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Hilt injects getWeatherUseCase when the fragment attaches. The fragment is also the callback
 * target for the loader with id 0 that onStart initialises.
 */
@AndroidEntryPoint
class WeatherFragment : Hilt_WeatherFragment(), LoaderManager.LoaderCallbacks<List<WeatherFragment.WeatherPage>> {

  /**
   * Launched at most once, after an empty load. Its return value is discarded, so anything it
   * produces reaches the pages only if it ends up in the WeatherManager that the loader observes.
   */
  @Inject lateinit var getWeatherUseCase: GetWeatherUseCase

  /**
   * Cached in each page root's tag by WeatherPageTransformer, so the two ForecastViews are looked
   * up once per page view rather than on every scroll frame.
   */
  private class ForecastViewHolder {
    var forecast: ForecastView? = null
    var hourly: ForecastView? = null
  }

  /**
   * Null when the layout has no wx_switcher. The screen is then tracked directly in onCreateView,
   * and onLoadFinished stops after building the adapter.
   */
  private var switcher: ViewPager? = null
  var adapter: WeatherPagerAdapter? = null
  /**
   * Set in onCreateView from the application context. Because onCreateView runs before onStart,
   * the loader created in onCreateLoader receives a non-null manager.
   */
  var manager: WeatherManager? = null


  /*
   *  Set once a refresh has been requested after an empty load, so it is only requested once
   */
  private var triedLoadingData: Boolean = false



  /*
   *  currentPosition follows the selected page; requestedCity comes from the fragment arguments
   *  and is cleared once the pager has been scrolled to it.
   */
  protected var position = -1
  /**
   * -1 means no page has been selected yet. onLoadFinished then falls back to requestedCity and,
   * after that, to the manager's default city.
   */
  var currentPosition = -1
  private var requestedCity: String? = null
  /**
   * Only used to size trackerFired. Page count can be lower than the code count, because the
   * loader skips cities without weather, so every page index fits the array.
   */
  private var cityCodes: Array<String> = arrayOf()


  private var trackerFired = BooleanArray(0) // A way to keep from firing multiple trackers

  private var videoButton: ImageButton? = null
  private var weatherPoster: ImageViewAR? = null
  private var bitmapAnimation: Animation? = null
  protected var title: String? = null

  /**
   * One crop option shared by every poster load.
   */
  private val glideOptions = RequestOptions().centerCrop()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // A restored position takes priority over EXTRA_CITY in onLoadFinished, so recreation keeps
    // the page the user was on instead of jumping back to the requested city.
    if (savedInstanceState != null) {
      currentPosition = savedInstanceState.getInt("currentPosition", -1)
    }

    arguments?.let {
      if (it.containsKey(EXTRA_CITY)) {
        requestedCity = it.getString(EXTRA_CITY)
      }
    }

    // Fills the title only when nothing has set it before onCreate runs.
    if (title == null) {
      title = resources.getString(R.string.navMainWeather)
    }
  }


  override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle? ): View? {
    super.onCreateView(inflater, container, savedInstanceState)


    val root = inflater.inflate(R.layout.fragment_weather, container, false)

    bitmapAnimation = AnimationUtils.loadAnimation(activity, R.anim.fade_in)

    manager = WeatherManager.getInstance(requireActivity().applicationContext)
    cityCodes = Constants.WEATHER_CITIES
    // Recreated with each new view, so after returning from the back stack every page can be
    // tracked again.
    trackerFired = BooleanArray(cityCodes.size)

    switcher = root.findViewById(R.id.wx_switcher)
    if (switcher != null) {
      val activity: AppCompatActivity = activity as AppCompatActivity
      // A 16dp gap between neighbouring pages, converted to pixels.
      switcher!!.pageMargin = Util.dpToPixels(activity, 16)
      switcher!!.setPageTransformer(false, WeatherPageTransformer())
      // Records the selection so it can be saved and restored, and tracks the newly shown page.
      switcher!!.setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(newPosition: Int) {
          currentPosition = newPosition
          fireTracker(newPosition)
        }
      })
      // Starts with an empty adapter so the pager has a valid count of zero until the loader
      // delivers.
      switcher!!.adapter = WeatherPagerAdapter(activity, null)
    } else {
      // Without a pager, fireTracker is never reached, so the screen is tracked here, once per
      // created view.
      val map = HashMap<String, String>()
      map["contentgrouping1"] = "News"
      map["contentgrouping2"] = "Weather"
      map["template"] = "Weather"

      GTM.trackScreen(SCREEN_NAME, map)
    }

    return root
  }

  override fun onStart() {
    super.onStart()

    val activity: AppCompatActivity? = activity as AppCompatActivity?
    val actionBar = activity?.supportActionBar
    if (actionBar != null) {
      actionBar.title = title
    }

    // initLoader reuses an existing loader with id 0. If that loader already holds data,
    // onLoadFinished receives the cached list again.
    loaderManager.initLoader(0, null, this)
    (activity as NavigationActivity).hideAd()
  }


  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Stores -1 when no page was ever selected, which restores the same fallback behaviour.
    outState.putInt("currentPosition", currentPosition)
  }

  /**
   * position must be below trackerFired.size. A page that is already marked sends nothing.
   */
  private fun fireTracker(position: Int) {
    if (trackerFired[position]) {
      return
    }

    GTM.trackScreen(SCREEN_NAME)
    trackerFired[position] = true
  }

  /*
   * One pager page: a city's display name and its weather data
   */
  class WeatherPage {
    var title: String? = null
    var data: CityWeather? = null
  }

  /*
   *  Creates the loader that reads each city's weather from the WeatherManager
   */
  override fun onCreateLoader(id: Int, args: Bundle?): Loader<List<WeatherPage>> {
    // args is always null here. The manager is passed on so the loader can read cities and
    // register as an observer.
    return WeatherPageLoader(activity as Context, args, manager)
  }


  /*
   * Called when the WeatherPageLoader's AsyncTask method finishes
   */
  override fun onLoadFinished(loader: Loader<List<WeatherPage>>, data: List<WeatherPage>?) {
    // An empty list means the manager holds no city weather yet. One refresh through the use case
    // is started instead of building an empty pager.
    if (data == null || data.isEmpty()) {
      // Handle a null result, probably while loading

      if (activity != null && !triedLoadingData) {
        // Runs off the main thread. lifecycleScope cancels it if the fragment is destroyed first.
        lifecycleScope.launch(Dispatchers.IO) {
          getWeatherUseCase()
        }
        // Set right after launching, so a second empty delivery does not start another refresh. It
        // is never cleared, so later empty loads only return.
        triedLoadingData = true
      }

      return
    }

    // A new adapter on every delivery, so page views cached by the previous adapter are not
    // reused.
    adapter = WeatherPagerAdapter(activity, data)
    if (switcher == null) {
      return
    }
    switcher?.adapter = adapter

    // The starting page is chosen only when there are several pages. A single page stays at 0.
    if (adapter!!.count > 1) {
      var scrollPosition = -1
      if (currentPosition != -1) {
        if (switcher!!.currentItem != currentPosition) {
          switcher!!.setCurrentItem(currentPosition, false)
        }
      } else if (requestedCity != null) {
        // Keeps the last page whose code matches. With codes [A, B, C] and requestedCity B,
        // scrollPosition becomes 1 and the pager scrolls there with animation, unlike the other
        // two branches.
        var i = 0
        for (page in data) {
          val city: CityWeather? = page.data
          if (city!!.code == requestedCity) {
            scrollPosition = i
          }
          i++
        }

        if (scrollPosition >= 0) {
          switcher!!.setCurrentItem(scrollPosition)
        }

        // Cleared even when no page matched, so later deliveries never scroll to it again.
        requestedCity = null
      } else {
        // Scroll to the default city
        var i = 0
        // Stays 0 when the default city is not among the loaded pages.
        var position = 0
        for (page in data) {
          val city: CityWeather? = page.data
          if (city!!.code == manager!!.defaultCity) {
            position = i
          }
          i++
        }

        switcher!!.setCurrentItem(position, false)
      }
    }

    // The spinner is hidden only once non-empty data has arrived.
    view?.findViewById<View>(R.id.weatherSpinner)?.visibility = View.GONE


    switcher?.visibility = View.VISIBLE


    // Covers a starting page that did not change, such as index 0, which raises no onPageSelected.
    // When the page did change, the flag prevents a second event.
    switcher?.let { fireTracker(it.currentItem) }

  }

  /**
   * Swaps in an empty adapter so the pager drops the released list.
   */
  override fun onLoaderReset(loader: Loader<List<WeatherPage>>) {
    adapter = WeatherPagerAdapter(activity, null)
    switcher?.adapter = adapter
  }

  /**
   * Observes the WeatherManager: registration happens in onStartLoading and removal only in
   * onReset, so notifications keep forcing reloads between those calls.
   */
  class WeatherPageLoader(context: Context, args: Bundle?, var weatherManager: WeatherManager?) : AsyncTaskLoader<List<WeatherPage>>(context), Observer {
    /**
     * The last result, kept so a restarted loader can hand it over immediately.
     */
    private var mList: List<WeatherPage>? = null
    /**
     * Set at construction and again at the start of each background load.
     */
    var now: Long = 0
    private var cityCodes = emptyArray<String>()

    /**
     * Stores the result even while stopped, so onStartLoading can deliver it later.
     */
    public override fun deliverResult(data: List<WeatherPage>?) {
      mList = data
      if (isStarted) {

        // If the Loader is in a started state, deliver the results to the
        // client. The superclass method does this for us.
        super.deliverResult(data)
      }
    }

    public override fun onCanceled(data: List<WeatherPage>?) {
      super.onCanceled(data)
    }

    /**
     * Runs on a worker thread and follows the order of Constants.WEATHER_CITIES, skipping cities
     * the manager has no weather for. With codes [A, B, C] and no weather for B, the result is two
     * pages, and page 1 is C.
     */
    override fun loadInBackground(): List<WeatherPage> {
      now = System.currentTimeMillis()

      val pages: MutableList<WeatherPage> = ArrayList(cityCodes.size + 1)
      for (cityCode in cityCodes) {

        // Take the city's weather as the manager currently holds it
        val city: CityWeather? = weatherManager!!.getCityWeather(cityCode)

        if (city != null) {
          val page = WeatherPage()
          page.title = city.displayName
          page.data = city

          pages.add(page)
        }
      }

      return pages
    }

    init {
      now = System.currentTimeMillis()
      cityCodes = Constants.WEATHER_CITIES

    }

    override fun onStartLoading() {
      if (mList != null) {
        // If we currently have a result available, deliver it
        // immediately.
        deliverResult(mList)
      }

      // Called on every start. java.util.Observable ignores an observer that is already
      // registered, so repeated starts do not add duplicates.
      weatherManager!!.addObserver(this)
      // takeContentChanged reports whether onContentChanged was called while stopped. A missing
      // result always forces a load.
      if (takeContentChanged() || mList == null) {
        // If the data has changed since the last time it was loaded
        // or is not currently available, start a load.
        forceLoad()
      }
    }

    /**
     * The observer stays registered. An update while stopped can still run a load, and
     * deliverResult then only keeps the result in mList until the next start.
     */
    override fun onStopLoading() {
      // Attempt to cancel the current load task if possible.
      cancelLoad()
    }

    override fun onReset() {
      super.onReset()

      // Ensure the loader is stopped
      onStopLoading()

      // At this point we can release the resources associated with 'mList'
      // if needed.
      if (mList != null) {
        mList = null
      }
      // Unregistered only after the load is stopped, so no further notifications reach a reset
      // loader.
      weatherManager!!.deleteObserver(this)
    }

    /**
     * Any notification, whatever its argument, reloads every city.
     */
    override fun update(o: Observable, arg: Any) {
      forceLoad()
    }

    companion object {
      const val TAG = "WeatherPageLoader"
    }
  }

  /*
   * PagerAdapter for the weather city pager
   */
  inner class WeatherPagerAdapter(var context: Context?, var data: List<WeatherPage>?) : PagerAdapter() {
    /**
     * One slot per page, null until instantiateItem inflates it. Views stay cached after
     * destroyItem, so swiping back reattaches the same view without filling it again.
     */
    private val views: MutableList<View?> = ArrayList()
    var inflater: LayoutInflater

    /**
     * Null becomes an empty list. Slots are only appended, so views already cached keep their
     * content and are not filled from the new data.
     */
    fun swapData(data: List<WeatherPage>?) {
      this.data = data
      if (this.data == null) {
        this.data = ArrayList()
      }

      var i = views.size
      while (i < this.data!!.size) {
        views.add(null)
        i++
      }

      // notifyDataSetChanged must run on the main thread. Without an attached activity, no change
      // is announced.
      activity?.runOnUiThread { notifyDataSetChanged() }
    }

    /**
     * Null for a position past the slots or one not yet inflated.
     */
    fun getView(arg: Int): View? {
      return if (arg >= views.size) {
        null
      } else views[arg]
    }

    override fun getPageTitle(position: Int): CharSequence? {
      return if (position >= data!!.size) {
        null
      } else data!![position].title
    }

    override fun getCount(): Int {
      return data!!.size
    }

    /**
     * Inflates and fills the page only on first use, then adds the cached view at child index 0.
     */
    override fun instantiateItem(collection: View, position: Int): Any {
      var view = views[position]
      if (view == null) {
        val page = data!![position]
        view = inflater.inflate(R.layout.weather_city_page, collection as ViewPager, false)
        populateCityPage(view, page.data)

        views[position] = view

      }

      (collection as ViewPager).addView(view, 0)

      return view!!
    }

    override fun destroyItem(collection: View, position: Int, v: Any) {
      (collection as ViewPager).removeView(v as View)
    }

    /**
     * POSITION_NONE makes every notifyDataSetChanged destroy and re-instantiate the current items,
     * which here reattaches the cached views.
     */
    override fun getItemPosition(obj: Any): Int {
      return POSITION_NONE
    }

    /**
     * The key returned by instantiateItem is the page view itself.
     */
    override fun isViewFromObject(v: View, key: Any): Boolean {
      return v === key
    }

    override fun finishUpdate(collection: View) {}
    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}
    /**
     * Returning null means the pager restores nothing. Position restoration relies on
     * currentPosition in the fragment's saved state.
     */
    override fun saveState(): Parcelable? {
      return null
    }

    override fun startUpdate(collection: View) {}

    init {
      if (this.data == null) {
        this.data = ArrayList()
      }
      // Throws if the adapter was built without a context.
      inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
      // Start with some empty views
      for (i in this.data!!.indices) {
        views.add(null)
      }
    }
  }

  /**
   * Animates the forecast tables to and from
   */
  inner class WeatherPageTransformer : ViewPager.PageTransformer {
    /**
     * position is 0 for the centred page and ±1 one page away. At -0.25 the distance is 0.25,
     * giving stretch 0.75 and alpha (0.75 × 255).toInt() = 191.
     */
    override fun transformPage(page: View, position: Float) {
      val pagePosition = abs(position)

      var viewHolder = page.tag as ForecastViewHolder?

      if (viewHolder == null) {
        viewHolder = ForecastViewHolder()
        viewHolder!!.forecast = page.findViewById(R.id.forecast)
        viewHolder!!.hourly = page.findViewById(R.id.hourly)

        page.tag = viewHolder
      }

      // A page layout without a forecast or hourly view is left untouched.
      if (viewHolder!!.forecast != null) {
        viewHolder!!.forecast!!.setTempStretch(1 - pagePosition)
        viewHolder!!.forecast!!.setTempAlpha(((1 - pagePosition) * 255).toInt())
      }

      if (viewHolder!!.hourly != null) {
        viewHolder!!.hourly!!.setTempStretch(1 - pagePosition)
        viewHolder!!.hourly!!.setTempAlpha(((1 - pagePosition) * 255).toInt())
      }

    }
  }

  /**
   * Writes videoButton and weatherPoster, so after several pages are built those fields refer to
   * the page filled last.
   */
  private fun populateOutlookPage(view: View?, city: CityWeather?) {
    if (view == null || city == null) {
      return
    }

    val videoUrl = city.forecastVideoId
    val videoPoster = city.forecastVideoPoster

    // Forecast section
    val forecastText = view.findViewById<TextView>(R.id.weather_outlook)
    forecastText.text = city.outlook

    // View video
    videoButton = view.findViewById(R.id.weather_button)
    // Opens the floating player with this city's video and poster under the player's extra keys
    // and a fixed title.
    videoButton?.setOnClickListener {
      val intent = Intent(activity, FloatingPlayerActivity::class.java)
      intent.putExtra("com.dranovan.android.ui.video.videoplayer.VPFragment.videoUrl", videoUrl)
      intent.putExtra("com.dranovan.android.ui.video.videoplayer.VPFragment.videoTitle", "Weather Forecast")
      intent.putExtra("com.dranovan.android.ui.video.videoplayer.VPFragment.captionsUrl", "http://media.news.example/weather.srt")
      intent.putExtra("com.dranovan.android.ui.video.videoplayer.VPFragment.posterUrl", videoPoster)

      // The poster of this page is shared. The transition name "posterImage" must match the
      // receiving activity's shared element.
      val poster = view.findViewById<View>(R.id.weather_poster)
      // Uses a shared element transition from the poster when the page has one, and a plain start
      // otherwise.
      if (poster != null) {
        val options = ActivityOptions.makeSceneTransitionAnimation(
            activity,
            poster,
            "posterImage"
          )

        startActivity(intent, options.toBundle())
      } else {
        startActivity(intent)
      }
    }


    val posterClickHandler = view.findViewById<View>(R.id.weatherPosterBox)
    // A tap anywhere on the poster box is forwarded to the video button's click handler.
    posterClickHandler.setOnClickListener { view.findViewById<View>(R.id.weather_button)?.performClick() }

    // Load Video Poster
    weatherPoster = view.findViewById(R.id.weather_poster)

    // Without a poster URL the image keeps whatever the layout shows.
    if (videoPoster != null) {
      Glide.with(weatherPoster!!.context!!).load(videoPoster).apply(glideOptions).into(weatherPoster!!)
    }

  }

  /**
   * Shows the detailed city weather page
   */
  fun populateCityPage(view: View?, city: CityWeather?) {
    // city must be non-null. A null view is ignored, but a null city throws.
    if (view == null) {
      return
    }

    val defaultCity = manager?.defaultCity

    // Star header thing
    val star = view.findViewById<View>(R.id.cityFavorite)
    // The tag carries the city code so the click listener can read it without capturing city.
    star.tag = city!!.code

    if (city.code == defaultCity) {
      val imageView = view.findViewById<ImageView>(R.id.cityFavorite)
      imageView.setImageResource(R.drawable.rate_star_med_on_holo_light)
    } else {
      val imageView = view.findViewById<ImageView>(R.id.cityFavorite)
      imageView.setImageResource(R.drawable.rate_star_med_off_holo_light)
    }

    // Marks this city as the default. Only this star turns on; stars already drawn on other cached
    // pages keep their state until their views are inflated again.
    view.findViewById<View>(R.id.cityFavorite).setOnClickListener { v ->
      val imageView = v as ImageView
      imageView.setImageResource(R.drawable.rate_star_med_on_holo_light)

      val cityCode = imageView.tag as String
      manager!!.defaultCity = cityCode
    }

    // Current conditions
    val tempView = view.findViewById<TextView>(R.id.currentTemp)
    val cityView = view.findViewById<TextView>(R.id.city_name)
    val conditionsView = view.findViewById<TextView>(R.id.conditions)

    // The temperature with a degree sign, for example 72 becomes "72°".
    tempView.text = "${city.temperature}\u00B0"
    if (city.conditions != null) {
      conditionsView.text = city.conditions!!.uppercase()
    }

    if (city.displayName != null) {
      cityView.text = city.displayName
    }

    // Util.getIconResId maps the condition icon to a drawable id.
    val icon = resources.getDrawable(Util.getIconResId(city.conditionsIcon), null)
    view.findViewById<ImageView>(R.id.conditionsIcon).setImageDrawable(icon)

    // Daily forecast
    if (city.forecast != null) {
      val forecastModel = buildForecastBars(city)
      view.findViewById<ForecastView>(R.id.forecast).setModel(forecastModel)
    }

    // Hourly
    if (city.hourlies != null) {
      val model = buildHourlyBars(city)
      view.findViewById<ForecastView>(R.id.hourly).setModel(model)
    }

    // Details
    val model = buildDetailsTable(city)
    view.findViewById<TableTextView>(R.id.detailsTable).setModel(model)

    // Forecast page
    populateOutlookPage(view, city)
  }

  /*
   * City data -> daily forecast bars
   */
  private fun buildForecastBars(city: CityWeather?): Array<ForecastBar?>? {
    if (city == null) {
      return null
    }

    // One bar per forecast day, in list order. Each day name must have at least three characters
    // for the label.
    val modelData = arrayOfNulls<ForecastBar>(city.forecast!!.size)

    var i = 0
    val l = city.forecast!!.size
    while (i < l) {
      val forecast = city.forecast!![i]

      // The first three letters, uppercased, become the label, so "Saturday" becomes "SAT".
      val dayLabel = forecast!!.day!!.uppercase(Locale.getDefault()).substring(0, 3)
      val high = "${forecast.highTemperature}"
      val low = "${forecast.lowTemperature}"

      // Precipitation below the cutoff leaves the bar transparent. With the cutoff at 40, a value
      // of 39 stays clear and 40 gets the precipitation colour.
      val bgColor = if (forecast.precipitation < PRECIP_PCT_CUTOFF) {
        Color.TRANSPARENT
      } else {
        COLOR_PRECIP_BACKGROUND
      }

      // Marks bars whose label is SAT or SUN as special.
      val isSpecial: Boolean = ((dayLabel.compareTo("SAT") == 0) || (dayLabel.compareTo("SUN") == 0))

      val isHoliday : Boolean = forecast.holiday != null

      modelData[i] = ForecastBar.Builder()
        .setLabel(dayLabel)
        .setHigh(high)
        .setLow(low)
        .setIsSpecial(isSpecial)
        .setIsHoliday(isHoliday)
        .setBackgroundColor(bgColor)
        .build()

      // The icon is assigned on the built bar rather than through the builder.
      modelData[i]!!.icon = forecast.icon

      i++
    }
    return modelData
  }

  private fun buildHourlyBars(city: CityWeather?): Array<ForecastBar?>? {
    if (city == null || city.hourlies == null) {
      return null
    }

    val modelData = arrayOfNulls<ForecastBar>(city.hourlies!!.size)

    var i = 0
    val l = city.hourlies!!.size
    while (i < l) {
      val forecast = city.hourlies!![i]

      // Every "M" is removed, so "3PM" becomes "3P" and "12AM" becomes "12A".
      val dayLabel = forecast!!.time!!.replace("M", "")
      val high = "${forecast.temperature}"
      // The lower slot shows the precipitation chance, for example 30 becomes "30%".
      val low = "${forecast.precipitation}%"

      val bgColor = if (forecast.precipitation < PRECIP_PCT_CUTOFF) {
        Color.TRANSPARENT
      } else {
        COLOR_PRECIP_BACKGROUND
      }

      modelData[i] = ForecastBar.Builder()
        .setLabel(dayLabel)
        .setHigh(high)
        .setLow(low)
        .setIsSpecial(false)
        .setIsHoliday(false)
        .setBackgroundColor(bgColor)
        .build()

      modelData[i]!!.icon = forecast.icon

      i++
    }
    return modelData
  }

  /*
   * Builds the rows for the Details box
   */
  private fun buildDetailsTable(city: CityWeather): List<TableTextView.Item> {
    // Create attributes
    val items = ArrayList<TableTextView.Item>()

    // Rows appear in the order they are added. Pressure is shown in inches, and the sun and moon
    // rows pair rise with set.
    items.add(TableTextView.Item(getString(R.string.weatherTableHumidity), "${city.humidity}%"))
    items.add(TableTextView.Item(getString(R.string.weatherTableDewPoint), "${city.dewpoint}\u00B0"))
    items.add(TableTextView.Item(getString(R.string.weatherTablePressure), "${city.pressure} in."))
    items.add(TableTextView.Item(getString(R.string.weatherTableWind), city.wind))

    items.add(TableTextView.Item(getString(R.string.weatherTableSunrise), city.sunrise))
    items.add(TableTextView.Item(getString(R.string.weatherTableMoonrise), city.moonrise))
    items.add(TableTextView.Item(getString(R.string.weatherTableSunset), city.sunset))
    items.add(TableTextView.Item(getString(R.string.weatherTableMoonset), city.moonset))


    // Combines index and description, for example 5 and "Moderate" become "5 - Moderate".
    items.add(TableTextView.Item(getString(R.string.weatherTableUVIndex), "${city.uvIndex} - ${city.uvDescription}"))
    items.add(TableTextView.Item(getString(R.string.weatherTableMoonphase), city.moonphase))

    return items
  }


  companion object {
    private const val TAG = "WeatherFragment"
    private const val SCREEN_NAME = "Weather / Legacy"

    /**
     * An ARGB colour drawn behind bars whose precipitation reaches PRECIP_PCT_CUTOFF.
     */
    private const val COLOR_PRECIP_BACKGROUND = -0x291f01
    /**
     * A percentage. Bars use the colour only when precipitation is not below it.
     */
    private const val PRECIP_PCT_CUTOFF = 40

    /**
     * Argument key read in onCreate. Its value is compared with CityWeather.code to choose the
     * first page.
     */
    const val EXTRA_CITY = "city"
  }
}
