/*
 * Represents one top-level news section as a drawer row and binds it to a recycled holder that
 * shows the label, an optional icon, an optional spacer and, when the section has subsections, an
 * expand/collapse arrow. The row's item id is the section id plus 1000, so id 5 gives 1005 and a
 * null id gives 1000. Expansion state is not kept here: it is read from and written to the
 * SectionAdapter's expandedSection, so the arrow icon follows whichever section id that field
 * holds at bind time.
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

/** Top-level, general item section (News, Sports, etc.) **/
class GeneralItemSection(
    var section: NewsSection,
    private var showSpacer: Boolean,
    @param:DrawableRes private var imgResId: Int
) : DrawerItem(
    id = ((section.id ?: 0) + 1000).toLong(),
    itemType = SectionAdapter.ITEM_TYPES.SECTION
), View.OnClickListener {

    /**
     * Caches the title, arrow and spacer views of drawer_item_section so binding does not search
     * the layout each time.
     */
    private class Holder(itemView: View) : ViewHolder(itemView) {
        var itemTitle: TextView = itemView.findViewById(R.id.drawer_title)
        var arrow: ImageView = itemView.findViewById(R.id.sectionArrow)
        var spacer: View = itemView.findViewById(R.id.spacer)
    }

    companion object {
        /**
         * Inflates with attachToRoot false, leaving the RecyclerView to attach the view itself.
         */
        fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup?): ViewHolder {
            val view = inflater.inflate(R.layout.drawer_item_section, parent, false)
            return Holder(view)
        }
    }

    /**
     * Only read in onBindViewHolder, so a change shows once the row is bound again.
     */
    internal var hasSubsections = false

    // listener for expand arrow buttons in the adapter
    private val arrowListener = View.OnClickListener { arrow ->
        val adapterRef = adapter
        // Acts as a toggle. If the adapter already names this section as expanded, the field is
        // reset to -1; otherwise this section becomes the expanded one.
        if (adapterRef?.expandedSection == section.id) {
            // collapse
            setExpandableArrow(arrow as ImageView)
            adapterRef?.expandedSection = -1
        } else {
            // expand
            setCollapsibleArrow(arrow as ImageView)
            // A section with id 7 stores 7 here; a null id stores 0.
            adapterRef?.expandedSection = section.id ?: 0
        }
    }

    override fun onBindViewHolder(holder: ViewHolder?) {
        val viewHolder = holder as Holder?
        viewHolder?.itemTitle?.text = section.label
        viewHolder?.itemView?.setOnClickListener(this)
        // Set both ways on every bind, because a recycled holder may still show the previous row's
        // spacer.
        viewHolder?.spacer?.visibility = if (showSpacer) View.VISIBLE else View.GONE

        if (hasSubsections) {
            viewHolder?.arrow?.visibility = View.VISIBLE
            viewHolder?.arrow?.setOnClickListener(arrowListener)

            if (viewHolder != null) {
                // Picks the icon from the adapter's current expandedSection, so a section that is
                // not the expanded one shows the expand icon again after a rebind.
                if (adapter?.expandedSection == section.id) {
                    setCollapsibleArrow(viewHolder.arrow)
                } else {
                    setExpandableArrow(viewHolder.arrow)
                }
            }

            // translucence
            viewHolder?.arrow?.imageAlpha = 0x90
        } else {
            // Explicitly hidden, so a holder reused from a section with subsections does not keep
            // its arrow.
            viewHolder?.arrow?.visibility = View.GONE
        }

        // A zero resource id means no icon. Passing all zeros clears any icon left over from an
        // earlier binding.
        if (imgResId != 0) {
            viewHolder?.itemTitle?.setCompoundDrawablesWithIntrinsicBounds(imgResId, 0, 0, 0)
        } else {
            viewHolder?.itemTitle?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    fun setHasSubsections(has: Boolean) {
        this.hasSubsections = has
    }

    /**
     * Like setHasSubsections, this only takes effect at the next bind.
     */
    fun setSpacerVisible(isVisible: Boolean) {
        this.showSpacer = isVisible
    }

    /**
     * Uses the expand-more icon with an accessibility description built from the section label.
     */
    private fun setExpandableArrow(arrow: ImageView) {
        arrow.setImageResource(R.drawable.ic_navigation_expand_more)
        val description = arrow.resources.getString(R.string.drawerExpandSectionCD, section.label)
        arrow.contentDescription = description
    }

    private fun setCollapsibleArrow(arrow: ImageView) {
        arrow.setImageResource(R.drawable.ic_navigation_expand_less)
        val description = arrow.resources.getString(R.string.drawerCollapseSectionCD, section.label)
        arrow.contentDescription = description
    }

    // notify main drawer adapter when this section is clicked
    override fun onClick(view: View) {
        // Runs before the section dispatch, for the Weather row as well.
        onDrawerClick()

        // The Weather row is matched by its label text. It opens WeatherActivity instead of being
        // reported as a selected section.
        if (section.label == "Weather") {
            view.context.startActivity(Intent(view.context, WeatherActivity::class.java))
        } else {
            onSectionItemClicked(section)
        }
    }
}
