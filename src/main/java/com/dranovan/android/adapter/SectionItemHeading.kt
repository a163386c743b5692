/*
 * Draws a drawer title row whose id is its title resource, with a spacer above every heading
 * except the one flagged first.
 */
package com.dranovan.android.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dranovan.android.R

class SectionItemHeading(
    var titleResId: Int,
    var isFirst: Boolean = false
) : DrawerItem(titleResId.toLong(), SectionAdapter.ITEM_TYPES.HEADING) {

    /**
     * The spacer is hidden only for the first heading, and titleResId is used as a string
     * resource.
     */
    override fun onBindViewHolder(holder: ViewHolder?) {
        val holder = holder as Holder
        holder.itemSpacer.visibility = if (isFirst) View.GONE else View.VISIBLE
        holder.itemTitle.setText(titleResId)
    }

    private class Holder(itemView: View) : ViewHolder(itemView) {
        var itemTitle: TextView = itemView.findViewById(R.id.drawer_title)
        var itemSpacer: View = itemView.findViewById(R.id.spacer)
    }

    companion object {

        fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup?): ViewHolder {
            val itemView = inflater.inflate(R.layout.drawer_item_heading, parent, false)
            return Holder(itemView)
        }
    }
}
