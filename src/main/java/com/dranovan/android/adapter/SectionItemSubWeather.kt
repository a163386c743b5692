/*
 * Drawer entry for a weather subsection: it shows the section label with a bullet and, on tap,
 * notifies the drawer, opens the weather screen without animation, then opens a web page for the
 * section's URL on top of it. The companion onCreateViewHolder builds the Holder that
 * onBindViewHolder casts back to, so the two must be used together.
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
 * The item id is the section id plus 1000, so id 5 gives 1005 and a null id gives 1000.
 */
internal class SectionItemSubWeather(var section: NewsSection) :
    DrawerItem(
        ((section.id ?: 0) + 1000).toLong(),
        SectionAdapter.ITEM_TYPES.WEATHER
    ),
    View.OnClickListener {
    override fun onBindViewHolder(holder: ViewHolder?) {
        val mHolder = holder as Holder?
        mHolder!!.itemTitle.text = "\u2022 " + section.label
        holder!!.itemView.setOnClickListener(this)
    }

    val parentSectionId: Int
        get() = section.parentId

    override fun onClick(view: View) {

        onDrawerClick()

        val intent = Intent(view.context, WeatherActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        view.context.startActivity(intent)

        // Only the section whose label matches exactly gets the current city name from
        // WeatherManager appended as an extra path segment, e.g. base/CityName.
        var url = section.webUrl
        if (section.label == "VORTEX Interactive Radar") {
            val cityName = WeatherManager.getInstance(view.context)!!.cityName
            url = "$url/$cityName"
        }

        val i = Intent(view.context, WebActivity::class.java)

        i.putExtra("url", url)
        i.putExtra("page", section.label)
        view.context.startActivity(i)
    }

    private class Holder(itemView: View) : ViewHolder(itemView) {
        var itemTitle: TextView = itemView.findViewById<View>(R.id.drawer_title) as TextView
    }

    companion object {
        fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup?): ViewHolder {
            val view = inflater.inflate(R.layout.drawer_item_subsection, parent, false)
            return Holder(view)
        }
    }
}
