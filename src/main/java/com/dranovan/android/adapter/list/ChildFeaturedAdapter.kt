/*
 * Horizontal list adapter for featured news stories: each card shows time, title and image, dims
 * once read, and reports taps through local broadcasts or a menu listener. Binding, click handling
 * and refreshFeaturedItem all read and write the same NewFeaturedNewsStories list, so the read and
 * saved flags kept on each story outlast view recycling. A tap marks the story read in the model
 * before the broadcast goes out.
 */
package com.dranovan.android.adapter.list

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dranovan.android.R
import com.dranovan.android.domain.model.NewFeaturedNewsStories
import com.dranovan.android.model.NewsStory

class ChildFeaturedAdapter(
    // The list of featured news stories objects.
    private val featuredStoriesList: NewFeaturedNewsStories,
    // Item menu click listener.
    private val itemMenuClickListener: ItemClickListener?
) : RecyclerView.Adapter<ChildFeaturedAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflate the child layout.
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.newslist_featured_stories_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every visual state comes from the story object, so a recycled holder is fully reset,
        // including its alpha via displayStateOfReadFlag.
        val currentItem = featuredStoriesList.featuredNewsStory[position]

        holder.dateline.text = currentItem.formattedTime
        // Screen readers hear the date-stamp prefix string followed by the formatted time.
        holder.dateline.contentDescription =
            holder.itemView.context.getString(R.string.date_stamp_description) +
                currentItem.formattedTime
        holder.title.text = currentItem.title

        Glide.with(holder.itemView.context)
            .load(currentItem.imageUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(R.drawable.image_placeholder)
            .centerCrop()
            .into(holder.image)

        displayStateOfReadFlag(currentItem.readFlag, holder)

        // The final true argument tells the menu listener that the click came from the featured
        // list.
        holder.dropDownMenu.setOnClickListener {
            itemMenuClickListener?.dropDownMenuClick(
                currentItem,
                holder.dropDownMenu,
                position,
                true
            )
        }

        holder.itemView.setOnClickListener(storyItemClick(currentItem, position, holder))
    }

    /**
     * Stores the saved flag on the story and redraws that card; positions past the end are
     * ignored, so a stale index does nothing.
     */
    fun refreshFeaturedItem(position: Int, saved: Boolean) {

        if (position < featuredStoriesList.featuredNewsStory.size) {
            featuredStoriesList.featuredNewsStory[position].saved = saved
            notifyItemChanged(position)
        }
    }

    override fun getItemCount(): Int {
        return featuredStoriesList.featuredNewsStory.size
    }

    /**
     * Builds a click listener that dims the card and then sends an ACTION_CLICK broadcast
     * synchronously, so local receivers run before the click handler returns.
     */
    private fun storyItemClick(story: NewsStory, position: Int, itemView: ViewHolder) =
        View.OnClickListener { v ->
            val pbm = LocalBroadcastManager.getInstance(v.context)

            // External links need openInWebview and a non-empty URL; such broadcasts carry the
            // featured list's id as contentId, while the story branch carries the story's own id.
            if (story.openInWebview && story.extLinkUrl != null &&
                story.extLinkUrl != ""
            ) {
                // Mark this story as read and update the read flag display state.
                markAsRead(position, itemView)

                // Broadcast a story item click event to be picked by the consumer class.
                Intent().apply {
                    action = "com.dranovan.android.adapter.list.ACTION_CLICK"
                    putExtra("com.dranovan.android.adapter.list.type", "com.dranovan.android.adapter.list.external")
                    putExtra("com.dranovan.android.adapter.list.url", story.extLinkUrl)
                    putExtra("com.dranovan.android.adapter.list.contentId", featuredStoriesList.id)
                }.also { pbm.sendBroadcastSync(it) }
            } else {
                // Mark this story as read and update the read flag display state.
                markAsRead(position, itemView)

                // Broadcast a story item click event to be picked by the consumer class.
                Intent().apply {
                    action = "com.dranovan.android.adapter.list.ACTION_CLICK"
                    putExtra("com.dranovan.android.adapter.list.type", "com.dranovan.android.adapter.list.story")
                    putExtra("com.dranovan.android.adapter.list.storyId", story.id)
                }.also { pbm.sendBroadcastSync(it) }
            }
        }

    /**
     * Sets the flag on the model as well as on the view, so a later bind keeps the card dimmed;
     * out-of-range positions are skipped.
     */
    private fun markAsRead(position: Int, itemView: ViewHolder) {
        if (position < featuredStoriesList.featuredNewsStory.size) {
            featuredStoriesList.featuredNewsStory[position].readFlag = true
            displayStateOfReadFlag(true, itemView)
        }
    }

    /**
     * Read cards show image, title, dateline and story type at half opacity, unread ones at full
     * opacity.
     */
    private fun displayStateOfReadFlag(isRead: Boolean, itemView: ViewHolder) {
        if (isRead) {
            itemView.image.alpha = .5f
            itemView.title.alpha = .5f
            itemView.dateline.alpha = .5f
            itemView.storyType.alpha = .5f
        } else {
            itemView.image.alpha = 1f
            itemView.title.alpha = 1f
            itemView.dateline.alpha = 1f
            itemView.storyType.alpha = 1f
        }
    }

    /**
     * Item view holder for the featured stories adapter child items.
     * */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.image)
        val title: TextView = itemView.findViewById(R.id.title)
        val dateline: TextView = itemView.findViewById(R.id.dateline)
        val storyType: TextView = itemView.findViewById(R.id.story_type)
        val dropDownMenu: ImageButton = itemView.findViewById(R.id.drop_down_item_menu)
    }
}
