/*
 * Shows onboarding tooltips as Balloon popups next to anchor views, either one at a time or as a
 * paged sequence with next and previous buttons. It records in SharedPreferences which tutorials
 * were viewed and skips them later. display() builds each balloon through the two createBalloon
 * overloads, then positions it with showBalloon. currentTutorials and dismissingToNextPrevious are
 * shared with the dismiss listener, so a balloon closed by paging keeps the session alive. A
 * balloon closed any other way ends the session.
 */
package com.dranovan.android.ui.tutorial

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.LifecycleOwner
import com.dranovan.android.R
import com.dranovan.android.Util
import com.dranovan.android.view.DisclosureTextButton
import com.dranovan.android.view.PaginationScrollDots
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowOrientationRules
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.math.abs

class TutorialManager @Inject constructor(val context: Context) {

    /**
     * Tutorials of the active session; isDisplaying() reports true while this is non-empty, and
     * the balloon dismiss listener clears it when the session ends.
     */
    private var currentTutorials = mutableListOf<Tutorial>()
    /**
     * Set only after a balloon is actually shown, so dismiss() can close whichever one is on
     * screen without this manager holding it strongly.
     */
    private var currentBalloon: WeakReference<Balloon>? = null
    /**
     * Pixel gap used for TOP, BOTTOM, LEFT and RIGHT when the tutorial gives no offset, signed to
     * push the balloon away from the anchor.
     */
    private val defaultDisplayOffset = 10
    private val sharedPreferencesName = "tutorial_shared_preferences"
    /**
     * Raised just before a balloon is dismissed for paging, so its dismiss listener resets the
     * flag instead of clearing currentTutorials.
     */
    private var dismissingToNextPrevious = false

    fun isDisplaying(): Boolean = currentTutorials.isNotEmpty()

    /**
     * Already-viewed tutorials are ignored; otherwise the tutorial joins the session as a
     * single-step balloon (total 1, index 0).
     */
    fun display(tutorial: Tutorial, lifecycleOwner: LifecycleOwner) = when {
        hasViewedTutorial(tutorial.id) -> Unit
        else -> {
            currentTutorials.add(tutorial)
            showBalloon(createBalloon(tutorial, lifecycleOwner), tutorial)
        }
    }

    fun display(tutorials: List<Tutorial>, lifecycleOwner: LifecycleOwner) {
        // Only unviewed tutorials become steps, so step counts and dot pagination reflect what
        // remains, e.g. 2 of 4 already viewed gives a 2-step sequence.
        val tutorialsToDisplay = tutorials.filter { !hasViewedTutorial(it.id) }
        when (tutorialsToDisplay.isNotEmpty()) {
            true -> {
                currentTutorials.addAll(tutorialsToDisplay)
                val balloons = mutableListOf<Balloon>()
                tutorialsToDisplay.forEachIndexed { index, tutorial ->
                    balloons.add(
                        createBalloon(
                            tutorial,
                            lifecycleOwner,
                            tutorialsToDisplay.size,
                            index
                        )
                    )
                }

                // The first step is shown only if its anchor still exists; later steps are shown
                // by the next/previous handlers.
                if (tutorialsToDisplay.first().anchor?.get() != null) {
                    showBalloon(balloons.first(), tutorialsToDisplay.first())
                }

                // These listeners replace the next/previous handlers set in createBalloon, which
                // would mark every session tutorial viewed at once.
                balloons.forEachIndexed { index, balloon ->
                    val next = balloon.getContentView().findViewById<DisclosureTextButton>(R.id.button_next)
                    next.setOnClickListener {
                        // Only this step is marked viewed, so a sequence abandoned midway resumes
                        // at the first unviewed step next time.
                        setViewedTutorial(tutorialsToDisplay[index].id, balloon.getContentView().context)
                        // On the last step the flag stays false, so dismissing it clears the
                        // session.
                        if (index < balloons.size - 1) {
                            showBalloonAtIndex(index + 1, balloons, tutorialsToDisplay)
                            // Set before dismiss() below so the dismiss listener sees it and keeps
                            // currentTutorials intact.
                            dismissingToNextPrevious = true
                        }
                        tutorialsToDisplay[index].onTutorialDismissListener?.onTutorialWillDismiss()
                        balloon.dismiss()
                    }
                    val previous = balloon.getContentView().findViewById<DisclosureTextButton>(R.id.button_previous)
                    previous.setOnClickListener {
                        // Index 0 never reaches here through the UI because createBalloon hides
                        // the previous button on the first step.
                        showBalloonAtIndex(index - 1, balloons, tutorialsToDisplay)
                        dismissingToNextPrevious = true
                        tutorialsToDisplay[index].onTutorialDismissListener?.onTutorialWillDismiss()
                        balloon.dismiss()
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Passing null stores a reference whose get() is null, which makes showBalloon dismiss instead
     * of showing; only tutorials already in the session are updated.
     */
    fun updateTutorialAnchor(id: Tutorial.Id, anchor: View?) {
        currentTutorials
            .filter { tutorial -> tutorial.id == id }
            .forEach { tutorial -> tutorial.anchor = WeakReference<View>(anchor) }
    }

    fun dismiss() {
        currentBalloon?.get()?.dismiss()
        currentTutorials.clear()
    }

    /**
     * Tutorials flagged by alwaysDisplayTutorial count as never viewed, so they show every time.
     */
    fun hasViewedTutorial(id: Tutorial.Id): Boolean = when (Tutorial.alwaysDisplayTutorial(id)) {
        true -> false
        else -> {
            val sp = context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)
            // The key uses the enum ordinal, e.g. ordinal 3 gives "3_viewed_tutorial_tip", so
            // reordering Tutorial.Id constants remaps stored flags.
            sp.getBoolean(id.ordinal.toString() + "_viewed_tutorial_tip", false)
        }
    }

    private fun setViewedTutorial(id: Tutorial.Id, context: Context?) {
        // A null context leaves the flag unset, and the tutorial will show again.
        when (context) {
            null -> Unit
            else -> {
                context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE).edit {
                    putBoolean(id.ordinal.toString() + "_viewed_tutorial_tip", true)
                }
            }
        }
    }

    private fun showBalloonAtIndex(
        index: Int,
        balloons: List<Balloon>,
        tutorials: List<Tutorial>
    ) {
        showBalloon(balloons[index], tutorials[index])
    }

    private fun showBalloon(balloon: Balloon, tutorial: Tutorial) {
        // The show listener fires even when the anchor is gone and nothing ends up displayed.
        tutorial.onTutorialShowListener?.onTutorialWillShow()
        when (tutorial.anchor?.get() == null) {
            true -> balloon.dismiss()
            else -> Unit
        }
        tutorial.anchor?.get()?.let { anchor ->
            var xOffset = tutorial.displayOffsetX
            var yOffset = tutorial.displayOffsetY

            // An automatic offset is computed only when neither axis was given and the position is
            // CENTER.
            if (xOffset == null && yOffset == null) {
                when (tutorial.position) {
                    Tutorial.Position.CENTER -> {
                        val contentView = balloon.getContentView()
                        // Measuring with 0,0 (unspecified) gives the content's natural height
                        // before the balloon is laid out.
                        contentView.measure(0, 0)
                        val offset = contentView.context
                            .resources
                            .getDimensionPixelOffset(R.dimen.edge_padding)
                        // For example, edge padding 16, content height 300 and anchor height 100
                        // give abs(-(16+150) - 50) - 200 = 216 - 200 = 16.
                        yOffset = abs(-(offset + (contentView.measuredHeight / 2)) - anchor.measuredHeight / 2) - 200
                    }
                    else -> Unit
                }
            }

            when {
                // Showing requires an Activity behind the anchor's context; without one nothing is
                // shown and currentBalloon is unchanged.
                Util.getActivity(anchor.context) != null -> {
                    Util.getActivity(anchor.context)?.let { activity ->
                        when (activity.isFinishing) {
                            // Returns from showBalloon entirely, skipping display for an activity
                            // that is going away.
                            true -> return
                            else -> Unit
                        }
                    }
                    when (tutorial.position) {
                        Tutorial.Position.CENTER -> {
                            balloon.showAlignTop(
                                anchor,
                                xOff = xOffset ?: 0,
                                yOff = yOffset ?: 0
                            )
                        }
                        Tutorial.Position.TOP -> {
                            balloon.showAlignTop(
                                anchor,
                                xOff = xOffset ?: 0,
                                yOff = yOffset ?: -defaultDisplayOffset
                            )
                        }
                        Tutorial.Position.BOTTOM -> {
                            balloon.showAlignBottom(
                                anchor,
                                xOff = xOffset ?: 0,
                                yOff = yOffset ?: defaultDisplayOffset
                            )
                        }
                        Tutorial.Position.LEFT -> {
                            balloon.showAlignStart(
                                anchor,
                                xOff = xOffset ?: -defaultDisplayOffset,
                                yOff = yOffset ?: 0
                            )
                        }
                        Tutorial.Position.RIGHT -> {
                            balloon.showAlignEnd(
                                anchor,
                                xOff = xOffset ?: defaultDisplayOffset,
                                yOff = yOffset ?: 0
                            )
                        }
                    }
                    currentBalloon = WeakReference(balloon)
                }
            }
        }
    }

    private fun createBalloon(
        tutorial: Tutorial,
        lifecycleOwner: LifecycleOwner,
        totalTutorials: Int = 1,
        currentTutorialIndex: Int = 0
    ): Balloon {
        // Builds the styled balloon, then fills its content and wires its buttons below.
        val balloon = createBalloon(context, lifecycleOwner, tutorial)

        val title = balloon.getContentView().findViewById<TextView>(R.id.title)
        title.text = context.getText(tutorial.titleRes)
        // LinkMovementMethod makes links inside the title text clickable.
        title.movementMethod = LinkMovementMethod.getInstance()

        val iconImageView = balloon.getContentView().findViewById<ImageView>(R.id.icon)
        when (val iconRes = tutorial.iconRes) {
            null -> iconImageView.visibility = View.GONE
            else -> {
                iconImageView.visibility = View.VISIBLE
                iconImageView.setImageResource(iconRes)
            }
        }

        // Every balloon shares this listener, so ending any balloon other than by paging clears
        // the whole session.
        balloon.setOnBalloonDismissListener {
            when (dismissingToNextPrevious) {
                false -> currentTutorials.clear()
                else -> dismissingToNextPrevious = false
            }
        }

        val closeButton = balloon.getContentView().findViewById<ImageButton>(R.id.button_close)
        closeButton.setOnClickListener {
            // Closing marks every session tutorial viewed, so closing one step of a sequence
            // suppresses the remaining steps as well.
            currentTutorials.forEach { setViewedTutorial(it.id, closeButton.context) }
            tutorial.onTutorialDismissListener?.onTutorialWillDismiss()
            balloon.dismiss()
        }

        val nextButton = balloon.getContentView().findViewById<DisclosureTextButton>(R.id.button_next)
        nextButton.setOnClickListener {
            currentTutorials.forEach { setViewedTutorial(it.id, nextButton.context) }
            tutorial.onTutorialDismissListener?.onTutorialWillDismiss()
            balloon.dismiss()
        }

        when (tutorial.displayNext) {
            false -> {
                nextButton.visibility = View.GONE
                // With the next button hidden, bottom padding on the details view keeps the
                // content from sitting on the balloon edge.
                balloon.getContentView().findViewById<View>(R.id.details)?.let { view ->
                    view.setPadding(0, 0, 0, 60)
                }
            }
            else -> Unit
        }

        val previousButton =
            balloon.getContentView().findViewById<DisclosureTextButton>(R.id.button_previous)

        val stepsDots = balloon.getContentView().findViewById<PaginationScrollDots>(R.id.steps_dots)
        stepsDots.updatePagination(totalTutorials, currentTutorialIndex)

        // A single step needs no dots; the first step hides previous, and the last step relabels
        // next to the done text.
        if (totalTutorials == 1) {
            stepsDots.visibility = View.GONE
        }
        if (currentTutorialIndex == 0) {
            previousButton.visibility = View.GONE
        }
        if (currentTutorialIndex == totalTutorials - 1) {
            nextButton.setText(R.string.done)
        }

        return balloon
    }

    private fun createBalloon(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        tutorial: Tutorial
    ): Balloon {
        // OPPOSITE points the arrow back toward the anchor, e.g. a TOP balloon gets a BOTTOM
        // arrow. CENTER also maps to BOTTOM, matching its top-aligned placement.
        val arrowOrientation = when (tutorial.arrowOrientation) {
            Tutorial.ArrowOrientation.OPPOSITE ->
                when (tutorial.position) {
                    Tutorial.Position.CENTER -> ArrowOrientation.BOTTOM
                    Tutorial.Position.TOP -> ArrowOrientation.BOTTOM
                    Tutorial.Position.BOTTOM -> ArrowOrientation.TOP
                    Tutorial.Position.LEFT -> ArrowOrientation.END
                    Tutorial.Position.RIGHT -> ArrowOrientation.START
                }
            Tutorial.ArrowOrientation.BOTTOM -> ArrowOrientation.BOTTOM
            Tutorial.ArrowOrientation.TOP -> ArrowOrientation.TOP
            // Explicit RIGHT and LEFT map to START and END respectively.
            Tutorial.ArrowOrientation.RIGHT -> ArrowOrientation.START
            Tutorial.ArrowOrientation.LEFT -> ArrowOrientation.END
        }
        val arrowConstraints = when (tutorial.arrowConstraints) {
            Tutorial.ArrowConstraints.ALIGN_PARENT -> ArrowPositionRules.ALIGN_BALLOON
            Tutorial.ArrowConstraints.ALIGN_ANCHOR -> ArrowPositionRules.ALIGN_ANCHOR
        }
        // Touching outside does not dismiss, so only the buttons or dismiss() close a balloon; the
        // lifecycle owner ties the popup to that lifecycle.
        return Balloon.Builder(context)
            .setArrowSize(12)
            .setArrowAlignAnchorPaddingRatio(1.8f)
            .setArrowOrientation(arrowOrientation)
            .setArrowPositionRules(arrowConstraints)
            .setArrowOrientationRules(ArrowOrientationRules.ALIGN_FIXED)
            .setArrowPosition(tutorial.arrowPosition)
            .setIsVisibleArrow(tutorial.arrowVisible)
            .setCornerRadius(12f)
            .setAlpha(1f)
            .setElevation(8)
            .setTextIsHtml(false)
            .setDismissWhenTouchOutside(false)
            .setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.tutorial_tooltip_background
                )
            )
            .setBalloonAnimation(BalloonAnimation.FADE)
            .setLifecycleOwner(lifecycleOwner)
            .setLayout(R.layout.view_tutorial_tooltip)
            .build()
    }
}
