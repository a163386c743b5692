package com.dranovan.android.util

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A LinearLayoutManager for lists whose data can change under a running layout (lists measured
 * with wrap_content inside other scrolling views): RecyclerView's "inconsistency detected"
 * IndexOutOfBoundsException is logged instead of crashing, and the next layout pass repairs the
 * list.
 */
class WrapContentLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e(TAG, "inconsistent data during layout: $e")
        }
    }

    companion object {
        private const val TAG = "WrapContentLLM"
    }
}
