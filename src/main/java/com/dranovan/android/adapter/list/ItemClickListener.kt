/*
 * Callback for a story's drop-down menu, with anchor view, position and featured-list flag.
 */
package com.dranovan.android.adapter.list

import android.view.View
import com.dranovan.android.model.NewsStory

interface ItemClickListener {
    fun dropDownMenuClick(
        story: NewsStory?,
        anchorView: View,
        position: Int,
        isFeaturedList: Boolean = false
    )
}
