/*
 * Hosts Compose content inside a list row: createComposeView builds the row view from the parent's
 * context, the holder wraps that view, and setContent renders a composable inside KslTheme. The
 * listener is kept on the holder for callers to read.
 */
package com.dranovan.android.adapter.story

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.dranovan.android.ui.theme.KslTheme
import com.dranovan.android.view.StoryView

class ComposeViewHolder(composeView: ComposeView, val listener: StoryView.OnStoryClickListener?) : StoryViewHolder(composeView){
    /**
     * Reads itemView back as a ComposeView on each access; the cast holds because the constructor
     * takes only a ComposeView.
     */
    private val composeView get() = itemView as ComposeView
    fun setContent(content: @Composable () -> Unit) {
        composeView.setContent {
            KslTheme {
                content()
            }
        }
    }

    companion object {
        fun createComposeView(parent: View): ComposeView {
            val context = parent.context
            val composeView = ComposeView(context)
            // Full parent width, with height sized to the composed content.
            composeView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return composeView
        }
    }
}
