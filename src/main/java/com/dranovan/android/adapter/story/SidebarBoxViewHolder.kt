/*
 * Binds a NewsStory.SidebarBox, taken from a BodySidebarBox part, into the shared
 * story_element_sidebar_box layout. The companion inflates and builds the holder, then unwraps the
 * part and calls setSidebarBox. The single per-holder click listener stores the bound box and
 * passes the whole box object to the story listener on a tap. Glide fills the image with a center
 * crop, or clears it when the box has no image.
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
import com.dranovan.android.model.NewsStory
import com.dranovan.android.view.StoryView

class SidebarBoxViewHolder(
    private val listener: StoryView.OnStoryClickListener?,
    view: View
) : StoryViewHolder(view) {

    private val clickListener: SidebarBoxOnClickListener
    private val glideOptions: RequestOptions
    private val title: TextView = view.findViewById(R.id.title)
    private val image: ImageView = view.findViewById(R.id.image)
    private val titleBox: TextView = view.findViewById(R.id.titleBox)
    private val description: TextView = view.findViewById(R.id.description)

    init {
        glideOptions = RequestOptions()
            .centerCrop()
        clickListener = SidebarBoxOnClickListener()
        view.setOnClickListener(clickListener)
    }

    fun setSidebarBox(sidebarBox: NewsStory.SidebarBox) {
        clickListener.setSidebarBox(sidebarBox)
        title.text = sidebarBox.title
        titleBox.text = sidebarBox.boxTitle
        // The let assigns the text and yields Unit, which is not null, so the run branch runs only
        // when description is null. The run branch clears text left over from a recycled row.
        sidebarBox.description?.let {
            description.text = it
        } ?: run { description.text = null }
        sidebarBox.image?.let {
            // The crop filter is appended to the image's source, so a source of pic.jpg loads
            // pic.jpg?filter=app/crop400.
            val url = "${it.source}?filter=app/crop400"
            Glide.with(image.context)
                .load(url)
                .apply(glideOptions)
                .into(image)
        } ?: Glide.with(image.context).clear(image)
    }

    private inner class SidebarBoxOnClickListener : View.OnClickListener {

        private var sidebarBox: NewsStory.SidebarBox? = null

        fun setSidebarBox(sidebarBox: NewsStory.SidebarBox?) {
            this.sidebarBox = sidebarBox
        }

        /**
         * When listener is null the elvis gives Unit, so the tap is ignored and onClick still
         * returns Unit.
         */
        override fun onClick(view: View) = listener?.onSidebarBoxClick(sidebarBox) ?: Unit
    }

    companion object {
        fun onCreateViewHolder(
            listener: StoryView.OnStoryClickListener?,
            inflater: LayoutInflater, parent: ViewGroup
        ): StoryViewHolder {
            val view: View = inflater.inflate(R.layout.story_element_sidebar_box, parent, false)
            return SidebarBoxViewHolder(listener, view)
        }

        fun onBindViewHolder(
            holder: StoryViewHolder,
            part: BodySidebarBox
        ) {
            // A part without a sidebar box skips binding entirely, so the holder keeps whatever
            // text, image and click target it last had.
            if (part.sidebarBox != null) {
                (holder as SidebarBoxViewHolder).setSidebarBox(part.sidebarBox)
            }
        }
    }
}
