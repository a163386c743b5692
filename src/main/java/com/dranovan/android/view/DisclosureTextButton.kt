/*
 * Builds a horizontal button from XML attributes, pairing a text label with a disclosure arrow.
 * init reads the styled attributes once and inflates one of two layouts depending on the
 * direction. It then finds the label and arrow in that layout and applies text, color, size, icon,
 * rotation and tint before recycling the array. The direction takes effect only during init; the
 * setText overloads later write to the label found there.
 */
package com.dranovan.android.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.ImageViewCompat

import com.dranovan.android.R

class DisclosureTextButton : LinearLayout {

    enum class Direction {
        Forward,
        Backward,
        Up,
        Down
    }

    private var mTextView: TextView? = null
    private var mDisclosureArrow: ImageView? = null
    var direction: Direction = Direction.Forward

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        isClickable = true

        val array = context.obtainStyledAttributes(attrs, R.styleable.DisclosureTextButton)
        // The styleable entry at index 6 holds a Direction ordinal and defaults to Forward; the
        // stored value must lie in 0..3 to index values().
        direction = Direction.values()[array.getInt(6, Direction.Forward.ordinal)]
        // OR-ing keeps vertical centering whatever else is requested; for example, a START value
        // becomes START | CENTER_VERTICAL.
        gravity = array.getInt(2, Gravity.CENTER_VERTICAL) or Gravity.CENTER_VERTICAL

        // Backward gets its own layout, while the other three share one and differ only in the
        // arrow rotation set below.
        when (direction) {
            Direction.Forward,
            Direction.Up,
            Direction.Down -> inflate(context, R.layout.view_disclosure_text_button, this)
            Direction.Backward -> inflate(context, R.layout.view_disclosure_text_button_backward, this)
        }

        mTextView = findViewById<View>(R.id.text) as TextView
        mDisclosureArrow = findViewById<View>(R.id.disclosure_arrow) as ImageView

        mTextView?.text = array.getString(5)
        val textColor = array.getResourceId(1, -1)

        // -1 marks an absent color resource, so the label falls back to the black color state
        // list.
        if (textColor == -1) {
            mTextView?.setTextColor(resources.getColorStateList(R.color.black))
        } else {
            mTextView?.setTextColor(resources.getColor(textColor))
        }

        val px = array.getDimensionPixelSize(0, 0)

        // A size of 0 means unset and leaves the layout's own text size in place.
        if (px > 0) {
            mTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, px.toFloat())
        }

        val drawable = array.getDrawable(3)

        if (drawable != null) {
            mDisclosureArrow!!.setImageDrawable(drawable)
        }

        // Forward keeps the drawable as it is; Backward turns it half a turn, Down a quarter turn
        // clockwise and Up a quarter turn counter-clockwise.
        if (direction == Direction.Backward) {
            mDisclosureArrow!!.rotation = 180f * -1
        }

        if (direction == Direction.Down) {
            mDisclosureArrow!!.rotation = 90f
        }

        if (direction == Direction.Up) {
            mDisclosureArrow!!.rotation = 90f * -1
        }

        val iconColor = array.getResourceId(4, -1)

        if (iconColor != -1) {
            ImageViewCompat.setImageTintList(mDisclosureArrow!!, resources.getColorStateList(iconColor))
        }

        // Recycling has to come last because every attribute read above uses the array.
        array.recycle()
    }

    fun setText(text: CharSequence) {
        mTextView!!.text = text
    }

    fun setText(textResId: Int) {
        mTextView!!.setText(textResId)
    }
}
