/*
 * Draws a drawer row with a title, an optional left icon, a spacer and a "new" badge, assembled
 * through Builder. Binding fills a reused holder and makes the item itself the row's click
 * listener. A click calls onDrawerClick, starts clickIntent if one is set, then runs
 * onItemClicked.
 */
package com.dranovan.android.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dranovan.android.R

open class SectionItemMain(
    var titleResId: Int
) : DrawerItem(titleResId.toLong(), SectionAdapter.ITEM_TYPES.MAIN), View.OnClickListener {

    /**
     * Drawable resource for the left icon; 0 means no icon.
     */
    @JvmField
    var imgResId: Int = 0
    var showSpacer: Boolean = false
    var clickIntent: Intent? = null
    var showNewIcon: Boolean = false
    var onItemClicked: () -> Unit = {}

    override fun onBindViewHolder(holder: ViewHolder?) {
        // A zero title resource shows empty text instead of calling setText with 0.
        if (this.titleResId != 0) {
            (holder as Holder).itemTitle.setText(this.titleResId)
        } else {
            (holder as Holder).itemTitle.text = ""
        }

        // Both branches set the drawables, so a recycled view never keeps the icon from the row it
        // showed before.
        if (imgResId != 0) {
            (holder as Holder).itemTitle.setCompoundDrawablesWithIntrinsicBounds(imgResId, 0, 0, 0)
        } else {
            (holder as Holder).itemTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        (holder as Holder).itemView.setOnClickListener(this)
        // The click listener is set on every bind because holders are reused across items.
        holder.spacer.visibility = if (showSpacer) View.VISIBLE else View.GONE
        holder.itemNewIcon.visibility = if (showNewIcon) View.VISIBLE else View.GONE
    }

    /**
     * The intent starts from the clicked view's context, and onItemClicked runs last whether or
     * not an intent was set.
     */
    override fun onClick(view: View) {
        onDrawerClick()

        if (clickIntent != null) {
            view.context.startActivity(clickIntent)
        }

        onItemClicked.invoke()
    }

    private class Holder(itemView: View) : ViewHolder(itemView) {
        var itemTitle: TextView = itemView.findViewById<View>(R.id.drawer_title) as TextView
        var spacer: View = itemView.findViewById(R.id.spacer)
        var itemNewIcon: TextView = itemView.findViewById(R.id.newItem)
    }

    /**
     * Builder fills one SectionItemMain created up front, and build returns that same instance, so
     * builder calls made after build still change it.
     */
    class Builder(titleResId: Int) {
        var item: SectionItemMain = SectionItemMain(titleResId)

        fun image(imgResId: Int): Builder {
            item.imgResId = imgResId
            return this
        }

        fun spacer(showSpacer: Boolean): Builder {
            item.showSpacer = showSpacer
            return this
        }

        fun intent(clickIntent: Intent?): Builder {
            item.clickIntent = clickIntent
            return this
        }

        fun onItemClick(onItemClicked: () -> Unit): Builder {
            item.onItemClicked = onItemClicked
            return this
        }

        fun newIcon(visible: Boolean): Builder {
            item.showNewIcon = visible
            return this
        }

        fun build(): SectionItemMain {
            return item
        }

    }

    companion object {
        @JvmStatic
        fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup?): ViewHolder {
            val itemView = inflater.inflate(R.layout.drawer_item_main, parent, false)
            return Holder(itemView)
        }
    }
}
