/*
 * Wraps a caller-supplied composable as a list body part of view type 21.
 */
package com.dranovan.android.adapter.story

import androidx.compose.runtime.Composable

class ComposeBodyPart : BodyPart() {

    private var content: (@Composable () -> Unit)? = null

    override val type: Int
        get() = 21

    /**
     * Binds nothing when the holder isn't a Compose holder or setContent was never called.
     */
    override fun onBindViewHolder(holder: StoryViewHolder) {
        if (holder is ComposeViewHolder) {
            content?.let { holder.setContent { it() } }
        }
    }

    /**
     * Set the Composable content for this body part.
     */
    fun setContent(content: @Composable () -> Unit) {
        this.content = content
    }
}
