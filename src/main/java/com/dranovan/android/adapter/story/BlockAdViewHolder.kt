/*
 * Hosts a medium-rectangle Ad Manager banner inside a story view holder. onCreateViewHolder
 * inflates the block layout, and the constructor inserts the ad view and attaches a listener.
 * onBindViewHolder then calls createAd, which turns the part's extras into custom targeting and
 * loads the ad. The adLoaded flag lets loading happen only on a holder's first bind, so later
 * binds keep the ad already requested. When the showAdTags preference is on, both load success and
 * load failure show a toast that describes the request.
 */
package com.dranovan.android.adapter.story

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.preference.PreferenceManager

import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.dranovan.android.R

class BlockAdViewHolder(view: View, context: Context) : StoryViewHolder(view) {
    var mPublisherAdView = AdManagerAdView(context)
    /**
     * Each holder has one builder, and the targeting added in createAd accumulates on it.
     */
    var requestBuilder = AdManagerAdRequest.Builder()
    var blockAd: View
    private var adLoaded = false
    var adRequest: AdManagerAdRequest? = null
    private val showAdTags:Boolean

    init {
        mPublisherAdView.setAdSizes(AdSize.MEDIUM_RECTANGLE)
        val layout = view.findViewById<LinearLayout>(R.id.publisherAdView)
        layout.addView(mPublisherAdView)
        blockAd = layout
        // Read once at construction, so changing the preference affects only holders created
        // afterwards.
        showAdTags = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("showAdTags", false)
        mPublisherAdView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                if (showAdTags) {
                    // adRequest is assigned in createAd before loadAd is called, so it is already
                    // set when a listener callback fires.
                    val adTags = debugAdRequest(mPublisherAdView, adRequest!!)
                    // Shows the same toast twice in a row.
                    for (i in 1..2) {
                        Toast.makeText(context, adTags, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                super.onAdFailedToLoad(error)
                // blockAd is the ad container layout itself, so this hides the whole ad block when
                // loading fails.
                blockAd.findViewById<View>(R.id.publisherAdView).visibility = View.GONE
                if (showAdTags) {
                    val adTags = debugAdRequest(mPublisherAdView, adRequest!!)
                    for (i in 1..2) {
                        Toast.makeText(context, adTags, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    fun createAd(adUnitId: String?, adExtras: Bundle?) {
        // Because of this guard, only the first call on a holder does anything, and the arguments
        // of later calls are ignored.
        if (!adLoaded) {
            // adUnitId must be non-null on that first call, or !! throws.
            mPublisherAdView.adUnitId = adUnitId!!
            adExtras?.apply {
                // Each string-valued extra becomes a custom targeting key/value pair; entries
                // whose getString returns null are skipped.
                for (key in keySet()) {
                    val value = getString(key)
                    if (value != null) {
                        requestBuilder.addCustomTargeting(key, value)
                    }
                }
            }

            adRequest = requestBuilder.build()
            mPublisherAdView.loadAd(adRequest!!)
            adLoaded = true
        }
    }

    companion object {
        @JvmStatic
        fun onCreateViewHolder(
                layoutInflater: LayoutInflater,
            viewGroup: ViewGroup
        ): StoryViewHolder {
            val view = layoutInflater.inflate(R.layout.story_element_block_ad, viewGroup, false)
            val context = viewGroup.context
            return BlockAdViewHolder(view, context)
        }

        @JvmStatic
        fun onBindViewHolder(
                storyViewHolder: StoryViewHolder,
            part: BlockAd
        ) {
            // The cast assumes the holder was created by onCreateViewHolder above.
            val holder = storyViewHolder as BlockAdViewHolder
            holder.createAd(part.adUnitId, part.adExtras)
        }

        /**
         * Builds a multi-line summary: the ad unit, each configured size followed by a space, and
         * an Extras line only when the request carries a network extras bundle for AdMobAdapter.
         */
        private fun debugAdRequest(adView: AdManagerAdView, adRequest: AdManagerAdRequest): String {
            val builder = StringBuilder()
            builder.append("Unit: ")
                    .append(adView.adUnitId)
                    .append("\n")
                    .append("Sizes: ")
            // adSizes is asserted non-null; the constructor has already set the medium rectangle
            // size.
            for (adSize in adView.adSizes!!) {
                builder.append(adSize.toString()).append(" ")
            }

            builder.append("\n")
            val extras = adRequest.getNetworkExtrasBundle(AdMobAdapter::class.java)
            if (extras != null) {
                val keys = extras.keySet()
                builder.append("Extras: ")
                for (key in keys) {
                    builder.append(key).append("=").append(extras[key]).append(" ")
                }
            }
            return builder.toString()
        }
    }
}
