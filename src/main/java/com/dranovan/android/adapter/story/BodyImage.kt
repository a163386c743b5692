/*
 * Carries an inline image's URL, caption, credit and removeFilter flag. Each is nullable and set
 * on its own, and ImageViewHolder reads them back through the getters when binding.
 */
package com.dranovan.android.adapter.story

/**
 * Inline image with caption and credit. removeFilter is passed on to the holder as given.
 */
class BodyImage : BodyPart() {
    private var caption: String? = null
    private var credit: String? = null
    private var url: String? = null
    private var removeFilter: Boolean? = null

    override val type: Int
        get() = TYPE_IMAGE

    fun setCaption(caption: String?) {
        this.caption = caption
    }

    fun getCaption(): String? = caption

    fun setCredit(credit: String?) {
        this.credit = credit
    }

    fun getCredit(): String? = credit

    fun setUrl(url: String?) {
        this.url = url
    }

    fun getUrl(): String? = url

    fun setRemoveFilter(removeFilter: Boolean?) {
        this.removeFilter = removeFilter
    }

    fun getRemoveFilter(): Boolean? = removeFilter

    override fun onBindViewHolder(holder: StoryViewHolder) {
        // There is no Compose branch here: every holder, of whatever type, is passed to
        // ImageViewHolder.
        ImageViewHolder.onBindViewHolder(holder, this)
    }
}
