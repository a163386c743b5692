/*
 * Builds and binds the weather row of a list. instantiate inflates one of two layouts and wraps it
 * in a holder. One of two bind methods then fills city, conditions, temperature and icon from a
 * CityWeather, or shows placeholder text when the item is null. The queue-refresh bind also
 * rebuilds a strip of up to four hourly forecast views, while the other bind toggles an alerts
 * icon. Both load icons through one Glide helper and make the whole row send a local broadcast
 * when tapped.
 */
package com.dranovan.android.adapter.list

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dranovan.android.R
import com.dranovan.android.domain.model.CityWeather
import com.dranovan.android.model.ListableModel

import java.util.Locale

class WeatherListItem(view: View) : RecyclerAdapterPlus.ViewHolder(view) {
    /**
     * Tapping a row sends a synchronous local broadcast that carries only a type extra and none of
     * the row's data, so receivers registered with LocalBroadcastManager run before the click
     * handler returns.
     */
    private val onClickListener = View.OnClickListener {
        val intent = Intent("com.dranovan.android.adapter.list.ACTION_CLICK")
        intent.putExtra("com.dranovan.android.adapter.list.type", "com.dranovan.android.adapter.list.weather")
        LocalBroadcastManager.getInstance(it.context).sendBroadcastSync(intent)
    }
    /**
     * Each holder has one fitCenter option set, and every Glide load applies it, so both the main
     * icon and the hourly icons scale inside their views.
     */
    private val glideOptions = RequestOptions().fitCenter()

    private val icon: ImageView = view.findViewById(R.id.icon)
    private val city: TextView = view.findViewById(R.id.city)
    private val temp: TextView = view.findViewById(R.id.temp)
    private val conditions: TextView = view.findViewById(R.id.conditions)
    /**
     * Nullable, so a layout without this id is tolerated; binding then skips the visibility change
     * through the safe call.
     */
    private val alerts: ImageView? = view.findViewById(R.id.wxAlertImage)

    /**
     * Container for the hourly forecast strip; when the inflated layout lacks it, the hourly
     * rebuild adds nothing.
     */
    private var hoursLinearLayout: LinearLayout? = view.findViewById(R.id.hourly_forecast_layout)
    private var horlyTime: TextView? = view.findViewById(R.id.horlyTime)
    private var horlyIcon: ImageView? = view.findViewById(R.id.horlyIcon)
    private var horlyTemp: TextView? = view.findViewById(R.id.horlyTemp)

    companion object {
        private const val TAG = "WeatherListItem"
        private const val WEATHER_LOADING_TEXT = "Loading"
        private const val WEATHER_LOADING_TEXT_DESC ="Latest Weather Conditions"
        // These flags live in the companion, so all holders share them and each instantiate call
        // overwrites the values left by the previous one.
        private var isQueueRefresh = false
        private var isTabletLandscape = false
        fun instantiate(parent: ViewGroup, isQueueRefresh: Boolean, isTabletLandscape:Boolean): WeatherListItem {
            val inflater = LayoutInflater.from(parent.context)
            Companion.isQueueRefresh = isQueueRefresh
            Companion.isTabletLandscape = isTabletLandscape

            return WeatherListItem(
                if (Companion.isQueueRefresh && !Companion.isTabletLandscape){
                    inflater.inflate(R.layout.newslist_weather_queue_refresh, parent, false)
                } else {
                    inflater.inflate(R.layout.newslist_weather, parent, false)
                }
            )
        }

        @SuppressLint("SetTextI18n")
        fun onBindViewHolderQueueRefresh(
            viewHolder: RecyclerAdapterPlus.ViewHolder,
            item: ListableModel?
        ) {
            // Unchecked casts: callers must pass a WeatherListItem holder and a CityWeather or
            // null, otherwise a ClassCastException is thrown.
            val holder = viewHolder as WeatherListItem
            val weather = item as CityWeather?
            val layoutInflater = LayoutInflater.from(viewHolder.itemView.context)
            //rebuild hourly forecast list
            if (weather != null && weather.hourlies != null) {
                val forcastList = weather.hourlies
                if (forcastList != null && forcastList.size > 0) {
                    // Previously added hourly views are cleared first, because rebinding the same
                    // holder would otherwise append a second set.
                    holder.hoursLinearLayout?.removeAllViews()
                    var index = 0
                    // index counts every entry, but only entries 0 to 3 are inflated: with six
                    // hourlies, entries 0 to 3 get a view and entries 4 and 5 are skipped.
                    for (hourly in forcastList) {
                        // only the first four hours are shown
                        if (index <= 3) {
                            val tempIcon: ImageView
                            val tempIconUrl = hourly.hourlyIconUrl
                            val appItemView = layoutInflater.inflate(
                                    R.layout.item_weather_widget_layout, holder.hoursLinearLayout, false)
                            tempIcon = appItemView.findViewById(R.id.horlyIcon)
                            val tempTime = appItemView.findViewById<TextView>(R.id.horlyTime)
                            val tempTemp = appItemView.findViewById<TextView>(R.id.horlyTemp)
                            tempTime.text = hourly.time
                            // The hourly temperature gets a trailing degree sign, so 72 shows as
                            // "72°".
                            tempTemp.text = hourly.temperature.toString() + "°"
                            showIconConditions(holder, tempIcon, tempIconUrl)
                            holder.hoursLinearLayout?.addView(appItemView)
                        }
                        index++
                    }
                }
            }

            if (weather != null) {
                val conditionUrl = weather.conditionsUrlHttps
                showIconConditions(holder, holder.icon, conditionUrl)
                // A missing display name falls back to "Unknown"; unlike onBindViewHolder, this
                // method keeps the name in its original case.
                var cityDispalyed = weather.displayName
                if (cityDispalyed == null) {
                    cityDispalyed = "Unknown"
                }

                holder.city.text = cityDispalyed
                holder.conditions.text = weather.conditions
                // In this variant the temperature string is set as-is, with no degree sign added;
                // a null temperature clears the text.
                if (weather.temperature != null) {
                    holder.temp.text = weather.temperature
                } else {
                    holder.temp.text = ""
                }
            } else {
                // A null item means no weather data yet, so the row shows loading placeholders
                // with a "--°" temperature.
                holder.city.text = WEATHER_LOADING_TEXT
                holder.temp.text = "--°"
                holder.conditions.text = WEATHER_LOADING_TEXT_DESC
            }
            holder.itemView.setOnClickListener(holder.onClickListener)
        }

        @SuppressLint("SetTextI18n")
        fun onBindViewHolder(
            viewHolder: RecyclerAdapterPlus.ViewHolder,
            item: ListableModel?
        ) {
            val holder = viewHolder as WeatherListItem
            val weather = item as CityWeather?
            val alerts = holder.alerts
            // The alerts icon is visible only for a non-null item with at least one active alert;
            // a null item hides it.
            alerts?.visibility = if (weather != null && weather.activeAlerts > 0) View.VISIBLE else View.GONE
            if (weather != null) {
                val conditionUrl = weather.conditionsUrlHttps
                showIconConditions(holder, holder.icon, conditionUrl)
                // The name is uppercased in the default locale, with "Unknown" used for null; the
                // uppercase value "SALT LAKE CITY" is then shortened to "SALT LAKE".
                val cityDisplayed = weather.displayName?.uppercase(Locale.getDefault()) ?: "Unknown"
                holder.city.text = if (cityDisplayed == "SALT LAKE CITY") "SALT LAKE" else cityDisplayed
                holder.conditions.text = weather.conditions
                if (weather.temperature != null) {
                    // The degree sign is appended here, so "68" shows as "68°".
                    holder.temp.text = weather.temperature + "°"
                } else {
                    holder.temp.text = ""
                }
            } else {
                holder.city.text = WEATHER_LOADING_TEXT
                holder.temp.text = "--°"
                holder.conditions.text = WEATHER_LOADING_TEXT_DESC
            }
            holder.itemView.setOnClickListener(holder.onClickListener)
        }

        private fun showIconConditions(
            holder: WeatherListItem,
            iconImageView: ImageView,
            iconConditionUrl: String?
        ) {
            // Glide loads the image asynchronously into the given view using the holder's context;
            // a null URL is passed to Glide unchanged.
            Glide.with(holder.itemView.context)
                    .load(iconConditionUrl)
                    .apply(holder.glideOptions)
                .into(iconImageView)
        }
    }
}
