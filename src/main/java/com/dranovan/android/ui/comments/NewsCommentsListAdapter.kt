/*
 * Turns a tree of story comments into a flat RecyclerView list, with a header row first and ad
 * rows at fixed adapter positions. setData flattens the tree depth-first and derives the visible
 * subset by hiding the descendants of collapsed comments. swapData and refreshVisibleComments
 * rebuild that state and notify the view. getItem, getItemId and getItemViewType all map positions
 * through the header offset and the ad slots in adPositions, so any change to slot placement must
 * keep these helpers consistent. Click handling goes to the listeners passed in, which find their
 * comment through view tags.
 */
package com.dranovan.android.ui.comments

import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.dranovan.android.R
import com.dranovan.android.domain.model.StoryComment
import com.dranovan.android.model.NativeAdModel
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * boardStatus takes one of the STATUS_ constants and decides how the header's post input looks.
 * The flag and like listeners go to each CommentHolder, and the others are attached during
 * binding.
 */
class NewsCommentsListAdapter(
    activity: AppCompatActivity,
    data: List<StoryComment>,
    storyTitle: Spanned? = null,
    collapseListener: View.OnClickListener,
    flagListener: View.OnClickListener,
    guidelinesListener: View.OnClickListener,
    likeListener: View.OnClickListener,
    postListener: View.OnClickListener,
    replyListener: View.OnClickListener,
    boardStatus: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var _collapseListener = collapseListener
    private var _flagListener = flagListener
    private var _guidelinesListener = guidelinesListener
    private var _likeListener = likeListener
    private var _postListener = postListener
    private var _replyListener = replyListener
    /**
     * One formatter is shared by every row and passed to getFormattedTime together with now, so
     * every time in a data set uses the same pattern and the same reference time.
     */
    private var formatter = SimpleDateFormat("EEE, MMM d - h:mm a", Locale.US)

    /**
     * Rebuilds the list on the UI thread and, when showMessage is set, shows a toast with how many
     * comments were added. delta counts flattened comments, hidden ones included, so going from 10
     * to 13 reports 3, while zero or a drop shows the no-new-comments message. Ad slots are left
     * as they were.
     */
    fun swapData(activity: AppCompatActivity, data: List<StoryComment>, showMessage: Boolean) = activity.runOnUiThread {
        val previousSize = comments.size
        setData(activity, data)

        val delta = comments.size - previousSize

        if (delta <= 0) {
            if (showMessage) {
                Toast.makeText(
                    activity,
                    R.string.newsCommentsFragmentNoNewComments,
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else if (showMessage) {
            val message = activity.resources.getQuantityString(
                R.plurals.newsCommentsFragmentNewCommentCount,
                delta,
                delta
            )
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }

        activity.runOnUiThread {
            notifyDataSetChanged()
        }
    }

    /**
     * Reference time against which each comment's relative time is formatted. It is reset on every
     * setData.
     */
    var now = 0L
    private var _boardStatus = boardStatus
    /**
     * Every comment in depth-first order, collapsed or not. Collapse state lives on the items, and
     * visibleComments is always derived from this list.
     */
    var comments: MutableList<FlatCommentUI> = mutableListOf()
    /**
     * Stays null until setData runs. While null, getItemCount reports zero and
     * notifyDisplayChanges falls back to a full refresh.
     */
    private var visibleComments: List<FlatCommentUI>? = null
    var storyTitle: String = storyTitle?.toString() ?: ""
    private var commentLabel: String? = null
    /**
     * Adapter positions, counting the header, reserved for ads in ascending order. The n-th shown
     * slot renders ads[n].
     */
    private var adPositions = mutableListOf<Int>()
    private var ads = mutableListOf<NativeAdModel>()

    /**
     * Replaces the whole model by building a fresh list rather than mutating the old one, then
     * derives the visible subset and the plural count label from it. The label counts every
     * comment, hidden ones included.
     */
    private fun setData(activity: AppCompatActivity, newData: List<StoryComment>) {
        now = System.currentTimeMillis()
        comments = mutableListOf()
        flattenComments(newData, comments,0)
        visibleComments = renderVisibleComments(comments)
        commentLabel = activity.resources.getQuantityString(
            R.plurals.newsCommentsFragmentCommentCount,
            comments.size,
            comments.size
        )
    }

    /**
     * Call this after toggling hideChildren on an item. It recomputes the visible rows from
     * comments and animates the difference where it can.
     */
    fun refreshVisibleComments() {
        val oldVisible = visibleComments

        val newVisible = renderVisibleComments(comments)
        visibleComments = newVisible

        notifyDisplayChanges(oldVisible, newVisible)
    }

    /**
     * Compares the old and new visible lists by comment id and records each difference at its
     * visible-list index. Only a single contiguous run of pure insertions or pure removals is
     * animated. Anything else, or any ad slot at all, falls back to notifyDataSetChanged, because
     * the ranges below add only the header offset and not ad rows.
     */
    private fun notifyDisplayChanges(
        old: List<FlatCommentUI>?,
        current: List<FlatCommentUI>?
    ) {
        if (old == null || current == null) {
            notifyDataSetChanged()
            return
        }

        // Find inserted IDs
        val inserted = mutableListOf<Pair<Int, FlatCommentUI>>()
        // Each lookup scans the other list, so this costs about old.size times current.size
        // comparisons.
        current.forEachIndexed { index, comment ->
            if (old.none { it.id == comment.id }) {
                inserted.add(Pair(index, comment))
            }
        }

        // Find removed IDs
        val removed = mutableListOf<Pair<Int, FlatCommentUI>>()
        old.forEachIndexed { index, comment ->
            if (current.none { it.id == comment.id }) {
                removed.add(Pair(index, comment))
            }
        }

        // Ad rows, or changes that are not a single block of one kind, get a full refresh.
        if (adPositions.isNotEmpty() || (inserted.isNotEmpty() && removed.isNotEmpty()) ||
            (inserted.isNotEmpty() && inserted.last().first - inserted.first().first + 1 != inserted.size) ||
            (removed.isNotEmpty() && removed.last().first - removed.first().first + 1 != removed.size)
        ) {
            notifyDataSetChanged()
            return
        }

        // Notify inserted ranges
        if (inserted.isNotEmpty()) {
            // The +1 turns a visible index into an adapter position past the header. Expanding a
            // comment whose three replies land at visible indices 4 to 6 notifies 3 items inserted
            // at position 5.
            val start = inserted.first().first + 1
            val end = inserted.last().first + 1
            notifyItemRangeInserted(start, end - start + 1)
        }

        // Notify removed ranges
        if (removed.isNotEmpty()) {
            val start = removed.first().first + 1
            val end = removed.last().first + 1
            notifyItemRangeRemoved(start, end - start + 1)
        }
    }

    /**
     * Appends the tree to comments in pre-order, so each parent is directly followed by all its
     * descendants at indentLevel + 1, and returns how many items it added. A parent's
     * childrenCount is therefore its total descendant count: a comment with two replies, one of
     * which has its own reply, gets 3. A null list adds nothing and returns 0.
     */
    private fun flattenComments(
        data: List<StoryComment>?,
        comments: MutableList<FlatCommentUI>,
        indentLevel: Int
    ): Int {
        var count = 0
        data?.forEach { comment ->
            val formattedComment = FlatCommentUI(comment, indentLevel).apply {
                this.spannedBody
                this.getFormattedTime(now, formatter)
            }
            count++
            comments.add(formattedComment)
            if (comment.children.isNotEmpty()) {
                formattedComment.childrenCount = flattenComments(comment.children, comments, indentLevel + 1)
                count += formattedComment.childrenCount
            }
        }
        return count
    }

    /**
     * Walks the flattened list once and drops every item deeper than the most recent collapsed
     * comment, until an item at the same or a shallower depth resets the skip. With depths A0
     * collapsed, B1, C2, D1, E0, only A and E remain. Items inside a hidden subtree are skipped
     * before their own hideChildren is checked.
     */
    private fun renderVisibleComments(source: MutableList<FlatCommentUI>): MutableList<FlatCommentUI> {
        var skipUntilDepth = -1
        return source.filter {
            when {
                skipUntilDepth >= 0 && it.depth > skipUntilDepth -> false
                else -> {
                    skipUntilDepth = if (it.hideChildren) {
                        it.depth
                    } else -1

                    true
                }
            }
        }.toMutableList()
    }

    /**
     * One header row, plus each visible comment, plus each ad slot that still lies inside the
     * visible range. The count is zero while no data is set.
     */
    override fun getItemCount(): Int {
        val base = visibleComments?.size ?: return 0
        return base + 1 + shownAdPositions().size
    }

    /**
     * The header check comes first, so position 0 is never treated as an ad slot.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> VIEW_TYPE_HEADER
            isAdPosition(position) -> VIEW_TYPE_AD
            else -> VIEW_TYPE_COMMENT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val view = inflater.inflate(R.layout.comments_header, parent, false)
                HeaderHolder(view)
            }

            VIEW_TYPE_AD -> {
                val view = inflater.inflate(R.layout.item_native_ad, parent, false)
                CommentAdHolder(view)
            }

            else -> {
                val view = inflater.inflate(R.layout.comments_item, parent, false)
                CommentHolder(view, _flagListener, _likeListener)
            }
        }
    }

    /**
     * Positions are read from bindingAdapterPosition rather than the position argument.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder may no longer be attached to a valid position.
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) {
            return
        }
        when (getItemViewType(holder.bindingAdapterPosition)) {
            VIEW_TYPE_HEADER -> {
                val h = holder as HeaderHolder
                h.storyTitleView.text = storyTitle
                h.commentCountView.text = commentLabel
                h.commentPostInput.setOnClickListener(_postListener)
                h.guidelinesView.setOnClickListener(_guidelinesListener)
                // Visible but disabled while checking or closed, enabled when open, and hidden for
                // STATUS_UNKNOWN or any other value.
                when (_boardStatus) {
                    STATUS_CHECKING -> {
                        h.commentPostInput.visibility = View.VISIBLE
                        h.commentPostInput.isEnabled = false
                        h.commentPostInput.setText(R.string.newsCommentsFragmentPostButtonChecking)
                    }
                    STATUS_OPEN -> {
                        h.commentPostInput.visibility = View.VISIBLE
                        h.commentPostInput.isEnabled = true
                        h.commentPostInput.setText(R.string.newsCommentsFragmentPostButton)
                    }
                    STATUS_CLOSED -> {
                        h.commentPostInput.visibility = View.VISIBLE
                        h.commentPostInput.isEnabled = false
                        h.commentPostInput.setText(R.string.newsCommentsFragmentPostButtonClosed)
                    }
                    else -> h.commentPostInput.visibility = View.GONE
                }
            }

            VIEW_TYPE_AD -> {
                // The n-th shown slot uses ads[n]. A slot with no matching model leaves the
                // holder's contents untouched.
                val adIndex = adIndexForPosition(holder.bindingAdapterPosition)
                if (adIndex in ads.indices) {
                    val h = holder as CommentAdHolder
                    val model = ads[adIndex]

                    // Release the previously loaded banner before replacing it
                    (h.mediaContainer.getChildAt(0) as? AdManagerAdView)?.destroy()
                    h.mediaContainer.removeAllViews()

                    // A new banner is created on every bind and accepts either a medium rectangle
                    // or a standard banner. No request is made when the model carries no
                    // adRequest.
                    val bannerView = AdManagerAdView(h.itemView.context)
                    bannerView.setAdSizes(AdSize.MEDIUM_RECTANGLE, AdSize.BANNER)
                    bannerView.adUnitId = model.adUnitId
                    h.mediaContainer.addView(
                        bannerView,
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    )
                    model.adRequest?.let {
                        bannerView.loadAd(it)
                    }
                }
            }

            else -> {
                // getItem returns null for positions outside the comment range, and binding then
                // stops.
                val item = getItem(holder.bindingAdapterPosition) ?: return
                val commentHolder = holder as CommentHolder

                // The holder goes on the row's tag, and the item goes on the tags of the flag,
                // like and reply buttons, where the shared listeners can reach the clicked
                // comment. Only comments with descendants get the collapse listener.
                holder.itemView.tag = commentHolder
                if (item.childrenCount > 0) {
                    holder.itemView.setOnClickListener(_collapseListener)
                } else {
                    holder.itemView.setOnClickListener(null)
                }

                // The left indent grows by one edgePadding per depth plus one base unit. With an
                // edgePadding of 16px, a depth-2 reply gets 48px on the left and 16px on the
                // right.
                val dynamicPadding = ((item.depth + 1) * edgePadding)
                holder.itemView.setPadding(dynamicPadding, 0, edgePadding, 0)
                commentHolder.body.text = item.spannedBody
                commentHolder.name.text = item.name
                val formattedTime = item.getFormattedTime(now, formatter)
                commentHolder.time.text = "\u2022 $formattedTime"
                commentHolder.time.contentDescription = "Posted $formattedTime ago"
                commentHolder.likes.text = item.likes.toString()
                commentHolder.likes.contentDescription = "${item.likes} likes"
                // Once the item is flagged or liked, the matching button stays disabled.
                commentHolder.btnFlag.isEnabled = !item.flagged
                commentHolder.btnLike.isEnabled = !item.liked
                commentHolder.btnFlag.tag = item
                commentHolder.btnLike.tag = item

                if (item.hideChildren) {
                    // Shows how many descendants are hidden, counting every level below the
                    // comment, not just direct replies.
                    commentHolder.collapsed.text = "+" + item.childrenCount
                    commentHolder.collapsed.visibility = View.VISIBLE
                } else {
                    commentHolder.collapsed.visibility = View.GONE
                }

                // Replies are offered only at depths 0 and 1.
                if (item.depth < 2) {
                    commentHolder.btnReply.tag = item
                    commentHolder.btnReply.setOnClickListener(_replyListener)
                    commentHolder.btnReply.visibility = View.VISIBLE
                } else {
                    commentHolder.btnReply.visibility = View.GONE
                }
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // The header has no comment and reports -1. Each ad row reports its own negative id.
        if (position == 0) return -1L
        // The first shown ad slot reports -2 and the second -3. Comments report their own id, and
        // a position that maps to no comment falls back to -1, the same as the header.
        if (isAdPosition(position)) return -2L - adIndexForPosition(position)
        val item = getItem(position)
        return item?.id ?: -1L
    }

    private var mInflater: LayoutInflater =
        activity.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Base unit for comment indentation in onBindViewHolder.
     */
    private var edgePadding = activity.resources.getDimensionPixelSize(R.dimen.edge_padding)
    private var mediumPadding = activity.resources.getDimensionPixelSize(R.dimen.medium_padding)

    /**
     * Converts an adapter position to a visible-list index by removing the header and every ad
     * slot before it. With slots at 6 and 12, position 7 maps to index 5 and position 13 to index
     * 10. The header and ad positions return null.
     */
    fun getItem(position: Int): FlatCommentUI? {
        if (visibleComments == null || position == 0 || isAdPosition(position)) return null
        val adjustedIndex = position - 1 - adsBefore(position)
        return visibleComments?.get(adjustedIndex)
    }

    // Only ad slots that still fall within the visible list, by the same rule used to place them.
    private fun shownAdPositions() = adPositions.filter { it < (visibleComments?.size ?: 0) + 1 }
    /**
     * Each helper rescans adPositions on every call. All three use the same filtered list, so an
     * ad's index and its offset always agree.
     */
    private fun isAdPosition(position: Int) = shownAdPositions().contains(position)
    private fun adIndexForPosition(position: Int) = shownAdPositions().indexOf(position)
    private fun adsBefore(position: Int) = shownAdPositions().count { it < position }

    /**
     * Replaces the ad models and lays out one slot every step positions from startIndex, stopping
     * at the end of the visible list or when the models run out. With 14 visible comments, three
     * ads and the defaults, slots go at 6 and 12, because 18 is not below 15. Nothing is placed if
     * no data has been set. Slots are not recomputed when the list later shrinks; those past the
     * visible range are filtered out.
     */
    fun setFrequencyAds(adModels: List<NativeAdModel>, startIndex: Int = 6, step: Int = 6) {
        ads.clear()
        ads.addAll(adModels)
        adPositions.clear()

        val visible = visibleComments ?: return
        var insertAt = startIndex
        var inserted = 0

        while (insertAt < visible.size + 1 && inserted < ads.size) {
            adPositions.add(insertAt)
            insertAt += step
            inserted++
        }
        notifyDataSetChanged()
    }

    /**
     * Ad rows release their banner and media view when recycled, so the next bind starts from an
     * empty container.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is CommentAdHolder) {
            holder.recycle()
        }
        super.onViewRecycled(holder)
    }

    /**
     * Holds a native ad layout whose media area is rebuilt on each bind.
     */
    private class CommentAdHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val adView: NativeAdView = itemView.findViewById(R.id.nativeAdView)
        val mediaContainer: FrameLayout = itemView.findViewById(R.id.adMediaContainer)

        /**
         * Hides the whole row when the model has no loaded native ad. Otherwise it places a new
         * MediaView in the container and registers it with the NativeAdView before handing over
         * the ad.
         */
        fun bind(model: NativeAdModel) {
            val nativeAd = model.nativeAd
            if (nativeAd == null) {
                itemView.visibility = View.GONE
                return
            }
            itemView.visibility = View.VISIBLE

            mediaContainer.removeAllViews()

            val mediaView = MediaView(itemView.context)

            val lp = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            mediaContainer.addView(mediaView, lp)

            nativeAd.mediaContent?.let {
                mediaView.setMediaContent(it)
            }

            adView.mediaView = mediaView
            adView.setNativeAd(nativeAd)
        }

        /**
         * Detaches the media view and destroys any banner left in the container before clearing
         * it.
         */
        fun recycle() {
            adView.mediaView = null
            (mediaContainer.getChildAt(0) as? AdManagerAdView)?.destroy()
            mediaContainer.removeAllViews()
        }
    }

    companion object {
        val TAG = "NewsCommentsListAdapter"

        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_AD = 2
        private const val VIEW_TYPE_COMMENT = 0

        /**
         * Board states read by the header binding. Callers pass one of these as boardStatus.
         */
        const val STATUS_UNKNOWN = 0
        const val STATUS_CHECKING = 1
        const val STATUS_CLOSED = 2
        const val STATUS_OPEN = 3
    }

    /**
     * Runs after every property initializer above it, so now, comments, formatter and the ad lists
     * exist before setData uses them. Stable ids let RecyclerView match rows by getItemId across
     * notifyDataSetChanged.
     */
    init {
        setHasStableIds(true)
        setData(activity, data)
    }
}
