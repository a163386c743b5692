/*
 * Inflates the disclaimer box layout into a holder and binds a BodyDisclaimerText part's text into
 * it. The companion functions are the create and bind entry points, and binding casts, so it
 * expects a holder made here.
 */
package com.dranovan.android.adapter.story

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dranovan.android.R

class DisclaimerViewHolder(view: View) : StoryViewHolder(view) {

    /**
     * Nullable lookup: if the layout lacks disclaimer_text, setDisclaimerText does nothing.
     */
    private var disclaimerTextView: TextView? = view.findViewById(R.id.disclaimer_text)

    fun setDisclaimerText(text: String) {
        disclaimerTextView?.text = text
    }

    companion object {
        fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): StoryViewHolder {
            // Passing false applies the parent's layout params without attaching the view; the
            // list attaches it.
            val view = inflater.inflate(R.layout.story_element_disclaimer_box, parent, false)
            return DisclaimerViewHolder(view)
        }

        fun onBindViewHolder(holder: StoryViewHolder, part: BodyDisclaimerText) {
            (holder as DisclaimerViewHolder).setDisclaimerText(part.disclaimerText)
        }
    }
}
