/*
 * Shows a drawer heading row whose title comes from a string resource, and uses that resource id
 * as the item id. The spacer above the title is hidden for the heading marked isFirst.
 */
package com.dranovan.android.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import com.dranovan.android.R

class DrawerItemHeading(@param:StringRes var titleResId: Int, var isFirst: Boolean = false) : DrawerItem(titleResId.toLong(), SectionAdapter.ITEM_TYPES.HEADING) {

	companion object {

		fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup?): DrawerItem.ViewHolder {
			val layout = inflater.inflate(R.layout.drawer_item_heading, parent, false)
			return Holder(layout)
		}
	}

	override fun onBindViewHolder(holder: DrawerItem.ViewHolder?) {
		// Throws when given a holder not built by this class's onCreateViewHolder, because the
		// cast requires its private Holder.
		val h = holder as Holder?
		h!!.itemSpacer.visibility = if (!isFirst) View.VISIBLE else View.GONE
		h.itemTitle.setText(titleResId)
	}

	private class Holder(itemView: View) : DrawerItem.ViewHolder(itemView) {
		var itemTitle: TextView
		var itemSpacer: View

		init {
			itemTitle = itemView.findViewById<View>(R.id.drawer_title) as TextView
			itemSpacer = itemView.findViewById(R.id.spacer)
		}
	}
}
