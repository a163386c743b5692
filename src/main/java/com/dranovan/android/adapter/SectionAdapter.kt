/*
 * Feeds a RecyclerView with drawer rows from a full item list, showing subsection and weather rows
 * only beneath the one expanded section. setData stores the full list, marks which sections have
 * children and calls buildDisplayList, which filters it into displayList. getItemCount, getItem
 * and binding all read displayList. setExpandedSection changes the expanded id, rebuilds the
 * filtered list and redraws the affected section rows, while rows reach back through onDrawerClick
 * and onSectionSelected.
 */
package com.dranovan.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranovan.android.domain.model.NewsSection

class SectionAdapter(
    var layoutInflater: LayoutInflater,
    listItems: List<DrawerItem>?,
    selectedItemId: Long,
    private var onItemClicked: (NewsSection) -> Unit = {},
) : RecyclerView.Adapter<DrawerItem.ViewHolder>() {

    // Starts with no selected item by passing -1 as the id.
    constructor(
        layoutInflater: LayoutInflater,
        listItems: List<DrawerItem>?,
        onItemClicked: (NewsSection) -> Unit = {},
    ) : this(layoutInflater, listItems, -1, onItemClicked)

    interface OnDrawerEventListener {
        fun onDrawerClick()
    }

    private var drawerItemList: List<DrawerItem>? = null
    private var displayList: ArrayList<DrawerItem>? = null
    private var oldExpandedSection: Int = -1
    private var eventListener: OnDrawerEventListener? = null

    // Id of the section whose children are visible, and -1 after a collapse; subsection and
    // weather rows are kept only when their parent id equals it.
    internal var expandedSection: Int = -1

    private var mSelectedItemId: Long = -1

    // Runs after the property initializers above it, since Kotlin applies them in declaration
    // order; placed above them, the null initializer of drawerItemList would wipe what setData
    // stored.
    init {
        setData(listItems)
        mSelectedItemId = selectedItemId
    }

    // Maps the ordinal from getItemViewType back to a holder factory; an unrecognised type falls
    // back to the section layout.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DrawerItem.ViewHolder {
        val inflater = layoutInflater
        if (viewType == ITEM_TYPES.HEADING.ordinal) {
            return SectionItemHeading.onCreateViewHolder(inflater, parent)
        } else if (viewType == ITEM_TYPES.MAIN.ordinal) {
            return SectionItemMain.onCreateViewHolder(inflater, parent)
        } else if (viewType == ITEM_TYPES.SECTION.ordinal) {
            return GeneralItemSection.onCreateViewHolder(inflater, parent)
        } else if (viewType == ITEM_TYPES.USER.ordinal) {
            return SectionItemUser.onCreateViewHolder(inflater, parent)
        } else if (viewType == ITEM_TYPES.SUBSECTION.ordinal) {
            return GeneralItemSubsection.onCreateViewHolder(inflater, parent)
        } else if (viewType == ITEM_TYPES.WEATHER.ordinal) {
            return SectionItemSubWeather.onCreateViewHolder(inflater, parent)
        }

        return GeneralItemSection.onCreateViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: DrawerItem.ViewHolder, position: Int) {
        val item = getItem(position)
        item?.adapter = this
        item?.onBindViewHolder(holder)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)!!
        return item.itemType.ordinal
    }

    override fun getItemCount(): Int {
        return if (displayList != null) {
            displayList!!.size
        } else {
            0
        }
    }

    private fun getItem(position: Int): DrawerItem? {
        return if (displayList != null && position < displayList!!.size) {
            displayList!![position]
        } else null
    }

    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        return item?.id ?: -1
    }

    fun onDrawerClick() {
        eventListener?.onDrawerClick()
    }

    fun onSectionSelected(section: NewsSection) {
        onItemClicked(section)
    }

    fun getExpandedSection(): Int {
        return expandedSection
    }

    // Toggles the section: passing the already expanded id collapses it to -1, and any other id
    // expands that section and collapses the previous one. For example, with section 3 expanded,
    // setExpandedSection(3) leaves -1 while setExpandedSection(5) sets 5. After rebuilding, only
    // the rows of the new and the previous section are redrawn.
    fun setExpandedSection(sectionId: Int) {
        oldExpandedSection = expandedSection
        expandedSection = if (oldExpandedSection == sectionId) -1 else sectionId

        buildDisplayList()

        for (i in displayList!!.indices) {
            val item = displayList!![i]
            if (item.itemType == ITEM_TYPES.SECTION) {
                val section = item as GeneralItemSection
                if (section.section.id != expandedSection) {
                    if (section.section.id == oldExpandedSection) {
                        notifyItemChanged(i)
                    }
                } else {
                    notifyItemChanged(i)
                }
            }
        }
    }

    fun select(id: Long) {
        mSelectedItemId = id
    }

    fun unselect() {
        select(-1)
    }

    fun swapData(data: List<DrawerItem>?) {
        setData(data)
    }

    fun refreshViews() {
        notifyDataSetChanged()
    }

    // The check is by reference, so passing the same list instance again does nothing, while a new
    // list with equal contents is processed.
    private fun setData(data: List<DrawerItem>?) {
        if (data === drawerItemList) {
            return
        }
        drawerItemList = data

        // hasSubsections is recomputed for every section each time a new list arrives, and the
        // last item can never have children because nothing follows it.
        for (i in drawerItemList.orEmpty().indices) {
            val item = drawerItemList!![i]
            if (item.itemType == ITEM_TYPES.SECTION) {
                // A section has subsections when the next item is a subsection or weather entry
                val hasSubsection = ((i + 1) < drawerItemList!!.size) && (
                        drawerItemList!![i + 1].itemType == ITEM_TYPES.SUBSECTION ||
                                drawerItemList!![i + 1].itemType == ITEM_TYPES.WEATHER
                        )
                (item as GeneralItemSection).hasSubsections = hasSubsection
            }
        }

        buildDisplayList()
    }

    // Rebuilds displayList from scratch, keeping every row that is not a subsection or weather
    // entry and only the children of expandedSection, then reports the difference from the
    // previous list.
    private fun buildDisplayList() {
        val oldList = displayList

        val size = drawerItemList.orEmpty().size
        displayList = ArrayList(size)

        for (i in drawerItemList.orEmpty().indices) {
            val item = drawerItemList!![i]

            if (item.itemType == ITEM_TYPES.SUBSECTION) {
                if ((item as GeneralItemSubsection).getParentSectionId() == expandedSection) {
                    displayList?.add(item)
                }
            } else if (item.itemType == ITEM_TYPES.WEATHER) {
                if ((item as SectionItemSubWeather).parentSectionId == expandedSection) {
                    displayList?.add(item)
                }
            } else {
                displayList?.add(item)
            }
        }

        notifyDisplayChanges(oldList, displayList)
    }

    // On the first build old is null, so the whole list is refreshed. Otherwise rows are matched
    // by id, with new ids becoming inserts and vanished ids becoming removals, each reported as
    // one range from the first to the last index found. For example, expanding the section at
    // index 1 with two children turns [H, S, T] into [H, S, c1, c2, T], giving added indices 2 and
    // 3 and notifyItemRangeInserted(2, 2).
    private fun notifyDisplayChanges(old: List<DrawerItem>?, current: List<DrawerItem>?) {
        if (old == null || current == null) {
            notifyDataSetChanged()
        } else {
            val added = ArrayList<Pair<Int, DrawerItem>>()
            for (i in current.indices) {
                var shouldAdd = true
                val item = current[i]
                for (j in old.indices) {
                    val oldItem = old[j]
                    if (item.id == oldItem.id) {
                        shouldAdd = false
                    }
                }
                if (shouldAdd) {
                    added.add(Pair(i, item))
                }
            }

            val removed = ArrayList<Pair<Int, DrawerItem>>()
            for (i in old.indices) {
                var shouldRemove = true
                val item = old[i]
                for (j in current.indices) {
                    val currentItem = current[j]
                    if (item.id == currentItem.id) {
                        shouldRemove = false
                    }
                }
                if (shouldRemove) {
                    removed.add(Pair(i, item))
                }
            }

            // Removal indices come from the old list, so removals are reported before insertions,
            // whose indices come from the new list.
            if (removed.size > 0) {
                val startPosition = removed[0].first
                notifyItemRangeRemoved(startPosition, removed[removed.size - 1].first - startPosition + 1)
            }

            if (added.size > 0) {
                val startPosition = added[0].first
                notifyItemRangeInserted(startPosition, added[added.size - 1].first - startPosition + 1)
            }
        }
    }

    companion object {

        const val TAG = "DrawerAdapter"
    }

    enum class ITEM_TYPES {
        HEADING,
        MAIN,
        SECTION,
        USER,
        SUBSECTION,
        WEATHER
    }
}
