/*
 * Shows a story's key takeaways in a collapsible box inside a list item, with one inflated text
 * row per takeaway and an optional Compose "Get updates" button. The companion inflates the holder
 * and binds it by fetching the story from the part. setKeyTakeaways must run before any toggle,
 * because it sets contentId, startExpanded and the click handlers. Every holder shares one
 * SharedPreferences key for the expanded state. That key is read on each bind and written when a
 * toggle's height animation finishes, after which the toggle reports to analytics and the
 * listener.
 */
package com.dranovan.android.adapter.story

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout

import com.dranovan.android.R
import com.dranovan.android.analytics.managers.AnalyticsManager
import com.dranovan.android.model.NewsStory
import com.dranovan.android.ui.theme.KslTheme
import com.dranovan.android.view.StoryView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class KeyTakeawaysViewHolder(
    view: View,
    private val context: Context,
    private val analyticsManager: AnalyticsManager,
    private val memberId: Int,
    val listener: StoryView.OnStoryClickListener?
) :
    StoryViewHolder(view) {
    /**
     * Every instance uses the same file and key, so the last toggle in any holder decides how the
     * next bound holder starts.
     */
    private val sharedPreferences = context.getSharedPreferences("KeyTakeawaysPrefs", Context.MODE_PRIVATE)
    /**
     * Holds the saved state read at the last bind. It is needed because the static rotation set at
     * bind stays under the arrow animation.
     */
    private var startExpanded = false

    private val keyTakeawaysContainer: LinearLayout = view.findViewById(R.id.key_takeaways_layout)
    private val carrotIcon: ImageView = view.findViewById(R.id.carrot_icon)
    private val titleKeyTakeaways: TextView = view.findViewById(R.id.title_key_takeaways)
    private val keyTakeawaysBox: ConstraintLayout = view.findViewById(R.id.key_takeaways_box)
    private val keyTakeawaysFrame = view.findViewById<FrameLayout>(R.id.key_takeaways_frame)
    private val getUpdatesButtonCompose: ComposeView = view.findViewById(R.id.get_updates_button_compose)


    companion object {

        // The layout is inflated with attachToRoot false because the list attaches the item view
        // itself.
        fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup,
            analyticsManager: AnalyticsManager,
            memberId: Int,
            listener: StoryView.OnStoryClickListener?,
        ): StoryViewHolder {
            val view = inflater.inflate(R.layout.story_element_key_takeaways_box, parent,false)
            val context = parent.context
            return KeyTakeawaysViewHolder(
                view,
                context,
                analyticsManager,
                memberId,
                listener
            )
        }

        // The cast throws if a holder of another StoryViewHolder type is passed in. If
        // functionGetStory returns null, the views keep whatever the previous bind left.
        fun onBindViewHolder(
            holder: StoryViewHolder,
            part: BodyKeyTakeaways,
        ) {
            val vh = holder as KeyTakeawaysViewHolder
            val story = part.functionGetStory()
            story?.let {
                vh.setKeyTakeaways(it, part.showGetUpdatesButton)
            }
        }

        // The launch runs in the composition's scope, so it is cancelled if that composition
        // leaves.
        private fun launchGetUpdatesClick(scope: CoroutineScope, holder: KeyTakeawaysViewHolder, story: NewsStory) {
            scope.launch {
                holder.listener?.onGetUpdatesClick(story.id, true)
            }
        }
    }

    /**
     * Sent as a string with each expand/collapse analytics event, and stays 0 until the first
     * bind.
     */
    private var contentId: Long = 0;

    fun setKeyTakeaways(story: NewsStory, showGetUpdatesButton: Boolean = false) {
        contentId = story.id;
        // Read again on every bind, so a recycled holder picks up a state saved by another holder.
        startExpanded = sharedPreferences.getBoolean("expanded_state", false)

        keyTakeawaysContainer.removeAllViews() // Clear any existing views

        // Inflate and add layout items for each takeaway
        story.keyTakeaways?.let { keyTakeaways ->
            for (takeaway in keyTakeaways) {
                // Each row is inflated detached and then added explicitly. A null list leaves the
                // container empty.
                val takeawayView = LayoutInflater.from(context)
                    .inflate(R.layout.key_takeaways_text_item, keyTakeawaysContainer, false)
                val textView = takeawayView.findViewById<TextView>(R.id.text_key_takeaways)
                textView.text = takeaway
                keyTakeawaysContainer.addView(takeawayView)
            }
        }

        // Set the initial visibility state based on the start state
        keyTakeawaysFrame.visibility = if (startExpanded) View.VISIBLE else View.GONE
        // 180 degrees points the arrow in the expanded direction, matching the visible frame.
        carrotIcon.rotation = if (startExpanded) 180f else 0f

        // The handlers are reassigned on each bind, and tapping the arrow, title or box all toggle
        // the same way.
        carrotIcon.setOnClickListener {
            collapseExpandSection()
        }
        titleKeyTakeaways.setOnClickListener {
            collapseExpandSection()
        }
        keyTakeawaysBox.setOnClickListener {
            collapseExpandSection()
        }

        // Show Get Updates button if flag is enabled and story is updateable
        if (showGetUpdatesButton && story.isUpdateable) {
            getUpdatesButtonCompose.visibility = View.VISIBLE
            // Both the view and the composed Box are transparent, so the box's own background
            // shows through.
            getUpdatesButtonCompose.setBackgroundColor(Color.Transparent.toArgb())
            getUpdatesButtonCompose.setContent {
                KslTheme {
                    Box(modifier = Modifier.background(Color.Transparent)) {
                        val scope = rememberCoroutineScope()
                        GetUpdatesButton(
                            following = story.isFollowing,
                            onClick = { launchGetUpdatesClick(scope, this@KeyTakeawaysViewHolder, story) }
                        )
                    }
                }
            }
        } else {
            // Hidden explicitly so a recycled holder that showed the button for an updateable
            // story does not keep it.
            getUpdatesButtonCompose.visibility = View.GONE
        }
    }

    private fun collapseExpandSection() {
        val isExpanded = keyTakeawaysFrame.visibility == View.VISIBLE
        // The arrow animation runs on top of the static rotation set at bind time. It goes 180→0
        // when the current visibility differs from startExpanded (the state at bind time), and 0→180
        // otherwise. fillAfter keeps the final angle after the animation ends.
        val fromDegrees: Float = if ((isExpanded && !startExpanded) || (!isExpanded && startExpanded)) 180f else 0f
        // Example: when startExpanded is true the static rotation is 180, so the first tap
        // collapses with an animation from 0 to 180, which appears as 180 to 360. When
        // startExpanded is false the first tap expands with 0 to 180.
        val toDegrees: Float = if ((isExpanded && !startExpanded) || (!isExpanded && startExpanded)) 0f else 180f

        val rotation = RotateAnimation(
            fromDegrees,
            toDegrees,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )

        rotation.duration = 300
        // Without fillAfter the arrow would snap back to its static bind-time angle.
        rotation.fillAfter = true
        carrotIcon.startAnimation(rotation)

        if (isExpanded) {
            // Collapse
            val cachedHeight = keyTakeawaysFrame.height
            animateHeight(keyTakeawaysFrame, cachedHeight, 0) {
                keyTakeawaysFrame.visibility = View.GONE
                // The state is saved only after the animation ends, not when the tap happens.
                sharedPreferences.edit().putBoolean("expanded_state", false).apply();
                analyticsManager.expandCollapseKeyTakeaways(false, memberId, contentId.toString());
                listener?.onKeyTakeawaysExpandCollapseClick(false)
            }
        } else {
            // Expand
            keyTakeawaysFrame.visibility = View.VISIBLE

            val parent = keyTakeawaysFrame.parent as View
            // An exact width with an unspecified height measures the frame's full content height.
            // For example, a 1080 px parent with 48 px padding on each side gives 984.
            val width = parent.width - parent.paddingLeft - parent.paddingRight
            keyTakeawaysFrame.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.UNSPECIFIED
            )
            val targetHeight = keyTakeawaysFrame.measuredHeight

            // The frame is made visible, then set to zero height before the next layout pass, so
            // it grows from nothing instead of appearing at full size first.
            keyTakeawaysFrame.layoutParams.height = 0
            keyTakeawaysFrame.requestLayout()

            animateHeight(keyTakeawaysFrame, 0, targetHeight) {
                // Returning to WRAP_CONTENT lets the frame resize itself later instead of staying
                // fixed at the measured pixel height.
                keyTakeawaysFrame.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                keyTakeawaysFrame.requestLayout()
                sharedPreferences.edit().putBoolean("expanded_state", true).apply();
                analyticsManager.expandCollapseKeyTakeaways(true, memberId, contentId.toString());
                listener?.onKeyTakeawaysExpandCollapseClick(true)
            }
        }
    }

    /**
     * Each frame reassigns layoutParams, which requests a new layout. On Android, onAnimationEnd
     * also fires after a cancel, so endAction runs then too.
     */
    private fun animateHeight(view: View, startHeight: Int, endHeight: Int, endAction: () -> Unit) {
        val animator = ValueAnimator.ofInt(startHeight, endHeight)
        animator.addUpdateListener {
            val layoutParams = view.layoutParams
            layoutParams.height = it.animatedValue as Int
            view.layoutParams = layoutParams
        }
        // Matches the arrow's 300 ms so both animations finish together.
        animator.duration = 300
        animator.addListener(object: Animator.AnimatorListener{
            override fun onAnimationStart(p0: Animator) {

            }

            override fun onAnimationEnd(p0: Animator) {
                endAction()
            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationRepeat(p0: Animator) {

            }

        })
        animator.start()
    }
}
