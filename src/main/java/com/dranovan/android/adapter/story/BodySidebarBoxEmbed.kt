package com.dranovan.android.adapter.story

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranovan.android.adapter.story.components.SidebarBoxEmbedSection

/**
 * Sidebar box embedded in the story body (a "headline" bit): a box title, the linked story's
 * title, description and image, and the link opened on click.
 */
class BodySidebarBoxEmbed : BodyPart() {
    var boxTitle: String? = null
    var title: String? = null
    var description: String? = null
    var link: String? = null
    var image: String? = null

    override val type: Int
        get() = TYPE_SIDEBAR_BOX_EMBED

    override fun onBindViewHolder(holder: StoryViewHolder) {
        if (holder is ComposeViewHolder) {
            holder.setContent {
                SidebarBoxEmbedSection(
                    title = title ?: "",
                    leadsTo = boxTitle ?: "",
                    description = description,
                    imageUrl = image,
                    onSidebarClick = { holder.listener?.onSidebarBoxEmbedClick(link) },
                    modifier = Modifier.padding(vertical = 16.dp),
                )
            }
        } else {
            SidebarBoxEmbedViewHolder.onBindViewHolder(holder, this)
        }
    }
}
