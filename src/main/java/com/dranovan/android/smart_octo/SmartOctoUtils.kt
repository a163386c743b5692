/*
 * Generates the cookie strings and the random number used in tracking requests. It also builds a
 * scroll listener that reports how far down a RecyclerView the user has scrolled, as a whole
 * percentage clamped to 1–100.
 */
package com.dranovan.android.smart_octo

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import kotlin.random.Random

object SmartOctoUtils {

    /**
     * Epoch milliseconds, a dot, then a random nine-digit number; it always has nine digits
     * because nextInt's upper bound is exclusive.
     */
    fun generateSessionCookie(): String {
        return "${Date().time}.${Random.nextInt(100000000, 1000000000)}"
    }

    // Timestamp part lies two years (730 days) ahead of now
    fun generateLifeTimeCookie(): String {
        return "${Date().time + 63072000000}.${Random.nextInt(100000000, 1000000000)}"
    }

    fun getXNumber(): Int {
        return Random.nextInt(100000000, 1000000000)
    }

    fun getPercentageHeightScrollListener(
        onPercentChanged: (Int) -> Unit
    ): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            /**
             * Runs on every scroll callback, so onPercentChanged may receive the same percentage
             * many times in a row.
             */
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val percentage = getScrollPercentage(recyclerView)
                onPercentChanged.invoke(percentage)
            }
        }
    }

    private fun getScrollPercentage(recyclerView: RecyclerView): Int {
        val layoutManager = recyclerView.layoutManager
        // Other layout managers always report 0, which is not clamped into the 1–100 range.
        if (layoutManager !is LinearLayoutManager) {
            return 0
        }
        val scrollY = recyclerView.computeVerticalScrollOffset()
        val measuredHeight = recyclerView.computeVerticalScrollRange()
        val visibleHeight = recyclerView.computeVerticalScrollExtent()
        val totalScroll = scrollY + visibleHeight
        // Counts the visible part as read: offset 500, extent 1000 and range 3000 give 1500 / 3000
        // × 100 = 50. A zero range yields NaN or infinity, which toInt turns into 0 or
        // Int.MAX_VALUE, and these are then clamped to 1 or 100.
        val scrollPercentage = (totalScroll.toFloat() / measuredHeight.toFloat() * 100).toInt()
        val min = 1
        val max = 100
        return scrollPercentage.coerceIn(min, max)
    }
}
