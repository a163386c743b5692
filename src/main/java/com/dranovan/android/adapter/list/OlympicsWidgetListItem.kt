/*
 * Hosts the Olympics medal widget, a Compose UI, inside a RecyclerView row. instantiate inflates a
 * layout holding a ComposeView. onBindViewHolder sets that view's content to the themed widget,
 * built from the model's medals, sponsor logo and sponsor link.
 */
package com.dranovan.android.adapter.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.dranovan.android.R
import com.dranovan.android.adapter.list.RecyclerAdapterPlus.ViewHolder
import com.dranovan.android.model.ListableModel
import com.dranovan.android.model.OlympicsWidgetModel
import com.dranovan.android.ui.olympics.OlympicsWidget
import com.dranovan.android.ui.theme.KslTheme

/**
 * RecyclerView item that displays the Olympics medal widget on Newslist
 */
class OlympicsWidgetListItem(view: View) : ViewHolder(view) {

    companion object {
        fun instantiate(parent: ViewGroup): OlympicsWidgetListItem {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_olympics_widget, parent, false)
            return OlympicsWidgetListItem(view)
        }

        fun onBindViewHolder(holder: OlympicsWidgetListItem, item: ListableModel) {
            // Items of any other type leave the ComposeView's earlier content in place.
            if (item is OlympicsWidgetModel) {
                // Each bind replaces the whole composition with one built from this item.
                holder.composeView.setContent {
                    KslTheme {
                        OlympicsWidget(
                            medals = item.medals,
                            logoUrl = item.sponsorLogoUrl,
                            clickUrl = item.sponsorLink
                        )
                    }
                }
            }
        }
    }

    private val composeView: ComposeView = view.findViewById(R.id.olympics_compose_view)

}
