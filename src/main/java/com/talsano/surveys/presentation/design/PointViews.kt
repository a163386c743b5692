/*
 * Builds the views shared by the point fragments.
 */
package com.talsano.surveys.presentation.design

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Full width and content height, for each child added to the column.
 */
internal fun matchWidth() =
    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

/**
 * A padded vertical column that starts with the point's title.
 */
internal fun pointLayout(context: Context, title: String): LinearLayout =
    LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        // 16dp converted to pixels: at density 2.0 this is 32px on each side.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(TextView(context).apply { text = title }, matchWidth())
    }
