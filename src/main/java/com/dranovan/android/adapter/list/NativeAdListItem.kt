/*
 * Shows a Google Ad Manager medium-rectangle banner as a list row. instantiate inflates the row
 * and stores the layout flags in companion fields, which every holder of this type shares.
 * onBindViewHolder reads those flags to style the container, then swaps in a new ad view for the
 * model's ad unit and request.
 */
package com.dranovan.android.adapter.list

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.dranovan.android.R
import com.dranovan.android.adapter.list.RecyclerAdapterPlus.ViewHolder
import com.dranovan.android.model.ListableModel
import com.dranovan.android.model.NativeAdModel

/**
 * Used to display a Google DFP Native Ad in the NewsList
 * RecyclerView
 */
class NativeAdListItem(view: View) : NativeAdItem(view) {

    companion object {
        private var isQueueRefresh = false
        private var isTabletLandscape = false

        fun instantiate(parent: ViewGroup, queueRefresh: Boolean, tabletLandscape: Boolean): NativeAdListItem {
            isQueueRefresh = queueRefresh
            isTabletLandscape = tabletLandscape
            return NativeAdListItem(LayoutInflater.from(parent.context).inflate(R.layout.native_list_ad, parent, false))
        }

        fun onBindViewHolder(viewHolder: ViewHolder, item: ListableModel?) {
            val listItem = item as NativeAdModel
            val itemView = viewHolder.itemView
            val viewGroup = itemView.findViewById<View>(R.id.adViewContainer) as ViewGroup
            val previousAdView = viewGroup.getChildAt(0) as? AdManagerAdView
            // The container is emptied and the old view destroyed before a new one is added, so a
            // recycled row holds only one ad view at a time.
            viewGroup.removeAllViews()
            previousAdView?.destroy()
            val newAdView = AdManagerAdView(itemView.context)
            newAdView.adSize = AdSize.MEDIUM_RECTANGLE
            newAdView.adUnitId = listItem.adUnitId
            viewGroup.addView(newAdView)
            listItem.adRequest?.let { newAdView.loadAd(it) }

            // Both branches assign the background, so a recycled row never keeps a color from an
            // earlier bind.
            if (isQueueRefresh && !isTabletLandscape) {
                viewGroup.background = ColorDrawable(itemView.context.getColor(R.color.itemStoryBackground))
            } else {
                viewGroup.background = null
            }
        }
    }

}
