/*
 * Binds a BodySidebarBoxEmbed story element into the story_element_sidebar_box layout and sends
 * taps on the whole row to the story click listener. The companion's onCreateViewHolder inflates
 * the layout and builds the holder, and onBindViewHolder later casts the holder back and calls
 * setSidebarBox. Each holder creates one click listener in init and reuses it across rebinds.
 * Binding stores the current embed in that listener, so a tap reports the link of the embed bound
 * most recently. Images load through Glide with a center crop.
 */
package com.dranovan.android.adapter.story

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dranovan.android.R
import com.dranovan.android.view.StoryView

class SidebarBoxEmbedViewHolder(
    private val listener: StoryView.OnStoryClickListener?,
    view: View
) : StoryViewHolder(view) {

    /**
     * This one instance stays on the root view for the holder's lifetime. Only the embed it holds
     * changes on each bind.
     */
    private val clickListener: SidebarBoxEmbedOnClickListener
    private val glideOptions: RequestOptions
    private val title: TextView = view.findViewById(R.id.title)
    private val image: ImageView = view.findViewById(R.id.image)
    private val titleBox: TextView = view.findViewById(R.id.titleBox)
    private val description: TextView = view.findViewById(R.id.description)

    init {
        glideOptions = RequestOptions()
            .centerCrop()
        clickListener = SidebarBoxEmbedOnClickListener()
        view.setOnClickListener(clickListener)
    }

    fun setSidebarBox(sidebarBox: BodySidebarBoxEmbed) {
        clickListener.setSidebarBox(sidebarBox)
        title.text = sidebarBox.title
        titleBox.text = sidebarBox.boxTitle
        // A null description is written explicitly so that a recycled row does not keep the
        // previous item's text.
        val desc = sidebarBox.description
        if (desc != null) {
            description.text = desc
        } else {
            description.text = null
        }
        val sidebarImage = sidebarBox.image
        if (sidebarImage != null) {
            // The crop filter is appended to the raw image value. For example, img.jpg becomes
            // img.jpg?filter=app/crop400.
            val url = "$sidebarImage?filter=app/crop400"
            Glide.with(image.context)
                .load(url)
                .apply(glideOptions)
                .into(image)
        } else {
            // Clearing cancels any pending Glide load and empties the view, so a recycled row does
            // not show the previous item's picture.
            Glide.with(image.context).clear(image)
        }
    }

    /**
     * This is an inner class so it can reach the holder's listener field.
     */
    private inner class SidebarBoxEmbedOnClickListener : View.OnClickListener {
        private var sidebarBox: BodySidebarBoxEmbed? = null
        fun setSidebarBox(sidebarBox: BodySidebarBoxEmbed?) {
            this.sidebarBox = sidebarBox
        }

        override fun onClick(view: View) {
            // Sends only the link, which is null if nothing has been bound yet. With no listener
            // the tap does nothing.
            listener?.onSidebarBoxEmbedClick(sidebarBox?.link)
        }
    }

    companion object {
        fun onCreateViewHolder(
            listener: StoryView.OnStoryClickListener?,
            inflater: LayoutInflater, parent: ViewGroup
        ): StoryViewHolder {
            val view: View = inflater.inflate(R.layout.story_element_sidebar_box, parent, false)
            return SidebarBoxEmbedViewHolder(listener, view)
        }

        /**
         * The cast assumes the holder came from onCreateViewHolder above. Any other holder type
         * throws ClassCastException.
         */
        fun onBindViewHolder(
            holder: StoryViewHolder,
            part: BodySidebarBoxEmbed
        ) {
            (holder as SidebarBoxEmbedViewHolder).setSidebarBox(part)
        }
    }
}
