/*
 * Binds a bulleted news subsection row in the drawer. A click runs the shared drawer handling and
 * then onSectionItemClicked. Its item id is the section id plus 1000, and parentSectionId exposes
 * the section's parent id.
 */
package com.dranovan.android.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dranovan.android.R
import com.dranovan.android.domain.model.NewsSection

/**
 * Drawer menu subsection entries.
 * id is equal to the section id + 1000
 */
class DrawerItemSubsection constructor(var section: NewsSection)
    : DrawerItem((section.id?:0) + 1000L, SectionAdapter.ITEM_TYPES.SUBSECTION), View.OnClickListener {

    /**
     * The nullable cast lets a null holder skip binding, but a holder of another type still throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: ViewHolder?) {
        (holder as Holder?)?.itemTitle?.text = "\u2022 " + section.label
        holder?.itemView?.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        onDrawerClick()
        onSectionItemClicked(section)
    }

    val parentSectionId: Int
        get() = section.parentId

    private class Holder(itemView: View) : ViewHolder(itemView) {
        var itemTitle: TextView

        init {
            itemTitle = itemView.findViewById(R.id.drawer_title)
        }
    }

    companion object {

        fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup?): ViewHolder {
            val v = inflater.inflate(R.layout.drawer_item_subsection, parent, false)
            return Holder(v)
        }


    }

}
