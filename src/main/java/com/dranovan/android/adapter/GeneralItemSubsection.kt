/*
 * Represents a news subsection as a drawer row whose bound title is its label prefixed with a
 * bullet. It uses the same id rule as GeneralItemSection, so id 12 gives 1012. A click runs
 * onDrawerClick and then reports the section to the adapters.
 */
package com.dranovan.android.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dranovan.android.R
import com.dranovan.android.domain.model.NewsSection

/** General item subsection **/
class GeneralItemSubsection(
    var section: NewsSection
) : DrawerItem(
    id = ((section.id ?: 0) + 1000).toLong(),
    itemType = SectionAdapter.ITEM_TYPES.SUBSECTION
), View.OnClickListener {

    private class Holder(itemView: View) : ViewHolder(itemView) {
        var itemTitle: TextView = itemView.findViewById(R.id.drawer_title)
    }

    companion object {
        fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup?): ViewHolder {
            val view = inflater.inflate(R.layout.drawer_item_subsection, parent, false)
            return Holder(view)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder?) {
        val viewHolder = holder as Holder?
        viewHolder?.itemTitle?.text = "\u2022 " + section.label
        // Set on every bind so a reused view reports the item now bound to it.
        viewHolder?.itemView?.setOnClickListener(this)
    }

    fun getParentSectionId(): Int = section.parentId

    override fun onClick(view: View) {
        // Unlike GeneralItemSection, no label is treated specially here, so every click is
        // reported as a section selection.
        onDrawerClick()
        onSectionItemClicked(section)
    }
}
