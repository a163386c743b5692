package com.dranovan.android.adapter.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dranovan.android.R
import com.dranovan.android.domain.model.NewFeaturedNewsStories
import com.dranovan.android.model.ListableModel

/**
 * Row holder that hosts a horizontal child list of featured stories.
 */
class FeaturedStoriesListItems(view: View) : RecyclerAdapterPlus.ViewHolder(view) {

    // Hold reference to the child recycler view and adapter in the same list item
    private var childRecyclerView: RecyclerView? = null

    // Hold reference to the object representing the featured stories list in session.
    private var stories: NewFeaturedNewsStories? = null

    // Extract necessary view information for the featured stories list item.
    init {
        childRecyclerView = view.findViewById(R.id.featured_list_rv)
    }

    companion object {
        const val TAG = "FeaturedStoriesListItem"

        /**
         * Shared by every instance, so it holds only the adapter from the most recent bind.
         */
        var childFeaturedAdapter: ChildFeaturedAdapter? = null

        fun instantiate(parent: ViewGroup): FeaturedStoriesListItems {
            val inflater = LayoutInflater.from(parent.context)
            val view =
                inflater.inflate(R.layout.newslist_featured_stories_list, parent, false)
            return FeaturedStoriesListItems(view)
        }

        /**
         * Inflates the view with data.
         *
         * @param viewHolder   the pattern used to inflate data
         * @param item         the data to inflate
         */
        fun onBindViewHolderFeaturedStoryList(
            viewHolder: RecyclerAdapterPlus.ViewHolder,
            item: ListableModel?,
            itemClickListener: ItemClickListener?,
            viewPool: RecyclerView.RecycledViewPool
        ) {
            val vh: FeaturedStoriesListItems = viewHolder as FeaturedStoriesListItems

            // item must be a non-null NewFeaturedNewsStories. A null passes this cast but fails
            // the non-null cast when the adapter is built.
            vh.stories = item as NewFeaturedNewsStories?

            // Create and set layout manager to the RV.
            val childLayoutManager = LinearLayoutManager(
                vh.childRecyclerView?.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )

            // Set the right number of items to pre-cache
            childLayoutManager.initialPrefetchItemCount =
                vh.stories?.featuredNewsStory?.size ?: 2

            // Create a new adapter for the child recycler view.
            childFeaturedAdapter =
                ChildFeaturedAdapter(vh.stories as NewFeaturedNewsStories, itemClickListener)

            // Each bind installs a new layout manager and adapter. The caller's pool lets child
            // holders be reused across rows.
            vh.childRecyclerView?.apply {
                layoutManager = childLayoutManager
                adapter = childFeaturedAdapter
                setHasFixedSize(true)
                setRecycledViewPool(viewPool)
            }
        }
    }
}
