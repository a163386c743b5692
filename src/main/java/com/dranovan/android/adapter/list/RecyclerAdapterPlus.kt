package com.dranovan.android.adapter.list

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.dranovan.android.R
import com.dranovan.android.domain.model.CityWeather
import com.dranovan.android.domain.model.NewFeaturedNewsStories
import com.dranovan.android.domain.model.StreamItem
import com.dranovan.android.model.ListableModel
import com.dranovan.android.model.LoadingPrompt
import com.dranovan.android.model.NativeAdModel
import com.dranovan.android.model.NewsStory
import com.dranovan.android.model.OlympicsWidgetModel
import com.dranovan.android.model.RatingPrompt
import com.dranovan.android.model.Ribbon
import com.dranovan.android.model.SectionHeader
import com.dranovan.android.model.Webview

/**
 * Reusable adapter for RecyclerViews that can handle multiple layouts.
 */
class RecyclerAdapterPlus(private val activity: Activity?) : RecyclerView.Adapter<RecyclerAdapterPlus.ViewHolder>()
{
    // <editor-fold desc="Companion">
    companion object
    {
        private const val TAG = "RecyclerAdapterPlus"

        private const val BASE = "com.dranovan.android.adapter.list"
        // Prefixed with the package name so these action, event and extra keys stay distinct from
        // other keys in an Intent or Bundle.
        const val ACTION_CLICK = "$BASE.ACTION_CLICK"
        const val EVENT_STORY = "$BASE.story"
        const val EVENT_STREAM = "$BASE.stream"
        const val EVENT_WEATHER = "$BASE.weather"
        const val EVENT_RATING = "$BASE.rating"
        const val EVENT_AUDIO_STREAM = "$BASE.audioStream"
        const val EVENT_EXTERNAL = "$BASE.external"

        const val EXTRA_TYPE = "$BASE.type"
        const val EXTRA_URL = "$BASE.url"
        const val EXTRA_STORY_ID = "$BASE.storyId"
        const val EXTRA_IMAGE_URL = "$BASE.imageUrl"
        const val EXTRA_TITLE = "$BASE.title"
        const val EXTRA_STREAM_ID = "$BASE.streamId"
        const val EXTRA_CONTENT_ID = "$BASE.contentId"

        /* Adapter types */
        private const val TYPE_STORY = 0
        // These values are returned from getItemViewType and used as RecyclerView pool keys, so
        // each must stay unique.
        private const val TYPE_FEATURED_STORY = 1
        private const val TYPE_HEADING = 2
        private const val TYPE_LOADING = 3
        private const val TYPE_PARTNER_STORY = 4
        private const val TYPE_BRAND_VIEW = 5
        private const val TYPE_BREAKING_NEWS = 6
        private const val TYPE_AD = 7
        private const val TYPE_WEATHER = 8
        private const val TYPE_RATING = 9
        private const val TYPE_NATIVE_AD = 10
        private const val TYPE_NATIVE_CONTENT_AD = 11
        private const val TYPE_NATIVE_INSTALL_AD = 12
        private const val TYPE_RIBBON = 13
        private const val TYPE_BLANK = 14
        private const val TYPE_STREAM = 15
        private const val TYPE_COMING_UP = 16
        private const val TYPE_VOD = 17
        private const val TYPE_PARKED_PICK = 18
        private const val TYPE_PAID_AD = 19
        private const val TYPE_WEBVIEW = 20
        private const val TYPE_NATIVE_LIST_AD = 21
        private const val TYPE_NEW_FEATURED_STORIES_LIST = 22
        private const val TYPE_OLYMPICS_WIDGET = 23
    }
    // </editor-fold>

    // <editor-fold desc="Members">
    // Used to determine if isQueueRefresh fragment
    private var isQueueRefresh = false

    // <editor-fold desc="Providers">
    /**
     * Data source to fill RecyclerView
     */
    private var data: MutableList<ListableModel>? = null

    /**
     * Gets called when user clicks on dropdown menu
     */
    private var itemClickListener: ItemClickListener? = null

    /**
     * Sets if the first story within the list should be featured
     */
    var withStoryFeatured: Boolean = true
    // </editor-fold>

    private var isTabletLandscape: Boolean = false
    // </editor-fold>

    // <editor-fold desc="Methods">
    /**
     * Calculate difference between new and old list if same, do nothing
     */
    fun setData(data: MutableList<ListableModel>?)
    {
        // Without an activity the new list is dropped, so data, item count and the view layout
        // flag all keep their previous values.
        if (activity == null)
            return

        // Read again on every setData, so rotating or resizing only changes holders created after
        // the next setData call.
        isTabletLandscape = activity.resources.getBoolean(R.bool.isTabletLandscape)

        /* Compute difference between old and new lists... automatically notify adapter of differences */
        val diffCallback = ListDiffCallback(this.data, data)
        // The diff must be computed while this.data still holds the old list. A null old list
        // counts as size 0, so the first call reports every row as inserted.
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // Assigned before dispatch because the dispatched notify calls must see the new item
        // count.
        this.data = data

        // Bridge between Component's notify methods and dispatch
        diffResult.dispatchUpdatesTo(this)
    }

    fun setDropDownMenuClickListener(itemClick: ItemClickListener)
    {
        this.itemClickListener = itemClick
    }

    fun setIsQueueRefresh(isQueueRefresh: Boolean)
    {
        this.isQueueRefresh = isQueueRefresh
    }

    fun swapData(mData: MutableList<ListableModel>?)
    {
        setData(mData)
    }

    /**
     * Appends a ListableModel to end of InnerList
     */
    fun appendListItem(item: ListableModel)
    {
        // The list passed to setData is kept by reference, so this also grows the caller's list.
        // The add and the notify both run on the UI thread. With a null activity, the item is
        // added but never announced.
        activity?.runOnUiThread {
            data?.add(item)
            // slow since it's not granular changes
            notifyDataSetChanged()
        } ?: data?.add(item)
    }

    /**
     * Requests repaint of child at position
     *
     * @param saved true or false
     * @param position is the position of child to update
     * @param isFeaturedList denotes if it is part of featured list or not
     */
    fun refreshItem(position : Int, saved : Boolean, isFeaturedList: Boolean = false)
    {
        //This will check the select adapter and regular list adpater based off position and type of ListableModel object
        val model = data?.get(position)
        // The saved flag is changed on the model itself, so the set call stores the same object
        // again. notifyItemChanged is what makes the row rebind.
        if (model is NewsStory && !isFeaturedList) {
            model.saved = saved
            this.data?.set(position, model)
            notifyItemChanged(position)
            return
        }
        if (isFeaturedList) {
            // Here position is passed unchanged to the child featured adapter, so it must be an
            // index in that inner list, not in this one.
            FeaturedStoriesListItems.childFeaturedAdapter?.refreshFeaturedItem(position, saved)
        }
    }

    /**
     * Forces adapter to return a particular type depending on current item type.
     *
     * @param position index of the item at interest
     * @return viewType - constant associated with adapter
     * @see StoryListItem
     */
    override fun getItemViewType(position: Int): Int
    {
        // Throws when position is past the end of a non-null list. A null list gives the blank
        // type.
        val item = data?.get(position)
        // Select appropriate type methods
        return if (item is NewsStory)
        {
            // The featured check runs first, so the first story becomes featured even when it is a
            // partner, sponsored or paid story. With withStoryFeatured off, the first story falls
            // through to the other checks.
            if (isStoryFeatured(position) && withStoryFeatured)
            {
                TYPE_FEATURED_STORY
            }
            else if (item.isPartner)
            {
                TYPE_PARTNER_STORY
            }
            else if (item.isSponsored)
            {
                TYPE_BRAND_VIEW
            }
            else if(item.isPaidAd)
            {
                TYPE_PAID_AD
            }
            else
            {
                TYPE_STORY
            }
        }
        else if (item is CityWeather)
        {
            TYPE_WEATHER
        }
        else if (item is NewFeaturedNewsStories)
        {
            TYPE_NEW_FEATURED_STORIES_LIST
        }
        else if (item is Ribbon)
        {
            TYPE_RIBBON
        }
        else if (item is RatingPrompt)
        {
            TYPE_RATING
        }
        else if(item is LoadingPrompt)
        {
            TYPE_LOADING
        }
        else if(item is SectionHeader)
        {
            TYPE_HEADING
        }
        else if(item is Webview)
        {
            TYPE_WEBVIEW
        }
        else if(item is NativeAdModel)
        {
            // Only adType 1, 2 and 4 get their own layouts. Any other value gives TYPE_NATIVE_AD,
            // which has no branch in onCreateViewHolder and so gets a blank item.
            when (item.adType)
            {
                1 -> return TYPE_NATIVE_CONTENT_AD
                2 -> return TYPE_NATIVE_INSTALL_AD
                4 -> return TYPE_NATIVE_LIST_AD
                else -> return TYPE_NATIVE_AD
            }

        }
        else if(item is StreamItem)
        {
            // VOD is checked before live, so an item that is both is shown as VOD. Both types
            // share StreamLiveListItem.
            return if (item.isVod) TYPE_VOD
            else if (item.isLive) TYPE_STREAM
            else TYPE_COMING_UP
        }
        else if( item is OlympicsWidgetModel)
        {
            return TYPE_OLYMPICS_WIDGET
        }
        else
        {
            return TYPE_BLANK
        }
    }

    private fun isStoryFeatured(position: Int): Boolean
    {
        // The story at position is featured only when no NewsStory comes before it. For example, a
        // list of [header, story, story] features index 1 but not index 2. The scan makes each
        // lookup cost O(position).
        for (i in 0 until position)
            if (data!![i] is NewsStory)
                return false
        return true
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder
    {
        return when (viewType)
        {
            TYPE_STORY, TYPE_PARTNER_STORY, TYPE_BRAND_VIEW, TYPE_PAID_AD -> StoryListItem.instantiate(
                    viewGroup, isQueueRefresh, isTabletLandscape)
            TYPE_FEATURED_STORY -> FeaturedStoryListItem.instantiate(
                    viewGroup, isQueueRefresh, isTabletLandscape)
            TYPE_RIBBON -> RibbonListItem.instantiate(viewGroup)
            TYPE_RATING -> RatingListItem.instantiate(viewGroup, isQueueRefresh, isTabletLandscape)
            TYPE_LOADING -> LoadingListItem.instantiate(viewGroup, isQueueRefresh, isTabletLandscape)
            TYPE_HEADING -> HeadingListItem.instantiate(viewGroup)
            TYPE_BLANK -> BlankListItem.instantiate(viewGroup)
            TYPE_WEATHER -> WeatherListItem.instantiate(viewGroup, isQueueRefresh, isTabletLandscape)
            TYPE_NATIVE_CONTENT_AD -> NativeContentAdItem.instantiate(viewGroup, isQueueRefresh, isTabletLandscape)
            TYPE_NATIVE_LIST_AD -> NativeAdListItem.instantiate(viewGroup, isQueueRefresh, isTabletLandscape)
            TYPE_NATIVE_INSTALL_AD -> NativeAppAdItem.instantiate(viewGroup, isQueueRefresh, isTabletLandscape)
            TYPE_STREAM, TYPE_VOD -> StreamLiveListItem.instantiate(viewGroup)
            TYPE_COMING_UP -> StreamUpcomingListItem.instantiate(viewGroup)
            TYPE_WEBVIEW -> WebviewListItem.instantiate(viewGroup)
            TYPE_NEW_FEATURED_STORIES_LIST -> FeaturedStoriesListItems.instantiate(viewGroup)
            TYPE_OLYMPICS_WIDGET -> OlympicsWidgetListItem.instantiate(viewGroup)

            // Any other type gets a blank item
            else -> BlankListItem.instantiate(viewGroup)
        }
    }

    /**
     * Execute appropriate code for ViewHolder corresponding to adapter's output.
     *
     * @param viewHolder - item to bind
     * @param position - data index
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val model = data!![position]

        // A new pool is created on every bind, so the inner list never shares recycled views
        // across rows or binds.
        if (viewHolder is FeaturedStoriesListItems) {
            FeaturedStoriesListItems.onBindViewHolderFeaturedStoryList(viewHolder, model, itemClickListener, RecyclerView.RecycledViewPool())
        }
        else
        {
            if (viewHolder is FeaturedStoryListItem) {
                // A featured holder bound to a NewFeaturedNewsStories model is left unbound.
                if (model !is NewFeaturedNewsStories) {
                    StoryListItem.onBindViewHolderFeatured(viewHolder as FeaturedStoryListItem, model, itemClickListener)
                }
            } else if (viewHolder is StoryListItem) {
                // The queue-refresh layout is used only off tablet landscape. Both flags are read
                // at bind time.
                if (isQueueRefresh && !isTabletLandscape)
                    StoryListItem.onBindViewHolderQueueRefresh(viewHolder as StoryListItem, model, itemClickListener)
                else
                    StoryListItem.onBindViewHolder(viewHolder as StoryListItem, model)
            } else if (viewHolder is WeatherListItem) {
                if (isQueueRefresh && !isTabletLandscape)
                    WeatherListItem.onBindViewHolderQueueRefresh(viewHolder as WeatherListItem, model)
                else
                    WeatherListItem.onBindViewHolder(viewHolder as WeatherListItem, model)
            } else if (viewHolder is RatingListItem) {
                RatingListItem.onBindViewHolder(viewHolder as RatingListItem, model)
            } else if (viewHolder is RibbonListItem) {
                RibbonListItem.onBindViewHolder(viewHolder as RibbonListItem, model)
            } else if (viewHolder is HeadingListItem) {
                HeadingListItem.onBindViewHolder(viewHolder as HeadingListItem, model)
            } else if (viewHolder is LoadingListItem) {
                LoadingListItem.onBindViewHolder(viewHolder as LoadingListItem, model)
            } else if (viewHolder is NativeContentAdItem) {
                NativeContentAdItem.onBindViewHolder(viewHolder as NativeContentAdItem, model)
            } else if (viewHolder is NativeAppAdItem) {
                NativeAppAdItem.onBindViewHolder(viewHolder as NativeAppAdItem, model)
            } else if (viewHolder is NativeAdListItem) {
                NativeAdListItem.onBindViewHolder(viewHolder as NativeAdListItem, model)
            } else if (viewHolder is StreamLiveListItem) {
                StreamLiveListItem.onBindViewHolder(viewHolder as StreamLiveListItem, model)
            } else if (viewHolder is StreamUpcomingListItem) {
                StreamUpcomingListItem.onBindViewHolder(viewHolder as StreamUpcomingListItem, model)
            } else if (viewHolder is WebviewListItem) {
                WebviewListItem.onBindViewHolder(viewHolder as WebviewListItem, model)
            }else if (viewHolder is OlympicsWidgetListItem) {
                OlympicsWidgetListItem.onBindViewHolder(viewHolder as OlympicsWidgetListItem, model)
            }
        }
    }

    /**
     * @return number of items in the list.
     */
    override fun getItemCount(): Int
    {
        return data?.size ?: 0
    }

    /**
     * Return ids of the stories in the list
     *
     * @return story ids as long-array, or null if there are none
     */
    fun listStoryIds(): LongArray?
    {
        if (data == null)
            return null

        val ids = LongArray(data!!.size)
        var c = 0

        for (item in data!!)
        {
            if (item is NewsStory)
            {
                // Ids of zero or below are skipped, so the output can be shorter than the number
                // of stories.
                if (item.id <= 0) // don't include bad ids
                    continue
                ids[c] = item.id
                c++
            }
        }

        // Null is returned both for a missing list and for a list without a valid story id.
        // Callers cannot tell these two cases apart.
        if (c == 0)
            return null

        val theIds = LongArray(c)
        // Trims the oversized buffer to the count. For example, ids [5, 0, 9] fill the buffer with
        // 5 and 9, so c is 2 and the result is [5, 9].
        System.arraycopy(ids, 0, theIds, 0, c)

        return theIds
    }
    // </editor-fold>

    // <editor-fold desc="ViewHolders">
    abstract class ViewHolder(view : View?) : RecyclerView.ViewHolder(view!!)
    // </editor-fold>

    // <editor-fold desc="ListDiffCallback">
    /**
     * Will compare the difference between two sets of data to let RecyclerView know
     * what data has changed, and should be updated, instead of updating the entire dataset.
     *
     * Items are matched by their id.
     */
    private class ListDiffCallback(
            private val oldList: List<ListableModel>?,
            private val newList: List<ListableModel>?
    ) : DiffUtil.Callback()
    {
        override fun getOldListSize(): Int
        {
            return if (oldList != null) oldList.size
            else 0
        }

        override fun getNewListSize(): Int
        {
            return if (newList != null) newList.size
            else 0
        }

        /**
         * If other properties can change for the given model being compared, #areContentsTheSame needs to
         * change as well.
         */
        override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean
        {
            val oldItem: ListableModel? = oldList?.get(oldPosition)
            val newItem: ListableModel? = newList?.get(newPosition)

            return if (oldItem != null && newItem != null)
            {
                // Relies on the models' equals. If equals is identity only, a list holding the
                // same objects reports no changes even when their fields changed.
                oldItem == newItem
            }
            else false
        }

        /**
         * Only checks if ids are the same.
         */
        override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean
        {
            // Items without an id give null on both sides, and null == null counts as the same
            // item. Such rows are matched to one another.
            val oldItem = oldList?.get(oldPosition)?.id
            val newItem = newList?.get(newPosition)?.id

            return oldItem == newItem
        }
    }
    // </editor-fold>
}
