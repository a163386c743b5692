package com.dranovan.android.ui.debug

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import com.dranovan.android.databinding.DebugMenuListItemBinding
import com.dranovan.android.databinding.DebugMenuListLogItemBinding

/**
 * Adapter to manage the debug menu items.
 * @param list list of debug menu list items
 */
internal class DebugMenuAdapter(
    private val list: List<DebugMenuListItem>,
    private val onClickListener: OnClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    public override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // View type 1 is the log row, using its own layout and holder.
        if (viewType == 1) {
            val itemBinding = DebugMenuListLogItemBinding.inflate(LayoutInflater.from(parent.context))

            return ViewHolderLog(itemBinding)
        }

        val itemBinding = DebugMenuListItemBinding.inflate(LayoutInflater.from(parent.context))

        return ViewHolder(itemBinding)
    }

    // The last row is the log entry, all others are regular items.
    override fun getItemViewType(position: Int): Int {
        // Only the final position gets type 1, e.g. a one-item list shows just the log row. The
        // last list entry must be the log item.
        return if (position < list.size - 1) 0 else 1
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]

        // Branches on the holder's own type so each cast matches the holder onCreateViewHolder
        // built.
        if (holder.itemViewType == 1) {
            holder as ViewHolderLog
            holder.name.text = item.name
            // The log row is always tappable on its name.
            holder.name.setOnClickListener { onClickListener.clickListener(item) }
        } else {
            holder as ViewHolder
            holder.name.text = item.name
            // Disclosure rows react to taps on the name and show the arrow; the rest use the
            // switch. Both branches set arrow and switch visibility because holders are recycled
            // between row kinds.
            if (item.showActionArrow) {
                holder.arrow.visibility = View.VISIBLE
                holder.switch.visibility = View.GONE
                holder.name.setOnClickListener { onClickListener.clickListener(item) }
            } else {
                holder.arrow.visibility = View.GONE
                // State and listener are rebound each time, so a recycled switch never keeps
                // another row's value.
                holder.switch.isChecked = item.isChecked
                holder.switch.isClickable = item.hasSwitch
                holder.switch.setOnClickListener { onClickListener.clickListener(item) }
                // Undoes the GONE a recycled disclosure row may have left on the switch.
                holder.switch.visibility =
                    if (item.showActionArrow) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * View holder for debug menu items.
     * @param item the view binding object
     */
    internal class ViewHolder(item: DebugMenuListItemBinding) : RecyclerView.ViewHolder(item.root) {
        val name: TextView = item.name
        val switch: SwitchCompat = item.iconSwitch
        val arrow: ImageView = item.iconDisclosureArrow
    }

    /**
     * View holder for debug menu logs.
     * @param item the view binding object
     */
    internal class ViewHolderLog(item: DebugMenuListLogItemBinding) :
        RecyclerView.ViewHolder(item.root) {
        val name: TextView = item.tvGaEventsLogged
    }

    /**
     * Click listener that passes the clicked item to the given block.
     * @param clickListener the click listener block
     */
    internal class OnClickListener(val clickListener: (item: DebugMenuListItem) -> Unit) {
        /**
         * The adapter calls clickListener directly; this forwards to the same block.
         */
        fun onClick(item: DebugMenuListItem) = clickListener(item)
    }
}
