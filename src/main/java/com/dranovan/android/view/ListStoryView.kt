/*
 * Renders one NewsStory as a RecyclerView list through a StoryAdapter whose dependencies come from
 * Hilt injection. Each call that sets a story builds a fresh adapter. The click listener, comment
 * count and next-story title are cached on the view, so values supplied before or between stories
 * are replayed onto each new adapter, and they are also forwarded to the current adapter when
 * there is one. A scroll listener attached at construction reports scroll-to-bottom once until
 * firedBeacon is reset, and a second, replaceable scroll listener can be attached beside it. A
 * shared LinkMovementMethod is exposed for text views whose links may have no activity to open
 * them.
 */
package com.dranovan.android.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.text.Spannable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dranovan.android.adapter.StoryAdapter
import com.dranovan.android.analytics.managers.AnalyticsManager
import com.dranovan.android.domain.usecases.main.IsAudioPlayerUseCase
import com.dranovan.android.domain.usecases.main.IsShowFollowStoryToggleEnabledUseCase
import com.dranovan.android.domain.usecases.main.IsShowGetUpdatesButtonEnabledUseCase
import com.dranovan.android.domain.usecases.main.IsStoryRedesignEnabledUseCase
import com.dranovan.android.domain.usecases.savedstories.IsSavedStoryUseCase
import com.dranovan.android.model.NewsStory
import com.dranovan.android.util.ExoAudioPlayerManager

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class ListStoryView : Hilt_ListStoryView, StoryView {
    @Inject
    lateinit var audioPlayerManager: ExoAudioPlayerManager

    @Inject
    lateinit var analyticManager: AnalyticsManager

    @Inject
    lateinit var isShowFollowStoryToggleEnabledUseCase: IsShowFollowStoryToggleEnabledUseCase

    @Inject
    lateinit var isAudioPlayerUseCase: IsAudioPlayerUseCase

    @Inject
    lateinit var isStoryRedesignEnabledUseCase: IsStoryRedesignEnabledUseCase

    @Inject
    lateinit var isSavedStoryUseCase: IsSavedStoryUseCase

    @Inject
    lateinit var isShowGetUpdatesButtonEnabledUseCase: IsShowGetUpdatesButtonEnabledUseCase

    var story: NewsStory? = null
    var updateStoryClickListener: StoryView.OnStoryClickListener? = null
    /**
     * -1 means no count has been set; renderStory replays only values of 0 or more.
     */
    var mCommentCount = -1
    var mNextStoryTitle: Spanned? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    private var percentageScrollListener: RecyclerView.OnScrollListener? = null
    var firedBeacon: Boolean = false

    private fun init() {
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Only downward scrolls over a non-empty list are checked, and firedBeacon limits
                // the callback to once until something sets it back to false.
                if (dy > 0 && recyclerView.adapter!!.itemCount != 0 && !firedBeacon) {
                    val lastPosition = (recyclerView.layoutManager as LinearLayoutManager)
                        .findLastVisibleItemPosition()

                    // The bottom counts as reached when the last visible position is the adapter's
                    // last index, for example position 11 in a 12-item list.
                    if (lastPosition != RecyclerView.NO_POSITION && lastPosition == recyclerView.adapter!!.itemCount - 1) {
                        firedBeacon = true

                        if (story == null)
                            return

                        if (updateStoryClickListener != null)
                            updateStoryClickListener!!.onScrolledToBottom(story!!)
                    }
                }
            }
        })
    }

    override fun getNewsStory(): NewsStory? {
        return story
    }

    /**
     * Every call replaces the adapter, so the list is rebuilt from scratch for the new story.
     */
    override fun setNewsStory(story: NewsStory) {
        this.story = story
        this.setHasFixedSize(true)
        renderStory()
    }

    /**
     * The listener is stored so that renderStory can hand it to adapters created later.
     */
    override fun setStoryClickListener(listener: StoryView.OnStoryClickListener?) {
        updateStoryClickListener = listener

        val storyAdapter = adapter as StoryAdapter?
        if (storyAdapter != null) {
            storyAdapter.storyClickListener = listener
        }
    }

    override fun setCommentCount(count: Int) {
        mCommentCount = count

        (adapter as StoryAdapter?)?.let {
            it.setCommentCount(count)
        }
    }

    override fun setNextStoryTitle(title: Spanned?) {
        mNextStoryTitle = title

        (adapter as StoryAdapter?)?.let {
            it.setNextStoryTitle(title)
        }
    }

    override fun toggleKeyTakeawaysExpanded() {
        (adapter as StoryAdapter?)?.let {
            it.toggleKeyTakeawaysExpanded()
        }
    }

    /**
     * This safe cast yields null when the adapter is not a StoryAdapter, whereas the casts in the
     * setters above expect a StoryAdapter or null.
     */
    val storyAdapter: StoryAdapter?
        get() = adapter as? StoryAdapter

    /**
     * Renders the story views using the news story model.
     */
    private fun renderStory() {
        val context = context
        this.setLayoutManager(LinearLayoutManager(context))
        this.setItemAnimator(null)

        val adapter = StoryAdapter(
            context, story!!, audioPlayerManager.exoPlayer, isAudioPlayerUseCase,
            isStoryRedesignEnabledUseCase, isSavedStoryUseCase, isShowGetUpdatesButtonEnabledUseCase,
            isShowFollowStoryToggleEnabledUseCase, analyticManager
        )
        adapter.storyClickListener = updateStoryClickListener
        this.setAdapter(adapter)

        // With embeds, or with the redesign flag on, the offscreen cache is sized to hold every
        // item, so views scrolled away are kept instead of being recycled and rebound.
        if (adapter.hasEmbeds()) {
            Log.d(TAG, "HTML EMBEDS FOUND")

            this.setItemViewCacheSize(adapter.itemCount)
        } else if (isStoryRedesignEnabledUseCase()) {
            this.setItemViewCacheSize(adapter.itemCount)
        }

        // Values cached before this adapter existed are pushed onto it here.
        if (mNextStoryTitle != null)
            adapter.setNextStoryTitle(mNextStoryTitle!!)

        if (mCommentCount >= 0)
            adapter.setCommentCount(mCommentCount)
    }

    /**
     * Only one such listener is attached at a time: the previous one is removed first, and the
     * scroll-to-bottom listener added in init is left in place.
     */
    fun setPercentageHeightScrollListener(listener: RecyclerView.OnScrollListener) {
        if (percentageScrollListener != null) {
            removeOnScrollListener(percentageScrollListener!!)
        }

        // Sets the new listener and attaches
        percentageScrollListener = listener
        addOnScrollListener(percentageScrollListener!!)
    }

    /**
     * Catches the ActivityNotFoundException raised when a tapped link has no activity to open it,
     * and reports the touch as handled so it is not passed on.
     */
    class MovementCheck : LinkMovementMethod() {
        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            try {
                return super.onTouchEvent(widget, buffer, event)
            } catch (e: ActivityNotFoundException) {
            }

            return true
        }
    }

    companion object {
        private const val TAG = "ListStoryView"

        private var customMovementInstance : MovementCheck? = null

        @JvmStatic
        val customMovement: MovementCheck get() {
            if (customMovementInstance == null) {
                customMovementInstance = MovementCheck()
            }

            return customMovementInstance as MovementCheck
        }
    }
}
