package com.dranovan.android.adapter

import android.view.View
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.dranovan.android.domain.model.NewsSection

/**
 * Base for drawer rows. adapter stays null until setAdapter is called, and view may be null, so
 * the helpers below do nothing in that state.
 */
abstract class DrawerItem(
    val id: Long,
    val itemType: SectionAdapter.ITEM_TYPES
) {

    @JvmField
    internal var adapter: SectionAdapter? = null
    // the drawer generation's rows are bound by DrawerAdapter, which sets this one instead
    internal var drawerAdapter: DrawerAdapter? = null
    protected var view: View? = null

    fun setAdapter(adapter: SectionAdapter?) {
        this.adapter = adapter
    }

    /**
     * The view passed in must not be null; the !! throws NullPointerException otherwise.
     */
    open class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)

    /**
     * used by subclasses to notify containing adapter when an item has been clicked
     */
    fun onSectionItemClicked(section: NewsSection) {
        /**
         * Does nothing if no adapter has been set.
         */
        adapter?.onSectionSelected(section)
        drawerAdapter?.onSectionSelected(section)
    }

    fun onDrawerClick() {
        adapter?.onDrawerClick()
        drawerAdapter?.onDrawerClick()
    }

    /**
     * Sets the background resource for this DrawerItem's view
     */
    fun setBg(@DrawableRes bg: Int) {
        view?.setBackgroundResource(bg)
    }

    /**
     * Sets the selected state of this DrawerItem's view
     */
    fun select(selected: Boolean) {
        view?.isSelected = selected
    }

    /**
     * Bind the given ViewHolder to this section or subsection
     */
    abstract fun onBindViewHolder(holder: ViewHolder?)
}
