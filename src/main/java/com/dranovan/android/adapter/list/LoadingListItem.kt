package com.dranovan.android.adapter.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dranovan.android.R
import com.dranovan.android.model.ListableModel

class LoadingListItem(view: View?) : RecyclerAdapterPlus.ViewHolder(view) {

    companion object {
        private val TAG = LoadingListItem::class.java.simpleName

        fun instantiate(
            parent: ViewGroup,
            queueRefresh: Boolean,
            tabletLandscape: Boolean
        ): LoadingListItem {
            val inflater = LayoutInflater.from(parent.context)
            // Same rule as the featured story: the queue-refresh variant is used only when
            // queueRefresh is set and the screen is not tablet landscape.
            val view =
                if (queueRefresh && !tabletLandscape) {
                    inflater.inflate(R.layout.newslist_loading_queue_refresh, parent, false)
                } else {
                    inflater.inflate(R.layout.newslist_loading, parent, false)
                }

            return LoadingListItem(view)
        }

        /**
         * Inflates the view with data.
         *
         * @param viewHolder the pattern used to inflate data
         * @param item for loading item, not used
         */
        fun onBindViewHolder(viewHolder: RecyclerAdapterPlus.ViewHolder, item: ListableModel?) {
            // nothing to do
        }
    }
}
