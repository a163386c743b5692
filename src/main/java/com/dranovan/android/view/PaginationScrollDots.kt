/*
 * Shows a horizontally scrolling row of page-indicator dots held in a single LinearLayout child.
 * The display type, read from attributes at construction, sets the row background.
 * updatePagination then grows or shrinks the row to the requested count, restyles every dot for
 * the selected index and scrolls the selected dot into view. When setHasVideo(true) was called
 * beforehand, it also swaps the last dot for a video icon. In Light mode, dots are redrawn from
 * the drawable state captured while inflating them.
 */
package com.dranovan.android.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.dranovan.android.R
import com.dranovan.android.Util

class PaginationScrollDots : HorizontalScrollView {
    enum class DisplayType {
        Gallery,
        Light
    }

    var displayType: DisplayType
    private var mHasVideo = false
    private var mWrapper: ViewGroup? = null
    /**
     * Holds the constant state of the most recently inflated dot image, from which Light mode
     * draws fresh copies.
     */
    private var mDotState: Drawable.ConstantState? = null
    private lateinit var mContext: Context

    constructor(context: Context) : super(context) {
        mContext = context
        displayType = DisplayType.Gallery
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        displayType = DisplayType.Gallery
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        mContext = context
        displayType = DisplayType.Gallery
        init(attrs)
    }

    fun setHasVideo(hasVideo: Boolean) {
        mHasVideo = hasVideo
    }

    private fun init(attrs: AttributeSet?) {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.PaginationScrollDots)

            val displayTypeInt = array.getInt(0, DisplayType.Gallery.ordinal)
            displayType = DisplayType.values()[displayTypeInt]

            array.recycle()
        }

        val wrapper = LinearLayout(mContext)
        // The row is fixed at Util.toDP(20) tall and is as wide as its dots.
        wrapper.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Util.toDP(20))
        wrapper.orientation = LinearLayout.HORIZONTAL

        when (displayType) {
            DisplayType.Gallery -> {
                wrapper.setBackgroundColor(mContext.resources.getColor(android.R.color.white))
            }
            DisplayType.Light -> {
                wrapper.setBackgroundColor(mContext.resources.getColor(android.R.color.transparent))
            }
        }

        mWrapper = wrapper

        addView(mWrapper)
        isHorizontalScrollBarEnabled = false
    }

    fun updatePagination(numberOfDots: Int, selectedIndex: Int) {
        // A single page hides the indicator; zero dots leaves it visible but empty.
        if (numberOfDots == 1) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE

        var numViews = mWrapper!!.childCount
        val diff = Math.abs(numViews - numberOfDots)

        // Example: 3 existing dots and 5 requested give diff 2, so two dots are inflated; 5
        // existing and 2 requested give diff 3, so the first three dots are removed from the
        // front.
        if (numViews < numberOfDots) {
            val inflater = LayoutInflater.from(mContext)

            for (i in 0 until diff) {
                val v = inflater.inflate(R.layout.view_pagination_dot, mWrapper, false)
                mDotState = (v as ImageView).drawable?.constantState
                mWrapper!!.addView(v)
            }

            numViews = mWrapper!!.childCount
        }

        if (numViews > numberOfDots) {
            for (i in 0 until diff) {
                mWrapper!!.removeViewAt(0)
            }

            numViews = mWrapper!!.childCount
        }

        var selectedView: ImageView? = null

        // Every dot is redrawn on each call, so the previous selection clears without being
        // tracked; a selectedIndex outside 0 until numViews selects nothing and skips the scroll
        // below.
        for (i in 0 until numViews) {
            val selected = i == selectedIndex
            val imgDot = mWrapper!!.getChildAt(i) as ImageView

            when (displayType) {
                DisplayType.Gallery -> {
                    imgDot.setImageResource(if (selected) R.drawable.pag_on else R.drawable.pag_off)
                }
                // Light mode restores the inflated dot image. It whitens the dot and shows selection
                // through alpha.
                DisplayType.Light -> {
                    imgDot.setImageDrawable(mDotState?.newDrawable(resources))
                    imgDot.setColorFilter(ContextCompat.getColor(mContext, R.color.white), PorterDuff.Mode.MULTIPLY)
                    imgDot.alpha = if (selected) 1.0f else 0.6f
                }
            }

            if (selected) {
                selectedView = imgDot
            }
        }

        if (selectedView != null) {
            val scrollBounds = Rect()
            getHitRect(scrollBounds)
            // x plus width gives the selected dot's right edge.
            val selectedLeft = selectedView.x + selectedView.width

            // If that edge lies past the visible area, the view scrolls so the edge sits 10 px
            // inside the right side; a dot at x 300 that is 20 wide, in a 200 px view scrolled to
            // 0, gives 330 - 200 = 130.
            if (selectedLeft > scrollX + width) {
                val x = (selectedLeft + 10).toInt() - width
                smoothScrollTo(x, 0)
            }

            // If the dot starts left of the visible area, the view scrolls to 10 px before it,
            // clamped at 0.
            if (selectedView.x < scrollX) {
                val x = Math.max((selectedView.x - 10).toInt(), 0)
                smoothScrollTo(x, 0)
            }
        }

        // This runs after the loop so the video icon overrides the last dot's image; in Light mode
        // that dot keeps the white filter and alpha set above.
        if (mHasVideo && mWrapper!!.childCount > 0) {
            val selected = selectedIndex == mWrapper!!.childCount - 1
            val imgDot = mWrapper!!.getChildAt(mWrapper!!.childCount - 1) as ImageView
            imgDot.setImageResource(if (selected) R.drawable.pag_video_on else R.drawable.pag_video_off)
        }
    }
}
