/*
 * Binds NewsStory data into RecyclerView holders for three list layouts (queue refresh, featured
 * and standard) and turns taps into local broadcasts. The companion factory inflates one of two
 * layouts and stores its two flags in companion fields. The queue refresh bind and the color
 * lookup later read those fields, so every holder sees the values from the most recent instantiate
 * call. Each bind casts the holder and item, stores the story, loads its image, then fills text,
 * read-state alpha and, where present, the story type label. The shared item click listener marks
 * the story read before sending a synchronous ACTION_CLICK broadcast.
 */
package com.dranovan.android.adapter.list

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.dranovan.android.R
import com.dranovan.android.model.ListableModel
import com.dranovan.android.model.NewsStory

/**
 * Each view reference is looked up once per inflated item; an id absent from the inflated layout
 * leaves its field null, which is why most uses go through safe calls.
 */
open class StoryListItem(view: View) : RecyclerAdapterPlus.ViewHolder(view) {
    private val image: ImageView? = itemView.findViewById(R.id.image)
    private val title: TextView? = itemView.findViewById(R.id.title)
    private val description: TextView? = itemView.findViewById(R.id.description)
    private val dateline: TextView? = itemView.findViewById(R.id.dateline)
    private val storyType: TextView? = itemView.findViewById(R.id.storyType)
    private val byline: TextView? = itemView.findViewById(R.id.byline)
    private val breakingBanner: TextView? = itemView.findViewById(R.id.breakingBanner)
    private val videoIcon: ImageView? = itemView.findViewById(R.id.storyVideo)
    private val siteName: TextView? = itemView.findViewById(R.id.siteName)
    private val dropDownMenu: ImageButton? = itemView.findViewById(R.id.drop_down_item_menu)

    private val glideOptions = RequestOptions().centerCrop()

    /**
     * Only the companion bind functions and showStoryType set this; the click listener and
     * displayAsRead read it later, so a bind must run before either of them.
     */
    var story: NewsStory? = null
        private set

    // Opens the story, or its external link when the story opens in a web view
    private val onClickListener = View.OnClickListener {
        // A holder rebound with no story keeps this listener; its tap does nothing
        if (this.story == null) return@OnClickListener
        // sendBroadcastSync dispatches to registered local receivers before returning, so the
        // receiver runs while this tap is still being handled.
        val manager = LocalBroadcastManager.getInstance(it.context)

        // The external branch needs all three conditions: the web view flag, a non-null link and a
        // non-empty link. A story with openInWebview but an empty link falls to the story branch
        // and is opened by id.
        if (this.story!!.openInWebview && this.story!!.extLinkUrl != null && this.story!!.extLinkUrl!!.compareTo("") != 0) {
            // Marking read first dims the row before the receiver acts on the broadcast.
            markAsRead()

            val intent = Intent().apply {
                action = "com.dranovan.android.adapter.list.ACTION_CLICK"
                putExtra("com.dranovan.android.adapter.list.type", "com.dranovan.android.adapter.list.external")
                putExtra("com.dranovan.android.adapter.list.url", story!!.extLinkUrl)
                putExtra("com.dranovan.android.adapter.list.contentId", story!!.id)
            }

            manager.sendBroadcastSync(intent)
        } else {
            markAsRead()

            // The story branch carries only the id, under a different extra key than the external
            // branch, so the receiver must look the story up itself.
            val intent = Intent().apply {
                action = "com.dranovan.android.adapter.list.ACTION_CLICK"
                putExtra("com.dranovan.android.adapter.list.type", "com.dranovan.android.adapter.list.story")
                putExtra("com.dranovan.android.adapter.list.storyId", story!!.id)
            }

            manager.sendBroadcastSync(intent)
        }
    }


    /**
     * Returns null for a null link. A link starting with '?' is treated as a query string and
     * appended to a fixed base page address, so '?id=5' becomes that address followed by '?id=5'.
     * Any other value is returned unchanged.
     */
    fun getExtLinkUrl(story: NewsStory): String? {

        if (story.extLinkUrl == null){
            return null
        }

        val url = if (story.extLinkUrl!!.startsWith("?"))
            "http://www.news.example/index.php" + story.extLinkUrl
        else
            story.extLinkUrl
        return url
    }


    /**
     * Read stories dim the image, title, site name, byline, story type and dateline to half
     * opacity. Unread ones restore full opacity, except the story type label, which stays at 0.8.
     * Both branches set every view because holders are recycled and an alpha would otherwise leak
     * from the previous story. Requires story, image and title to be non-null, or the assertions
     * throw.
     */
    protected open fun displayAsRead() {
        story!!.let { item ->
            if (item.readFlag) {
                image!!.alpha = 0.5f

                title!!.alpha = 0.5f
                siteName?.alpha = 0.5f
                byline?.alpha = 0.5f

                storyType?.alpha = 0.5f
                dateline?.alpha = 0.5f

            } else {
                image!!.alpha = 1.0f
                title!!.alpha = 1.0f
                byline?.alpha = 1.0f

                siteName?.alpha = 1.0f

                storyType?.alpha = 0.8f
                dateline?.alpha = 1.0f
            }
        }
    }

    /**
     * Mutates the NewsStory object itself, so the read flag is still set when the same item is
     * bound again, then refreshes the alpha at once.
     */
    private fun markAsRead() {
        this.story!!.readFlag = true
        this.displayAsRead()
    }

    companion object {
        const val TAG = "StoryListItem"
        private var isQueueRefresh = false;  // Need to patch this value with each call to instantiate
        private var isTabletLandscape = false;

        /**
         * The queue refresh layout is inflated only when queueRefresh is true and tabletLandscape
         * is false; for example (true, true) gets the standard layout. Both flags overwrite the
         * companion fields shared by all holders.
         */
        fun instantiate(parent: ViewGroup, queueRefresh: Boolean, tabletLandscape: Boolean): StoryListItem {
            val inflater = LayoutInflater.from(parent.context)
            this.isQueueRefresh = queueRefresh
            this.isTabletLandscape = tabletLandscape;
            val view = if (isQueueRefresh && !isTabletLandscape) {
                inflater.inflate(R.layout.newslist_story_queue_refresh, parent, false)
            } else {
                inflater.inflate(R.layout.newslist_story, parent, false)
            }

            return StoryListItem(view)
        }

        // Binds a story to the queue refresh layout
        fun onBindViewHolderQueueRefresh(
                viewHolder: RecyclerAdapterPlus.ViewHolder,
                item: ListableModel?,
                itemClickListener: ItemClickListener?
        ) {

            // The cast throws ClassCastException for any other holder type. The nullable item cast
            // lets a null item through to the null-story branch.
            viewHolder as StoryListItem
            val story = item as NewsStory?
            viewHolder.story = story

            // set the source image
            viewHolder.image?.let { showStoryImage(viewHolder) }

            // The image load runs before this check, so a null story still starts a load with a
            // null URL. The title is then blanked, and every other view keeps whatever the
            // recycled holder last showed.
            if (viewHolder.story == null) {
                Log.e(TAG, "story is null")
                viewHolder.title!!.text = ""
                return
            }

            // set title
            viewHolder.title?.let { it.text = viewHolder.story?.title }

            // make story read or unread
            viewHolder.displayAsRead()

            // set video icon visibility
            if (viewHolder.story?.videoFlag == true) {
                // Only a videoFlag of true shows the icon; false or null hides it, and this
                // visibility feeds the margin choice below.
                viewHolder.videoIcon?.visibility = View.VISIBLE
            } else {
                viewHolder.videoIcon?.visibility = View.GONE
            }

            // Display type of news story in the right area.
            viewHolder.storyType?.let {
                // Passes the companion flags set by the last instantiate call rather than anything
                // stored on this holder.
                showStoryType(viewHolder, story, this.isQueueRefresh, this.isTabletLandscape)
            }

            // Adjust the title's top margin for the video icon, story type label or paid ad
            val layoutParams = (viewHolder.title?.layoutParams) as ConstraintLayout.LayoutParams
            // Picks the title's top margin. It is 18dp when the video icon is visible. Without a
            // visible icon it is 18dp for a visible label on a non-paid story, 22dp for a paid ad,
            // and 0 otherwise. For example, a paid ad with no video gets 22dp. showStoryType must
            // run first because it decides the label's visibility, and the cast above throws if
            // the layout has no title.
            if (viewHolder.videoIcon == null || viewHolder.videoIcon?.visibility != View.VISIBLE) {
                if (viewHolder.storyType != null && viewHolder.storyType?.visibility == View.VISIBLE && viewHolder.story != null && !viewHolder.story!!.isPaidAd()) {
                    val context = viewHolder.itemView.context // Get context from itemView for dp conversion
                    layoutParams.topMargin = getDp(18f, context)
                } else {
                    // Add top margin for paid ads only when no icon is present
                    if (viewHolder.story != null && viewHolder.story!!.isPaidAd()) {
                        val context = viewHolder.itemView.context
                        layoutParams.topMargin = getDp(22f, context)
                    } else {
                        layoutParams.topMargin = 0
                    }
                }
            } else {
                // When icons are present, always apply topMargin
                val context = viewHolder.itemView.context
                layoutParams.topMargin = getDp(18f, context)
            }

            // set dateline
            viewHolder.dateline?.let {
                it.text = viewHolder.story?.formattedTime
                it.contentDescription = "Last updated ${viewHolder.story?.formattedTime}"
            }

            // set onClickListener

            // Set onClickListener to the item itself
            viewHolder.itemView.setOnClickListener(viewHolder.onClickListener)

            // Use itemClickListener to handle the dropDownMenu click
            viewHolder.dropDownMenu?.setOnClickListener {
                // Reads story and adapterPosition at tap time, so the callback gets the holder's
                // current binding; the position is NO_POSITION when the holder is no longer bound.
                itemClickListener?.dropDownMenuClick(viewHolder.story, it, viewHolder.adapterPosition)
            }
        }

        /**
         * Starts like the queue refresh bind and handles a null story the same way. It then shows
         * a breaking news banner and a prefixed byline instead of the story type label and margin
         * logic.
         */
        fun onBindViewHolderFeatured(
            viewHolder: RecyclerAdapterPlus.ViewHolder,
            item: ListableModel?,
            itemClickListener: ItemClickListener?
        ) {

            viewHolder as StoryListItem
            viewHolder.story = (item as NewsStory?)

            // set the source image
            viewHolder.image?.let { showStoryImage(viewHolder) }

            if (viewHolder.story == null) {
                Log.e(TAG, "story is null")
                viewHolder.title!!.text = ""
                return
            }

            // set title
            viewHolder.title?.let { it.text = viewHolder.story?.title }

            // handle breaking news
            viewHolder.breakingBanner?.let {
                // Only isBreakingNews decides the banner, so a recycled holder hides it again for
                // a non-breaking story.
                it.visibility = if (viewHolder.story!!.isBreakingNews())
                    View.VISIBLE
                else
                    View.GONE
            }

            // set dateline
            viewHolder.dateline?.let {
                it.text = viewHolder.story!!.formattedTime
                it.contentDescription = "Last updated ${viewHolder.story!!.formattedTime} ago"
            }

            // set byline
            viewHolder.byline?.let {
                // A null byline sets null text, clearing the view; a byline of 'Staff' shows as '-
                // Staff'.
                it.text = viewHolder.story!!.byline?.let { byline -> "- $byline" }
            }

            // make story read or unread
            viewHolder.displayAsRead()

            // set onClickListener

            // Set onClickListener to the item itself
            viewHolder.itemView.setOnClickListener(viewHolder.onClickListener)

            // Use itemClickListener to handle the dropDownMenu click
            viewHolder.dropDownMenu?.setOnClickListener {
                itemClickListener?.dropDownMenuClick(viewHolder.story, it, viewHolder.adapterPosition)
            }
        }

        /**
         * Standard bind. Unlike the other two binds, it fills site name and description and sets
         * no drop down menu listener.
         */
        fun onBindViewHolder(
                viewHolder: RecyclerAdapterPlus.ViewHolder,
                item: ListableModel?)
        {

            viewHolder as StoryListItem
            val story = item as NewsStory?
            viewHolder.story = story

            // Sometimes the siteName may not be set.
            viewHolder.siteName?.let {
                // A site name replaces the byline: the name is shown with a leading link icon and
                // the byline is hidden. Without one, the byline is shown instead. This runs before
                // the null-story check, so a null story hides the site name and shows the byline.
                // Whenever a siteName view exists, the byline view is asserted non-null.
                val siteName = viewHolder.story?.siteName
                if (siteName != null) {
                    it.text = siteName
                    it.visibility = View.VISIBLE
                    viewHolder.byline!!.visibility = View.GONE

                    // Add the icon here
                    it.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_link_off, 0, 0, 0)
                } else {
                    it.visibility = View.GONE
                    viewHolder.byline!!.visibility = View.VISIBLE
                }
            }

            // set the source image
            viewHolder.image?.let { showStoryImage(viewHolder) }

            if (viewHolder.story == null) {
                Log.e(TAG, "story is null")
                viewHolder.title!!.text = ""
                return
            }

            // set title
            viewHolder.title?.let {  it.text = viewHolder.story?.title }

            // make story read or unread
            viewHolder.displayAsRead()

            // Display type of news story in the right area.
            viewHolder.storyType?.let {
                showStoryType(viewHolder, story, isTabletLandscape, isTabletLandscape)
            }

            // set description
            viewHolder.description?.let { it.text = viewHolder.story!!.description }

            // set byline
            viewHolder.byline?.let { it.text = viewHolder.story?.byline }

            // set dateline
            viewHolder.dateline?.let {
                it.text = viewHolder.story!!.formattedTime
                it.contentDescription = "Last updated ${viewHolder.story!!.formattedTime} ago"
            }

            // set onClickListener
            viewHolder.itemView.setOnClickListener(viewHolder.onClickListener)
        }

        /**
         * Loads the story's image URL with a cross-fade and a placeholder. Glide cancels any
         * earlier request into the same view, so a recycled holder does not receive the previous
         * story's image. Callers invoke this only when image exists, since it is asserted non-null
         * here.
         */
        private fun showStoryImage(holder: StoryListItem) {
            Glide.with(holder.image!!.context)
                .load(holder.story?.imageUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.image_placeholder)
                .centerCrop()
                .into(holder.image)
        }

        /**
         * Reassigns holder.story to the given item, then looks up the label, color and content
         * description resources, where 0 means none. In both layouts a zero label or color hides
         * the label and returns. Because the color lookup always yields a resource, the label
         * decides in practice: a story that is only breaking news has a color, gets label 0, and
         * so shows no label.
         */
        private fun showStoryType(holder: StoryListItem, item: NewsStory?, isQueueRefresh: Boolean, isTabletLandscape: Boolean) {
            holder.story = item
            val context = holder.itemView.context

            // fetch metadata from story
            val storyTypeLabel = this.getStoryTypeLabel(holder.story!!)
            val storyTypeResourceId = this.getStoryTypeColorResId(holder.story!!)
            val storyTypeContentDescription = this.getStoryTypeContentDescription(holder.story!!)


            // In the queue refresh layout the video icon is tinted with the story type color
            if(isQueueRefresh && !isTabletLandscape) {
                if (storyTypeLabel != 0 && storyTypeResourceId != 0) {
                    // Tints the video icon only when the story has a videos value; the caller has
                    // already set the icon's visibility from videoFlag.
                    if(holder.story!!.videos != null) {
                        holder.videoIcon?.backgroundTintList = ContextCompat.getColorStateList(context, storyTypeResourceId)
                    }
                    holder.storyType?.setText(storyTypeLabel)
                    // In this layout the type color is applied to the text; the other branch uses
                    // it as the label's background.
                    holder.storyType?.setTextColor(context.getColor(storyTypeResourceId))

                    // Special handling for paid ads
                    if (holder.story!!.isPaidAd()) {
                        // Hide the drop down menu for paid ads
                        holder.dropDownMenu?.visibility = View.GONE

                        // Convert dp to pixels
                        val paddingDp = 4f
                        val paddingPixels = getDp(paddingDp, context)

                        // Set storyType padding
                        holder.storyType?.setPadding(paddingPixels, 0, paddingPixels, 0)

                        // Update text color to black
                        holder.storyType?.setTextColor(context.getColor(R.color.black))

                        // Update background color to blend with new item background color
                        holder.storyType?.backgroundTintList = ContextCompat.getColorStateList(context, R.color.story_type_label_bg_paid_ad)

                        // Story type label Alpha to 100%
                        holder.storyType?.alpha = 1.0f

                        // Give the whole item the paid ad background color
                        val mainContainerLayout = holder.itemView.findViewById<ConstraintLayout>(R.id.story_item_layout)
                        // The paid ad background is set on the whole item container, not just the
                        // label.
                        mainContainerLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.itemPaidAdStoryBackground))
                    }


                    if (storyTypeContentDescription != 0) holder.storyType?.contentDescription = context.getString(storyTypeContentDescription)
                    holder.storyType?.visibility = View.VISIBLE
                } else {
                    holder.storyType?.visibility = View.GONE
                    return
                }

            }else {   // Display the non-Queue Refresh UI
                // Check if the story is a paid ad and set text color to black
                if (storyTypeLabel != 0 && storyTypeResourceId != 0) {
                    if (holder.story!!.isPaidAd()) {
                        holder.storyType?.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.black))
                        holder.storyType?.alpha = 1.0f // Set alpha to 100%

                    }
                    holder.storyType?.setText(storyTypeLabel)
                    // setBackgroundResource with a color resource fills the label's background
                    // with that color.
                    holder.storyType?.setBackgroundResource(storyTypeResourceId)
                    if (storyTypeContentDescription != 0) holder.storyType?.contentDescription = context.getString(storyTypeContentDescription)
                    holder.storyType?.visibility = View.VISIBLE
                } else {
                    holder.storyType?.visibility = View.GONE
                    return
                }
            }
        }



        /**
         * Checks run in a fixed order and the first match wins, so a story that is both partner
         * and sponsored is labelled partner. The drawable, color and content description lookups
         * use the same order, keeping the results consistent.
         */
        private fun getStoryTypeLabel(story: NewsStory): Int {
            return when {
                story.isPartner() -> R.string.newsListFragmentPartnerLabel
                story.isPaidAd() -> R.string.newsListFragmentPaidPoliticalAd
                story.isSponsored() -> R.string.newsListFragmentSponsoredLabel
                story.isFeatured() -> R.string.newsListFragmentFeaturedLabel
                story.isUpdated() -> R.string.newsListFragmentUpdatedLabel
                else -> 0
            }
        }

        private fun getStoryTypeDrawableResId(story: NewsStory): Int {
            return when {
                story.isPartner() -> R.drawable.partner_annotation
                story.isPaidAd() -> R.drawable.paid_ad_annotation
                story.isSponsored() -> R.drawable.sponsored_annotation
                story.isFeatured() -> R.drawable.featured_annotation
                story.isUpdated() -> R.drawable.updated_annotation
                else -> 0
            }
        }

        // Returns the color resource ID for the type of the story
        private fun getStoryTypeColorResId(story: NewsStory): Int {
            // Partner and sponsored colors depend on the companion flags and use the new-queue
            // colors only in queue refresh non-landscape mode. Breaking news has a color here but
            // no label, and the fallback color is never 0.
            return when {
                story.isPartner() -> if (isQueueRefresh && !isTabletLandscape)
                    R.color.partnerNewQueueTextColor
                else
                    R.color.partnerTextColor
                story.isPaidAd() -> R.color.paidAdBackgroundColor
                story.isSponsored() -> if (isQueueRefresh && !isTabletLandscape)
                    R.color.sponsoredNewQueueTextColor
                else
                    R.color.sponsoredTextColor
                story.isFeatured() -> R.color.featuredNewTextColor
                story.isUpdated() -> R.color.updatedTextColor
                story.isBreakingNews() -> R.color.breakingTextColor
                else -> R.color.defaultVideoIconColor // with no specific story type, the default video icon color is used
            }
        }

        /**
         * A result of 0 leaves the label's content description as it was; callers skip setting it.
         */
        private fun getStoryTypeContentDescription(story: NewsStory): Int {
            return when {
                story.isPartner() -> R.string.newsListFragmentPartnerCD
                story.isPaidAd() -> R.string.newsListFragmentPaidAdCD
                story.isSponsored() -> R.string.newsListFragmentSponsoredCD
                story.isFeatured() -> R.string.newsListFragmentFeaturedCD
                story.isUpdated() -> R.string.newsListFragmentUpdatedCD
                else -> 0
            }
        }

        // Helper function to convert dp to pixels
        fun getDp(value: Float, context: Context): Int {
            // The product is truncated toward zero: 18dp at density 1.5 gives 27 pixels, and 22dp
            // at density 1.75 gives 38.5, which becomes 38.
            return (value * context.resources.displayMetrics.density).toInt()
        }


    }

}
