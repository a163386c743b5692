/*
 * Holds a story's disclaimer text, which stays empty until setDisclaimerText is called, and binds
 * by handing itself to DisclaimerViewHolder.
 */
package com.dranovan.android.adapter.story

/**
 * Disclaimer shown under the key takeaways.
 */
class BodyDisclaimerText : BodyPart() {
    var disclaimerText: String = ""
        private set

    override val type: Int
        get() = TYPE_DISCLAIMER

    fun setDisclaimerText(disclaimerText: String) {
        this.disclaimerText = disclaimerText
    }

    override fun onBindViewHolder(holder: StoryViewHolder) {
        DisclaimerViewHolder.onBindViewHolder(holder, this)
    }
}
