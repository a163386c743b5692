/*
 * Shows one city's weather and lets the user pick another city or open related web pages and a
 * forecast video. onStart launches getCityWeather, which awaits the weather use case on
 * lifecycleScope and passes a Success result through renderWeather into populateCityPage.
 * populateCityPage fills the page, builds the forecast pager from ForecastPagerAdapter, and starts
 * a second coroutine whose city image result reaches getCityImage. onCreate must run before
 * onCreateView, because it creates the action bar background and logo drawables that onCreateView
 * installs and that populateCityPage and ScrollChangedListener later change through setAlpha. View
 * fields are found in onCreateView and reused by every later fill, so each fill replaces the
 * earlier content.
 */
package com.dranovan.android.fragment

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.toColorInt
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.PagerTabStrip
import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.ViewPager.PageTransformer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.dranovan.android.Constants
import com.dranovan.android.R
import com.dranovan.android.Util
import com.dranovan.android.WeatherManager
import com.dranovan.android.activity.DrawerActivity
import com.dranovan.android.activity.WebActivity
import com.dranovan.android.analytics.GTM
import com.dranovan.android.domain.model.CityImage
import com.dranovan.android.domain.model.CityWeather
import com.dranovan.android.domain.usecases.weather.GetCitiesImagesUseCase
import com.dranovan.android.domain.usecases.weather.GetCityWeatherUseCase
import com.dranovan.android.ui.video.floatingplayer.FloatingPlayerActivity
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.view.ExtendedScrollView
import com.dranovan.android.view.ExtendedScrollView.OnScrollChangedListener
import com.dranovan.android.view.ForecastBar
import com.dranovan.android.view.ForecastView
import com.dranovan.android.view.ImageViewAR
import com.dranovan.android.view.TableTextView
import com.dranovan.android.view.TableTextView.Item
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.launch

/**
 * Weather Screen
 */
@AndroidEntryPoint
class NewWeatherFragment : Hilt_NewWeatherFragment() {
    /**
     * Air quality views, looked up in onCreateView. populateCityPage checks them for null and
     * keeps the group hidden unless the data carries a color that parses.
     */
    private var circle: ImageView? = null
    private var airQualityText: TextView? = null
    private var airQualitySponsor: ImageView? = null
    private var airQuality: LinearLayout? = null

    /**
     * WeatherManager instance.
     */
    var manager : WeatherManager? = null
    /**
     * Filled by getCityImage and shifted by ScrollChangedListener on every scroll event. It is
     * cleared when the image lookup returns no image.
     */
    var cityBackground: ImageView? = null
    private var photoCredit: TextView? = null
    private var alerts: LinearLayout? = null
    /**
     * Receives a new ForecastPagerAdapter each time populateCityPage runs, so pages always match
     * the latest data.
     */
    private var forecastPager: ViewPager? = null
    private var weatherPoster: ImageViewAR? = null
    private var videoButton: ImageButton? = null
    protected var position = -1
    /**
     * When nothing has set it, onCreate falls back to the main weather label. onStart copies it to
     * the action bar every time the fragment starts.
     */
    protected var title: String? = null


    /**
     * Primary color read once in onCreate. The ColorDrawable built from it is the instance whose
     * alpha scrolling changes.
     */
    private var actionBarColor: Int = 0

    /**
     * Action bar background, whose alpha is changed while scrolling.
     */
    var actionBarBackground: ColorDrawable? = null
    /**
     * Faded together with actionBarBackground, so the logo and the bar always share one alpha
     * value.
     */
    var actionBarLogo : Drawable? = null

    /**
     * Injected by Hilt when the fragment attaches, and called only inside lifecycleScope
     * coroutines.
     */
    @Inject
    lateinit var getCitiesImagesUseCase: GetCitiesImagesUseCase

    @Inject
    lateinit var getCityWeatherUseCase: GetCityWeatherUseCase

    /**
     * One center-crop option set shared by the conditions icon, the video poster and the city
     * background loads.
     */
    private val glideOptions = RequestOptions().centerCrop()

    /**
     * Both drawables start at alpha 0 so the page shows through a transparent bar until the user
     * scrolls. They must exist before onCreateView hands them to the action bar.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this call, onCreateOptionsMenu is not invoked and the choose-city item never
        // appears.
        setHasOptionsMenu(true)

        actionBarColor = this.resources.getColor(R.color.colorPrimary)
        actionBarBackground = ColorDrawable(actionBarColor)
        actionBarLogo = BitmapDrawable(resources,BitmapFactory.decodeResource(resources,R.drawable.ic_action_logo))
        actionBarBackground!!.setAlpha(0)
        actionBarLogo?.setAlpha(0)
        if (title == null) {
            title = resources.getString(R.string.navMainWeather);
        }

    }


    /**
     * Finds the views that later fills reuse, wires the click and scroll listeners, and gives the
     * shared drawables to the action bar. No weather loads here; onStart does that.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.new_weather_city_page, container, false)
        cityBackground = rootView.findViewById(R.id.cityBackground)
        photoCredit = rootView.findViewById(R.id.photoCredit)
        forecastPager = rootView.findViewById(R.id.forecastPager)

        // WeatherPageTransformer stretches and fades forecast temperatures as pages slide. false
        // keeps the default drawing order.
        forecastPager?.setPageTransformer(false, WeatherPageTransformer())
        val tabStrip: PagerTabStrip = rootView.findViewById(R.id.tabStrip)
        tabStrip.drawFullUnderline = false
        tabStrip.tabIndicatorColor =
            Util.getThemeColor(requireContext(), android.R.attr.colorBackground, Color.WHITE)

        rootView.findViewById<View>(R.id.conditionsBox).setOnClickListener(conditionsBoxListener)

        val button = rootView.findViewById<Button>(R.id.weatherSectionsSelect)
        button.setOnClickListener(sectionsBoxListener)

        // Shared WeatherManager, read later for the city name and written when a city is chosen.
        manager = WeatherManager.getInstance(requireActivity())

        // The scroll listener is attached only when the layout inflates the extended scroll view.
        // With a plain ScrollView, the bar keeps whatever alpha populateCityPage last set.
        if (rootView.findViewById<View>(R.id.scrollView) is ExtendedScrollView) {
            (rootView.findViewById<View>(R.id.scrollView) as ExtendedScrollView?)!!.setOnScrollChangedListener(
                ScrollChangedListener()
            )
        }
        alerts = rootView.findViewById(R.id.wxAlerts)
        circle = rootView.findViewById(R.id.wxAirQualityCircle)
        airQualityText = rootView.findViewById(R.id.wxAirQualityText)
        airQualitySponsor = rootView.findViewById(R.id.wxAirQualitySponsor)
        airQuality = rootView.findViewById(R.id.wxAirQuality)
        // Casts the host to AppCompatActivity. The bar gets the same drawable instances, so later
        // setAlpha calls on them repaint the bar without any call to the bar itself.
        val actionBar = (activity as AppCompatActivity?)!!.supportActionBar
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(actionBarBackground)
            actionBar.setLogo(actionBarLogo)
        }

        return rootView
    }


    /**
     * Runs on every start, so coming back to this screen reapplies the title and fetches the
     * weather again.
     */
    override fun onStart() {
        super.onStart()
        val actionBar = (activity as AppCompatActivity?)!!.supportActionBar
        if (actionBar != null) {
            actionBar.setTitle(title)
        }
        getCityWeather()
    }

    /**
     * Shows the spinner, awaits the use case and hides the spinner on Success or Error. Only
     * Success renders; Error keeps whatever page was already shown, and any other result type
     * leaves the spinner up.
     */
    private fun getCityWeather(){

        lifecycleScope.launch {
            // view can be null if the coroutine runs after the view is destroyed. The ?. calls
            // then skip the spinner.
            val spinner = view?.findViewById<LinearLayout>(R.id.spinner)
            spinner?.visibility = View.VISIBLE
           val newsResult = getCityWeatherUseCase()
            when(newsResult){
                is NewsResult.Success -> {
                    spinner?.visibility = View.GONE
                    renderWeather(newsResult.result)
                }
                is NewsResult.Error -> {
                    spinner?.visibility = View.GONE
                }
                else -> {}
            }

        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.new_weather_fragment, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Only the choose-city item is handled here; every other item goes to the superclass.
        return if (id == R.id.menu_choose_city) {
            showCitySelectionDialog()
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Returns at once without a view or activity, since both the page fill and the ad call need
     * them. Null data still reaches populateCityPage so it can show the spinner state; tracking
     * and the ad load run only for real data.
     */
    private fun renderWeather(data: CityWeather?) {
        if (view == null || activity == null) return
        populateCityPage(view, data)

        if(data == null) return
        val values = HashMap<String, String>()
        values["contentGrouping1"] = "News"
        values["contentGrouping2"] = "Weather"
        values["template"] = "Weather"
        // For example, displayName "Boston" gives the screen name "Weather / Boston".
        val s ="${SCREEN_NAME} / ${data.displayName}"
        GTM.trackScreen(s, values)


        // Casts the host to DrawerActivity, so any other host type throws ClassCastException here.
        if (activity != null) {
            (activity as DrawerActivity?)!!.loadAd(
                "",
                Constants.DEFAULT_AD_SIZE,
                ""
            );
        }
    }





    /**
     * Tapping the conditions box opens the same city picker as the menu item.
     */
    private val conditionsBoxListener: View.OnClickListener = View.OnClickListener {
        showCitySelectionDialog()
    }



    /**
     * The label array and the city array are matched by index: the tapped index picks
     * WEATHER_CITIES[item]. That value is stored as the manager's default city before the weather
     * is requested again.
     */
    private fun showCitySelectionDialog() {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(R.string.weatherFragmentChooseCity)
        builder.setItems(Constants.WEATHER_CITIES_LABELS) { dialog: DialogInterface, item: Int ->
            manager!!.defaultCity = Constants.WEATHER_CITIES[item]
            dialog.dismiss()
            getCityWeather()
        }
        builder.show()
    }

    private val sectionsBoxListener: View.OnClickListener = View.OnClickListener {
        showSectionSelectionDialog()
    }


    /**
     * The names array and the links array are matched by index. The tapped entry's link opens in
     * WebActivity, and its name goes in the "page" extra.
     */
    private fun showSectionSelectionDialog() {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(R.string.weatherFragmentChooseSection)
        builder.setItems(R.array.weather_web) { dialog: DialogInterface, which: Int ->
            val urls = resources.getStringArray(R.array.weather_web_links)
            val names = resources.getStringArray(R.array.weather_web)
            var url = urls[which]
            val cityName = manager!!.cityName
            // Only the entry whose name equals this literal gets the manager's city name appended
            // as a path segment, turning link L into L/cityName.
            if (names[which] == "VORTEX Interactive Radar") {
                url = "$url/$cityName"
            }

            // Start web activity using specified URL
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("page", names[which])
            startActivity(intent)
            dialog.dismiss()
        }
        builder.setNegativeButton(R.string.cancel, null)
        builder.show()
    }

    /**
     * Fills every section from one CityWeather, in this order: spinner versus content, stale-data
     * notice, air quality, alerts, the async city image, temperatures and icon, forecast pager,
     * details table, then the video card and click handlers. Alerts and pager are rebuilt on each
     * call, so a second call replaces the page rather than adding to it.
     */
    private fun populateCityPage(rootView: View?, data: CityWeather?) {
        if (rootView == null || activity == null) return

        val spinner = rootView.findViewById<LinearLayout>(R.id.spinner)
        val container = rootView.findViewById<View>(R.id.container)
        // With no data the spinner stays up and the action bar is fully opaque, since there is no
        // page to scroll under it. With data, the bar's opacity follows the current scroll
        // position.
        if (data == null) {
            // With no data, the spinner stays up and the bar is fully opaque, since there is no
            // content under it to scroll.
            spinner.visibility = View.VISIBLE
            container.visibility = View.GONE
            actionBarBackground!!.setAlpha(255)
            actionBarLogo!!.setAlpha(255)
            return
        } else {
            val scrollView = rootView.findViewById<ScrollView>(R.id.scrollView)
            // Runs the scroll logic once with the current offset so the bar's alpha matches where
            // the page already sits. Otherwise it would stay at the 255 left by an earlier no-data
            // call.
            ScrollChangedListener().onScrollChanged(scrollView, 0, scrollView.scrollY, 0, 0)
            spinner.visibility = View.GONE
            container.visibility = View.VISIBLE
        }

        val errorMessage = rootView.findViewById<TextView>(R.id.errorMessage)
        // Data marked not current is still shown, with the loading message above it.
        if (!data.isCurrent) {
            errorMessage.setText(R.string.weatherFragmentLoadingMessage)
            errorMessage.visibility = View.VISIBLE
        } else {
            errorMessage.visibility = View.GONE
        }

        // Hidden first so the group stays hidden whenever a check below fails or the color string
        // does not parse.
        if (airQuality != null) airQuality!!.visibility = View.GONE

        val airQualityColor = data.airQualityColor
        if (airQuality != null && data.showAirQuality && circle != null && airQualityColor != null && !airQualityColor.isEmpty() && circle?.background != null) {
            try {
                // toColorInt throws IllegalArgumentException on a string it cannot parse. The
                // catch below logs it and leaves the group hidden.
                val gradientColors: IntArray = Util.makeValueGradient(airQualityColor.toColorInt(), 3, 0.85f)
                // Expects the circle's background to resolve to a GradientDrawable. Its colors
                // become a linear gradient centered in the middle.
                val circle = circle!!.background.current as GradientDrawable
                circle.gradientType = GradientDrawable.LINEAR_GRADIENT
                circle.setGradientCenter(0.5f, 0.5f)
                circle.colors = gradientColors
                airQuality!!.contentDescription = "The air quality is forecast to be " + data.airQualityCondition
                airQuality!!.visibility = View.VISIBLE
            } catch (e: IllegalArgumentException) {
                Log.e("NewWeatherFragment", "couldn't parse air quality color: $e")
            }

            // This sits outside the try, so the sponsor logo loads even when the color failed to
            // parse and the group stays hidden.
            if (data.airQualitySponsorImage  != null && !data.airQualitySponsorImage.isNullOrEmpty()) {
                Glide.with(requireActivity())
                    .load(data.airQualitySponsorImage)
                    .into(airQualitySponsor!!)
                airQualitySponsor!!.visibility = View.VISIBLE
            } else {
                airQualitySponsor!!.visibility = View.GONE
            }
        }

        // Found again and emptied, so each call starts from an empty alert list.
        alerts = rootView.findViewById(R.id.wxAlerts)
        alerts!!.removeAllViews()
        val inflater = requireActivity().layoutInflater

        val numAlerts: Int = data.alerts.size

        for (i in 0 until numAlerts) {
            val alertView = inflater.inflate(R.layout.weather_alert_list, alerts, false)
            val alertHeadlineView = alertView.findViewById<TextView>(R.id.text)
            val alertMessageView = alertView.findViewById<TextView>(R.id.message)

            val alert = data.alerts[i]
            alertHeadlineView.text = alert.headline
            // The description is read as HTML, so markup in it shows as formatting.
            alertMessageView.text = Html.fromHtml(alert.desc)
            alertView.isClickable = true
            // Each alert toggles only its own message. The arrow swaps between drop-down and
            // drop-up to match, and the message's visibility is the only toggle state.
            alertView.setOnClickListener { v: View ->
                if (v.findViewById<View>(R.id.message).visibility == View.VISIBLE) {
                    v.findViewById<View>(R.id.message).visibility = View.GONE
                    val arrow = v.findViewById<ImageView>(R.id.wxAlertArrow)
                    arrow.setImageResource(R.drawable.ic_arrow_drop_down)
                } else {
                    v.findViewById<View>(R.id.message).visibility = View.VISIBLE
                    val arrow = v.findViewById<ImageView>(R.id.wxAlertArrow)
                    arrow.setImageResource(R.drawable.ic_arrow_drop_up)
                }
            }
            alerts!!.addView(alertView)
        }

        if (data.alerts.size > 0) {
            alerts!!.visibility = View.VISIBLE
        } else {
            alerts!!.visibility = View.GONE
        }
        // The city image request runs in its own coroutine, so the rest of the page fills without
        // waiting. Success reaches getCityImage later; Error leaves the current background.
        lifecycleScope.launch {
            val code = data.code
            val result = getCitiesImagesUseCase(code)
            when (result) {
                is NewsResult.Error -> {}
                is NewsResult.Success -> {
                    val cityImage: CityImage? = result.result as CityImage?
                    getCityImage(cityImage)
                }
                else -> {}
            }

        }


        // Temps
        val currentTemp = rootView.findViewById<TextView>(R.id.currentTemp)
        val cityName = rootView.findViewById<TextView>(R.id.city_name)
        val conditions = rootView.findViewById<TextView>(R.id.conditions)

        // For example, a temperature of 72 shows as "72°".
        val currentTempString = String.format("%s%s", data.temperature, "°")
        currentTemp.text = currentTempString

        // Null conditions or a null name leave the text already in the view.
        if (data.conditions != null) {
            conditions.text = data.conditions
        }

        if (data.displayName != null) {
            cityName.text = data.displayName
        }

        if(data.conditionsUrl != null ){
            val conditionsIcon = rootView.findViewById<ImageView>(R.id.conditionsIcon)
            Glide.with(requireActivity())
                .load(data.conditionsUrl)
                .apply(glideOptions)
                .into(conditionsIcon)
        }

        // Set up the forecast pager.
        val models: MutableList<Array<ForecastBar?>?> = ArrayList()
        val layoutList = ArrayList<Int>()
        if (data.forecast != null) {
            models.add(buildForecastBars(data))
            layoutList.add(R.layout.forecast_7day)
        }
        if (data.hourlies != null) {
            models.add(buildHourlyBars(data))
            layoutList.add(R.layout.forecast_hourly)
        }
        // Pages are matched by index. layouts[i] and the title for position i describe models[i].
        val layouts = layoutList.toIntArray()
        val adapter = ForecastPagerAdapter(activity, models, layouts)
        forecastPager!!.adapter = adapter


        // Built from the same data and replaced wholesale on each fill.
        val model: MutableList<Item> = buildDetailsTable(data)
        val detailsTable = rootView.findViewById<TableTextView>(R.id.detailsTable)
        detailsTable.setModel(model)


        // Forecast video/outlook card
        val forecastVideoUrl = data.forecastVideoId
        val forecastVideoPoster = data.forecastVideoPoster

        (rootView.findViewById<TextView>(R.id.weatherOutlook)).text = data.outlook
        videoButton = rootView.findViewById<ImageButton>(R.id.weatherButton)

        videoButton!!.setImageResource(R.drawable.ic_av_play_over_video)
        // Builds the player intent from extras: the video id and poster from the data, plus a
        // fixed title and a fixed captions address.
        videoButton!!.setOnClickListener { v: View? ->
            val playerIntent = Intent(
                activity,
                FloatingPlayerActivity::class.java
            )
            playerIntent.putExtra(
                "com.dranovan.android.ui.video.videoplayer.VPFragment.videoUrl",
                forecastVideoUrl
            )
            playerIntent.putExtra(
                "com.dranovan.android.ui.video.videoplayer.VPFragment.videoTitle",
                "Weather Forecast"
            )
            playerIntent.putExtra(
                "com.dranovan.android.ui.video.videoplayer.VPFragment.captionsUrl",
                "http://media.newsapp.example/weather.srt"
            )
            playerIntent.putExtra(
                "com.dranovan.android.ui.video.videoplayer.VPFragment.posterUrl",
                forecastVideoPoster
            )
            startActivity(playerIntent)
        }

        val airQualitySponsorLink = data.airQualitySponsorLink
        // The click handler is set only when a non-empty link exists. It opens the link with
        // ACTION_VIEW.
        if (airQuality != null && airQualitySponsor != null && airQualitySponsorLink != null && !airQualitySponsorLink.isEmpty()) {
            airQualitySponsor!!.setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = airQualitySponsorLink.toUri()
                startActivity(intent)
            }
        }

        // Tapping anywhere on the poster box runs the video button's click handler.
        rootView.findViewById<View>(R.id.weatherPosterBox).setOnClickListener {
            videoButton!!.performClick()
        }

        weatherPoster = rootView.findViewById<ImageViewAR>(R.id.weatherPoster)
        // With no poster URL, the view keeps its previous image; otherwise the new image
        // cross-fades in.
        if (forecastVideoPoster != null) {
            Glide.with(requireActivity())
                .load(forecastVideoPoster)
                .apply(glideOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(weatherPoster!!)
        }

    }

    /**
     * Applies the fetched image and photo credit, and returns at once if the views are not set. A
     * null image clears the background and hides the credit. A blank URL leaves the current
     * background in place, while the credit is still updated.
     */
    private fun getCityImage(cityImage: CityImage?){
        // Load city background
        if (cityBackground == null || photoCredit == null) {
            return
        }

        if(cityImage == null){
            cityBackground!!.setImageDrawable(null)
            photoCredit!!.text = ""
            photoCredit!!.visibility = View.GONE
            return
        }

        val backgroundContext = cityBackground!!.context
        val backgroundUrl = cityImage.url

        if (backgroundUrl != null && backgroundUrl != "" && backgroundContext != null) {
            // Cleared first so the previous city's photo does not stay visible while the new one
            // downloads.
            cityBackground!!.setImageDrawable(null)
            Glide.with(requireActivity())
                .load(backgroundUrl)
                .apply(glideOptions)
                .into(cityBackground!!)
        }

        if (cityImage.credit != null) {
            // The credit is placed into the localized format string, and the line is shown only
            // when a credit exists.
            val s = String.format(getString(R.string.weatherFragmentPhotoCredit), cityImage.credit)
            photoCredit!!.text = s
            photoCredit!!.visibility = View.VISIBLE
        } else {
            photoCredit!!.text = ""
            photoCredit!!.visibility = View.GONE
        }
    }

    /**
     * Given weather data, return an array of {@link ForecastBar} to be displayed in
     * a {@link ForecastView}.
     */
    private fun buildForecastBars(data: CityWeather?): Array<ForecastBar?>? {
        if (data == null) return null
        // Builds one bar per daily forecast entry, in the same order as the entries.
        val models = arrayOfNulls<ForecastBar>(data.forecast.size)
        for (i in models.indices) {
            val forecast = data.forecast[i]

            var label = ""
            if (!forecast.day.isNullOrEmpty()) {
                // Takes the first three letters in upper case, so "Monday" becomes "MON". A null
                // or empty day leaves the label blank.
                label = forecast.day.toString().uppercase(Locale.getDefault()).substring(0, 3)
            }


            val hi = forecast.highTemperature.toString()
            val lo = forecast.lowTemperature.toString()
            val p = "${forecast.precipitation}%"
            // True for any label starting with S, such as SAT and SUN. A blank label gives false.
            val special = label.startsWith("S")
            val holiday = forecast.holiday != null
            var highType = ForecastBar.HIGH_NORMAL

            // Check the "normal" field and make sure the data isn't null
            if (forecast.normal != null && forecast.normal == "above") {
                highType = ForecastBar.HIGH_HOT
            } else if (forecast.normal != null && forecast.normal == "below") {
                highType = ForecastBar.HIGH_COLD
            }

            // Gives, for example, "Monday forecast: Sunny, high of 80 degrees, low of 60 degrees,
            // 20% chance of precipitation".
            val contentDescription = "${forecast.day} forecast: ${forecast.iconDescription}" +
                        ", high of $hi degrees, low of $lo degrees, ${forecast.precipitation}% chance of precipitation"
            models[i] = ForecastBar
                    .Builder()
                    .setLabel(label)
                    .setHigh(hi)
                    .setLow(lo)
                    .setPrecip(p)
                    .setHighType(highType)
                    .setIsSpecial(special)
                    .setIsHoliday(holiday)
                    .setBackgroundColor(Color.TRANSPARENT)
                    .setContentDescription(contentDescription)
                    .build()
            // The icon is set on the built bar rather than through the builder.
            models[i]?.icon = forecast.icon
        }
        return models
    }

    /**
     * Given weather data, return an array of {@link ForecastBar} to be displayed in
     * a {@link ForecastView}. This method is specifically for creating the bars for
     * hourly forecasts.
     */
    private fun buildHourlyBars(data: CityWeather?): Array<ForecastBar?>? {
        if (data == null) return null
        // Builds one bar per hourly entry, in the same order as the entries.
        val models = arrayOfNulls<ForecastBar>(data.hourlies.size)
        for (i in models.indices) {
            val hourly = data.hourlies[i]

            var label = ""
            if (!hourly.time.isNullOrEmpty()) {
                // Every "M" is removed, so "3 PM" becomes "3 P". A null or empty time leaves the
                // label blank.
                label = hourly.time?.replace("M", "").toString()
            }

            val hi = hourly.temperature.toString()
            // Hourly bars have no low; they show "-", set no highType and are never special or
            // holiday.
            val lo = "-"
            val p = "${hourly.precipitation}%"
            val special = false
            val holiday = false

            val contentDescription = "${hourly.time} forecast: ${hourly.iconDescription}" +
                    ", $hi degrees, ${hourly.precipitation}% chance of precipitation"
            models[i] = ForecastBar
                    .Builder()
                    .setLabel(label)
                    .setHigh(hi)
                    .setLow(lo)
                    .setPrecip(p)
                    .setIsSpecial(special)
                    .setIsHoliday(holiday)
                    .setBackgroundColor(Color.TRANSPARENT)
                    .setContentDescription(contentDescription)
                    .build()
            models[i]?.icon = hourly.icon

        }
        return models
    }

    /**
     * Given weather data, return the rows of the details table.
     */
    private fun buildDetailsTable(data: CityWeather): MutableList<Item> {
        // Rows appear in the order they are added below, and each key is a localized label.
        val items = ArrayList<Item>()

        var key = getString(R.string.weatherTableHumidity)
        // For example, humidity 65 shows as "65%", and the dew point row below shows 50 as "50°".
        var value: String? = "${data.humidity}%"
        items.add(Item(key, value))

        key = getString(R.string.weatherTableDewPoint)
        value = "${data.dewpoint}°"
        items.add(Item(key, value))

        key = getString(R.string.weatherTablePressure)
        value = "${data.pressure} in."
        items.add(Item(key, value))

        key = getString(R.string.weatherTableWind)
        // Null wind gives an empty cell. Otherwise trim removes leading and trailing characters up
        // to and including the space, which covers control characters.
        value = if (data.wind != null) data.wind?.trim { it <= ' ' } else ""
        items.add(Item(key, value))

        key = getString(R.string.weatherTableSunrise)
        val sunrise = data.sunrise
        value = when {
            // Removes one leading zero, so "06:42 AM" becomes "6:42 AM". Null passes through as a
            // null value. The three rows below follow the same rule.
            sunrise != null && sunrise.startsWith("0") -> sunrise.substring(1)
            else -> data.sunrise
        }
        items.add(Item(key, value))

        key = getString(R.string.weatherTableMoonrise)
        val moonrise = data.moonrise
        value = when {
            moonrise != null && moonrise.startsWith("0") -> moonrise.substring(1)
            else -> data.moonrise
        }
        items.add(Item(key, value))

        key = getString(R.string.weatherTableSunset)
        val sunset = data.sunset
        value = when {
            sunset != null && sunset.startsWith("0") -> sunset.substring(1)
            else -> data.sunset
        }
        items.add(Item(key, value))

        key = getString(R.string.weatherTableMoonset)
        val moonset = data.moonset
        value = when {
             moonset != null && moonset.startsWith("0") -> moonset.substring(1)
            else -> data.moonset
        }
        items.add(Item(key, value))

        key = getString(R.string.weatherTableUVIndex)
        // For example, index 5 with description "Moderate" gives "5 - Moderate".
        value = "${data.uvIndex} - ${data.uvDescription}"
        items.add(Item(key, value))

        key = getString(R.string.weatherTableMoonphase)
        value = data.moonphase
        items.add(Item(key, value))

        return items
    }

    companion object {
        private const val TAG = "NewWeatherFragment"
        /**
         * Prefix of the tracked screen name, to which renderWeather appends the city's display
         * name.
         */
        private const val SCREEN_NAME = "Weather"
    }




    /**
     * Maps the vertical offset t onto the bar's alpha over the first 700 pixels: t = 350 gives
     * ratio 0.5 and alpha 127, and any t at or above 700 gives 255. Negative offsets clamp to 0.
     * The city background moves down by the full offset t.
     */
    private inner class ScrollChangedListener : OnScrollChangedListener {
        override fun onScrollChanged(view: ScrollView, l: Int, t: Int, oldl: Int, oldt: Int) {
            if (actionBarBackground == null) {
                return
            }

            // Calculate ratio between scroll position and threshold
            var threshold = 700
            var scrollY = t
            if (scrollY > threshold) {
                scrollY = threshold
            }
            val ratio = scrollY.toFloat() / threshold.toFloat()
            // Stops overscroll offsets below zero from producing a negative alpha.
            val alpha: Float = if (ratio < 0.0f) 0.0f else ratio
            val realAlpha = (alpha * 255).toInt()
            actionBarBackground!!.setAlpha(realAlpha)
            actionBarLogo!!.setAlpha(realAlpha)

            // Don't bother moving the background image if the background is empty/not set.
            if (cityBackground == null) {
                return
            }

            // Move the city background image to be synched with scrolling.
            cityBackground!!.translationY = t.toFloat()
        }
    }

    /**
     * Adapter for displaying WeatherManager data as ForecastBars.
     *
     * @param context       Activity context.
     * @param models        WeatherManager data in the form of ForecastBars.
     * @param layouts       Array of layouts corresponding to number of models.
     */
    class ForecastPagerAdapter internal constructor(
            context: Context?,

    private val models: List<Array<ForecastBar?>?>, private val layouts: IntArray
) : PagerAdapter() {

        /**
         * One cached page view per model. Each is built on its first instantiateItem and kept
         * after destroyItem, so returning to a page reuses the same view and model.
         */
        private val views: Array<ForecastView?> = arrayOfNulls<ForecastView>(models.size)
        private val inflater: LayoutInflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        private val res: Resources? = context?.resources


        /**
         * Return the number of models this adapter handles.
         *
         * @return Number of models.
         */
        override fun getCount(): Int {
            return models.size
        }

        /**
         * Called to instantiate a page at the specified position.
         *
         * @param container  Apparent parent of the page view.
         * @param position   Position of the page to be instantiated.
         * @return           Object representing the new page.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Inflate the layout if necessary
            // (but don't add the inflated layout to the container just yet).
            if (views[position] == null && models[position] != null) {
                // layouts[position] must inflate to a ForecastView; it picks the 7-day or the
                // hourly layout for this model.
                views[position] = inflater.inflate(layouts[position], container, false) as ForecastView
                views[position]?.setModel(models[position]!!)
            }

            // Insert specified page into container.
            container.addView(views[position])
            return views[position]!!
        }

        /**
         * Remove a page for the given position.  The adapter is responsible
         * for removing the view from its container, although it only must ensure
         * this is done by the time it returns from finishUpdate(ViewGroup).
         *
         * @param container  Container from which the page should be removed.
         * @param position   Position of the page to be removed.
         * @param object     Same object that was returned by instantiateItem(View, int).
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Only removes the view from the container; the cached view stays for reuse.
            if (views[position] == null) {
                return
            }
            container.removeView(views[position])
        }

        /**
         * Determines whether a page View is associated with a specific key object
         * as returned by instantiateItem(ViewGroup, int). This method is required
         * for a PagerAdapter to function properly.
         *
         * @param view  Page View to check for association with object
         * @param obj   Object to check for association with view.
         * @return      Whether the view is associated with the specified object.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // instantiateItem returns the page view itself, so an identity check is enough.
            return view === obj
        }

        /**
         * Return the title of the specified page, or an empty string if
         * the page has no title.
         *
         * @param position  The position of the title requested.
         * @return          A title for the requested page.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            // Titles follow the page's layout: the 7-day layout or the hourly layout. Any other
            // position gets an empty title.
            val stringId = when (layouts.getOrNull(position)) {
                // With only hourly data, position 0 maps to forecast_hourly and gets the hourly
                // label. getOrNull turns a position past the end into the empty title.
                R.layout.forecast_7day -> R.string.weatherFragmentForecastLabel
                R.layout.forecast_hourly -> R.string.weatherFragmentHourlyLabel
                else -> 0
            }
            // 0 marks an unmatched layout, which returns an empty title instead of looking up a
            // resource.
            return (if (stringId == 0) "" else res!!.getString(stringId))
        }
    }

    /**
     * Do some page transformation pertaining to the weather forecast page specifically.
     *
     *
     * There are two versions of the weather forecast, one for 7-day and one for hourly.
     * The 7-day is marked with R.id.forecast, and the hourly is marked with R.id.hourly.
     */
    inner class WeatherPageTransformer : PageTransformer {
        /**
         * Only the 7-day and hourly pages are changed. A centered page (position 0) gets full
         * stretch and alpha 255, a page at ±0.5 gets 0.5 and alpha 127, and a page one full width
         * away gets 0.
         */
        override fun transformPage(page: View, position: Float) {
            if (page.id != R.id.forecast && page.id != R.id.hourly) {
                return
            }

            val pos = 1 - abs(position)
            (page as ForecastView).setTempStretch(pos)
            (page as ForecastView).setTempAlpha((255 * pos).toInt())
        }
    }

}
