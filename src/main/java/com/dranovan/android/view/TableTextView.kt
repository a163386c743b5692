package com.dranovan.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

/**
 * A two-column table of label / value text rows, filled by [setModel].
 */
class TableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TableLayout(context, attrs) {

    /** One row: [label] on the left, [value] on the right. */
    class Item(val label: String?, val value: String?)

    init {
        setColumnStretchable(1, true)
    }

    /** Replaces the rows with one per non-null item, in order. */
    fun setModel(items: List<Item?>?) {
        removeAllViews()
        items?.filterNotNull()?.forEach { item ->
            val row = TableRow(context)
            row.addView(TextView(context).apply {
                text = item.label.orEmpty()
                setPadding(0, 0, paddingForColumns(), 0)
            })
            row.addView(TextView(context).apply {
                text = item.value.orEmpty()
                gravity = Gravity.END
            })
            addView(row)
        }
    }

    private fun paddingForColumns(): Int = (16 * resources.displayMetrics.density).toInt()
}
