/*
 * Feeds a RecyclerView navigation drawer from a flat list of DrawerItem objects. Subsection and
 * weather rows are hidden except those under the one expanded section. setData records the full
 * list, flags sections that have children, and then calls buildDisplayList, which filters the list
 * into displayList. notifyDisplayChanges then reports the difference between the old and new
 * display lists by item id. setExpandedSection changes the filter and rebinds the affected section
 * rows, and each item receives a back-reference to the adapter before it binds itself.
 */
package com.dranovan.android.adapter

import android.util.Pair
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranovan.android.domain.model.NewsSection

@Suppress("unused")
class DrawerAdapter(layoutInflater: LayoutInflater, listItems: List<DrawerItem>?,
                         selectedItemId: Long,
                         onItemClicked: (NewsSection)->Unit = {}) : RecyclerView.Adapter<DrawerItem.ViewHolder>() {

	// Receives the section passed to onSectionSelected; the default does nothing.
	private var onItemClicked: (NewsSection)->Unit = onItemClicked
	// onCreateViewHolder turns a view type number back into a holder by these ordinals, so
	// reordering the constants changes which holder each number builds.
	enum class ITEM_TYPES {
		HEADING, MAIN, SECTION, USER, SUBSECTION, WEATHER
	}

	// adapter data
	lateinit var layoutInflater: LayoutInflater

	private var selectedItemId: Long = selectedItemId
	private var drawerItemList: List<DrawerItem>? = null
	// Filtered view of drawerItemList that adapter positions index into; it stays null while both
	// the old and new data are null, and getItemCount then reports 0.
	private var displayList: ArrayList<DrawerItem>? = null
	private var eventListener: OnDrawerEventListener? = null // drawer item click event

	// Expanded section state
	private var expandedSection: Int = -1
	private var oldExpandedSection: Int = -1

	private fun getItem(position: Int): DrawerItem? {
		// Positions past the end yield null instead of throwing; negative positions are not
		// checked.
		return if (displayList == null || position >= displayList!!.size) {
			null
		} else displayList!![position]

	}

	constructor(layoutInflater: LayoutInflater, listItems: List<DrawerItem>?,
	onItemClicked: (NewsSection)->Unit = {}) : this(layoutInflater, listItems, -1, onItemClicked)

	init {
		this.layoutInflater = layoutInflater
		// Runs after the property initializers, so displayList is built as soon as the adapter
		// exists.
		setData(listItems)
	}

	fun setOnDrawerEventListener(listener: OnDrawerEventListener?) {
		eventListener = listener
	}

	fun onDrawerClick() {
		eventListener?.onDrawerClick()
	}

	/**
	 * Pass the selected section to the click callback
	 */
	fun onSectionSelected(section: NewsSection) {
		onItemClicked.invoke(section)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DrawerItem.ViewHolder {
		return when {
			viewType == ITEM_TYPES.HEADING.ordinal -> DrawerItemHeading.onCreateViewHolder(
				layoutInflater,
				parent
			)
			viewType == ITEM_TYPES.MAIN.ordinal -> DrawerItemMain.onCreateViewHolder(
				layoutInflater,
				parent
			)
			viewType == ITEM_TYPES.SECTION.ordinal -> DrawerItemSection.onCreateViewHolder(
				layoutInflater,
				parent
			)
			viewType == ITEM_TYPES.USER.ordinal -> DrawerItemUser.onCreateViewHolder(
				layoutInflater,
				parent
			)
			viewType == ITEM_TYPES.SUBSECTION.ordinal -> DrawerItemSubsection.onCreateViewHolder(
				layoutInflater,
				parent
			)
			viewType == ITEM_TYPES.WEATHER.ordinal -> DrawerItemSubWeather.onCreateViewHolder(
				layoutInflater, parent
			)
			else                -> DrawerItemSection.onCreateViewHolder(layoutInflater, parent)
		}
	}

	override fun onBindViewHolder(holder: DrawerItem.ViewHolder, position: Int) {
		val item = getItem(position)
		if (item != null) {
			// Gives the item its adapter before it binds, so code inside the item can reach this
			// adapter's callbacks.
			item.drawerAdapter = this
		}
		item?.onBindViewHolder(holder)
	}

	override fun getItemCount(): Int {
		return displayList?.size ?: 0
	}

	override fun getItemId(position: Int): Long {
		val item = getItem(position)
		// -1 marks a missing item, the same value that unselect stores.
		return if (item == null) -1 else item.id
	}

	override fun getItemViewType(position: Int): Int {
		// Throws for an out-of-range position, because getItem returns null there.
		return getItem(position)!!.itemType.ordinal
	}

	/**
	 * Set the expanded section [sectionId]
	 * Toggles the collapsed/expanded state
	 */
	fun setExpandedSection(sectionId: Int) {
		// For example, with section 3 expanded, passing 3 sets expandedSection to -1 and collapses
		// it; passing 5 instead expands 5 and leaves 3 in oldExpandedSection.
		oldExpandedSection = expandedSection
		expandedSection = if (oldExpandedSection == sectionId) -1 else sectionId
		buildDisplayList()
		// After the rebuild, only the section rows whose expanded state changed are rebound;
		// buildDisplayList has already reported row insertions and removals.
		for (i in 0 until displayList!!.size) {
			val item = displayList!![i]
			if (item.itemType == SectionAdapter.ITEM_TYPES.SECTION) {
				val section = item as DrawerItemSection
				if (section.section.id != null && section.section.id == expandedSection) {
					notifyItemChanged(i)
				} else if (section.section.id != null && section.section.id == oldExpandedSection) {
					notifyItemChanged(i)
				}
			}
		}
	}

	fun getExpandedSection(): Int {
		return expandedSection
	}

	/**
	 * Modify the drawer item list
	 *
	 * @param newData the new items
	 */
	fun swapData(newData: List<DrawerItem>?) {
		setData(newData)
	}

	/**
	 * Marks an item as the new selected one
	 *
	 * @param itemId the id of the selected item
	 */
	fun select(itemId: Long) {
		// Only stores the id; nothing is redrawn until refreshViews or another notify call runs.
		selectedItemId = itemId
	}

	/**
	 * Unmarks the currently selected item. After calling this method there will
	 * be no selected item
	 */
	fun unselect() {
		select(-1)
	}

	/**
	 * Notifies adapter that content of views should be updated
	 */
	fun refreshViews() {
		notifyDataSetChanged()
	}

	/**
	 * Updates current data set
	 */
	private fun setData(newData: List<DrawerItem>?) {
		// Identity check: passing the same list instance again returns early, so items changed
		// inside that list are neither re-filtered nor re-flagged.
		if (newData === drawerItemList) {
			return
		}
		drawerItemList = newData

		// Mark sections that are followed by subsection or weather items
		for (i in 0 until drawerItemList.orEmpty().size) {
			val item = drawerItemList!![i]
			// A section counts as having children only when the very next item is a subsection or
			// weather item, so children must directly follow their section.
			if (item.itemType == SectionAdapter.ITEM_TYPES.SECTION) {
				val hasSubsections =
					i + 1 < drawerItemList!!.size
						&& (drawerItemList!![i + 1].itemType == SectionAdapter.ITEM_TYPES.SUBSECTION
						|| drawerItemList!![i + 1].itemType == SectionAdapter.ITEM_TYPES.WEATHER)
				(item as DrawerItemSection).setHasSubsections(hasSubsections)
			}
		}
		buildDisplayList()
	}

	private fun buildDisplayList() {
		val oldItems = displayList
		// Rebuilt from scratch each time; the previous list is kept only for the comparison.
		displayList = ArrayList(drawerItemList.orEmpty().size)
		for (i in 0 until drawerItemList.orEmpty().size) {
			val item = drawerItemList!![i]
			if (item.itemType == SectionAdapter.ITEM_TYPES.SUBSECTION) {
				// Children are kept only when their parentSectionId equals expandedSection, while
				// every other item type is always shown.
				if ((item as DrawerItemSubsection).parentSectionId == expandedSection) {
					displayList?.add(item)
				}
			} else if (item.itemType == SectionAdapter.ITEM_TYPES.WEATHER) {
				if ((item as DrawerItemSubWeather).parentSectionId == expandedSection) {
					displayList?.add(item)
				}
			} else {
				displayList?.add(item)
			}
		}
		notifyDisplayChanges(oldItems, displayList)
	}

	private fun notifyDisplayChanges(oldItems: MutableList<DrawerItem>?, newItems: ArrayList<DrawerItem>?) {
		// Notify inserted and removed ranges by comparing item ids
		if (oldItems == null || newItems == null) {
			notifyDataSetChanged()
			return
		}
		// Insertions are new-list items whose id appears nowhere in the old list, kept with their
		// new positions; deletions below are the reverse, kept with their old positions.
		val insertions = ArrayList<Pair<Int, DrawerItem>>()
		for (i in newItems.indices) {
			val newItem = newItems[i]
			var inList = true
			for (j in oldItems.indices) {
				val oldItem = oldItems[j]
				if (newItem.id == oldItem.id) {
					inList = false
				}
			}
			if (inList) {
				insertions.add(Pair(i, newItem))
			}
		}
		val deletions = ArrayList<Pair<Int, DrawerItem>>()
		for (i in oldItems.indices) {
			val oldItem = oldItems[i]
			var inList = true
			for (j in newItems.indices) {
				val newItem = newItems[j]
				if (oldItem.id == newItem.id) {
					inList = false
				}
			}
			if (inList) {
				deletions.add(Pair(i, oldItem))
			}
		}
		// Each set is reported as one range from its first to its last index, removals (old
		// positions) first. For example, new items at positions 4, 5 and 6 give
		// notifyItemRangeInserted(4, 3).
		if (deletions.size > 0) {
			val start = deletions[0].first
			val stop = deletions[deletions.size - 1].first
			this.notifyItemRangeRemoved(start, stop - start + 1)
		}
		if (insertions.size > 0) {
			val start = insertions[0].first
			val stop = insertions[insertions.size - 1].first
			this.notifyItemRangeInserted(start, stop - start + 1)
		}
	}

	interface OnDrawerEventListener {
		fun onDrawerClick()
	}

	companion object {

		const val TAG = "DrawerAdapter"
	}
}
