/*
 * Provides the list row that invites the user to rate the app. shouldDisplayRating decides, by
 * chance and by two saved click flags, whether the row should appear. instantiate picks the layout
 * from the queue-refresh and tablet-landscape flags. onBindViewHolder attaches a click listener
 * that reports the click through a local broadcast.
 */
package com.dranovan.android.adapter.list

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import com.dranovan.android.R
import com.dranovan.android.adapter.list.RecyclerAdapterPlus.ViewHolder
import com.dranovan.android.model.ListableModel

class RatingListItem(view: View) : ViewHolder(view) {

    companion object {
        private const val DISPLAY_RATING_FREQ = .01
        const val PREF_CLICKED_RATING = "clickedRatingItem"

        fun instantiate(parent: ViewGroup, queueRefresh: Boolean, tabletLandscape: Boolean): RatingListItem {
            val inflater = LayoutInflater.from(parent.context)
            // The queue refresh layout is used only when queue refresh is on and the device is not
            // a tablet in landscape.
            val view = if (queueRefresh && !tabletLandscape) {
                inflater.inflate(R.layout.newslist_rating_queue_refresh, parent, false)
            } else inflater.inflate(R.layout.newslist_rating, parent, false)
            return RatingListItem(view)
        }

        /**
         * This discovery policy is about 1 in 100
         * Once it is true however, it can come back false if the user
         * clicked on the rating or marketplace items
         */
        @JvmStatic
        fun shouldDisplayRating(context: Context?): Boolean {
            // Math.random() returns a value in [0, 1), so with the 0.01 threshold roughly one call
            // in a hundred passes this check.
            if (Math.random() <= DISPLAY_RATING_FREQ) {
                // make sure if, once discovered, the
                // user has not already clicked on the rating or marketplace ui
                context?.let {
                    val preferences = PreferenceManager.getDefaultSharedPreferences(it)
                    if (preferences.getBoolean(PREF_CLICKED_RATING, false) ||
                        preferences.getBoolean("clickedMarketplaceItem", false)
                    ) {
                        return false
                    }
                    // go ahead and show rating
                    return true
                }
            } else {
                return false
            }
            // Reached only when the context is null, so a null context never shows the row.
            return false
        }

        fun onBindViewHolder(viewHolder: ViewHolder, item: ListableModel?) {
            val ratingItem = viewHolder as RatingListItem
            ratingItem.itemView.setOnClickListener(ratingItem.onClickListener)
        }
    }

    /**
     * The listener sends the click action with a type extra marking it as the rating item;
     * sendBroadcastSync delivers it to registered local receivers before returning.
     */
    private val onClickListener= View.OnClickListener { view ->
        val instance: LocalBroadcastManager = LocalBroadcastManager.getInstance(view.context)
        val broadcast = Intent()
        broadcast.action = "com.dranovan.android.adapter.list.ACTION_CLICK"
        broadcast.putExtra("com.dranovan.android.adapter.list.type", "com.dranovan.android.adapter.list.rating")
        instance.sendBroadcastSync(broadcast)

    }

    private val text: TextView = view.findViewById(R.id.ratethisapp)
}
