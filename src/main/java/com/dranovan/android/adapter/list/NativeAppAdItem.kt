/*
 * Binds a Google native app install ad to a list row by copying its text, image, price and star
 * rating into the row's views. Each view is registered with the NativeAdView before the ad itself
 * is handed over. instantiate picks the layout from the queue-refresh and tablet-landscape flags
 * and stores them in companion fields shared by all holders of this type. As a result,
 * fillAppInstallAd styles every row by the flags from the most recent instantiate call.
 */
package com.dranovan.android.adapter.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.dranovan.android.Constants
import com.dranovan.android.R
import com.dranovan.android.adapter.list.RecyclerAdapterPlus.ViewHolder
import com.dranovan.android.model.ListableModel
import com.dranovan.android.model.NativeAdModel

/**
 * Used to display a Google DFP app install Native Ad in the NewsList
 * RecyclerView.
 * The layout and the displayed fields depend on whether the queue refresh
 * rules are in effect, so some views are nullable since not every layout
 * contains all of them.
 */
class NativeAppAdItem(view: View) : NativeAdItem(view) {

    companion object {
        private var isQueueRefresh = false
        private var isTabletLandscape = false
        private const val TAG = "NativeAdItem"

        fun instantiate(parent: ViewGroup, queueRefresh: Boolean, tabletLandscape: Boolean): NativeAppAdItem {
            val inflater = LayoutInflater.from(parent.context)
            isQueueRefresh = queueRefresh;
            isTabletLandscape = tabletLandscape
            // The queue refresh layout is chosen only when queue refresh is on and the device is
            // not a tablet in landscape; every other combination uses the standard layout.
            val view = if (isQueueRefresh && !isTabletLandscape) {
                inflater.inflate(R.layout.native_app_install_ad_queue_refresh, parent, false)
            } else inflater.inflate(R.layout.native_app_install_ad, parent, false)

            return NativeAppAdItem(view)
        }

        fun onBindViewHolder(viewHolder: ViewHolder, item: ListableModel?) {
            val appInstallAdItem = viewHolder as NativeAppAdItem
            val nativeAdModel = item as NativeAdModel?
            if (!Constants.DISABLE_ADS) {
                // Nothing is filled when ads are disabled, the model is null or it has no native
                // ad, so the row's views keep whatever an earlier bind left in them.
                nativeAdModel?.let {
                    if (it.nativeAd != null) {
                        fillAppInstallAd(appInstallAdItem, it.nativeAd as NativeAd)
                    }
                }
            }
        }

        private fun fillAppInstallAd(
            holder: NativeAppAdItem,
            nativeAppInstallAd: NativeAd
        ) {
            holder.headline.text = nativeAppInstallAd.headline;
            holder.body.text = nativeAppInstallAd.body;
            holder.callToAction.text = nativeAppInstallAd.callToAction;


            holder.adView.headlineView = holder.headline;
            holder.adView.bodyView = holder.body;
            holder.adView.callToActionView = holder.callToAction;

            // The icon is registered as the ad's image view only when fillImageView returns true.
            if (fillImageView( nativeAppInstallAd.images, holder.icon, holder.glideOptions)) {
                holder.adView.imageView = holder.icon;
            }
            nativeAppInstallAd.price?.let {
                // A price that parses as a whole number gets a dollar sign, so "3" becomes "$3";
                // anything else, such as "0.99", is shown as given.
                val priceInt = it.toString().toIntOrNull()
                if (priceInt != null) {

                    holder.price?.text = String.format("$%s", priceInt)
                } else {
                    holder.price?.text = it.toString()
                }
            } ?: run {
                // clear any previous price
                holder.price?.text = nativeAppInstallAd.price
            }
            // The price view is registered in every case, even when the layout has no price view
            // or the price was cleared.
            holder.adView.priceView = holder.price

            if (isQueueRefresh && !isTabletLandscape) {
                // do nothing
            } else {
                // do this next bit only if we are not in queue refresh
                if (holder.rating != null) {
                    // A missing star rating shows as zero stars.
                    holder.rating!!.rating = nativeAppInstallAd.starRating?.toFloat() ?: 0f
                }
                holder.adView.starRatingView = holder.rating;
            }

            // setNativeAd comes last, after all asset views are registered on the NativeAdView.
            holder.adView.setNativeAd(nativeAppInstallAd)
        }
    }

    override fun getAdType(): Int = 2

    private val glideOptions: RequestOptions = RequestOptions().centerCrop()

    private var adView : NativeAdView = view.findViewById(R.id.adView)
    private val headline: TextView = adView.findViewById(R.id.headline)
    private val body : TextView = adView.findViewById(R.id.body)
    private var price : TextView? = adView.findViewById(R.id.price)
    private var rating : RatingBar? = adView.findViewById(R.id.rating)
    private val callToAction : TextView = adView.findViewById(R.id.callToAction)
    private val icon: ImageView = adView.findViewById(R.id.icon)

}
