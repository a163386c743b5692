/*
 * Describes one main drawer entry: a title with an optional leading icon, an optional spacer and
 * an optional new-item marker, whose click can start an activity and run a callback. The companion
 * inflates the layout and wraps it in a private Holder, and onBindViewHolder later fills that
 * Holder from this item's fields. Those fields should therefore be set, usually through Builder,
 * before the item is bound. The title resource id doubles as the item id passed to DrawerItem.
 */
package com.dranovan.android.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dranovan.android.R

open class DrawerItemMain(@field:StringRes
                          @param:StringRes
                          var titleResId: Int) : DrawerItem(titleResId.toLong(), SectionAdapter.ITEM_TYPES.MAIN), View.OnClickListener {

    @JvmField
    @DrawableRes
    var imgResId: Int = 0

    var showSpacer = false
    var showNewIcon = false

    var clickIntent: Intent? = null
    var onItemClicked: () -> Unit = { }

    override fun onBindViewHolder(holder: ViewHolder?) {
        // Zero means no title, and the text is cleared so a holder bound earlier to another item
        // keeps no stale title. The cast fails unless the holder came from this class's
        // onCreateViewHolder.
        if (titleResId != 0) {
            (holder as Holder).itemTitle.setText(titleResId)
        } else {
            (holder as Holder).itemTitle.text = ""
        }
        // Zero removes any left drawable, for the same reason the title is cleared above.
        if (imgResId != 0) {
            holder.itemTitle.setCompoundDrawablesWithIntrinsicBounds(imgResId, 0, 0, 0)
        } else {
            holder.itemTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        holder.itemView.setOnClickListener(this)
        holder.spacer.visibility = if (showSpacer) View.VISIBLE else View.GONE
        holder.itemNewIcon.visibility = if (showNewIcon) View.VISIBLE else View.GONE
    }

    /**
     * The shared drawer click handling runs first, then the optional intent, then the callback,
     * which does nothing unless one was set.
     */
    override fun onClick(view: View) {
        onDrawerClick()
        if (clickIntent != null) {
            view.context.startActivity(clickIntent)
        }
        this.onItemClicked.invoke()
    }

    private class Holder(itemView: View) : ViewHolder(itemView) {
        var itemTitle: TextView
        var spacer: View
        var itemNewIcon: TextView

        init {
            itemTitle = itemView.findViewById(R.id.drawer_title)
            spacer = itemView.findViewById(R.id.spacer)
            itemNewIcon = itemView.findViewById(R.id.newItem)
        }

    }

    class Builder(@StringRes titleResId: Int) {
        var item: DrawerItemMain

        init {
            item = DrawerItemMain(titleResId)
        }

        fun image(@DrawableRes imgRes: Int): Builder {
            item.imgResId = imgRes
            return this
        }

        fun spacer(showSpacer: Boolean): Builder {
            item.showSpacer = showSpacer
            return this
        }

        fun intent(intent: Intent?): Builder {
            item.clickIntent = intent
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

        /**
         * The same instance is returned on every call, so later Builder calls still change an item
         * that was already built.
         */
        fun build(): DrawerItemMain {
            return item
        }
    }

    companion object {

        @JvmStatic
        fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup?): ViewHolder {
            val v = inflater.inflate(R.layout.drawer_item_main, parent, false)
            return Holder(v)
        }
    }
}
