/*
 * Story body part that renders the author list with Compose. When bound to a ComposeViewHolder, it
 * sets an AuthorSection with vertical padding as the holder's content and opens a tapped social
 * link through an ACTION_VIEW intent. Other holder types are left untouched.
 */
package com.dranovan.android.adapter.story

import android.content.Intent
import android.net.Uri

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.dranovan.android.adapter.story.components.AuthorSection
import com.dranovan.android.model.Author

class BodyAuthor : BodyPart() {
    /**
     * Starts empty; the Compose content reads this list when it is composed, so it must be set
     * before binding.
     */
    var authors: List<Author> = emptyList()

    override val type: Int
        get() = 24

    override fun onBindViewHolder(holder: StoryViewHolder) {
        if (holder is ComposeViewHolder) {
            holder.setContent {
                val context = LocalContext.current
                AuthorSection(
                    authors = authors,
                    onSocialClick = { url ->
                        try {
                            // Any failure to start the activity, such as no installed app handling
                            // the URL, is caught and ignored, so a bad link does nothing.
                            context.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(url)
                                )
                            )
                        } catch (_: Exception) {}
                    },
                    modifier = Modifier.padding(vertical = 24.dp)
                )
            }
        }
    }
}
