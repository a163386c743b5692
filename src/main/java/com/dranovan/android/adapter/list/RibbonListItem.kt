/*
 * Binds a ribbon banner row in a list and turns taps on it into local broadcasts. The companion's
 * instantiate inflates the row, and onBindViewHolder fills the title, background and optional
 * sponsor block, then stores the Ribbon on the holder. Both click listeners read that stored
 * Ribbon when tapped, log the click through GTM, and send an ACTION_CLICK intent synchronously,
 * with a type extra telling receivers whether to open a stream, an external URL or a story.
 */
package com.dranovan.android.adapter.list

import android.content.Intent
import android.net.Uri
import android.text.Html
import android.util.Log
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
import com.dranovan.android.analytics.GTM
import com.dranovan.android.model.ListableModel
import com.dranovan.android.model.Ribbon

class RibbonListItem(view: View) : RecyclerAdapterPlus.ViewHolder(view) {

    private val container: View = view.findViewById(R.id.heading_container)
    private val title: TextView = view.findViewById(R.id.title)
    private val logo: ImageView = view.findViewById(R.id.logo)
    private val sponsoredText: TextView = view.findViewById(R.id.sponsoredText)
    private val sponsorLayout: LinearLayout = view.findViewById(R.id.sponsor_layout)
    /**
     * Stays null until onBindViewHolder runs; while null, both listeners send nothing.
     */
    private var ribbon: Ribbon? = null

    private val onClickListener = View.OnClickListener {
        val bm = LocalBroadcastManager.getInstance(it.context)

        val intent = Intent()
        intent.action = "com.dranovan.android.adapter.list.ACTION_CLICK"

        // A local copy lets Kotlin smart-cast the mutable field to non-null.
        val ribbon = ribbon
        if (ribbon != null) {
            val link = ribbon.link
            GTM.logRibbonClick(ribbon.impression)
            // Branches are checked in order: the live-stream prefix wins even if the ribbon is
            // external or has an sid.
            if (link!!.startsWith("https://live.dranovan.com/")) {
                intent.putExtra("com.dranovan.android.adapter.list.type", "com.dranovan.android.adapter.list.stream")
                bm.sendBroadcastSync(intent)
            } else if (ribbon.isExternal || !link.contains("sid=")) {
                intent.putExtra("com.dranovan.android.adapter.list.type", "com.dranovan.android.adapter.list.external")
                intent.putExtra("com.dranovan.android.adapter.list.url", link)
                bm.sendBroadcastSync(intent)
            } else {
                // For a link ending in "?sid=42", this yields "42" and the broadcast carries 42L.
                // A missing or non-numeric sid throws NumberFormatException, so only an error is
                // logged.
                val storyIdStr = Uri.parse(link).getQueryParameter("sid")
                try {
                    intent.putExtra("com.dranovan.android.adapter.list.type", "com.dranovan.android.adapter.list.story")
                    intent.putExtra("com.dranovan.android.adapter.list.storyId", storyIdStr.orEmpty().toLong())

                    bm.sendBroadcastSync(intent)
                } catch (nfe: NumberFormatException) {
                    Log.e(TAG, "unable to parse ribbon story id: $storyIdStr")
                }

            }
        }
    }

    /**
     * Tapping the logo always sends the sponsor value as an external URL, whatever the ribbon link
     * is.
     */
    private val onLogoClickListener = View.OnClickListener {
        val bm = LocalBroadcastManager.getInstance(it.context)

        val intent = Intent()
        intent.action = "com.dranovan.android.adapter.list.ACTION_CLICK"

        val ribbon = ribbon
        if (ribbon != null) {
            GTM.logRibbonClick(ribbon.impression)
            intent.putExtra("com.dranovan.android.adapter.list.type", "com.dranovan.android.adapter.list.external")
            intent.putExtra("com.dranovan.android.adapter.list.url", ribbon.sponsor)
            bm.sendBroadcastSync(intent)
        }
    }

    companion object {
        private val TAG = RibbonListItem::class.java.simpleName

        fun instantiate(parent: ViewGroup): RibbonListItem {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because the RecyclerView attaches the row itself.
            return RibbonListItem(inflater.inflate(R.layout.newslist_ribbon, parent, false))
        }

        fun onBindViewHolder(viewHolder: RecyclerAdapterPlus.ViewHolder, item: ListableModel) {
            // Both casts assume the adapter sends only Ribbon items to RibbonListItem holders;
            // anything else throws ClassCastException.
            val ribbon = item as Ribbon
            val vh = viewHolder as RibbonListItem
            var title = ribbon.title
            if(ribbon.caption != null) {
                // For example, title "Sale" with caption "Today" becomes "Sale: Today" before it
                // is parsed as HTML.
                title = title + ": " + ribbon.caption
            }
            vh.title.text = Html.fromHtml(title)

            vh.container.setBackgroundResource(ribbon.backgroundColor)

            // Holders are recycled, so the sponsor block is hidden first and shown again only when
            // this ribbon has a logo.
            vh.sponsorLayout.visibility = View.GONE
            if(ribbon.logo != null) {
                vh.sponsorLayout.visibility = View.VISIBLE
                vh.sponsoredText.text = if(ribbon.sponsorText.isNullOrEmpty()) vh.itemView.resources.getString(R.string.sponsored_by) else ribbon.sponsorText
                vh.logo.setOnClickListener(vh.onLogoClickListener)
                Glide.with(vh.logo.context)
                        .load(ribbon.logo)
                        .apply(RequestOptions().centerInside())
                        .into(vh.logo)
            }

            // The ribbon is stored before the click listener is attached, so taps use the current
            // item.
            vh.ribbon = ribbon

            vh.itemView.setOnClickListener(vh.onClickListener)
        }
    }
}
