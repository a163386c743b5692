/*
 * Holds a title and URL for a web-view story's button. It draws them with WebViewButton in a
 * ComposeViewHolder or hands them to WebViewButtonViewHolder for any other holder.
 */
package com.dranovan.android.adapter.story

import com.dranovan.android.adapter.story.components.WebViewButton

/**
 * Button that opens a web-view story's external link.
 */
class BodyWebViewButton : BodyPart() {
    private var title: String? = null
    private var url: String? = null

    override val type: Int
        get() = TYPE_WEBVIEW_BUTTON

    fun setTitle(title: String?) {
        this.title = title
    }

    fun getTitle(): String? = title

    fun setUrl(url: String?) {
        this.url = url
    }

    fun getUrl(): String? = url

    override fun onBindViewHolder(holder: StoryViewHolder) {
        if (holder is ComposeViewHolder) {
            // Copying the fields into locals lets the composable capture fixed values and lets the
            // compiler smart-cast text to non-null after the check.
            val text = title
            val link = url
            holder.setContent {
                // As in the classic holder, a null or empty title shows no button.
                if (!text.isNullOrEmpty()) {
                    // A null URL makes the tap do nothing; an empty URL is still passed to the
                    // listener.
                    WebViewButton(
                        text = text,
                        onClick = { if (link != null) holder.listener?.onWebViewButtonClick(link) },
                    )
                }
            }
        } else {
            WebViewButtonViewHolder.onBindViewHolder(holder, this)
        }
    }
}
