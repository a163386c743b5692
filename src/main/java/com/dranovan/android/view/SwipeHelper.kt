package com.dranovan.android.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.dranovan.android.model.NewsStory
import java.util.LinkedList
import kotlin.math.max

/** Called when an underlay button under a swiped story row is tapped. */
interface UnderlayButtonClickListener {
    fun onClick(newsStory: NewsStory, pos: Int)
}

/**
 * Swipe a row of [recyclerView] to the left to uncover buttons under it. The subclass says which
 * buttons a row gets in [instantiateUnderlayButton]; a tap on one calls its listener with the
 * row's story and position. Swiping another row, or tapping outside the buttons, closes the open
 * row.
 */
abstract class SwipeHelper(
    context: Context,
    private val recyclerView: RecyclerView
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    /**
     * One button: [text] over [image], on [backgroundColor], in [textColor]. On a tablet the
     * buttons are wider.
     */
    class UnderlayButton(
        val text: String,
        val image: Drawable?,
        val isTablet: Boolean,
        val backgroundColor: Int,
        val textColor: Int,
        val clickListener: UnderlayButtonClickListener,
        var newsStory: NewsStory,
        var type: UnderLayButtonType
    ) {
        enum class UnderLayButtonType { SAVED, SHARED }

        private var clickRegion: RectF? = null
        var pos: Int = 0
            internal set

        internal fun onDraw(canvas: Canvas, rect: RectF, pos: Int, density: Float) {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = backgroundColor
            canvas.drawRect(rect, paint)

            paint.color = textColor
            paint.textSize = (if (isTablet) 14f else 12f) * density
            paint.textAlign = Paint.Align.CENTER
            val textBounds = Rect()
            paint.getTextBounds(text, 0, text.length, textBounds)
            val iconSize = (24 * density).toInt()
            val gap = (4 * density).toInt()
            val contentHeight = (if (image != null) iconSize + gap else 0) + textBounds.height()
            var top = rect.centerY() - contentHeight / 2f
            image?.let {
                val left = (rect.centerX() - iconSize / 2f).toInt()
                it.setBounds(left, top.toInt(), left + iconSize, top.toInt() + iconSize)
                it.setTint(textColor)
                it.draw(canvas)
                top += iconSize + gap
            }
            canvas.drawText(text, rect.centerX(), top + textBounds.height(), paint)

            clickRegion = rect
            this.pos = pos
        }

        internal fun onClick(x: Float, y: Float): Boolean {
            val region = clickRegion ?: return false
            if (region.contains(x, y)) {
                clickListener.onClick(newsStory, pos)
                return true
            }
            return false
        }
    }

    private val density = context.resources.displayMetrics.density
    private var buttons: MutableList<UnderlayButton> = ArrayList()
    private val buttonsBuffer = HashMap<Int, MutableList<UnderlayButton>>()
    private var swipedPos = -1
    private var swipeThreshold = 0.5f
    private val recoverQueue: LinkedList<Int> = object : LinkedList<Int>() {
        override fun add(element: Int): Boolean = if (contains(element)) false else super.add(element)
    }

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            for (button in buttons) {
                if (button.onClick(e.x, e.y)) break
            }
            return true
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    private val onTouchListener = View.OnTouchListener { _, e ->
        if (swipedPos < 0) return@OnTouchListener false
        val swipedViewHolder = recyclerView.findViewHolderForAdapterPosition(swipedPos)
            ?: return@OnTouchListener false
        val swipedItem = swipedViewHolder.itemView
        val rect = Rect()
        swipedItem.getGlobalVisibleRect(rect)
        val point = IntArray(2)
        recyclerView.getLocationOnScreen(point)
        val touchY = e.rawY.toInt()
        if (e.action == MotionEvent.ACTION_DOWN || e.action == MotionEvent.ACTION_UP ||
            e.action == MotionEvent.ACTION_MOVE
        ) {
            if (touchY >= rect.top && touchY <= rect.bottom) {
                gestureDetector.onTouchEvent(e)
            } else {
                recoverQueue.add(swipedPos)
                swipedPos = -1
                recoverSwipedItem()
            }
        }
        false
    }

    init {
        recyclerView.setOnTouchListener(onTouchListener)
        ItemTouchHelper(this).attachToRecyclerView(recyclerView)
    }

    /** Adds to [underlayButtons] the buttons that the row of [viewHolder] gets. */
    abstract fun instantiateUnderlayButton(
        viewHolder: RecyclerView.ViewHolder,
        underlayButtons: MutableList<UnderlayButton>?
    )

    /**
     * The story at [pos] was saved ([saved] true) or removed: its buttons are made again on the
     * next swipe, so the save button shows the new state, and the row slides back.
     */
    fun onRefreshButtonTypeSaved(pos: Int, saved: Boolean) {
        buttonsBuffer.remove(pos)
        if (swipedPos == pos) {
            buttons = ArrayList()
            swipedPos = -1
        }
        recoverQueue.add(pos)
        recoverSwipedItem()
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val pos = viewHolder.bindingAdapterPosition
        if (swipedPos != pos) recoverQueue.add(swipedPos)
        swipedPos = pos
        buttons = buttonsBuffer[swipedPos] ?: ArrayList()
        buttonsBuffer.clear()
        swipeThreshold = 0.5f * buttons.size * buttonWidth(buttons)
        recoverSwipedItem()
    }

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float = swipeThreshold

    override fun getSwipeEscapeVelocity(defaultValue: Float): Float = 0.1f * defaultValue

    override fun getSwipeVelocityThreshold(defaultValue: Float): Float = 5.0f * defaultValue

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val pos = viewHolder.bindingAdapterPosition
        var translationX = dX
        val itemView = viewHolder.itemView
        if (pos < 0) {
            swipedPos = pos
            return
        }
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0) {
            var buffer = buttonsBuffer[pos]
            if (buffer == null) {
                buffer = ArrayList()
                instantiateUnderlayButton(viewHolder, buffer)
                buttonsBuffer[pos] = buffer
            }
            if (buffer.isNotEmpty()) {
                translationX = max(dX, -buffer.size * buttonWidth(buffer))
                drawButtons(c, itemView, buffer, pos, translationX)
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, translationX, dY, actionState, isCurrentlyActive)
    }

    private fun buttonWidth(buttons: List<UnderlayButton>): Float =
        (if (buttons.firstOrNull()?.isTablet == true) 110 else 80) * density

    private fun drawButtons(c: Canvas, itemView: View, buffer: List<UnderlayButton>, pos: Int, dX: Float) {
        var right = itemView.right.toFloat()
        val width = -1 * dX / buffer.size
        for (button in buffer) {
            val left = right - width
            button.onDraw(c, RectF(left, itemView.top.toFloat(), right, itemView.bottom.toFloat()), pos, density)
            right = left
        }
    }

    @Synchronized
    private fun recoverSwipedItem() {
        while (!recoverQueue.isEmpty()) {
            val pos = recoverQueue.poll() ?: continue
            if (pos > -1) recyclerView.adapter?.notifyItemChanged(pos)
        }
    }
}
