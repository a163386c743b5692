/*
 * Creates featured-story rows that reuse StoryListItem's behaviour and differ only in which layout
 * is inflated.
 */
package com.dranovan.android.adapter.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dranovan.android.R

/**
 * A view holder for a featured story item.
 */
class FeaturedStoryListItem(view: View) : StoryListItem(view) {

    companion object {
        private val TAG = FeaturedStoryListItem::class.java.simpleName

        fun instantiate(
            parent: ViewGroup,
            queueRefresh: Boolean,
            tabletLandscape: Boolean
        ): FeaturedStoryListItem {
            val inflater = LayoutInflater.from(parent.context)
            // The queue-refresh layout is used only when queueRefresh is set and the device is not
            // a tablet in landscape; for example, queueRefresh true with tabletLandscape true
            // still gets the plain featured layout.
            val view =
                if (queueRefresh && !tabletLandscape) {
                    inflater.inflate(
                        R.layout.newslist_featured_story_queue_refresh,
                        parent,
                        false
                    )
                } else {
                    inflater.inflate(R.layout.newslist_featured_story, parent, false)
                }

            return FeaturedStoryListItem(view)
        }
    }
}
