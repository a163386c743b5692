/*
 * Shows one city's weather page. onStart starts a lifecycle-scoped coroutine that loads the
 * weather for the requested city through the weather use case, and populateCityPage then fills in
 * current conditions, air quality, alerts, the forecast pager, the details table, the forecast
 * video and a separately loaded background image. The action-bar background and logo drawables
 * share an alpha that populateCityPage resets and ScrollChangedListener raises as the page
 * scrolls. Picking a city in the dialog stores it as the manager's default city, clears the
 * requested city and loads the weather again. The survey manager's screen entry and exit are tied
 * to onCreateView and onDestroyView.
 */
package com.dranovan.android.ui.weather

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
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
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.PagerTabStrip
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.dranovan.android.Constants
import com.dranovan.android.R
import com.dranovan.android.Util
import com.dranovan.android.WeatherManager
import com.dranovan.android.activity.NavigationActivity
import com.dranovan.android.activity.WebActivity
import com.dranovan.android.analytics.GTM
import com.dranovan.android.analytics.surveys.SurveyScreen
import com.dranovan.android.analytics.surveys.TalsanoSurveyManager
import com.dranovan.android.domain.model.CityImage
import com.dranovan.android.domain.model.CityWeather
import com.dranovan.android.domain.usecases.weather.GetCitiesImagesUseCase
import com.dranovan.android.domain.usecases.weather.GetCityWeatherUseCase
import com.dranovan.android.ui.video.floatingplayer.FloatingPlayerActivity
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.view.ExtendedScrollView
import com.dranovan.android.view.ForecastBar
import com.dranovan.android.view.ForecastView
import com.dranovan.android.view.ImageViewAR
import com.dranovan.android.view.TableTextView
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt sets the injected fields when the fragment attaches, so the use cases and survey manager
 * are ready by onCreate, onCreateView and onStart.
 */
@AndroidEntryPoint
class NewWeatherFragment : Hilt_NewWeatherFragment() {

    /**
     * The air-quality indicator; populateCityPage recolours the GradientDrawable behind it from
     * the city's air-quality colour.
     */
    private var circle: ImageView? = null
    /**
     * Container for the alert rows; populateCityPage looks it up again and rebuilds its children
     * on every render.
     */
    private var alerts: LinearLayout? = null
    protected var position = -1
    var cityBackground: ImageView? = null
    /**
     * Its alpha runs from 0 (transparent) to 255 (opaque) and is written by onCreate,
     * populateCityPage and ScrollChangedListener; actionBarLogo always gets the same alpha.
     */
    var actionBarBackground: ColorDrawable? = null
    var actionBarLogo: Drawable? = null
    private var actionBarColor = 0
    /**
     * Falls back to the main-weather string in onCreate when unset, and is put on the action bar
     * in every onStart.
     */
    protected var title: String? = null
    private var photoCredit: TextView? = null
    private var videoButton: ImageButton? = null
    private var weatherPoster: ImageViewAR? = null
    private var airQualitySponsor: ImageView? = null
    private var airQualityText: TextView? = null
    private var airQuality: LinearLayout? = null
    private var forecastPager: ViewPager? = null
    /**
     * One centre-crop option set, shared by the conditions icon, the video poster and the city
     * background loads.
     */
    private val glideOptions = RequestOptions().centerCrop()
    /**
     * Fetched in onCreateView; both selection dialogs dereference it with !!, so they depend on
     * the view having been created first.
     */
    var manager: WeatherManager? = null
    /** The city of the "city" argument (a weather link); cleared once the user picks a city. */
    private var requestedCity: String? = null

    /**
     * Told when the weather screen is entered and exited, from onCreateView and onDestroyView.
     */
    @Inject
    lateinit var talsanoSurveyManager: TalsanoSurveyManager

    @Inject
    lateinit var getCitiesImagesUseCase: GetCitiesImagesUseCase

    @Inject
    lateinit var getCityWeatherUseCase: GetCityWeatherUseCase


    /**
     * Runs before onCreateView, so requestedCity and the two action-bar drawables exist before any
     * scroll or render touches them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // A missing argument leaves requestedCity null, and the use case is then called with null.
        requestedCity = arguments?.getString("city")
        actionBarColor = resources.getColor(R.color.colorPrimary)
        actionBarBackground = ColorDrawable(actionBarColor)
        actionBarLogo =
            BitmapDrawable(resources, BitmapFactory.decodeResource(resources, R.drawable.ic_action_logo))
        // Both drawables start fully transparent and only become opaque through scrolling or the
        // no-data branch of populateCityPage.
        actionBarBackground?.alpha = 0
        actionBarLogo?.alpha = 0
        if (title == null) {
            title = resources.getString(R.string.navMainWeather)
        }
    }


    /**
     * Looks up and caches the views that later renders and listeners write to; none of them are
     * filled with data here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.new_weather_city_page, container, false)
        cityBackground = view.findViewById<View>(R.id.cityBackground) as ImageView
        photoCredit = view.findViewById<View>(R.id.photoCredit) as TextView

        // Viewpager
        forecastPager = view.findViewById<View>(R.id.forecastPager) as ViewPager
        // The transformer fades and stretches the temperatures of forecast pages while they are
        // swiped.
        forecastPager?.setPageTransformer(false, WeatherPageTransformer())

        // Tab strip
        val strip = view.findViewById<View>(R.id.tabStrip) as PagerTabStrip
        strip.drawFullUnderline = false
        // Uses the theme's background colour for the tab indicator, or white when the theme does
        // not define one.
        val tabStripColor = Util.getThemeColor(requireContext(), android.R.attr.colorBackground, Color.WHITE)
        strip.setTabIndicatorColor(tabStripColor)

        // Listeners
        view.findViewById<View>(R.id.conditionsBox).setOnClickListener(conditionsBoxListener)
        (view.findViewById<View>(R.id.weatherSectionsSelect) as Button).setOnClickListener(sectionsBoxListener)

        // Fields
        manager = WeatherManager.getInstance(requireActivity())

        // Only an ExtendedScrollView reports scroll changes; with any other view the action-bar
        // alpha and the background offset are not driven by scrolling.
        if (view.findViewById<View>(R.id.scrollView) is ExtendedScrollView) {
            val scrollListener = view.findViewById<View>(R.id.scrollView) as ExtendedScrollView
            scrollListener.setOnScrollChangedListener(ScrollChangedListener())
        }

        alerts = view.findViewById<View>(R.id.wxAlerts) as LinearLayout
        circle = view.findViewById<View>(R.id.wxAirQualityCircle) as ImageView
        airQualityText = view.findViewById<View>(R.id.wxAirQualityText) as TextView
        airQualitySponsor = view.findViewById<View>(R.id.wxAirQualitySponsor) as ImageView
        airQuality = view.findViewById<View>(R.id.wxAirQuality) as LinearLayout

        // Paired with exitScreen in onDestroyView, so each created view counts as one visit to the
        // weather screen.
        talsanoSurveyManager.enterScreen(SurveyScreen.WEATHER_SCREEN)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        talsanoSurveyManager.exitScreen(SurveyScreen.WEATHER_SCREEN)
    }

    /**
     * The weather is fetched on every start, so coming back to the fragment always reloads the
     * page.
     */
    override fun onStart() {
        super.onStart()
        (activity as AppCompatActivity?)!!.supportActionBar?.setTitle(title)
        getCityWeather()
    }

    /**
     * Shows the spinner while loading. An error only hides it and keeps whatever was rendered
     * before, while a success hides it and renders the result.
     */
    private fun getCityWeather() {
        lifecycleScope.launch {
            val streamLoader = view?.findViewById<LinearLayout>(R.id.spinner)
            streamLoader?.visibility = View.VISIBLE

            // requestedCity comes from the "city" argument until the user picks a city, after
            // which it is null.
            when (val result = getCityWeatherUseCase.invoke(requestedCity)) {
                is NewsResult.Error -> streamLoader?.visibility = View.GONE
                is NewsResult.Success -> {
                    streamLoader?.visibility = View.GONE
                    renderWeather(result.result)
                }
            }
        }

    }

    /**
     * Adds the menu that holds the choose-city item handled in onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.new_weather_fragment, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_choose_city -> {
                showCitySelectionDialog()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * The coroutine may finish after the view or activity is gone, so nothing is drawn unless both
     * still exist. Analytics and the ad run only for non-null data.
     */
    private fun renderWeather(data: CityWeather?) {
        if (view != null && activity != null) {
            populateCityPage(view, data)
            data?.let {
                val customDimens = HashMap<String, String>()
                customDimens["contentgrouping1"] = "News"
                customDimens["contentgrouping2"] = "Weather"
                customDimens["template"] = "Weather"
                // The screen name carries the city's display name, so every city is tracked as its
                // own weather screen.
                GTM.trackScreen("Weather / ${it.displayName}", customDimens)

                // Show an ad.
                activity?.let { hostActivity ->
                    val activity = hostActivity as NavigationActivity
                    // The cast requires the host to be a NavigationActivity; any other host makes
                    // it throw.
                    activity.loadAd("", Constants.DEFAULT_AD_SIZE, "")
                }
            }
        }

    }

    /**
     * The list item index chooses the city, so WEATHER_CITIES_LABELS and WEATHER_CITIES must have
     * the same order and length.
     */
    private fun showCitySelectionDialog() {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(R.string.weatherFragmentChooseCity)
        builder.setItems(Constants.WEATHER_CITIES_LABELS) { dialog, which ->
            manager!!.defaultCity = Constants.WEATHER_CITIES[which]
            // Clearing the link's city makes later loads, including those from onStart, use the
            // user's choice rather than the fragment argument.
            requestedCity = null
            dialog.dismiss()
            getCityWeather()
        }
        builder.show()
    }

    /**
     * The names in weather_web and the URLs in weather_web_links are matched by index, so both
     * arrays must stay aligned.
     */
    private fun showSectionSelectionDialog() {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(R.string.weatherFragmentChooseSection)
        builder.setItems(R.array.weather_web) { dialog, which ->
            val links = resources.getStringArray(R.array.weather_web_links)
            val pages = resources.getStringArray(R.array.weather_web)
            val city_code = manager!!.cityName
            var url = links[which]
            val page = pages[which]

            // Fix url for "VORTEX Interactive Radar"
            if (page == "VORTEX Interactive Radar") {
                url = "$url/$city_code"
            }
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("page", page)
            val hostActivity = activity
            // The web page opens and the dialog closes only while the host activity is still
            // alive; otherwise the tap does nothing and the dialog stays open.
            if (hostActivity != null && !hostActivity.isFinishing) {
                hostActivity.startActivity(intent)
                dialog.dismiss()
            }
        }
        // A null listener still dismisses the dialog when Cancel is tapped.
        builder.setNegativeButton(R.string.cancel, null)
        builder.show()
    }

    /**
     * Called with null data, it shows the spinner, hides the content and makes the action bar
     * fully opaque. Otherwise it resets the bar to transparent and rebuilds every section from the
     * given city.
     */
    private fun populateCityPage(view: View?, city: CityWeather?) {
        if (view == null || activity == null) return
        val spinner = view.findViewById<LinearLayout>(R.id.spinner)
        val container = view.findViewById<View>(R.id.container)
        if (city == null) {
            spinner.visibility = View.VISIBLE
            container.visibility = View.GONE
            actionBarBackground?.alpha = 255
            actionBarLogo?.alpha = 255
            return
        }
        actionBarBackground?.alpha = 0
        actionBarLogo?.alpha = 0
        spinner.visibility = View.GONE
        container.visibility = View.VISIBLE
        val failure = view.findViewById<TextView>(R.id.errorMessage)
        // Data that is not current is still shown, with a loading message above it.
        if (!city.isCurrent) {
            failure.setText(R.string.weatherFragmentLoadingMessage)
            failure.visibility = View.VISIBLE
        } else {
            failure.visibility = View.GONE
        }

        // Air quality
        airQuality?.let { airQuality ->
            airQuality.visibility = View.GONE
            val circle: ImageView? = circle
            if (city.showAirQuality && circle != null && city.airQualityColor != null) {
                val color = city.airQualityColor
                if (color != null && color.isNotEmpty()) {
                    // The circle's background must exist, and its current drawable must be a
                    // GradientDrawable, or the cast below throws.
                    if (circle.background != null) {
                        try {
                            // parseColor throws IllegalArgumentException for strings it cannot
                            // read; that case is caught below, is only logged and leaves the
                            // section hidden.
                            val parsedColor = Color.parseColor(color)
                            // Util builds a three-colour array from the parsed colour, and that
                            // array becomes the circle's linear gradient.
                            val colors = Util.makeValueGradient(parsedColor, 3, 0.85f)
                            val gc = circle.background.current as GradientDrawable
                            gc.gradientType = GradientDrawable.LINEAR_GRADIENT
                            gc.setGradientCenter(0.5f, 0.5f)
                            gc.colors = colors
                            val contentDescription = "The air quality is forecast to be " + city.airQualityCondition
                            airQuality.contentDescription = contentDescription
                            airQuality.visibility = View.VISIBLE
                        } catch (e: IllegalArgumentException) {
                            Log.e(TAG, "couldn't parse air quality color: $e")
                        }
                        // Runs even when the colour fails to parse, so a sponsor logo can be
                        // loaded while the section around it stays hidden.
                        val sponsorImage: String? = city.airQualitySponsorImage
                        if (sponsorImage != null && sponsorImage.isNotEmpty()) {
                            Glide.with(requireActivity())
                                .load(sponsorImage)
                                .into(airQualitySponsor!!)
                            airQualitySponsor!!.visibility = View.VISIBLE
                        } else {
                            airQualitySponsor!!.visibility = View.GONE
                        }
                    }
                }
            }
        }

        // Weather alerts
        alerts = view.findViewById(R.id.wxAlerts)
        alerts?.let { alerts ->
            alerts.removeAllViews()
            val inflater = requireActivity().layoutInflater
            for (i in city.alerts.indices) {
                val v = inflater.inflate(R.layout.weather_alert_list, alerts, false)
                val headline = v.findViewById<TextView>(R.id.text)
                val message = v.findViewById<TextView>(R.id.message)
                val alert = city.alerts[i]
                headline.text = alert.headline

                // Message
                @Suppress("DEPRECATION")
                message.text = Html.fromHtml(alert.desc)
                v.isClickable = true
                // Each row toggles its own message and swaps the arrow icon: arrow down while
                // collapsed, arrow up while expanded.
                v.setOnClickListener { view ->
                    if (view.findViewById<View>(R.id.message).visibility == View.VISIBLE) {
                        view.findViewById<View>(R.id.message).visibility = View.GONE
                        val arrow = view.findViewById<ImageView>(R.id.wxAlertArrow)
                        arrow.setImageResource(R.drawable.ic_arrow_drop_down)
                    } else {
                        view.findViewById<View>(R.id.message).visibility = View.VISIBLE
                        val arrow = view.findViewById<ImageView>(R.id.wxAlertArrow)
                        arrow.setImageResource(R.drawable.ic_arrow_drop_up)
                    }
                }
                alerts.addView(v)
            }
            // With no alerts the whole container is hidden, so no empty box is left on the page.
            alerts.visibility = if (city.alerts.size > 0) View.VISIBLE else View.GONE
        }

        // City image
        lifecycleScope.launch {
            val cityImageResult = getCitiesImagesUseCase.invoke(city.code)

            if (cityImageResult is NewsResult.Success) {
                getCityImage(cityImageResult.result)
            }
        }

        // Current conditions
        val tempView = view.findViewById<TextView>(R.id.currentTemp)
        val locationView = view.findViewById<TextView>(R.id.city_name)
        val condView = view.findViewById<TextView>(R.id.conditions)
        // The temperature gets a degree sign appended, so 72 shows as "72°".
        val currentTemp = String.format("%s%s", city.temperature, "°")
        tempView.text = currentTemp
        // A null condition or display name keeps the text already shown and does not clear it.
        if (city.conditions != null) {
            condView.text = city.conditions
        }
        if (city.displayName != null) {
            locationView.text = city.displayName
        }
        val conditionsUrl: String? = city.conditionsUrl
        if (conditionsUrl != null) {
            val iconView = view.findViewById<ImageView>(R.id.conditionsIcon)
            Glide.with(requireActivity())
                .load(conditionsUrl)
                .apply(glideOptions)
                .into(iconView)
        }

        // Forecast pager
        val forecastModels = ArrayList<Array<ForecastBar?>?>()
        val forecastLayouts = ArrayList<Int>()
        if (city.forecast != null) {
            forecastModels.add(buildForecastBars(city))
            forecastLayouts.add(R.layout.forecast_7day)
        }
        if (city.hourlies != null) {
            forecastModels.add(buildHourlyBars(city))
            forecastLayouts.add(R.layout.forecast_hourly)
        }
        // A new adapter is set on every render, so the forecast pages are rebuilt for the new
        // city.
        val forecastAdapter = ForecastPagerAdapter(activity, forecastModels, forecastLayouts.toIntArray())
        forecastPager?.adapter = forecastAdapter

        // Details table
        val tableModel = buildDetailsTable(city)
        val detailsTable = view.findViewById<TableTextView>(R.id.detailsTable)
        detailsTable.setModel(tableModel)

        // Video forecast and outlook
        val videoUrl = city.forecastVideoId
        val posterUrl = city.forecastVideoPoster
        val outlook = view.findViewById<TextView>(R.id.weatherOutlook)
        outlook.text = city.outlook
        // Everything below, including the sponsor link and the poster, is set up only when the
        // layout has a weatherButton view.
        videoButton = view.findViewById(R.id.weatherButton)
        videoButton?.let { videoButton ->
            videoButton.setImageResource(R.drawable.ic_av_play_over_video)
            // The listener captures this render's video and poster URLs; the extra keys are the
            // names the floating player reads.
            videoButton.setOnClickListener {
                val startVideoIntent =
                    Intent(activity, FloatingPlayerActivity::class.java)
                startVideoIntent.putExtra("com.dranovan.android.ui.video.videoplayer.VPFragment.videoUrl", videoUrl)
                startVideoIntent.putExtra("com.dranovan.android.ui.video.videoplayer.VPFragment.videoTitle", "Weather Forecast")
                startVideoIntent.putExtra("com.dranovan.android.ui.video.videoplayer.VPFragment.captionsUrl", "http://media.newsstation.example/weather.srt")
                startVideoIntent.putExtra("com.dranovan.android.ui.video.videoplayer.VPFragment.posterUrl", posterUrl)
                startActivity(startVideoIntent)
            }

            // Air quality sponsor link
            if (airQuality != null && airQualitySponsor != null && city.airQualitySponsorLink != null) {
                city.airQualitySponsorLink?.let {  sponsorLink ->
                    if (sponsorLink.isNotEmpty()) {
                        // The click reads the sponsor link again when tapped and opens it with
                        // ACTION_VIEW in whatever app handles the URL.
                        airQualitySponsor!!.setOnClickListener {
                            val sponsorIntent = Intent(Intent.ACTION_VIEW)
                            sponsorIntent.data = Uri.parse(city.airQualitySponsorLink)
                            startActivity(sponsorIntent)
                        }
                    }
                }
            }

            // Video poster
            view.findViewById<View>(R.id.weatherPosterBox).setOnClickListener { videoButton.performClick() }
            weatherPoster = view.findViewById<View>(R.id.weatherPoster) as ImageViewAR
            if (posterUrl != null) {
                Glide.with(requireActivity())
                    .load(posterUrl)
                    .apply(glideOptions)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(weatherPoster!!)
            }
        }
    }

    /**
     * Does nothing until both views exist. Null image data clears the background and hides the
     * credit, and an empty URL keeps the current image while the credit is still updated.
     */
    private fun getCityImage(cityImage: CityImage?) {
        if (cityBackground == null || photoCredit == null) {
            return
        }
        if (cityImage == null) {
            cityBackground?.setImageDrawable(null)
            photoCredit?.text = ""
            photoCredit?.visibility = View.GONE
            return
        }

        val context = cityBackground?.context
        var imageUrl: String? = cityImage.url
        if (imageUrl != null && imageUrl != "" && context != null) {
            cityBackground?.setImageDrawable(null)
            Glide.with(requireActivity())
                .load(imageUrl)
                .apply(glideOptions)
                .into(cityBackground!!)
        }
        if (cityImage.credit != null) {
            // The credit is put into the photo-credit format string, so the shown text is that
            // template with the credit value filled in.
            imageUrl = String.format(getString(R.string.weatherFragmentPhotoCredit), cityImage.credit)
            photoCredit?.text = imageUrl
            photoCredit?.visibility = View.VISIBLE
        } else {
            photoCredit?.text = ""
            photoCredit?.visibility = View.GONE
        }
    }

    /**
     * Builds one bar per daily forecast, in the order of city.forecast.
     */
    private fun buildForecastBars(city: CityWeather?): Array<ForecastBar?>? {
        if (city == null) {
            return null
        }
        val bars = arrayOfNulls<ForecastBar>(city.forecast.size)
        for (i in city.forecast.indices) {
            val forecast = city.forecast[i]
            // The day label is the first three uppercase letters, so "Saturday" becomes "SAT". A
            // non-empty day shorter than three characters makes substring throw, and an empty day
            // gives an empty label.
            var dow = if (!forecast.day.isNullOrEmpty()) {
                forecast.day?.uppercase(Locale.getDefault())
                    ?.substring(0, 3)
            } else {
                ""
            }
            val high = forecast.highTemperature.toString()
            val low = forecast.lowTemperature.toString()
            val precip = forecast.precipitation.toString() + "%"
            // Any label starting with "S" counts as a weekend, which for three-letter day names
            // means SAT and SUN.
            val isWeekend = dow.toString().startsWith("S")
            val isHoliday = forecast.holiday != null
            // Only "above" and "below" change the high's style; null and any other value keep it
            // normal.
            val highType = when (forecast.normal) {
                null -> ForecastBar.HIGH_NORMAL
                "above" -> ForecastBar.HIGH_HOT
                "below" -> ForecastBar.HIGH_COLD
                else -> ForecastBar.HIGH_NORMAL
            }
            // Spoken by accessibility services in place of the drawn bar, for example "... high of
            // 80 degrees, low of 62 degrees, 40% chance of precipitation".
            val contentDesc = """${forecast.day} forecast: ${forecast.iconDescription}, high of $high degrees, low of $low degrees, ${forecast.precipitation}% chance of precipitation"""
            val bar = ForecastBar.Builder()
                .setLabel(dow.toString())
                .setHigh(high)
                .setLow(low)
                .setPrecip(precip)
                .setHighType(highType)
                .setIsSpecial(isWeekend)
                .setIsHoliday(isHoliday)
                .setBackgroundColor(0)
                .setContentDescription(contentDesc)
                .build()
            bar.icon = forecast.icon
            bars[i] = bar
        }
        return bars
    }

    /**
     * Builds one bar per hourly entry. Hourly data has no low, so "-" fills that slot and no entry
     * is marked special or holiday.
     */
    private fun buildHourlyBars(city: CityWeather?): Array<ForecastBar?>? {
        if (city == null) {
            return null
        }
        val bars = arrayOfNulls<ForecastBar>(city.hourlies.size)
        for (i in city.hourlies.indices) {
            val hour = city.hourlies[i]
            val time = if (!hour.time.isNullOrEmpty()) {
                // Every "M" is removed from the time, so "3 PM" becomes "3 P" to keep the label
                // short.
                hour.time?.replace("M", "").toString()
            } else {
                ""
            }
            val temperature = hour.temperature.toString()
            val precip = hour.precipitation.toString() + "%"
            // precip already ends in "%", so this reads, for example, "40% chance of
            // precipitation".
            val contentDesc = """${hour.time} forecast: ${hour.iconDescription}, $temperature degrees, $precip chance of precipitation"""
            val bar = ForecastBar.Builder()
                .setLabel(time)
                .setHigh(temperature)
                .setLow("-")
                .setPrecip(precip)
                .setIsSpecial(false)
                .setIsHoliday(false)
                .setBackgroundColor(0)
                .setContentDescription(contentDesc)
                .build()
            bar.icon = hour.icon
            bars[i] = bar
        }
        return bars
    }

    /**
     * Rows appear in the order they are added here, and each row pairs a localized label with a
     * value formatted for display.
     */
    private fun buildDetailsTable(city: CityWeather): List<TableTextView.Item> {
        val items = ArrayList<TableTextView.Item>()
        items.add(TableTextView.Item(getString(R.string.weatherTableHumidity), "${city.humidity}%"))
        items.add(TableTextView.Item(getString(R.string.weatherTableDewPoint), "${city.dewpoint}°"))
        items.add(TableTextView.Item(getString(R.string.weatherTablePressure), "${city.pressure} in."))
        // Leading and trailing whitespace and control characters are trimmed from the wind text,
        // and a null wind becomes an empty value.
        items.add(TableTextView.Item(getString(R.string.weatherTableWind), if (city.wind != null) city.wind?.trim { it <= ' ' } else ""))
        // A single leading zero is dropped from the time, so "06:45" shows as "6:45"; a null time
        // is passed on as a null value.
        items.add(TableTextView.Item(getString(R.string.weatherTableSunrise), city.sunrise?.let {
            if (it.startsWith("0")) {
                it.substring(1)
            } else {
                city.sunrise
            }
        }))
        items.add(TableTextView.Item(getString(R.string.weatherTableMoonrise), city.moonrise?.let {
            if (it.startsWith("0")) {
                it.substring(1)
            } else {
                city.moonrise
            }
        }))
        items.add(TableTextView.Item(getString(R.string.weatherTableSunset), city.sunset?.let {
            if (it.startsWith("0")) {
                it.substring(1)
            } else {
                city.sunset
            }
        }))
        items.add(TableTextView.Item(getString(R.string.weatherTableMoonset), city.moonset?.let {
            if (it.startsWith("0")) {
                it.substring(1)
            } else {
                city.moonset
            }
        }))
        // Index and description share one cell, for example "5 - Moderate".
        items.add(TableTextView.Item(getString(R.string.weatherTableUVIndex), "${city.uvIndex} - ${city.uvDescription}"))
        items.add(TableTextView.Item(getString(R.string.weatherTableMoonphase), city.moonphase))
        return items
    }

    /**
     * Serves one page per forecast model and uses a layout from the matching index of layouts,
     * which must be at least as long as models. The context must be non-null, because both the
     * resources and the inflater are taken from it.
     */
    class ForecastPagerAdapter(
        context: Context?,
        private val models: List<Array<ForecastBar?>?>,
        private val layouts: IntArray
    ) : PagerAdapter() {
        /**
         * A page's view is inflated and given its model the first time it is requested, and is
         * reused afterwards.
         */
        private val views: Array<ForecastView?> = arrayOfNulls(models.size)
        private val res: Resources = context!!.resources
        private val inflater: LayoutInflater

        override fun getCount(): Int {
            return models.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // When a model is present the view is inflated only once; later calls reuse the cached
            // view with its model already set.
            if (views[position] == null && models[position] != null) {
                val v = inflater.inflate(layouts[position], container, false) as ForecastView
                views[position] = v
                views[position]?.setModel(models[position])
            }
            container.addView(views[position])
            return views[position]!!
        }

        /**
         * The view is taken off the pager but kept in the cache, so scrolling back adds the same
         * instance again.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            if (views[position] == null) {
                return
            }
            container.removeView(views[position])
        }

        override fun getPageTitle(position: Int): CharSequence {
            // The title follows the page's layout, so the labels stay right whichever pages exist;
            // an unknown layout or out-of-range position gives an empty title.
            val resId = when (layouts.getOrNull(position)) {
                R.layout.forecast_7day -> R.string.weatherFragmentForecastLabel
                R.layout.forecast_hourly -> R.string.weatherFragmentHourlyLabel
                else -> 0
            }
            return if (resId == 0) {
                ""
            } else {
                res.getString(resId)
            }
        }

        /**
         * instantiateItem returns the page view itself as its key, so an identity check is all the
         * match needed.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        /**
         * Runs after views and res are initialized, so the inflater is set before any page can be
         * created.
         */
        init {
            inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        }
    }

    /**
     * These listener properties are set when the fragment is constructed, so they are ready when
     * onCreateView attaches them.
     */
    private val conditionsBoxListener = View.OnClickListener {
        showCitySelectionDialog()
    }

    private val sectionsBoxListener = View.OnClickListener {
        showSectionSelectionDialog()
    }

    /**
     * Fades in the action-bar drawables over the first 700 pixels of scroll and moves the
     * background down by the scroll offset, which keeps it still on screen while the content
     * scrolls over it.
     */
    private inner class ScrollChangedListener : ExtendedScrollView.OnScrollChangedListener {
        override fun onScrollChanged(scrollView: ScrollView, l: Int, t: Int, oldl: Int, oldt: Int) {
            if (actionBarBackground != null) {
                val factor = 700f // px to travel for full opacity
                // Scrolling is capped at the factor, so t = 350 gives 0.5 and an alpha of 127, and
                // any t of 700 or more gives 255.
                val alpha = (if (t > factor) factor else t.toFloat()) / factor
                // A negative offset, as in overscroll, would make alpha negative, so it is clamped
                // to 0.
                val barAlpha = if (alpha < 0) 0 else (255 * alpha).toInt()
                actionBarBackground?.alpha = barAlpha
                actionBarLogo?.alpha = barAlpha
                cityBackground?.translationY = t.toFloat()
            }
        }
    }

    /**
     * Swiping fades and stretches only views whose ids are forecast or hourly; every other page is
     * left alone.
     */
    inner class WeatherPageTransformer : ViewPager.PageTransformer {
        override fun transformPage(view: View, position: Float) {
            if (view.id != R.id.forecast && view.id != R.id.hourly) {
                return
            }
            // The centred page (position 0) gets stretch 1 and alpha 255, and a page halfway out
            // (±0.5) gets 0.5 and 127. Pages more than one width away get negative values.
            val absPos = Math.abs(position)
            val fv = view as ForecastView
            fv.setTempStretch(1 - absPos)
            fv.setTempAlpha((255 * (1 - absPos)).toInt())
        }
    }

    companion object {
        /**
         * Log tag used when the air-quality colour cannot be parsed.
         */
        private const val TAG = "NewWeatherFragment"
        private const val SCREEN_NAME = "Weather"
    }
}
