/*
 * Binds a top-level news section in the drawer: its label, an optional icon and spacer, and, when
 * it has subsections, an arrow that toggles which section the drawer adapter shows expanded. The
 * adapter holds a single expanded section id that this item reads and writes, and both the arrow
 * listener and onBindViewHolder compare it with this section's id to pick the arrow image and its
 * accessibility text. setHasSubsections and setSpacerVisible only change fields, so their effect
 * appears at the next bind. Clicking the row opens the weather screen for the section labelled
 * Weather and otherwise hands the section to onSectionItemClicked.
 */
package com.dranovan.android.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.dranovan.android.R
import com.dranovan.android.domain.model.NewsSection
import com.dranovan.android.ui.weather.WeatherActivity

/**
 * Drawer menu section entries.
 * id is equal to the section id + 1000
 */
class DrawerItemSection(var section: NewsSection, private var showSpacer: Boolean, @field:DrawableRes
@param:DrawableRes
private var imgResId: Int) : DrawerItem((section.id?:0) + 1000L, SectionAdapter.ITEM_TYPES.SECTION), View.OnClickListener {

    private var hasSubsections = false

    /**
     * If this section is the expanded one, the arrow switches to the expand image and -1 is stored
     * to collapse it. Otherwise this section's id, or 0 when it has none, becomes the expanded
     * one; for example, id 7 stores 7.
     */
    private val arrowListener = View.OnClickListener { v ->
        if (drawerAdapter?.getExpandedSection() == section.id) {
            setExpandableArrow(v as ImageView)
            drawerAdapter?.setExpandedSection(-1)

        } else {
            setCollapsibleArrow(v as ImageView)
            drawerAdapter?.setExpandedSection(section.id?:0)
        }
    }

    /**
     * The holder may be null, in which case every step is skipped through the safe calls.
     */
    override fun onBindViewHolder(holder: ViewHolder?) {

        // set section title
        (holder as Holder?)?.itemTitle?.setText(section.label)

        holder?.itemView?.setOnClickListener(this)

        if (hasSubsections) {
            holder?.arrow?.visibility = View.VISIBLE
            holder?.arrow?.setOnClickListener(arrowListener)

            // update the arrow to match the currently expanded section
            if (holder != null) {
                if (drawerAdapter?.getExpandedSection() == section.id) {
                    setCollapsibleArrow(holder.arrow)
                } else {
                    setExpandableArrow(holder.arrow)
                }
            }

            // set drawable alpha (144 of 255)
            holder?.arrow?.setImageAlpha(144)
        } else {
            // Without subsections the arrow is removed from the layout, not just hidden.
            holder?.arrow?.visibility = View.GONE
        }

        // Zero clears the left drawable so a reused holder does not keep another section's icon.
        if (imgResId != 0) {
            holder?.itemTitle?.setCompoundDrawablesWithIntrinsicBounds(imgResId, 0, 0, 0)
        } else {
            holder?.itemTitle?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        holder?.spacer?.visibility = if (showSpacer) View.VISIBLE else View.GONE
    }

    fun setHasSubsections(hasSubsections: Boolean) {
        this.hasSubsections = hasSubsections
    }

    fun setSpacerVisible(isVisible: Boolean) {
        showSpacer = isVisible
    }

    private fun setExpandableArrow(arrow: ImageView) {
        arrow.setImageResource(R.drawable.ic_navigation_expand_more)

        val contentDescription = arrow.resources.getString(R.string.drawerExpandSectionCD,
                section.label)

        arrow.contentDescription = contentDescription
    }

    private fun setCollapsibleArrow(arrow: ImageView) {
        arrow.setImageResource(R.drawable.ic_navigation_expand_less)

        val contentDescription = arrow.resources.getString(R.string.drawerCollapseSectionCD,
                section.label)

        arrow.contentDescription = contentDescription
    }

    override fun onClick(view: View) {
        onDrawerClick()
        // The comparison is on the exact label text, so any other label goes to
        // onSectionItemClicked.
        if (section.label == "Weather") {
            val weatherIntent = Intent(view.context, WeatherActivity::class.java)
            view.context.startActivity(weatherIntent)
        } else {
            onSectionItemClicked(section)
        }
    }

    private class Holder(itemView: View) : ViewHolder(itemView) {
        var itemTitle: TextView
        var arrow: ImageView
        var spacer: View

        init {
            itemTitle = itemView.findViewById(R.id.drawer_title)
            arrow = itemView.findViewById(R.id.sectionArrow)
            spacer = itemView.findViewById(R.id.spacer)

        }

    }

    companion object {

        fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup?): ViewHolder {
            val v = inflater.inflate(R.layout.drawer_item_section, parent, false)
            return Holder(v)
        }
    }
}
