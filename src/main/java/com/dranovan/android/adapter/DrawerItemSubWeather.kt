/*
 * Binds a bulleted weather subsection row in the drawer. On click it opens the weather screen and
 * then a web page for the section's URL on top of it. The row's item id is the section id plus
 * 1000, or 1000 when the section has no id.
 */
package com.dranovan.android.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dranovan.android.R
import com.dranovan.android.WeatherManager
import com.dranovan.android.activity.WebActivity
import com.dranovan.android.domain.model.NewsSection
import com.dranovan.android.ui.weather.WeatherActivity

/**
 * Drawer menu weather subsection entries.
 * id is equal to the section id + 1000
 */
class DrawerItemSubWeather constructor(
    var section: NewsSection
) : DrawerItem((section.id?:0) + 1000L, SectionAdapter.ITEM_TYPES.WEATHER), View.OnClickListener {
    override fun onBindViewHolder(holder: ViewHolder?) {
        (holder as Holder).itemTitle.text = "\u2022 " + section.label
        holder.itemView.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        onDrawerClick()
        val weatherIntent = Intent(view.context, WeatherActivity::class.java)
        // The weather screen starts without a transition, and the web activity is started right
        // after it, so it sits above it.
        weatherIntent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        view.context.startActivity(weatherIntent)

        var radarUrl = section.webUrl
        // For this one label, the current city name from WeatherManager is appended to the URL as
        // a path segment, giving url/cityName.
        if (section.label == "VORTEX Interactive Radar") {
            val weatherManager = WeatherManager.getInstance(view.context)!!
            radarUrl = "$radarUrl/${weatherManager.cityName}"
        }
        val radarIntent = Intent(view.context, WebActivity::class.java)
        // The URL and the section label are passed as string extras under the keys url and page.
        radarIntent.putExtra("url", radarUrl)
        radarIntent.putExtra("page", section.label)
        view.context.startActivity(radarIntent)
    }

    val parentSectionId: Int
        get() = section.parentId

    private class Holder(itemView: View) : ViewHolder(itemView) {
        var itemTitle: TextView

        init {
            itemTitle = itemView.findViewById(R.id.drawer_title)
        }
    }

    companion object {

        fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup?): ViewHolder {
            val v = inflater.inflate(R.layout.drawer_item_subsection, parent, false)
            return Holder(v)
        }


    }

}
