/*
 * Shows one story header (image, caption toggle, title, author, post and update times, and a
 * toolbox with comments and gallery buttons) in a view holder. The companion's onCreateViewHolder
 * inflates the layout and builds the holder. The holder's init looks up every child view and
 * attaches click handlers. onBindViewHolder then fills those views from a BodyTitleImage and
 * stores that part in the tag of the three clickable views. The click handlers read the part back
 * from those tags and pass ids, the title or caption text to the optional listener, so clicks do
 * nothing until a bind has run.
 */
package com.dranovan.android.adapter.story

import android.text.Spanned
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

class TitleImageViewHolder(
    var listener: StoryView.OnStoryClickListener?,
    view: View
) : StoryViewHolder(view) {
    /**
     * Built once per holder and reused by every setImage call, so each load is center-cropped.
     */
    private val glideOptions: RequestOptions = RequestOptions().centerCrop()
    var imageView: ImageView
    var captionView: ImageView
    var titleView: TextView
    var toolbox: View
    var commentsButton: TextView
    var galleryButton: TextView
    var storyAuthor: TextView
    var storyTime: TextView
    var updatedFlag: TextView
    var updatedTime: TextView
    var showUpdatedTimestamp: View

    /**
     * Each call starts a new Glide load tied to the image view's context and targeted at the same
     * imageView.
     */
    fun setImage(url: String?) {
        Glide
            .with(imageView.context)
            .load(url)
            .apply(glideOptions)
            .into(imageView)
    }

    /**
     * A null caption leaves the visibility from the previous bind untouched. A non-null caption
     * toggles it, so "" hides the view and "Harbor" shows it. The caption text itself is only used
     * by the click handler.
     */
    fun setImageCaption(caption: String?) {
        caption?.let {
            captionView.visibility = if (caption.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    fun setTitle(title: Spanned?) {
        titleView.text = title
    }

    fun setUpdatedTime(timestamp: CharSequence?) {
        updatedTime.text = timestamp
    }

    fun setStoryAuthor(author: CharSequence?) {
        storyAuthor.text = author
    }

    fun setStoryTime(timestamp: CharSequence?) {
        storyTime.text = timestamp
    }

    fun setHasComments(value: Boolean) {
        commentsButton.visibility = if (value) View.VISIBLE else View.GONE
    }

    /**
     * Only the visible text changes here. A negative count changes nothing, so the label from an
     * earlier bind remains. A count of 3 selects the plural form and is also formatted into it.
     */
    fun setCommentsCount(count: Int) {
        if (count > 0) {
            val label = commentsButton
                .resources
                .getQuantityString(
                    R.plurals.newsStoryFragmentCommentsBoxLabel,
                    count,
                    count
                )
            commentsButton.text = label
        } else if (count == 0) {
            commentsButton.setText(R.string.newsStoryFragmentCommentsBoxZero)
        }
    }

    /**
     * Unlike comments, a zero or negative gallery count hides the button instead of showing a zero
     * label.
     */
    fun setGalleryCount(count: Int) {
        if (count > 0) {
            val label = galleryButton
                .resources
                .getQuantityString(R.plurals.newsStoryFragmentImageGalleryLabel, count, count)
            galleryButton.text = label
            galleryButton.visibility = View.VISIBLE
        } else {
            galleryButton.visibility = View.GONE
        }
    }

    init {
        imageView = view.findViewById(R.id.storyImage)
        captionView = view.findViewById(R.id.imageCaptionView)
        titleView = view.findViewById(R.id.storyTitle)
        toolbox = view.findViewById(R.id.toolBox)
        commentsButton = view.findViewById(R.id.commentsButton)
        galleryButton = view.findViewById(R.id.galleryButton)
        storyAuthor = view.findViewById(R.id.storyAuthor)
        storyTime = view.findViewById(R.id.storyTime)
        updatedFlag = view.findViewById(R.id.storyUpdatedFlag)
        updatedTime = view.findViewById(R.id.storyUpdatedTime)
        showUpdatedTimestamp = view.findViewById(R.id.showUpdatedTimestamp)
        // The listener field is read at click time, so reassigning it after construction takes
        // effect. The tag is null until onBindViewHolder sets it.
        commentsButton.setOnClickListener { v: View ->
            val bundle = v.tag as BodyTitleImage?
            if (bundle != null && listener != null) {
                listener!!.onCommentsClick(bundle.id, bundle.title.toString())
            }
        }
        galleryButton.setOnClickListener { v: View ->
            val bundle = v.tag as BodyTitleImage?
            if (bundle != null && listener != null) {
                listener!!.onGalleryClick(bundle.id)
            }
        }
        captionView.setOnClickListener { v: View ->
            val bundle = v.tag as BodyTitleImage?
            if (bundle != null) {
                // The attribution is appended in parentheses, so caption "Harbor" with attribution
                // "Staff" is sent as "Harbor (Staff)".
                var imageCaption = bundle.story?.imageCaption
                val imageAttribution = bundle.story?.imageAttribution
                if (imageAttribution != null) {
                    imageCaption += " ($imageAttribution)"
                }
                if (listener != null) {
                    listener!!.onImageCaptionClick(imageCaption)
                }
            }
        }
    }

    companion object {
        private const val TAG = "TitleImageViewHolder"

        /**
         * The layout is inflated with attachToRoot false, so the parent supplies layout params but
         * does not yet hold the view.
         */
        @JvmStatic
        fun onCreateViewHolder(
            listener: StoryView.OnStoryClickListener?,
            inflater: LayoutInflater,
            parent: ViewGroup?
        ): StoryViewHolder {
            return TitleImageViewHolder(
                listener,
                inflater.inflate(R.layout.story_element_title_image, parent, false)
            )
        }

        @JvmStatic
        fun onBindViewHolder(holder: StoryViewHolder, part: BodyTitleImage) {
            // The cast throws if the holder was not built by this companion's onCreateViewHolder.
            val viewHolder = holder as TitleImageViewHolder
            viewHolder.setTitle(part.title)
            viewHolder.setImage(part.image)
            viewHolder.setImageCaption(part.story?.imageCaption)
            viewHolder.setStoryAuthor(part.getStoryAuthor())
            viewHolder.setStoryTime("Posted: ${part.getStoryTime()}")
            val updated = part.checkUpdateFlag()
            val timestamp = part.showUpdatedTimestamp()
            // This is reset on every bind, so a VISIBLE left by an earlier bind of this holder
            // does not carry over when timestamp is false.
            viewHolder.showUpdatedTimestamp.visibility = View.GONE
            // When updated is true, the flag view is shown and the time is set bare. Otherwise the
            // flag is hidden and the time carries an "Updated: " prefix.
            if (updated) {
                viewHolder.updatedFlag.visibility = View.VISIBLE
                viewHolder.setUpdatedTime(part.getStoryUpdateTime())
            } else {
                viewHolder.updatedFlag.visibility = View.GONE
                viewHolder.setUpdatedTime("Updated: ${part.getStoryUpdateTime()}")
            }
            if (timestamp) {
                viewHolder.showUpdatedTimestamp.visibility = View.VISIBLE
            }
            viewHolder.setHasComments(part.hasComments())
            viewHolder.setCommentsCount(part.commentCount)
            viewHolder.setGalleryCount(part.galleryCount)
            // The whole toolbox is hidden only when there are no comments and the gallery count is
            // zero or less. Otherwise it stays visible even if one button inside is gone.
            if (!part.hasComments() && part.galleryCount <= 0) {
                viewHolder.toolbox.visibility = View.GONE
            } else {
                viewHolder.toolbox.visibility = View.VISIBLE
            }
            // These tags are the only link from the click handlers in init back to the bound part,
            // so they must be set on every bind.
            viewHolder.commentsButton.tag = part
            viewHolder.galleryButton.tag = part
            viewHolder.captionView.tag = part
        }
    }
}
